/*
 * Checks a BackupSetupWaitFragment's setup state when run. Action 0 shows the setup error only
 * while the state is INITIATE, and any other action only while it is CREATE. If the state has
 * moved past that step by the time run() is called, nothing happens.
 */
package net.melnorex.app.ui.fragments;

public final class BackupSetupStateRunnable implements Runnable {
    public final int action;
    public final BackupSetupWaitFragment fragment;

    public BackupSetupStateRunnable(BackupSetupWaitFragment backupSetupWaitFragment, int action) {
        this.action = action;
        this.fragment = backupSetupWaitFragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                BackupSetupWaitFragment backupSetupWaitFragment = this.fragment;
                if (backupSetupWaitFragment.setupState == BackupSetupWaitFragment.SetupState.INITIATE) {
                    backupSetupWaitFragment.showSetupError();
                    return;
                }
                return;
            // Every value other than 0, including negative ones, tests the CREATE state.
            default:
                BackupSetupWaitFragment backupSetupWaitFragment2 = this.fragment;
                if (backupSetupWaitFragment2.setupState == BackupSetupWaitFragment.SetupState.CREATE) {
                    backupSetupWaitFragment2.showSetupError();
                    return;
                }
                return;
        }
    }
}
