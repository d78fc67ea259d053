package net.melnorex.app.ui.fragments;

/**
 * Delayed check of a BackupSetupWaitFragment's setup state.
 */
public final class BackupSetupRunnable implements Runnable {

    public final BackupSetupWaitFragment fragment;
    public final byte id;

    /**
     * @param fragment the fragment
     * @param id       selects which setup state is checked
     */
    public BackupSetupRunnable(BackupSetupWaitFragment fragment, byte id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void run() {
        // Id 0 checks INITIATE and any other id checks CREATE. The timeout fires only if the
        // fragment is still in that state when this runs, so a state that has moved on ignores it.
        switch (id) {
            default:
                if (fragment.setupState == BackupSetupWaitFragment.SetupState.CREATE) fragment.showSetupError();
                break;

            case 0:
                if (fragment.setupState == BackupSetupWaitFragment.SetupState.INITIATE) fragment.showSetupError();
                break;
        }
    }
}
