/*
 * Bundles several small callbacks into one object whose four fields are read differently depending
 * on which interface method runs. As a Realm transaction, execute switches on tag: 3 reconciles a
 * peer's calendars with a server status list, 8 and 9 store a center point on an image or greeting
 * delivery, and every other tag inserts a reaction unless one with its id already exists. As a
 * Tasks continuation, then forwards a finished task's outcome into a TaskCompletionSource. As an
 * API callback, onResponse finishes the backup screen's request or shows an error.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PointF;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;
import androidx.work.ListenableFutureKt;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.data.CacheRepository;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.ABackup;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.BlockStoreHelper;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBReaction;

public final class TaggedCallback implements ApiCallback, Realm.Transaction, Continuation {
    /**
     * Selects the branch in execute; then and onResponse never read it.
     */
    public final byte tag;
    /**
     * Untyped slots whose meaning depends on tag and on which callback method is invoked; each
     * method casts them without checks, so a value of the wrong type fails with
     * ClassCastException.
     */
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Builds the reaction-insert form: tag 16 matches no case in execute, so it lands in the
     * default branch, which reads target as the realm to search, payload as the reaction and extra
     * as the sender's peer id.
     */
    public TaggedCallback(Realm realm, PBReaction.Reaction reaction, String senderId)  {
        this.tag = (byte) 16;
        this.target = realm;
        this.payload = reaction;
        this.extra = senderId;
    }

    @Override
    public Object then(final Task task) {
        // Here extra is a flag that can be shared between continuations, target the source to
        // complete and payload the token source to cancel.
        final AtomicBoolean atomicBoolean = (AtomicBoolean)this.extra;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.target;
        final CancellationTokenSource cancellationTokenSource = (CancellationTokenSource)this.payload;
        // A successful task's result is copied straight into the completion source.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
        }
        else if (task.getException() != null) {
            taskCompletionSource.setException(task.getException());
        }
        else if (atomicBoolean.getAndSet(true)) {
            cancellationTokenSource.cancel();
        }
        // The returned task is already complete with null; callers read the real outcome from the
        // completion source, not from this value.
        return Tasks.forResult(null);
    }

    @Override
    public void execute(Realm transactionRealm) {
        byte tag2;
        // Copies the fields into locals once; each branch then casts them to its own types.
        tag2 = tag;
        Object ext2 = extra;
        Object pay2 = payload;
        Object targ2 = target;
        switch (tag2) {
            case 3: {
                CalendarRepository calendarRepository = (CalendarRepository) targ2;
                String peerId2 = (String) ext2;
                PBCalendar.CalendarStatuses calendarStatus = (PBCalendar.CalendarStatuses) pay2;

                // Stores the peer's maximum, current and available calendar counts in the
                // repository, keyed by peer id.
                calendarRepository.maxCalendarCounts.put(peerId2, calendarStatus.getMaxCalendarCount());
                calendarRepository.currentCalendarCounts.put(peerId2, calendarStatus.getCurrentCalendarCount());
                calendarRepository.availableCalendarSlots.put(peerId2, calendarStatus.getAvailableCalendarSlots());

                // Get all local calendars
                RealmQuery<Calendar> calendarRealmQuery3 = transactionRealm.where(Calendar.class);
                // Only calendars saved for this peer are compared against the status list.
                calendarRealmQuery3.equalTo("peerId", peerId2);
                List<Calendar> savedCalendars = calendarRealmQuery3.findAll();

                // Create a map to find the right status for each calendar
                Map<Long, PBCalendar.CalendarStatuses.CalendarStatus> statusesMap = new HashMap<>();
                // Indexes the server statuses by calendar id; if two statuses share an id, the
                // later one replaces the earlier.
                for (int i = 0; i < calendarStatus.getStatusCount(); i++) {
                    PBCalendar.CalendarStatuses.CalendarStatus s = calendarStatus.getStatus(i);
                    statusesMap.put(s.getCalendarId(), s);
                }

                // Iterate through all saved calendars and see if they still exist
                for (Calendar calendar : savedCalendars) {
                    // The value is null if it has been removed
                    PBCalendar.CalendarStatuses.CalendarStatus status = statusesMap.remove(Long.valueOf(calendar.getCalendarId()));
                    if (status == null) {
                        // In case there are removed calendars, delete them
                        RealmObject.deleteFromRealm(calendar);
                    } else {
                        // Assign the new status to the calendar
                        CalendarRepository.applyStatus(calendar, status);
                    }
                }

                // Add all calendars that are still in the status map but weren't in the saved calendars
                for (PBCalendar.CalendarStatuses.CalendarStatus s : statusesMap.values()) {
                    // Creates each remaining calendar with a primary key built from its calendar
                    // id and the peer id, then sets the id fields and copies the status onto it.
                    Calendar calendar = (Calendar) transactionRealm.createObject(Calendar.class, Calendar.buildPrimaryKey(s.getCalendarId(), peerId2));
                    calendar.setPeerId(peerId2);
                    calendar.setCalendarId(String.valueOf(s.getCalendarId()));
                    calendar.setRemoteId(s.getRemoteId());
                    CalendarRepository.applyStatus(calendar, s);
                }
                return;
            }

            case 8: {
                final Realm realm2 = (Realm) targ2;
                final ImageDelivery imageDelivery3 = (ImageDelivery) ext2;
                final PointF pointF3 = ((PointF) pay2);
                // Look up the stored delivery and save the point on it
                ImageDelivery.ImageDeliveryId deliveryId3 = (ImageDelivery.ImageDeliveryId) imageDelivery3.createDeliverableId();
                ImageDelivery managedMediaDelivery3 = (ImageDelivery) CommonUtils2.queryRealmModel(deliveryId3.modelId,
                        realm2.where(ImageDelivery.class), "id");
                managedMediaDelivery3.setCenterPointX(pointF3.x);
                managedMediaDelivery3.setCenterPointY(pointF3.y);
                return;
            }

            case 9: {
                final Realm realm3 = (Realm) targ2;
                final GreetingDelivery greetingDelivery7 = (GreetingDelivery) ext2;
                final PointF pointF7 = ((PointF) pay2);
                // Look up the stored delivery and save the point on it
                GreetingDelivery.GreetingDeliveryId deliveryId6 = (GreetingDelivery.GreetingDeliveryId) greetingDelivery7.createDeliverableId();
                GreetingDelivery managedMediaDelivery6 = (GreetingDelivery) CommonUtils2.queryRealmModel(deliveryId6.modelId,
                        realm3.where(GreetingDelivery.class), "id");
                managedMediaDelivery6.setCenterPointX(pointF7.x);
                managedMediaDelivery6.setCenterPointY(pointF7.y);
                return;
            }

            default: {
                Realm sourceRealm = (Realm) targ2;
                PBReaction.Reaction reactionData2 = (PBReaction.Reaction) pay2;

                String senderId2 = (String) ext2;
                // The lookup for an existing reaction runs in the realm held in target, while the
                // new row and the sender lookup use the transaction's realm.
                Reaction existingReaction = (Reaction) CommonUtils2.queryRealmModel(reactionData2.getReactionId(),
                        sourceRealm.where(Reaction.class), "id");

                // Only inserts: an existing reaction with this id is left unchanged, so applying
                // the same reaction twice adds no second row.
                if (existingReaction == null) {
                    // The reaction doesn't exist yet
                    Reaction reaction3 = (Reaction) transactionRealm.createObject(Reaction.class, reactionData2.getReactionId());
                    // Stores the reaction type's protobuf number; the media link is found by
                    // wrapping the reaction's media id in a deliverable id and taking that
                    // deliverable's media info.
                    reaction3.setType(reactionData2.getType().getNumber());
                    reaction3.setMedia(DeliveryRepository
                            .findMediaDeliverable(sourceRealm, new MediaDeliverable.MediaDeliverableId(reactionData2.getMediaId()))
                            .getMediaInfo());
                    // The new reaction is marked sent, linked to the friend with the sender's peer
                    // id, and given the push index from the message.
                    reaction3.setSent(true);
                    reaction3.setSender(FriendRepository.getFriendByPeerId(transactionRealm, senderId2));
                    reaction3.setPushIndex(reactionData2.getPushIndex());
                }

                return;
            }
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Target is the backup screen, extra the default sync id, and payload the backup id.
        ABackup activity = (ABackup) this.target;
        String defaultSyncId = (String) this.extra;
        String backupId = (String) this.payload;
        int defaultIndex = ABackup.DEFAULT_VALUE;
        if (response.isSuccessful()) {
            // On success a backup request task carrying both ids and flag byte 1 is posted to the
            // shared controller, and the screen then closes as if back were pressed.
            ThreadSafeSDGController.instance.post(new BackupRequestTask(defaultSyncId, backupId, (byte) 1));
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            int errorCode = response.errorCode;
            // Show the error
            if (!NetworkHelper.isNetworkAvailable()) {
                // No network connection
                DialogHelper.showErrorDialog(activity, R.string.cc_dialog_error_title, R.string.signup_offline_message);
            } else {
                DialogHelper.showErrorDialogWithCode(activity, null, R.string.cc_dialog_error_title, R.string.cc_dialog_error_message_text_with_code, errorCode,
                        true);
            }
        }
    }

    /**
     * General constructor; the parameter order target, extra, payload differs from the field
     * order, and tag comes last.
     */
    public TaggedCallback(Object target, Object extra, Object payload, byte tag) {
        this.tag = tag;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * The fields are crossed on purpose: extra holds the account, payload the old id, target the
     * new id. Tag 4's case needs another version's backup members and isn't built (README).
     */
    public TaggedCallback(String accountId, String oldBackupId, String newBackupId)  {
        this.tag = (byte) 4;
        this.extra = accountId;
        this.payload = oldBackupId;
        this.target = newBackupId;
    }

    /**
     * Extra holds the device id, target the response, payload the realm used to store the backup.
     * Tag 14's case needs another version's backup members and isn't built (README).
     */
    public TaggedCallback(String deviceId, ApiResponse response, Realm realm) {
        this.tag = (byte) 14;
        this.extra = deviceId;
        this.target = response;
        this.payload = realm;
    }
}
