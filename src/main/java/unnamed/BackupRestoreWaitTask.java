/*
 * Switches the backup/restore wait fragment to its error screen when run, but only while the
 * fragment is still visible. The kind byte selects a branch, and both branches make the same check
 * and call.
 */
package unnamed;

import net.melnorex.app.ui.fragments.BackupRestoreWaitFragment;

public final class BackupRestoreWaitTask implements Runnable {
    public final byte kind;
    public final BackupRestoreWaitFragment fragment;

    public BackupRestoreWaitTask(BackupRestoreWaitFragment backupRestoreWaitFragment, byte b) {
        this.kind = b;
        this.fragment = backupRestoreWaitFragment;
    }

    @Override
    public final void run() {
        int i = this.kind;
        BackupRestoreWaitFragment backupRestoreWaitFragment = this.fragment;
        switch (i) {
            case 0:
                // When the fragment is no longer visible, the run does nothing, so a task that
                // fires late leaves the fragment untouched.
                if (backupRestoreWaitFragment.isVisible()) {
                    backupRestoreWaitFragment.showErrorScreen();
                    return;
                }
                return;
            default:
                if (backupRestoreWaitFragment.isVisible()) {
                    backupRestoreWaitFragment.showErrorScreen();
                    return;
                }
                return;
        }
    }
}
