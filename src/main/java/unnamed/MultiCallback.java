package unnamed;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Trace;

import androidx.appcompat.app.AppCompatDialog;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;
import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.appevents.codeless.ViewIndexingTrigger;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.messaging.EnhancedIntentService;

import io.customer.messagingpush.logger.PushNotificationLogger;
import io.customer.messagingpush.provider.FCMTokenProviderImpl;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import kotlinx.coroutines.Deferred;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.FriendDTO;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AResetPassword;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;
import net.melnorex.app.utilities.sending.DeliverySender;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBCommon;

/**
 * One class stands in for many single-method callbacks. The type byte chooses the branch where an
 * interface has several uses, and target and arg are cast differently in each branch. The creator
 * must pass the objects that the chosen type expects, or the casts throw ClassCastException.
 */
public final class MultiCallback implements ApiCallback, Realm.Transaction, ViewIndexingTrigger.OnShakeListener, ComponentFactory, CallbackToFutureAdapter.Resolver, OnFailureListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, OnCompleteListener {
    public final byte type;
    public final Object arg;
    public final Object target;

    /**
     * The parameter order here is (type, target, arg). The other constructor takes (target, arg,
     * type).
     */
    public MultiCallback(byte type, Object target, String arg) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) this.target, this.arg, completer);
    }

    @Override
    public void onShake() {
        FetchedAppSettings fetchedAppSettings = (FetchedAppSettings) this.target;
        String appId = (String) this.arg;
        CodelessManager codelessManager = CodelessManager.a;
        Set crashingObjects = CrashShieldHandler.a;
        // If CodelessManager is already recorded as crashing, this does nothing. Throwables below
        // are recorded by CrashShieldHandler, not rethrown.
        if (crashingObjects.contains(CodelessManager.class)) {
            return;
        }
        try {
            boolean codelessEventsEnabled = fetchedAppSettings != null && fetchedAppSettings.g;
            FacebookSdk facebookSdk = FacebookSdk.a;
            boolean setupEnabled = UserSettingsManager.d();
            if (codelessEventsEnabled && setupEnabled) {
                CodelessManager manager = CodelessManager.a;
                if (crashingObjects.contains(manager)) {
                    return;
                }
                try {
                    // The flag is set before scheduling, so repeated shakes start the task at most
                    // once.
                    if (!CodelessManager.h) {
                        CodelessManager.h = true;
                        FacebookSdk.d().execute(new BackgroundTaskRunnable(appId, (byte) 0));
                    }
                } catch (Throwable throwable) {
                    CrashShieldHandler.a(manager, throwable);
                }
            }
        } catch (Throwable throwable) {
            CrashShieldHandler.a(CodelessManager.class, throwable);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Types 5, 6 and 7 pick a controller. Every other type falls to the get-sign-in-intent
        // controller, and arg must be an android.os.CancellationSignal.
        switch (this.type) {
            case 5:
                CredentialProviderBeginSignInController.i((CredentialProviderBeginSignInController) this.target, (android.os.CancellationSignal) this.arg, exc);
                return;
            case 6:
                CredentialProviderCreatePasswordController.k((CredentialProviderCreatePasswordController) this.target, (android.os.CancellationSignal) this.arg, exc);
                return;
            case 7:
                CredentialProviderCreatePublicKeyCredentialController.v((CredentialProviderCreatePublicKeyCredentialController) this.target, (android.os.CancellationSignal) this.arg, exc);
                return;
            default:
                CredentialProviderGetSignInIntentController.k((CredentialProviderGetSignInIntentController) this.target, (android.os.CancellationSignal) this.arg, exc);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        // Each type forwards one event kind to the analytics listener. Any type not listed falls
        // to the CueGroup case, so arg must match.
        switch (this.type) {
            case 9:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.arg, (AnalyticsListener) obj);
                return;
            case 10:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.arg, (AnalyticsListener) obj);
                return;
            case 11:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.arg, (AnalyticsListener) obj);
                return;
            case 13:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.arg, (AnalyticsListener) obj);
                return;
            case 14:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.arg, (AnalyticsListener) obj);
                return;
            case 15:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.target, (Tracks) this.arg, (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.arg, (AnalyticsListener) obj);
                return;
            case 17:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (List) this.arg, (AnalyticsListener) obj);
                return;
            case 18:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.arg, (AnalyticsListener) obj);
                return;
            case 19:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, (VideoSize) this.arg, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (CueGroup) this.arg, (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.target, (Player) this.arg, (AnalyticsListener) obj, flagSet);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        AResetPassword aResetPassword = (AResetPassword) this.target;
        String email = (String) this.arg;

        // The progress dialog is dismissed only while the activity is alive. Touching its window
        // after destruction is not valid.
        if (!aResetPassword.isDestroyed() && !aResetPassword.isFinishing()) {
            AppCompatDialog appCompatDialog = aResetPassword.dialog;
            if (appCompatDialog != null) {
                appCompatDialog.dismiss();
            }
        }

        if (apiResponse.isSuccess()) {
            ToolbarDismissListener dismissListener = new ToolbarDismissListener(aResetPassword, (byte) 1);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(aResetPassword, 2132018307);
            String formattedMessage = aResetPassword.getString(2131953097, email);
            builder.setTitle(2131953098).setMessage(formattedMessage).setPositiveButton(2131952052, new PermissionDialogClickListener(aResetPassword, (byte) 3)).setNegativeButton(2131952036, null).setCancelable(true).setOnDismissListener(dismissListener);
            builder.show();
        } else {
            int errorCode = apiResponse.errorCode;
            // Error code 4003 gets its own dialog with an extra action. In both error paths a
            // missing connection shows the connectivity message instead.
            if (errorCode == 4003) {
                DialogClickAction clickAction = new DialogClickAction((byte) 5, aResetPassword);
                if (!NetworkHelper.isConnected()) {
                    DialogHelper.showMessage(aResetPassword, 2131952202, 2131952193);
                } else {
                    new MaterialAlertDialogBuilder(aResetPassword, 2132018307).setPositiveButton(2131952051, null).setNeutralButton(2131952039, clickAction).setTitle(2131952201).setMessage(2131952200).setCancelable(true).show();
                }
            } else {
                if (!NetworkHelper.isConnected()) {
                    DialogHelper.showMessage(aResetPassword, 2131952202, 2131952193);
                } else {
                    DialogHelper.showError(aResetPassword, null, 2131952202, 2131952199, errorCode, true);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.arg;
        Animator animator = (Animator) this.target;
        DefaultSpecialEffectsController.e(animator, operation);
    }

    @Override
    public void onComplete(Task task) {
        // Type 24 ignores the task result and only hands the intent on. Any other type reports a
        // device token.
        switch (this.type) {
            case 24:
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.target;
                Intent intent = (Intent) this.arg;
                enhancedIntentService.a(intent);
                return;
            default:
                FCMTokenProviderImpl tokenProvider = (FCMTokenProviderImpl) this.target;
                SwitchFunction1 switchFunction1 = (SwitchFunction1) this.arg;
                PushNotificationLogger pushNotificationLogger = tokenProvider.b;
                // The callback is invoked once on both paths: with the token on success, with null
                // on failure.
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    pushNotificationLogger.a.debug("Got current device token: ".concat(token), "Push");
                    switchFunction1.invoke(token);
                    return;
                }
                Throwable exception = task.getException();
                // With no exception present, StringBuilder appends the text "null".
                pushNotificationLogger.a.c((new StringBuilder()).append("Failed to get device token with error: ").append(exception != null ? exception.getMessage() : null).toString(), "Push", exception);
                switchFunction1.invoke(null);
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        String sectionName = (String) this.arg;
        Component component = (Component) this.target;
        // endSection runs in finally, so the trace section closes even if the factory throws.
        // Begin and end must stay paired on the same thread.
        try {
            Trace.beginSection(sectionName);
            return component.f.create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    public MultiCallback(Object target, Object arg, byte type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void execute(Realm realm) {
        switch (this.type) {
            case 1: {
                Friend friend = (Friend) this.target;
                String backupId = (String) this.arg;
                // Marks the friend with backup state 8 and records the new backup id.
                friend.setBackupState(8);
                friend.setBackupId(backupId);
                return;
            }
            case 22: {
                DeliverySender deliverySender = (DeliverySender) this.target;
                Delivery.DeliveryId id = (Delivery.DeliveryId) this.arg;
                // The loaded delivery is kept on the sender. Each deliverable's status and the
                // delivery itself are then reset to state 1.
                Delivery findDelivery = DeliveryRepository.findDelivery(realm, id);
                deliverySender.delivery = findDelivery;
                ArrayList deliverables = findDelivery.getDeliverables();
                int size = deliverables.size();
                int index = 0;
                while (index < size) {
                    Object item = deliverables.get(index);
                    index++;
                    Deliverable deliverable = (Deliverable) item;
                    deliverable.getStatus().setState(1);
                }
                deliverySender.delivery.setState(1);
                return;
            }
            case 23: {
                Friend friend = (Friend) this.arg;
                DeliveryRepository.removeRecipient((DeliveryInfo) this.target, friend.getPeerId());
                return;
            }
            case 26: {
                List values = (List) this.arg;
                // Mapped values are joined with commas; for example, mapped values x, y and z are
                // stored as "x,y,z".
                String joined = (String) values.stream().map(new ValueMapper((byte) 14)).collect(Collectors.joining(","));
                FrameMetaData frameMetaData = (FrameMetaData) this.target;
                frameMetaData.setValues(joined);
                return;
            }
            case 27: {
                String peerId = (String) this.arg;
                PBBackup.RestoreStatus restoreStatus = (PBBackup.RestoreStatus) this.target;
                Friend friend = FriendRepository.findFriend(realm, peerId);
                // An unknown peer id leaves the database unchanged.
                if (friend != null) {
                    // This check must run before the restore state is overwritten below, because
                    // it compares the old state. It syncs only when restore mode is not 2 and the
                    // state moves from 1 or 2 to 5 or 6. The app must also be in the foreground
                    // with a subscription.
                    if (friend.getRestoreMode() != 2 && friend.getRestoreState() != restoreStatus.getStateValue()) {
                        if (restoreStatus.getStateValue() == 5 || restoreStatus.getStateValue() == 6) {
                            if (friend.getRestoreState() == 1 || friend.getRestoreState() == 2) {
                                String name = friend.getName();
                                String placement = friend.getPlacement();
                                Activity activity = MainApplication.currentActivity;
                                if (MainApplication.isInForeground()) {
                                    SubscriptionRepository.getInstance();
                                    if (SubscriptionRepository.isSubscribed()) {
                                        OnlineBackupRepository.getInstance().sync(new SubscriptionCallbackHandler(activity, name, peerId, placement, (byte) 6));
                                    }
                                }
                            }
                        }
                    }
                    // A FAILED status with NOT_FOUND resets state and error to 0 instead of
                    // storing the failure.
                    if (restoreStatus.getState() == PBBackup.RestoreStatus.RestoreState.FAILED && restoreStatus.getError().getCode() == PBCommon.Error.ErrorCode.NOT_FOUND) {
                        friend.setRestoreState(0);
                        friend.setRestoreError(0);
                    } else {
                        friend.setRestoreState(restoreStatus.getStateValue());
                        friend.setRestoreError(restoreStatus.getError() != null ? restoreStatus.getError().getCodeValue() : 0);
                    }
                    OnlineBackupRepository.getInstance();
                    String backupId = null;
                    if (peerId != null) {
                        RealmQuery query = realm.where(CloudBackup.class);
                        query.equalTo("peerId", peerId);
                        CloudBackup cloudBackup = (CloudBackup) query.findFirst();
                        if (cloudBackup != null) {
                            backupId = cloudBackup.getBackupId();
                        }
                    }
                    // The deferred task is queued only when a cloud backup exists for this peer,
                    // the new restore state is 0 or 6, and a subscription is active.
                    if (backupId != null && (friend.getRestoreState() == 0 || friend.getRestoreState() == 6)) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        SubscriptionRepository.getInstance();
                        if (SubscriptionRepository.isSubscribed()) {
                            OnlineBackupRepository.enqueue(new DeferredTask(repository, backupId, peerId, (byte) 18));
                        }
                    }
                }
                return;
            }
            case 28: {
                String peerId = (String) this.arg;
                PBBackup.BackupStatus backupStatus = (PBBackup.BackupStatus) this.target;
                Friend friend = FriendRepository.findFriend(realm, peerId);

                // The update is skipped when the friend is missing. It is also skipped when a
                // deletion was requested and the status carries error code 5.
                if (friend != null && (friend.getCloudBackup() == null || !friend.getCloudBackup().isDeleteRequested() || backupStatus.getError() == null || backupStatus.getError().getCodeValue() != 5)) {
                    if (friend.getCloudBackup() != null && backupStatus.getState() == PBBackup.BackupStatus.BackupState.IN_PROGRESS) {
                        friend.getCloudBackup().setLastUpdated(new Date());
                    }
                    friend.setBackupId(backupStatus.getBackupId());
                    friend.setBackupState(backupStatus.getStateValue());
                    friend.setBackupError(backupStatus.getError() != null ? backupStatus.getError().getCodeValue() : 0);
                    // This reads the state just written. For state 9 with a pending delete
                    // request, nothing further happens when no subscription is active, not even a
                    // sync.
                    if (friend.getBackupState() == 9 && friend.getCloudBackup() != null && friend.getCloudBackup().isDeleteRequested()) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        String backupId = friend.getBackupId();
                        SubscriptionRepository.getInstance();
                        if (SubscriptionRepository.isSubscribed()) {
                            OnlineBackupRepository.enqueue(new OnlineBackupRunnable(repository, backupId, null, (byte) 0));
                        }
                    } else if (friend.getCloudBackup() != null && !friend.getCloudBackup().isDeleteRequested() && backupStatus.getState() == PBBackup.BackupStatus.BackupState.OK && (!friend.getName().equals(friend.getCloudBackup().getName()) || !friend.getPlacement().equals(friend.getCloudBackup().getPlacement()))) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        String backupId = friend.getCloudBackup().getBackupId();
                        String name = friend.getName();
                        String placement = friend.getPlacement();
                        OnlineBackupRepository.enqueue(new DispatchRunnable(repository, backupId, name, placement, (byte) 5));
                    } else {
                        OnlineBackupRepository.getInstance().sync(null);
                    }
                }
                return;
            }
            default: {
                // The friend DTOs arrive in target. A one-element array in arg carries the
                // "changed" flag back to the caller.
                ArrayList friendDtos = (ArrayList) this.target;
                boolean[] changed = (boolean[]) this.arg;
                // Friends matching the isArchived/syncState pairs below are each handed to the
                // consumer before the DTOs are merged.
                RealmQuery query = realm.where(Friend.class);
                query.beginGroup();
                query.equalTo("isArchived", Boolean.FALSE);
                query.equalTo("syncState", "ARCHIVED");
                query.endGroup();
                query.or();
                query.beginGroup();
                query.equalTo("isArchived", Boolean.TRUE);
                query.equalTo("syncState", "ADD");
                query.endGroup();
                query.findAll().forEach(new SendFlowActionConsumer((byte) 7));
                int size = friendDtos.size();
                int index = 0;

                while (index < size) {
                    Object item = friendDtos.get(index);
                    index++;
                    FriendDTO friendDTO = (FriendDTO) item;
                    // Lookup includes archived friends, so an archived peer is updated rather than
                    // created twice.
                    Friend existing = FriendRepository.findFriendIncludingArchived(realm, friendDTO.peerId);
                    if (existing == null) {
                        Friend created = (Friend) realm.createObject(Friend.class, friendDTO.peerId);

                        created.setPairingSource("MANAGED_PAIRINGS");
                        created.setName(RealmHelper.sanitize(friendDTO.name));
                        created.setPlacement(RealmHelper.sanitize(friendDTO.placement));
                        created.setProtocolVersion(friendDTO.protocolVersion);
                        created.setSyncState("COMMITTED");
                        // Only creating a new friend sets the flag. Updates to existing friends do
                        // not.
                        changed[0] = true;
                    } else {
                        existing.setName(RealmHelper.sanitize(friendDTO.name));
                        existing.setPlacement(RealmHelper.sanitize(friendDTO.placement));
                        existing.setProtocolVersion(friendDTO.protocolVersion);

                        // Name, placement and version are always refreshed. A friend in ARCHIVED
                        // sync state keeps its state. ADD is promoted to COMMITTED. Otherwise an
                        // archived friend is unarchived and marked as a managed pairing.
                        if (Friend.SyncState.valueOf(existing.getSyncState()) != Friend.SyncState.ARCHIVED) {
                            if (Friend.SyncState.valueOf(existing.getSyncState()) == Friend.SyncState.ADD) {
                                existing.setSyncState("COMMITTED");
                            } else if (existing.isArchived()) {
                                existing.setPairingSource("MANAGED_PAIRINGS");
                                existing.setArchived(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
