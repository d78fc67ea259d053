/*
 * Runs a deferred action that switches the restore wait screen to its error screen. Both modes
 * behave the same way. The isVisible check skips the switch when the fragment is no longer shown
 * by the time the runnable executes.
 */
package net.melnorex.app.ui.fragments;

public final class BackupRestoreWaitRunnable implements Runnable {
    public final int                    mode;
    public final BackupRestoreWaitFragment fragment;

    public BackupRestoreWaitRunnable(BackupRestoreWaitFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (fragment.isVisible()) {
                    fragment.showErrorScreen();
                }
                break;
            default:
                if (fragment.isVisible()) {
                    fragment.showErrorScreen();
                }
                break;
        }
    }
}
