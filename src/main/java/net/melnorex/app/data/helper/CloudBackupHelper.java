/*
 * Turns a frame's stored backup state into what the screens show, and answers a frame that asks to
 * be backed up. getBackupStatus folds the friend's numeric backup status and its CloudBackup into
 * one BackupStatus, and getContent or getBackupIconResource turn that into an icon and texts; the
 * other getters are aliases of these. startBackup checks the subscription, then asks the backup
 * API to enable a backup on a background thread. It sends the frame its answer as a
 * BackupRequestTask on the SDG thread: code 4 with the server's backup id, or code 3 with the
 * frame's own id.
 */
package net.melnorex.app.data.helper;

import android.content.Context;

import net.melnorex.app.R;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.OnlineBackupRetrofitHelper;
import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.data.model.CloudBackup;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;

/**
 * The cloud backup of a frame as the screens show it (status, icon, texts), from the friend's
 * backup status (the frame's PBBackup.BackupState number) and its CloudBackup, and the backup a
 * frame asks for itself, made on OnlineBackupRepository.
 */
public final class CloudBackupHelper {

    /**
     * Created lazily by getInstance; only startBackup needs the instance, since the other members
     * are static.
     */
    public static CloudBackupHelper instance;

    public enum BackupStatus { INITIATE_BACKUP, BACKUP_EXISTS_ON_FRAME, IN_SETUP, OK, FAILED, ARCHIVED }

    /** What a screen shows for one status; the fields under several names are the same value. */
    public static final class BackupStatusUIContent {
        public final BackupStatus status;
        public final int icon;
        public final int iconRes;
        public final int iconResId;
        public final int iconResource;
        public final String title;
        public final String label;
        public final String description;
        public final String subtitle;
        public final String defaultSubtitle;

        /**
         * title and description are string resource ids, resolved once with this context; later
         * changes to the context do not update them.
         */
        public BackupStatusUIContent(Context context, BackupStatus status, int icon, int title, int description) {
            this.status = status;
            this.icon = icon;
            this.iconRes = icon;
            this.iconResId = icon;
            this.iconResource = icon;
            this.title = context.getString(title);
            this.label = this.title;
            this.description = context.getString(description);
            this.subtitle = this.description;
            this.defaultSubtitle = this.description;
        }
    }

    public static CloudBackupHelper getInstance() {
        if (instance == null) {
            instance = new CloudBackupHelper();
        }
        return instance;
    }

