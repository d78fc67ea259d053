/*
 * Packs several unrelated callback implementations into one object whose behavior is set by
 * classId and two untyped slots, primary and secondary, which each callback method casts to the
 * types it expects. The constructor fills all three once, and no method changes them afterwards.
 * The largest path is a Realm transaction that brings stored cloud backups in line with a server
 * response, relinks friends to their backups, and keeps a per-user recovery key file in step with
 * the database. The remaining methods forward results from tasks, insets, preferences and API
 * calls to the objects held in the two slots.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ThrowingRunnable;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import androidx.work.WorkerKt;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.internal.PlatformServiceClient;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.common.io.ByteSink;
import com.google.common.io.Closer;
import com.google.common.io.Files;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.obnefen.mdglib.MdgLib;

import io.realm.Realm;
import io.realm.RealmObject;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.api.model.OnlineBackupResponse;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.IcalValidation;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.ui.LoadListOfImageFoldersTask;
import net.melnorex.app.ui.activities.ABackupRestore;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.PreferencesData;
import net.melnorex.app.utilities.appupdate.InAppPlayUpdateDelegate;

/**
 * Only execute and onComplete branch on classId; every other method assumes one fixed pair of
 * types in primary and secondary, so passing other objects fails with a ClassCastException at the
 * first cast.
 */
public final class CallbackRouter implements OnSuccessListener, OnCompleteListener, ApiCallback, Realm.Transaction, Deferred.DeferredHandler, Preference.OnPreferenceChangeListener, OnApplyWindowInsetsListener, DialogHelper.InputListener {
    /**
     * Selects the branch in execute and onComplete: execute acts only for 9, and onComplete treats
     * 3 specially and every other value as the review case.
     */
    public final byte classId;
    /**
     * Its type depends on which callback the instance serves, e.g. a Realm for execute, an
     * Activity for onResponse, an ArrayList for onSuccess.
     */
    public final Object primary;
    /**
     * Paired with primary, e.g. the ApiResponse for execute, the peer id for onResponse, the
     * CountDownLatch for onSuccess.
     */
    public final Object secondary;

