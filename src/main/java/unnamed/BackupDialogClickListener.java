/*
 * Starts an online backup job when a dialog button is pressed, but only while the user has an
 * active subscription. The listener holds the activity, a name and a backup id. On click it builds
 * a TaggedCallback from all three, then hands the backup id and that callback to an
 * OnlineBackupRunnable, which OnlineBackupRepository runs in the background. Without a
 * subscription the click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.data.OnlineBackupRepository;
import net.melnorex.app.data.SubscriptionRepository;
import net.melnorex.app.ui.activities.ABackup;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final ABackup backup;
    public final String name;
    public final String backupId;
    public final byte variant;

    public BackupDialogClickListener(ABackup backup, String name, String backupId, byte variant) {
        this.variant = variant;
        this.backup = backup;
        this.name = name;
        this.backupId = backupId;
    }

    /**
     * The pressed button index n is never read, so any button wired to this listener starts the
     * same work.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        final String backupId = this.backupId;
        final String name = this.name;
        final ABackup backup = this.backup;
        switch (this.variant) {
            case 0: {
                final int none = ABackup.DEFAULT_VALUE;
                final OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                final TaggedCallback taggedCallback = new TaggedCallback(backup, name, backupId, (byte)0);
                SubscriptionRepository.getInstance();
                // The subscription check comes after the repository and callback are obtained, so
                // those are built even when no job is queued.
                if (SubscriptionRepository.hasActiveSubscription()) {
                    OnlineBackupRepository.runInBackground(new OnlineBackupRunnable(repository, backupId, taggedCallback, (byte)0));
                    break;
                }
                break;
            }
            default: {
                final int none = ABackup.DEFAULT_VALUE;
                final OnlineBackupRepository repository = OnlineBackupRepository.getInstance();
                final TaggedCallback taggedCallback = new TaggedCallback(backup, name, backupId, (byte)0);
                SubscriptionRepository.getInstance();
                if (SubscriptionRepository.hasActiveSubscription()) {
                    OnlineBackupRepository.runInBackground(new OnlineBackupRunnable(repository, backupId, taggedCallback, (byte)0));
                    break;
                }
                break;
            }
        }
    }
}