    /**
     * The frame peerId asks to be backed up (its own backup id frameBackupId). Without an active
     * subscription, or when the server refuses, the frame is told the backup failed; otherwise it
     * is asked to back up into the backup made for it.
     */
    public void startBackup(String peerId, String frameBackupId) {
        // This is checked before any network call, so a frame without a subscription gets its
        // answer at once, with its own backup id.
        if (!SubscriptionRepository.hasActiveSubscription()) {
            ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(peerId, frameBackupId, 3));
            return;
        }
        final OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
        // The enable call blocks on the network, so it is passed to runInBackground instead of
        // running on the caller's thread.
        OnlineBackupRepository.runInBackground(() -> {
            OnlineBackupRetrofitHelper retrofitHelper = repository.retrofitHelper;
            ApiResponse response = ApiHelper.executeCall(retrofitHelper.retrofit,
                    retrofitHelper.api.enableBackup(new OnlineBackupEnableRequest(peerId, null, null)), false);
            if (response.hasBody()) {
                String backupId = ((OnlineBackupIdentifiers) response.data).backupId;
                // The frame is told to use the backup id the server returned in place of the one
                // it sent.
                ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(peerId, backupId, 4));
                // Then all backups are fetched again, passing null.
                repository.fetchAllBackups(null);
            } else {
                // Without a body, the frame keeps its own id and gets code 3, the same answer as
                // without a subscription.
                ThreadSafeSDGController.instance.runOnSdgThread(new BackupRequestTask(peerId, frameBackupId, 3));
            }
        });
    }

    /**
     * Status 4 wins over everything, 1, 2 and 7 mean setup, and 3 and 5 depend only on whether a
     * CloudBackup exists. Any other value with no CloudBackup gives BACKUP_EXISTS_ON_FRAME when
     * the friend has a backup id, unless the value is 9. For example, status 0 with id x gives
     * BACKUP_EXISTS_ON_FRAME, but status 9 with id x gives INITIATE_BACKUP. With a CloudBackup,
     * those values defer to the backup's own state.
     */
    public static BackupStatus getBackupStatus(Friend friend) {
        CloudBackup backup = friend.getCloudBackup();
        switch (friend.getBackupStatus()) {
            case 4:
                return BackupStatus.FAILED;
            case 1:
            case 2:
            case 7:
                return BackupStatus.IN_SETUP;
            case 3:
            case 5:
                return backup != null ? BackupStatus.OK : BackupStatus.BACKUP_EXISTS_ON_FRAME;
            default:
                if (backup == null) {
                    return friend.getBackupId() != null && friend.getBackupStatus() != 9 ? BackupStatus.BACKUP_EXISTS_ON_FRAME : BackupStatus.INITIATE_BACKUP;
                }
                return getBackupStatus(backup);
        }
    }

    /**
     * Setup is tested first, so a backup in setup shows IN_SETUP even when it is enabled. Only an
     * enabled backup out of setup is OK, and any other is ARCHIVED; FAILED never comes from here.
     */
    public static BackupStatus getBackupStatus(CloudBackup backup) {
        if (backup.isInSetup()) {
            return BackupStatus.IN_SETUP;
        }
        return backup.isEnabled() ? BackupStatus.OK : BackupStatus.ARCHIVED;
    }

    /**
     * INITIATE_BACKUP has no case and falls to default; it shares the ic_backup_none icon with
     * ARCHIVED but not its texts.
     */
    public static BackupStatusUIContent getContent(Context context, BackupStatus status) {
        switch (status) {
            case BACKUP_EXISTS_ON_FRAME:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_pending, R.string.backup_status_on_frame, R.string.backup_status_on_frame_description);
            case IN_SETUP:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_pending, R.string.backup_status_setup, R.string.backup_status_setup_description);
            case OK:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_ok, R.string.backup_status_ok, R.string.backup_status_ok_description);
            case FAILED:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_failed, R.string.backup_status_failed, R.string.backup_status_failed_description);
            case ARCHIVED:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_none, R.string.backup_status_archived, R.string.backup_status_archived_description);
            default:
                return new BackupStatusUIContent(context, status, R.drawable.ic_backup_none, R.string.backup_status_none, R.string.backup_status_none_description);
        }
    }

    /**
     * Maps a friend to its content in one step; the two methods below return exactly this.
     */
    public static BackupStatusUIContent getBackupStatusUIContent(Context context, Friend friend) {
        return getContent(context, getBackupStatus(friend));
    }

    public static BackupStatusUIContent getFriendStatusContent(Context context, Friend friend) {
        return getBackupStatusUIContent(context, friend);
    }

    public static BackupStatusUIContent getBackupStatus(Context context, Friend friend) {
        return getBackupStatusUIContent(context, friend);
    }

    public static BackupStatusUIContent getBackupStatusContent(Context context, CloudBackup backup) {
        return getContent(context, getBackupStatus(backup));
    }

    /**
     * label is the same string as title.
     */
    public static String getStatusLabel(Context context, CloudBackup backup) {
        return getBackupStatusContent(context, backup).label;
    }

    /** The backup's name, or its status when it has none. */
    public static String getBackupLabel(Context context, CloudBackup backup) {
        // An empty name counts as no name.
        return backup.getName() != null && !backup.getName().isEmpty() ? backup.getName() : getStatusLabel(context, backup);
    }

    /** The icon of the frame's backup state; a missing friend shows as not backed up. */
    public static int getBackupIconResource(Friend friend) {
        if (friend == null) {
            return R.drawable.ic_backup_none;
        }
        // Gives the same icon per status as getContent, without needing a Context; ARCHIVED and
        // INITIATE_BACKUP both fall to the default.
        switch (getBackupStatus(friend)) {
            case OK:
                return R.drawable.ic_backup_ok;
            case FAILED:
                return R.drawable.ic_backup_failed;
            case IN_SETUP:
            case BACKUP_EXISTS_ON_FRAME:
                return R.drawable.ic_backup_pending;
            default:
                return R.drawable.ic_backup_none;
        }
    }

    public static int getBackupIconRes(Friend friend) {
        return getBackupIconResource(friend);
    }

    /** This and the two below: the frame itself (backup screen, backup list row, frame photos header), beside its status icon. */
    public static int getFrameIconResource(Friend friend) {
        return R.drawable.ic_frame;
    }

    public static int getFriendIconResId(Friend friend) {
        return R.drawable.ic_frame;
    }

    public static int getAccountIconResId(Friend friend) {
        return R.drawable.ic_frame;
    }
}
