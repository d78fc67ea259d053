package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.media3.common.MediaItem;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.video.FixedFrameRateEstimator;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.MTensor;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import net.melnorex.app.R;
import net.melnorex.app.api.GoogleBillingApi;
import net.melnorex.app.api.OutlookCalendarAuthManager;
import net.melnorex.app.api.PushApiInteractor;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.ui.FastScrollDelegate;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;
import net.melnorex.app.ui.sendflow.SendFlowState;
import net.melnorex.app.ui.sendflow.SendMediaWrapper;
import net.melnorex.app.ui.views.FastScrollerView;
import net.melnorex.app.utilities.GalleryListAdapter;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.protocol.PBMediaTransfer;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Single adapter for many callback interfaces. The field kind picks the branch in the methods that
 * switch on it, and target is cast to whatever type the invoked method expects.
 */
public final class CallbackDispatcher implements OnSuccessListener, TrackSelector.InvalidationListener,
        DefaultTrackSelector.TrackInfo.Factory, Realm.Transaction, DrmSessionManagerProvider,
        RequirementsWatcher.Listener, FastScrollerView.OnScrollListener, OnCompleteListener,
        BinarySearchSeeker.SeekTimestampConverter, FragmentResultListener, ReorderingBufferQueue.OutputConsumer,
        FrameSelectionBottomSheet.OnFrameSelectedListener, PopupMenu.OnMenuItemClickListener,
        ProductDetailsResponseListener, LoginClient.OnCompletedListener,
        MaterialShapeDrawable.OnCornerSizeChangeListener, FixedFrameRateEstimator.Listener, FileDownloadTask.Callback,
        AuthorizationService.TokenResponseCallback {
    public final byte kind;
    /**
     * The target is cast without checks, so a target of the wrong type for the called method
     * throws ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // net.melnorex.app.ui.dialog.FrameSelectionBottomSheet.OnFrameSelectedListener
    public void onFrameSelected(String frameId) {
        FrameSelectionBottomSheet frameSelectionBottomSheet = (FrameSelectionBottomSheet) this.target;
        FrameSelectionBottomSheet.OnFrameSelectedListener onFrameSelectedListener = frameSelectionBottomSheet.listener;
        // The listener is optional. The sheet is dismissed even when none is set, and only after
        // the listener has run.
        if (onFrameSelectedListener != null) {
            onFrameSelectedListener.onFrameSelected(frameId);
        }
        frameSelectionBottomSheet.dismiss();
    }

    @Override
    public void onComplete(File file) {
        ArrayList handlers = (ArrayList) this.target;
        HashMap<String, MTensor> tensors = null;
        HashMap modelMapping = Model.m;
        if (!CrashShieldHandler.a.contains(Utils.class)) {
            try {
                // Layout: 4-byte little-endian header length, JSON header of tensor shapes, then float data
                FileInputStream fileInputStream = new FileInputStream(file);
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // Files shorter than the 4-byte length prefix leave tensors null, so nothing is
                // built.
                if (available >= 4) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4).order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = headerBuffer.getInt();
                    // The float data starts right after the header. For example, a header length
                    // of 20 puts the first tensor at byte 24.
                    int offset = 4 + headerLength;
                    // A header longer than the file also leaves tensors null.
                    if (available >= offset) {
                        JSONObject header = new JSONObject(new String(bytes, 4, headerLength, Charsets.a));
                        JSONArray headerNames = header.names();
                        String[] names = new String[headerNames.length()];
                        for (int nameIndex = 0; nameIndex < names.length; nameIndex++) {
                            names[nameIndex] = headerNames.getString(nameIndex);
                        }
                        // The float blocks follow the header in ascending key order, so sorting
                        // the names fixes which bytes belong to which tensor. Reading them in JSON
                        // order would misassign data.
                        if (names.length > 1) {
                            Arrays.sort(names);
                        }
                        HashMap<String, MTensor> map = new HashMap<>();
                        int nameIndex = 0;
                        while (nameIndex < names.length) {
                            String name = names[nameIndex];
                            // Null names are skipped without consuming any data bytes.
                            if (name != null) {
                                JSONArray shapeArray = header.getJSONArray(name);
                                int[] shape = new int[shapeArray.length()];
                                // The element count is the product of the dimensions. For example,
                                // shape [3, 4] gives 12 floats, 48 bytes. An empty shape yields 1,
                                // a single scalar.
                                int elementCount = 1;
                                for (int dimension = 0; dimension < shape.length; dimension++) {
                                    int size = shapeArray.getInt(dimension);
                                    shape[dimension] = size;
                                    elementCount *= size;
                                }
                                int byteCount = elementCount * 4;
                                // If any tensor runs past the end of the buffer, the whole map is
                                // discarded, not just that tensor. The caller then returns without
                                // building a model.
                                if (offset + byteCount > available) {
                                    map = null;
                                    break;
                                }
                                ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount).order(ByteOrder.LITTLE_ENDIAN);
                                MTensor mTensor = new MTensor(shape);
                                dataBuffer.asFloatBuffer().get(mTensor.c, 0, elementCount);
                                map.put(name, mTensor);
                                offset += byteCount;
                            }
                            nameIndex++;
                        }
                        tensors = map;
                    }
                }
            } catch (Exception ignored) {
            } catch (Throwable throwable) {
                CrashShieldHandler.a(Utils.class, throwable);
            }
        }
        // The result map is allocated only after a successful parse. Otherwise the method returns
        // here.
        HashMap<String, MTensor> mappedTensors = tensors != null ? new HashMap<>() : null;
        if (mappedTensors == null) {
            return;
        }
        HashMap currentMapping = Model.m;
        HashMap<String, String> mapping = null;
        if (!CrashShieldHandler.a.contains(Model.class)) {
            try {
                mapping = Model.m;
            } catch (Throwable throwable) {
                CrashShieldHandler.a(Model.class, throwable);
            }
        }
        for (Map.Entry<String, MTensor> entry : tensors.entrySet()) {
            String key = entry.getKey();
            // Keys found in the mapping are renamed, and keys absent from it pass through
            // unchanged. A key mapped to null aborts the whole model.
            if (mapping.containsKey(entry.getKey())) {
                key = mapping.get(entry.getKey());
                if (key == null) {
                    mappedTensors = null;
                    break;
                }
            }
            mappedTensors.put(key, entry.getValue());
        }
        Model model = null;
        if (mappedTensors != null) {
            try {
                // A constructor failure is swallowed and leaves model null, which returns below.
                model = new Model(mappedTensors);
            } catch (Exception ignored) {
            }
        }
        if (model == null) {
            return;
        }
        int size = handlers.size();
        int index = 0;
        while (index < size) {
            Object item = handlers.get(index);
            index++;
            ModelManager.TaskHandler taskHandler = (ModelManager.TaskHandler) item;
            String ruleKey = Utilities.appendIntString(new StringBuilder(taskHandler.a).append('_'), "_rule", taskHandler.d);
            // Every handler receives the same Model instance, each with its own rule key.
            ModelManager.TaskHandler.Companion.b(taskHandler.c, ruleKey, new CallbackRouter(taskHandler, model, (byte) 7));
        }
    }

    @Override // net.melnorex.app.ui.views.FastScrollerView.OnScrollListener
    public void onScrollChanged(float offsetY, boolean isDragging) {
        FastScrollDelegate fastScrollDelegate = (FastScrollDelegate) this.target;
        View view = fastScrollDelegate.container;
        RecyclerView recyclerView = fastScrollDelegate.recyclerView;
        // The handle animates only when the drag state flips, not on every move.
        if (isDragging != fastScrollDelegate.dragging) {
            fastScrollDelegate.dragging = isDragging;
            // Layout direction 0 is left-to-right, so the handle slides in the negative X
            // direction. Right-to-left slides it positively.
            float direction = fastScrollDelegate.parent.getLayoutDirection() == 0 ? -1.0f : 1.0f;
            // While dragging, the handle moves by the container width plus an extra dimension.
            // When released, it moves by the width alone.
            float distance = view.getWidth() + (isDragging ? view.getResources().getDimension(2131165399) : 0.0f);
            fastScrollDelegate.handle.animate().translationX(direction * distance).setDuration(150L).start();
        }
        if (isDragging) {
            fastScrollDelegate.show();
            int visibleHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom() - recyclerView.getPaddingTop();
            // offsetY is the fraction of the scrollable range, and scrollBy takes a delta, so the
            // current offset is subtracted. For example, with range 5000, visible height 1000,
            // offsetY 0.5 and current offset 1500, the target is 2000 and the list scrolls by 500.
            recyclerView.scrollBy(0, ((int) (offsetY * (recyclerView.computeVerticalScrollRange() - visibleHeight))) - recyclerView.computeVerticalScrollOffset());
            fastScrollDelegate.updateProgress(offsetY);
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        LocalData localData = (LocalData) this.target;
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            // An unchanged token returns early, so push subscription is not repeated.
            if (token.equals(localData.preferences.getString("FCM_TOKEN", null))) {
                return;
            }
            LogHelper.isLoggingEnabled();
            // The new token is stored before subscribing.
            localData.putString("FCM_TOKEN", token);
            PushApiInteractor.getInstance().subscribeToPush();
            return;
        }
        LogHelper.logWarning("FirebaseTokenDelegate", "Fetching FCM registration token failed".concat(String.valueOf(task.getException())));
    }

    @Override // net.openid.appauth.AuthorizationService.TokenResponseCallback
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException authEx) {
        OutlookCalendarAuthManager outlookCalendarAuthManager = (OutlookCalendarAuthManager) this.target;
        OutlookCalendarAuthManager.AuthCallback authCallback = outlookCalendarAuthManager.callback;
        // With no response, the failure message is the exception's field when an exception exists,
        // otherwise the fixed text.
        if (response == null) {
            authCallback.onFailure(authEx != null ? authEx.o : "Token Exchange Failed");
            return;
        }
        String refreshToken = response.b;
        String accessToken = response.a;
        // Both tokens are required. A response missing either one is reported as a failure.
        if (refreshToken == null || accessToken == null) {
            authCallback.onFailure("Microsoft did not return a Refresh Token. (Check 'offline_access' scope)");
        } else {
            // The follow-up step runs on the manager's executor rather than on this callback's
            // thread.
            outlookCalendarAuthManager.executor.execute(new ExecutorRunnable(outlookCalendarAuthManager, accessToken, refreshToken, (byte) 19));
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        byte kind = this.kind;
        Object target = this.target;
        int index = 0;
        switch (kind) {
            case 10:
                SendFlowState sendFlowState = (SendFlowState) target;
                // The delivery id is the primary key. Realm's createObject fails if an object with
                // that key already exists.
                Delivery delivery = (Delivery) realm.createObject(Delivery.class, sendFlowState.deliveryId);
                Delivery.MediaSource mediaSource = sendFlowState.mediaSource;
                delivery.setMediaSource(mediaSource.name());
                Stream stream = sendFlowState.recipientIds.stream().map(new ValueMapper((byte) 11));
                String[] recipientIds = (String[]) stream.toArray(new StringArrayFactory((byte) 0));
                RealmQuery friendQuery = realm.where(Friend.class);
                friendQuery.in("peerID", recipientIds);
                RealmResults friends = friendQuery.findAll();
                delivery.getRecipients().addAll(friends);
                // One separate list of the matched friends is shared by every DeliveryInfo created
                // for this delivery.
                RealmList realmList = new RealmList();
                realmList.addAll(friends);
                ArrayList mediaWrappers = sendFlowState.mediaWrappers;
                int size = mediaWrappers.size();
                while (index < size) {
                    Object item = mediaWrappers.get(index);
                    index++;
                    SendMediaWrapper sendMediaWrapper = (SendMediaWrapper) item;
                    LocalMedia localMedia = sendMediaWrapper.media;
                    long deliveryId = sendMediaWrapper.deliveryId;
                    MediaDeliveryInfo mediaDeliveryInfo = DeliveryRepository.createMediaDeliveryInfo(realm, localMedia.getLocation());
                    PBMediaTransfer.Media.ScaleType scaleType = sendMediaWrapper.scaleType;
                    // A missing scale type is stored as NONE.
                    if (scaleType == null) {
                        scaleType = PBMediaTransfer.Media.ScaleType.NONE;
                    }
                    mediaDeliveryInfo.setScaleType(scaleType.getNumber());
                    mediaDeliveryInfo.setCaption(RealmHelper.sanitize(sendMediaWrapper.caption.trim()));
                    DeliveryInfo deliveryInfo = DeliveryRepository.createDeliveryInfo(realm, sendMediaWrapper.type);
                    deliveryInfo.setRecipients(realmList);
                    int type = sendMediaWrapper.type;
                    // Type 2 becomes a video and type 4 a greeting. Every other type is stored as
                    // an image.
                    if (type == 2) {
                        // Each wrapper's deliveryId is the primary key of its typed delivery, so
                        // ids must be distinct across wrappers.
                        VideoDelivery videoDelivery = (VideoDelivery) realm.createObject(VideoDelivery.class, deliveryId);
                        videoDelivery.setMediaDeliveryInfo(mediaDeliveryInfo);
                        videoDelivery.setDeliveryInfo(deliveryInfo);
                        videoDelivery.setFlag(!sendMediaWrapper.muted);
                        long trimStart = sendMediaWrapper.trimStart;
                        // -1 marks an unset trim. Set values are narrowed to int.
                        if (trimStart != -1) {
                            videoDelivery.setTrimStart((int) trimStart);
                        }
                        long trimEnd = sendMediaWrapper.trimEnd;
                        if (trimEnd != -1) {
                            videoDelivery.setTrimEnd((int) trimEnd);
                        }
                        // The playback start reads the trim start after the trims are applied, so
                        // it follows whatever value the object holds.
                        videoDelivery.setPlaybackStart(videoDelivery.getTrimStart());
                        delivery.getVideoDeliveries().add(videoDelivery);
                    } else if (type == 4) {
                        GreetingDelivery greetingDelivery = (GreetingDelivery) realm.createObject(GreetingDelivery.class, deliveryId);
                        greetingDelivery.setMediaDeliveryInfo(mediaDeliveryInfo);
                        greetingDelivery.setDeliveryInfo(deliveryInfo);
                        greetingDelivery.setX(sendMediaWrapper.position.x);
                        greetingDelivery.setY(sendMediaWrapper.position.y);
                        greetingDelivery.setAlignment(sendMediaWrapper.alignment);
                        delivery.getGreetingDeliveries().add(greetingDelivery);
                    } else {
                        ImageDelivery imageDelivery = (ImageDelivery) realm.createObject(ImageDelivery.class, deliveryId);
                        imageDelivery.setMediaDeliveryInfo(mediaDeliveryInfo);
                        imageDelivery.setDeliveryInfo(deliveryInfo);
                        imageDelivery.setX(sendMediaWrapper.position.x);
                        imageDelivery.setY(sendMediaWrapper.position.y);
                        delivery.getImageDeliveries().add(imageDelivery);
                    }
                }
                break;
            // Every kind other than 10 treats the target as the set of friends to update.
            default:
                FriendRepository.updateFriends(realm, (Set) target);
                break;
        }
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        return DownloadHelper.b((DrmSessionManager) this.target, mediaItem);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 17:
                FragmentKt.a((Function2) target, requestKey, result);
                break;
            // Any kind other than 17 dismisses the sheet whatever the request key or result.
            default:
                ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet = (ManagePremiumAccessBottomSheet) target;
                managePremiumAccessBottomSheet.dismiss();
                break;
        }
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public void consume(long timeUs, ParsableByteArray parsableByteArray) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, timeUs, parsableByteArray);
    }

    @Override
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupports) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, formatSupports);
    }

    @Override
    public void onTrackSelectionsInvalidated(TrackSelectionParameters inParameters) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 8:
                ((TrackSelector) target).onParametersActivated(inParameters);
                break;
            // Kind 8 forwards to a generic TrackSelector. Every other kind expects a
            // DefaultTrackSelector.
            default:
                ((DefaultTrackSelector) target).onParametersActivated(inParameters);
                break;
        }
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int stateChanges) {
        DownloadManager.a((DownloadManager) this.target, requirementsWatcher, stateChanges);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AGalleryPicker picker = ((GalleryListAdapter) this.target).pickerHost;
        if (item.getItemId() == R.id.menuSelectAll) {
            picker.selectAll();
        } else if (item.getItemId() == R.id.menuUnselectAll) {
            picker.deselectAll();
        }
        // Returns false for every item, handled or not.
        return false;
    }

    @Override
    public void onSuccess(Object tResponse) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CredentialProviderCreatePublicKeyCredentialController.e((DispatchingFunction) target, tResponse);
                break;
            case 1:
                CredentialProviderCreateRestoreCredentialController.d((CredentialResponseHandler) target, tResponse);
                break;
            case 2:
                CredentialProviderGetDigitalCredentialController.g((DispatchingFunction) target, tResponse);
                break;
            case 3:
                CredentialProviderGetRestoreCredentialController.e((CredentialResponseHandler) target, tResponse);
                break;
            case 4:
                CredentialProviderGetSignInIntentController.m((DispatchingFunction) target, tResponse);
                break;
            case 5:
                CredentialProviderPlayServicesImpl.$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8((CredentialResultFunction) target, tResponse);
                break;
            case 6:
                CredentialProviderPlayServicesImpl.$r8$lambda$NQbSk4pvJcM237tlhW3qXRMIF0Y((ClearCredentialStateCallback) target, tResponse);
                break;
            case 7:
                CredentialProviderPlayServicesImpl.$r8$lambda$wNyRQU4FRR3qZkFIXqBcIQRWXcc((CancellationCallbackFunction) target, tResponse);
                break;
            // Kinds 0 to 7 map to specific controllers. Any other kind goes to
            // GetCredentialController, so the target must match the kind.
            default:
                GetCredentialController.e((CredentialResponseHandler) target, tResponse);
                break;
        }
    }

    @Override
    public void onCornerSizeChange(float newCornerSize) {
        MaterialButton materialButton = (MaterialButton) this.target;
        int[] stateSet = MaterialButton.V;
        // The shift is 11% of the corner size, truncated. For example, a corner size of 20 gives
        // 2.
        int shift = (int) (newCornerSize * 0.11f);
        // The button is recomputed and redrawn only when the shift actually changes.
        if (materialButton.M != shift) {
            materialButton.M = shift;
            materialButton.w();
            materialButton.invalidate();
        }
    }

    @Override
    public void onFrameRateEstimateChanged(float frameRate) {
        MediaCodecVideoRenderer.b((MediaCodecVideoRenderer) this.target, frameRate);
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        GoogleBillingApi googleBillingApi = (GoogleBillingApi) this.target;
        // Response code 0 is success. On failure the previous productDetails value is kept.
        if (billingResult.a == 0) {
            googleBillingApi.productDetails = queryProductDetailsResult.a;
        } else {
            LogHelper.logWarning("GoogleBillingApi", "Unable to query for product details");
        }
        RunnableAction pendingTask = googleBillingApi.pendingTask;
        // The pending task runs whether or not the query succeeded. The field is cleared only
        // after run() returns.
        if (pendingTask != null) {
            pendingTask.run();
            googleBillingApi.pendingTask = null;
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        // The seeker searches in sample numbers, so time is converted to the FLAC sample index.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
