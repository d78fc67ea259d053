/*
 * Routes many unrelated callbacks from media playback, Realm, Google Play services, billing,
 * fragments, menus and OAuth through one object that holds a kind byte and a target. Each callback
 * casts the target to the type it needs and acts on it. Only track-selection invalidation chooses
 * its behavior from the kind. The Realm transaction and fragment result handlers read the kind but
 * go to their default branch for every value. So an instance works only when registered for a
 * callback whose expected target type matches what it was built with.
 */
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
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.premium.ManagePremiumAccessBottomSheet;
import net.melnorex.app.ui.dialog.FrameSelectionBottomSheet;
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

public final class CallbackDispatcher implements TrackSelector.InvalidationListener,
        Realm.Transaction, DrmSessionManagerProvider,
        OnCompleteListener,
        FragmentResultListener,
        FrameSelectionBottomSheet.OnFrameSelectedListener, PopupMenu.OnMenuItemClickListener,
        ProductDetailsResponseListener,
        AuthorizationService.TokenResponseCallback {
    /**
     * Read by execute, onFragmentResult and onTrackSelectionsInvalidated, but only the
     * track-selection handler branches on it: 8 takes its own path and every other value takes the
     * default.
     */
    public final byte kind;
    /**
     * Each callback casts this to its own expected type, so if the target does not match the
     * callback that actually fires, the cast throws ClassCastException.
     */
    public final Object target;

    /**
     * The caller must pair kind and target to suit the interface this instance is registered
     * under, because nothing here checks that pairing.
     */
    public CallbackDispatcher(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // net.melnorex.app.ui.dialog.FrameSelectionBottomSheet.OnFrameSelectedListener
    public void onFrameSelected(String frameId) {
        FrameSelectionBottomSheet frameSelectionBottomSheet = (FrameSelectionBottomSheet) this.target;
        FrameSelectionBottomSheet.OnFrameSelectedListener onFrameSelectedListener = frameSelectionBottomSheet.listener;
        // Forwarding is skipped when no listener is set, but the sheet is dismissed either way,
        // and only after the listener has run.
        if (onFrameSelectedListener != null) {
            onFrameSelectedListener.onFrameSelected(frameId);
        }
        frameSelectionBottomSheet.dismiss();
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        LocalData localData = (LocalData) this.target;
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            // An unchanged token returns early, so it is neither stored again nor resubscribed.
            // When nothing is stored yet, getString gives null and equals is false, so the first
            // token is always saved.
            if (token.equals(localData.preferences.getString("FCM_TOKEN", null))) {
                return;
            }
            LogHelper.isLoggingEnabled();
            localData.putString("FCM_TOKEN", token);
            // Subscription is requested only after the new token has been stored.
            PushApiInteractor.getInstance().subscribeToPush();
            return;
        }
        // String.valueOf turns a null exception into the text "null". It is appended with no
        // separator, so the exception text follows the message directly.
        LogHelper.logWarning("FirebaseTokenDelegate", "Fetching FCM registration token failed".concat(String.valueOf(task.getException())));
    }

    @Override // net.openid.appauth.AuthorizationService.TokenResponseCallback
    public void onTokenRequestCompleted(TokenResponse response, AuthorizationException authEx) {
        OutlookCalendarAuthManager outlookCalendarAuthManager = (OutlookCalendarAuthManager) this.target;
        OutlookCalendarAuthManager.AuthCallback authCallback = outlookCalendarAuthManager.callback;
        // A null response means the exchange failed. The exception's description is passed on when
        // there is one, otherwise a fixed message.
        if (response == null) {
            authCallback.onFailure(authEx != null ? authEx.errorDescription : "Token Exchange Failed");
            return;
        }
        String refreshToken = response.refreshToken;
        String accessToken = response.accessToken;
        // Both tokens are required, and a missing refresh token or access token alone is enough to
        // report failure.
        if (refreshToken == null || accessToken == null) {
            authCallback.onFailure("Microsoft did not return a Refresh Token. (Check 'offline_access' scope)");
        } else if (!outlookCalendarAuthManager.executor.isShutdown()) {
            // The follow-up work for the tokens is handed to the manager's executor rather than
            // run on the thread that delivered this callback.
            outlookCalendarAuthManager.executor.execute(new DeferredTask(outlookCalendarAuthManager, accessToken, refreshToken, (byte) 19));
        }
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        byte kind = this.kind;
        Object target = this.target;
        int index = 0;
        // Every kind reaches the default branch, which applies the target as a Set of friends
        // inside the Realm transaction this method is given.
        switch (kind) {
            default:
                FriendRepository.updateFriends(realm, (Set) target);
                break;
        }
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // The media item is ignored, so the same session manager is returned for every item.
        return (DrmSessionManager) this.target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        byte kind = this.kind;
        Object target = this.target;
        // The request key and result bundle are not read, so any result delivered here dismisses
        // the sheet.
        switch (kind) {
            default:
                ManagePremiumAccessBottomSheet managePremiumAccessBottomSheet = (ManagePremiumAccessBottomSheet) target;
                managePremiumAccessBottomSheet.dismiss();
                break;
        }
    }

    @Override
    public void onTrackSelectionsInvalidated(TrackSelectionParameters inParameters) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 8 treats the target as any TrackSelector, while every other kind requires a
            // DefaultTrackSelector. Both paths pass the same parameters on.
            case 8:
                ((TrackSelector) target).onParametersActivated(inParameters);
                break;
            default:
                ((DefaultTrackSelector) target).onParametersActivated(inParameters);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AGalleryPicker picker = ((GalleryListAdapter) this.target).activity;
        // menuSelectAll calls onSelectionEnded and menuUnselectAll calls onSelectionStarted. Any
        // other item id does nothing.
        if (item.getItemId() == R.id.menuSelectAll) {
            picker.onSelectionEnded();
        } else if (item.getItemId() == R.id.menuUnselectAll) {
            picker.onSelectionStarted();
        }
        // Returning false tells the PopupMenu the click was not consumed, even when one of the two
        // items was handled.
        return false;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        GoogleBillingApi googleBillingApi = (GoogleBillingApi) this.target;
        // Response code 0 is the Play Billing OK code. On any other code the previously stored
        // product details are kept unchanged.
        if (billingResult.getResponseCode() == 0) {
            googleBillingApi.productDetails = queryProductDetailsResult.getProductDetailsList();
        } else {
            LogHelper.logWarning("GoogleBillingApi", "Unable to query for product details");
        }
        // The pending callback runs whether or not the query succeeded. It is cleared afterwards,
        // so it runs once per response; if it throws, it stays set.
        Runnable pendingTask = googleBillingApi.pendingCallback;
        if (pendingTask != null) {
            pendingTask.run();
            googleBillingApi.pendingCallback = null;
        }
    }

    /**
     * Converts a time in microseconds to a FLAC sample number using the stream metadata held in
     * the target, so the result grows with the stream's sample rate.
     */
    public long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
