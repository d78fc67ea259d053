/*
 * A single class that implements three callback interfaces, with a type byte choosing the
 * behaviour wherever one interface covers several jobs. As a ListenerSet.Event it forwards a
 * media3 analytics event to an AnalyticsListener; target holds the EventTime and arg holds the
 * payload. As a Firebase ComponentFactory it runs a component's own factory inside a trace section
 * named by arg. As a Realm transaction it performs one of several database updates on friends,
 * deliveries and backups, some of which queue follow-up work on the online backup repository's
 * thread.
 */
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
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;
import net.melnorex.app.utilities.sending.DeliverySender;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBCommon;

public final class MultiCallback implements Realm.Transaction, ComponentFactory, ListenerSet.Event {
    /**
     * Chooses the branch in invoke and execute, while create ignores it; an instance is only
     * meaningful for the interface its type value belongs to.
     */
    public final byte type;
    public final Object arg;
    public final Object target;

    public MultiCallback(byte type, Object target, String arg) {
        this.type = type;
        this.arg = arg;
        this.target = target;
    }

    public MultiCallback(Object target, Object arg, byte type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Each case casts target to EventTime and arg to the payload type the listener method expects,
     * so an arg of the wrong type throws ClassCastException at dispatch. Case 17 passes a List to
     * one onCues overload, and the default passes a CueGroup to the other.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.type) {
            case 9:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.arg);
                return;
            case 10:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.arg);
                return;
            case 11:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.target, (Player.Commands) this.arg);
                return;
            case 13:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.arg);
                return;
            case 14:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.target, (Metadata) this.arg);
                return;
            case 15:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.target, (Tracks) this.arg);
                return;
            case 16:
                ((AnalyticsListener) obj).onDrmKeysLoaded((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.arg);
                return;
            case 17:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (List) this.arg);
                return;
            case 18:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.arg);
                return;
            case 19:
                ((AnalyticsListener) obj).onVideoSizeChanged((AnalyticsListener.EventTime) this.target, (VideoSize) this.arg);
                return;
            // Every type value not listed above lands here, so any unlisted type must carry a
            // CueGroup.
            default:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (CueGroup) this.arg);
                return;
        }
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        String sectionName = (String) this.arg;
        Component component = (Component) this.target;
        // The section is ended in finally, so it closes even when the factory throws, which keeps
        // beginSection and endSection paired on this thread.
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(componentContainer);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Realm runs this inside a write transaction, so all object changes made in a case are
     * committed together.
     */
    @Override
    public void execute(Realm realm) {
        switch (this.type) {
            case 1: {
                Friend friend = (Friend) this.target;
                String backupId = (String) this.arg;
                // Case 1 sets the friend's backup status to 8 and records the backup id; target
                // must be a managed Friend for the transaction to save the change.
                friend.setBackupStatus(8);
                friend.setBackupId(backupId);
                return;
            }
            case 22: {
                // Case 22 loads the delivery by id from this transaction's realm and stores it on
                // the sender. It then sets state 1 on every deliverable's info, and finally on the
                // delivery itself.
                DeliverySender deliverySender = (DeliverySender) this.target;
                Delivery.DeliveryId id = (Delivery.DeliveryId) this.arg;
                Delivery findDelivery = DeliveryRepository.findDelivery(realm, id);
                deliverySender.delivery = findDelivery;
                ArrayList deliverables = findDelivery.getDeliverables();
                int size = deliverables.size();
                int index = 0;
                while (index < size) {
                    Object item = deliverables.get(index);
                    index++;
                    Deliverable deliverable = (Deliverable) item;
                    deliverable.getDeliveryInfo().setState(1);
                }
                deliverySender.delivery.setState(1);
                return;
            }
            case 23: {
                Friend friend = (Friend) this.arg;
                // Case 23 removes the friend, identified by its peer id, from the recipients of
                // the DeliveryInfo held in target.
                DeliveryRepository.removeRecipient((DeliveryInfo) this.target, friend.getPeerId());
                return;
            }
            case 27: {
                // Case 27 applies a restore status reported for a peer; nothing happens when no
                // friend has that peer id.
                String peerId = (String) this.arg;
                PBBackup.RestoreStatus restoreStatus = (PBBackup.RestoreStatus) this.target;
                Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);
                if (friend != null) {
                    // All backups are fetched only when the state moves to 5 or 6 from a stored 1
                    // or 2, the app is in the foreground and a subscription is active. For
                    // example, stored 2 with incoming 6 triggers the fetch, while stored 6 with
                    // incoming 6 skips it because the state has not changed.
                    if (friend.getRestoreStatus() != restoreStatus.getStateValue()) {
                        if (restoreStatus.getStateValue() == 5 || restoreStatus.getStateValue() == 6) {
                            if (friend.getRestoreStatus() == 1 || friend.getRestoreStatus() == 2) {
                                String name = friend.getName();
                                String placement = friend.getPlace();
                                Activity activity = MainApplication.currentActivity;
                                if (MainApplication.isInForeground()) {
                                    SubscriptionRepository.getInstance();
                                    if (SubscriptionRepository.hasActiveSubscription()) {
                                        OnlineBackupRepository.getInstance().fetchAllBackups(new SubscriptionCallbackHandler(activity, name, peerId, placement, (byte) 6));
                                    }
                                }
                            }
                        }
                    }
                    // A FAILED restore with a NOT_FOUND error resets both status and error to 0
                    // and does not store the failure. Otherwise the incoming state and error code
                    // are copied, with 0 used when no error is set.
                    if (restoreStatus.getState() == PBBackup.RestoreStatus.RestoreState.FAILED && restoreStatus.getError().getCode() == PBCommon.Error.ErrorCode.NOT_FOUND) {
                        friend.setRestoreStatus(0);
                        friend.setRestoreStatusError(0);
                    } else {
                        friend.setRestoreStatus(restoreStatus.getStateValue());
                        friend.setRestoreStatusError(restoreStatus.getError() != null ? restoreStatus.getError().getCodeValue() : 0);
                    }
                    OnlineBackupRepository.getInstance();
                    String backupId = null;
                    // The backup id comes from the CloudBackup row that matches this peer id; if
                    // there is no peer id or no matching row it stays null, and nothing further is
                    // queued.
                    if (peerId != null) {
                        RealmQuery query = realm.where(CloudBackup.class);
                        query.equalTo("peerId", peerId);
                        CloudBackup cloudBackup = (CloudBackup) query.findFirst();
                        if (cloudBackup != null) {
                            backupId = cloudBackup.getBackupId();
                        }
                    }
                    // This check reads the status just written, so the NOT_FOUND reset to 0 also
                    // qualifies. A DeferredTask of kind 18 is queued on the backup thread only
                    // while a subscription is active.
                    if (backupId != null && (friend.getRestoreStatus() == 0 || friend.getRestoreStatus() == 6)) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        SubscriptionRepository.getInstance();
                        if (SubscriptionRepository.hasActiveSubscription()) {
                            OnlineBackupRepository.runOnBackupThread(new DeferredTask(repository, backupId, peerId, (byte) 18));
                        }
                    }
                }
                return;
            }
            case 28: {
                // Case 28 applies a backup status reported for a peer.
                String peerId = (String) this.arg;
                PBBackup.BackupStatus backupStatus = (PBBackup.BackupStatus) this.target;
                Friend friend = FriendRepository.getFriendByPeerId(realm, peerId);

                // For an existing friend, the update is skipped only when its cloud backup exists,
                // is disabled, and the status carries an error with code value 5. For example,
                // that same error on an enabled backup is still stored.
                if (friend != null && (friend.getCloudBackup() == null || friend.getCloudBackup().isEnabled() || backupStatus.getError() == null || backupStatus.getError().getCodeValue() != 5)) {
                    if (friend.getCloudBackup() != null && backupStatus.getState() == PBBackup.BackupStatus.BackupState.IN_PROGRESS) {
                        friend.getCloudBackup().setLastActivity(new Date());
                    }
                    friend.setBackupId(backupStatus.getBackupId());
                    friend.setBackupStatus(backupStatus.getStateValue());
                    friend.setBackupStatusError(backupStatus.getError() != null ? backupStatus.getError().getCodeValue() : 0);
                    // The follow-ups are tried in order. A status of 9 on a disabled cloud backup
                    // queues an OnlineBackupRunnable of kind 0 if a subscription is active. An OK
                    // status on an enabled backup whose name or description differs from the
                    // friend's name or place queues a DispatchRunnable of kind 5. Any other
                    // outcome fetches all backups with no callback.
                    if (friend.getBackupStatus() == 9 && friend.getCloudBackup() != null && !friend.getCloudBackup().isEnabled()) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        // This is the backup id just copied from the status, not the cloud
                        // backup's own id.
                        String backupId = friend.getBackupId();
                        SubscriptionRepository.getInstance();
                        if (SubscriptionRepository.hasActiveSubscription()) {
                            OnlineBackupRepository.runOnBackupThread(new OnlineBackupRunnable(repository, backupId, null, (byte) 0));
                        }
                    } else if (friend.getCloudBackup() != null && friend.getCloudBackup().isEnabled() && backupStatus.getState() == PBBackup.BackupStatus.BackupState.OK && (!friend.getName().equals(friend.getCloudBackup().getName()) || !friend.getPlace().equals(friend.getCloudBackup().getDescription()))) {
                        OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                        String backupId = friend.getCloudBackup().getBackupId();
                        String name = friend.getName();
                        String placement = friend.getPlace();
                        OnlineBackupRepository.runOnBackupThread(new DispatchRunnable(repository, backupId, name, placement, (byte) 5));
                    } else {
                        OnlineBackupRepository.getInstance().fetchAllBackups(null);
                    }
                }
                return;
            }
            default: {
                // The default case merges a list of friend DTOs into the database.
                ArrayList friendDtos = (ArrayList) this.target;
                // changed is a one-element array so the transaction can report a result through
                // it; only the creation of a new friend sets changed[0].
                boolean[] changed = (boolean[]) this.arg;
                // First, friends whose archived flag disagrees with their pending sync state are
                // selected: those not archived but marked ARCHIVED, and those archived but marked
                // ADD. Each is passed to a SendFlowActionConsumer of kind 7.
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
                    // Each DTO is matched by peer id. A missing friend is created with that peer
                    // id as its primary key, with origin MANAGED_PAIRINGS and state COMMITTED.
                    Friend existing = FriendRepository.getFriendByPeerId(realm, friendDTO.peerId);
                    if (existing == null) {
                        Friend created = (Friend) realm.createObject(Friend.class, friendDTO.peerId);

                        created.setOrigin("MANAGED_PAIRINGS");
                        // Name and place go through RealmHelper.sanitize before they are stored,
                        // for new and existing friends alike.
                        created.setName(RealmHelper.sanitize(friendDTO.name));
                        created.setPlace(RealmHelper.sanitize(friendDTO.placement));
                        created.setProtocolVersion(friendDTO.protocolVersion);
                        created.setSyncState("COMMITTED");
                        changed[0] = true;
                    } else {
                        // An existing friend always takes the DTO's name, place and protocol
                        // version, but an update does not set changed[0].
                        existing.setName(RealmHelper.sanitize(friendDTO.name));
                        existing.setPlace(RealmHelper.sanitize(friendDTO.placement));
                        existing.setProtocolVersion(friendDTO.protocolVersion);

                        // A friend in the ARCHIVED state is left as it is, and ADD becomes
                        // COMMITTED. Any other state on an archived friend unarchives it and sets
                        // origin MANAGED_PAIRINGS. valueOf throws if the stored string is not a
                        // SyncState name.
                        if (Friend.SyncState.valueOf(existing.getSyncState()) != Friend.SyncState.ARCHIVED) {
                            if (Friend.SyncState.valueOf(existing.getSyncState()) == Friend.SyncState.ADD) {
                                existing.setSyncState("COMMITTED");
                            } else if (existing.isArchived()) {
                                existing.setOrigin("MANAGED_PAIRINGS");
                                existing.setArchived(false);
                            }
                        }
                    }
                }
            }
        }
    }
}