    public CallbackRouter(Object primary, Object secondary, byte classId) {
        this.classId = classId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // Fans one provider out to two handlers in order, primary first, then secondary; an
        // exception from the first stops the second from being called.
        Deferred.DeferredHandler defaultDeferredHandler = (Deferred.DeferredHandler) this.primary;
        Deferred.DeferredHandler deferredHandler = (Deferred.DeferredHandler) this.secondary;
        defaultDeferredHandler.handle(provider);
        deferredHandler.handle(provider);
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm transactionRealm) {
        // Any classId other than 9 makes the transaction a no-op.
        switch (this.classId) {
            case 9:
                Realm realm = (Realm) this.primary;
                ApiResponse apiResponse = (ApiResponse) this.secondary;
                // Index the stored backups by id; entries still left in this map after the loop
                // below are the ones the server no longer lists.
                HashMap localBackups = new HashMap();
                Iterator it = realm.where(CloudBackup.class).findAll().iterator();
                while (it.hasNext()) {
                    CloudBackup cloudBackup = (CloudBackup) it.next();
                    localBackups.put(cloudBackup.getBackupId(), cloudBackup);
                }
                // Each server backup either updates its stored copy, which is then removed from
                // the map, or is created and copied into the realm; in both cases the friend with
                // the same peer id is linked to it. Example: stored ids A and B, server lists B
                // and C: B is updated, C is created, A stays in the map.
                for (OnlineBackup onlineBackup : ((OnlineBackupResponse) apiResponse.data).backups) {
                    CloudBackup matchedBackup = (CloudBackup) localBackups.get(onlineBackup.identifiers.backupId);
                    if (matchedBackup != null) {
                        CloudBackup.updateFromOnlineBackup(onlineBackup, matchedBackup);
                        localBackups.remove(onlineBackup.identifiers.backupId);
                    } else {
                        CloudBackup newBackup = new CloudBackup();
                        newBackup.backupId = onlineBackup.identifiers.backupId;
                        CloudBackup.updateFromOnlineBackup(onlineBackup, newBackup);
                        matchedBackup = (CloudBackup) realm.copyToRealmOrUpdate(newBackup);
                    }
                    Friend backupFriend = FriendRepository.getFriendByPeerId(transactionRealm, onlineBackup.identifiers.peerId);
                    if (backupFriend != null) {
                        backupFriend.setCloudBackup(matchedBackup);
                    }
                }
                // Backups no longer present online are removed locally
                Iterator staleIterator = localBackups.values().iterator();
                while (staleIterator.hasNext()) {
                    CloudBackup staleBackup = (CloudBackup) staleIterator.next();
                    // Before deleting, unlink the owning friend and reset its backup status to 0,
                    // so no friend keeps a reference to a deleted object.
                    Friend staleFriend = FriendRepository.getFriendByPeerId(transactionRealm, staleBackup.getPeerId());
                    if (staleFriend != null) {
                        staleFriend.setCloudBackup(null);
                        staleFriend.setBackupStatus(0);
                    }
                    RealmObject.deleteFromRealm(staleBackup);
                }
                // A friend can still hold a backup whose peer id differs from its own; such links
                // are cleared the same way as stale ones.
                Iterator friendIterator = realm.where(Friend.class).findAll().iterator();
                while (friendIterator.hasNext()) {
                    Friend friend = (Friend) friendIterator.next();
                    if (friend.getCloudBackup() != null && !friend.getPeerId().equals(friend.getCloudBackup().getPeerId())) {
                        friend.setCloudBackup(null);
                        friend.setBackupStatus(0);
                    }
                }
                // Load the locally stored recovery keys of the current user
                String userId = UserAccountData.getInstance().getUserId();
                Map recoveryKeys = FileHelper.recoveryKeysCache;
                // The cached key map is reused only when it exists and was loaded for the same
                // user id; otherwise it is rebuilt from the file. The user id is recorded before
                // reading, so even a failed read leaves an empty map cached for this user.
                if (recoveryKeys == null || !userId.equals(FileHelper.recoveryKeysUserId)) {
                    File file = new File(MainApplication.appContext.getFilesDir(), "recovery_keys.txt");
                    HashMap storedKeys = new HashMap();
                    FileHelper.recoveryKeysUserId = userId;
                    if (file.exists()) {
                        try {
                            // parseRecoveryKeyLine receives the user id and returns null for lines
                            // it rejects, which are skipped; accepted pairs map backup id to key.
                            Iterator lineIterator = Files.readLines(file, Charset.defaultCharset()).iterator();
                            while (lineIterator.hasNext()) {
                                Pair pair = FileHelper.parseRecoveryKeyLine((String) lineIterator.next(), userId);
                                if (pair != null) {
                                    storedKeys.put((String) pair.first, (String) pair.second);
                                }
                            }
                        } catch (Exception e) {
                            LogHelper.logError("FileHelper", "Failed to read recovery keys file: " + e.getMessage());
                            LogHelper.recordRedactedException(e);
                        }
                    }
                    FileHelper.recoveryKeysCache = storedKeys;
                    recoveryKeys = storedKeys;
                }
                HashMap currentKeys = new HashMap();
                // Build the key set for the current database state: a key stored on the backup
                // wins, and a key found only in the file is copied back onto the backup, so the
                // realm regains keys it had lost. Backups with neither are left out.
                Iterator backupIterator = realm.where(CloudBackup.class).findAll().iterator();
                while (backupIterator.hasNext()) {
                    CloudBackup backup = (CloudBackup) backupIterator.next();
                    String storedKey = (String) recoveryKeys.get(backup.getBackupId());
                    if (backup.getRecoveryKey() != null) {
                        currentKeys.put(backup.getBackupId(), backup.getRecoveryKey());
                    } else if (storedKey != null) {
                        currentKeys.put(backup.getBackupId(), storedKey);
                        backup.setRecoveryKey(storedKey);
                        "Recovered recovery key from local storage: ".concat(storedKey);
                        LogHelper.isLoggingEnabled();
                    }
                }
                // Rewrite the key file only when the keys changed
                String currentUserId = UserAccountData.getInstance().getUserId();
                Map cachedKeys = FileHelper.recoveryKeysCache;
                // Returns without touching the file only when the cache exists, belongs to this
                // user and holds exactly the same entries as currentKeys; the size check is a
                // cheap test before full map equality. Right after a fresh load with no changes,
                // both maps match and nothing is written.
                if (!(cachedKeys == null || !currentUserId.equals(FileHelper.recoveryKeysUserId) || cachedKeys.size() != currentKeys.size() || !FileHelper.recoveryKeysCache.equals(currentKeys))) {
                    return;
                }
                // The cache takes the new keys before the file is read, so it reflects the
                // database whether or not the rewrite below succeeds.
                FileHelper.recoveryKeysCache = currentKeys;
                ArrayList lines = new ArrayList();
                File keysFile = new File(MainApplication.appContext.getFilesDir(), "recovery_keys.txt");
                if (keysFile.exists()) {
                    try {
                        // Keep every existing line that does not parse as a key of the current
                        // user, so other users' entries survive while this user's lines are
                        // replaced by currentKeys below. If the read throws, the method returns
                        // and the file is left as it was.
                        Iterator existingLineIterator = Files.readLines(keysFile, Charset.defaultCharset()).iterator();
                        while (existingLineIterator.hasNext()) {
                            String line = (String) existingLineIterator.next();
                            if (FileHelper.parseRecoveryKeyLine(line, currentUserId) == null) {
                                lines.add(line);
                            }
                        }
                    } catch (Exception e2) {
                        LogHelper.logError("FileHelper", "Failed to read recovery keys file for re-encoding: " + e2.getMessage());
                        LogHelper.recordRedactedException(e2);
                        return;
                    }
                }
                // A file with no kept lines starts with a header line.
                if (lines.isEmpty()) {
                    lines.add("// Encrypted recovery keys for Photoframe+ cloud backups");
                }
                Iterator entryIterator = currentKeys.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    // Each key is written as userId|backupId|key, one per line; e.g. user u1,
                    // backup b7, key k gives u1|b7|k.
                    lines.add(currentUserId + "|" + ((String) entry.getKey()) + "|" + ((String) entry.getValue()));
                }
                try {
                    // One line or fewer means no keys and at most one kept line, so the file is
                    // deleted instead of written. Example: no file and no keys leaves just the
                    // header, size 1, and nothing is created; header plus two keys gives 3 lines,
                    // which are written.
                    if (lines.size() <= 1) {
                        if (keysFile.exists()) {
                            keysFile.delete();
                            return;
                        }
                        return;
                    }
                    // Lines are joined with newlines and no trailing newline; getBytes uses the
                    // platform default charset, the same one used when reading.
                    StringBuilder builder = new StringBuilder();
                    Iterator joinIterator = lines.iterator();
                    if (joinIterator.hasNext()) {
                        builder.append((CharSequence) joinIterator.next());
                        while (joinIterator.hasNext()) {
                            builder.append((CharSequence) "\n");
                            builder.append((CharSequence) joinIterator.next());
                        }
                    }
                    byte[] bytes = builder.toString().getBytes();
                    ByteSink sink = Files.asByteSink(keysFile);
                    // Guava's Closer closes the registered stream in finally whether or not the
                    // write throws, and rethrow passes the original exception on to the outer
                    // catch, which logs it.
                    Closer closer = Closer.create();
                    try {
                        OutputStream stream = sink.openStream();
                        closer.register(stream);
                        stream.write(bytes);
                        stream.flush();
                    } catch (Throwable t) {
                        throw closer.rethrow(t);
                    } finally {
                        closer.close();
                    }
                    lines.size();
                    LogHelper.isLoggingEnabled();
                    return;
                } catch (Exception e3) {
                    LogHelper.logError("FileHelper", "Failed to write recovery keys file: " + e3.getMessage());
                    LogHelper.recordRedactedException(e3);
                    return;
                }
        }
    }

    @Override // net.melnorex.app.api.ApiCallback
    public final void onResponse(ApiResponse apiResponse) {
        // Acts only while the app is in the foreground; in the background the call returns without
        // doing anything.
        Activity activity = (Activity) this.primary;
        String peerId = (String) this.secondary;
        if (MainApplication.isInForeground()) {
            // A positive backup subscription count opens the restore screen for this peer with no
            // backup id or password; zero or a missing key shows an error dialog instead.
            if (UserAccountData.getInstance().preferences.getInt("KEY_USER_SUBSCRIPTION_BACKUP_ACTIVE_COUNT", 0) > 0) {
                activity.startActivity(new Intent(activity, ABackupRestore.class).putExtra("PEER_ID", peerId).putExtra("BACKUP_ID", (String) null).putExtra("ENCRYPTION_PASSWORD", (String) null));
                return;
            }
            DialogHelper.showMessageDialog(activity, R.string.subscription, R.string.error);
        }
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        View anchorView = (View) this.primary;
        View containerView = (View) this.secondary;
        // These getClass calls only force a NullPointerException on null values.
        view.getClass();
        windowInsetsCompat.getClass();
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        insets.getClass();
        // Pad the view so its content stays clear of the system bars.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        int imeBottom = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // Lift the view by the part of the keyboard that would cover the anchor
        int max = Math.max(imeBottom - (((insets.bottom + insets.top) + containerView.getHeight()) - (location[1] + anchorView.getHeight())), 0);
        view.animate().translationY(-((float) max)).setDuration(150L).start();
        // Returning CONSUMED stops these insets from being dispatched to child views.
        return WindowInsetsCompat.CONSUMED;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.classId) {
            case 3:
                InAppPlayUpdateDelegate delegate = (InAppPlayUpdateDelegate) this.primary;
                AppUpdateManager updateManager = (AppUpdateManager) this.secondary;
                // The in-progress flag is cleared first, whatever the task outcome, so it is reset
                // even when the check fails or finds nothing.
                delegate.updateInProgress = false;
                if (task.isSuccessful()) {
                    AppUpdateInfo appUpdateInfo = (AppUpdateInfo) task.getResult();
                    // The update flow starts only when availability is 2, priority is at least 5,
                    // update type 1 is allowed and a current activity exists; every other case
                    // just returns.
                    if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.updatePriority() >= 5) {
                        AppUpdateOptions flexibleOptions = AppUpdateOptions.newBuilder(1).build();
                        if (appUpdateInfo.isUpdateTypeAllowed(flexibleOptions)) {
                            Activity topActivity = MainApplication.currentActivity;
                            if (topActivity != null) {
                                updateManager.startUpdateFlow(appUpdateInfo, topActivity, AppUpdateOptions.newBuilder(1).build());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Every classId other than 3 is handled as the review request.
            default:
                ReviewManager reviewManager = (ReviewManager) this.primary;
                AGalleryPicker picker = (AGalleryPicker) this.secondary;
                if (task.isSuccessful()) {
                    // The prompt is recorded as shown, with the current time, before the flow is
                    // launched, without waiting for the flow's own result.
                    PreferencesData data = LocalData.getInstance();
                    data.putBoolean2("KEY_HAS_SHOWN_IN_APP_REVIEW_PROMPT", true);
                    data.putLong2("KEY_LAST_IN_APP_REVIEW_PROMPT_TIME", System.currentTimeMillis());
                    reviewManager.launchReviewFlow(picker, (ReviewInfo) task.getResult());
                    return;
                }
                // On a failed request the prompt flags stay unchanged; the failure is only logged
                // and reported.
                LogHelper.logWarning("ReviewHelper", "Request for review flow failed");
                LogHelper.recordException(new Throwable("Google in app review failed to show"));
                return;
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Reads the first switch's own checked state rather than newValue; when it is on, the
        // second switch is turned off. Returning true lets the preference accept the new value in
        // every case.
        SwitchPreference usageDataSwitch = (SwitchPreference) this.primary;
        SwitchPreference personalizedMessagesSwitch = (SwitchPreference) this.secondary;
        if (usageDataSwitch.isChecked()) {
            personalizedMessagesSwitch.setChecked(false);
        }
        return true;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        // The results are appended before the latch counts down, so a thread waiting on the latch
        // sees the list already filled; the two steps must keep this order.
        LogHelper.isLoggingEnabled();
        ((ArrayList) this.primary).addAll((List) result);
        ((CountDownLatch) this.secondary).countDown();
    }
}
