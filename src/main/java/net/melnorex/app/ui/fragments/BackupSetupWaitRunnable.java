package net.melnorex.app.ui.fragments;

public final class BackupSetupWaitRunnable implements Runnable {
    public final int mode;
    public final BackupSetupWaitFragment fragment;

    public BackupSetupWaitRunnable(BackupSetupWaitFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Mode 0 expects CREATE and any other mode expects INITIATE. If the state has moved on
        // when this runs, it does nothing.
        switch (mode) {
            case 0:
                // retry when the state has not changed after the delay
                if (fragment.setupState == BackupSetupWaitFragment.SetupState.CREATE) {
                    fragment.showSetupError();
                }
                break;
            default:
                // retry when the state has not changed after the delay
                if (fragment.setupState == BackupSetupWaitFragment.SetupState.INITIATE) {
                    fragment.showSetupError();
                }
                break;
        }
    }
}
