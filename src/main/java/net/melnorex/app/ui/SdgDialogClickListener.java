/*
 * Queues a backup task on the SDG controller's thread when a dialog button is clicked, passing the
 * stored user id and token with task mode 4. Both branches of the mode switch do the same thing.
 */
package net.melnorex.app.ui;

import android.content.DialogInterface;

import net.melnorex.app.sdg.SdgBackupTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class SdgDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public final String userId;
    public final String authToken;

    public SdgDialogClickListener(String userId, String authToken, int mode) {
        this.mode = mode;
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        switch (mode) {
            case 0:
                ThreadSafeSDGController instance = ThreadSafeSDGController.INSTANCE;
                // getClass() throws NullPointerException if INSTANCE is null, so a missing
                // controller fails here before any task is built.
                instance.getClass();
                instance.runOnSdgThread(new SdgBackupTask(userId, authToken, 4));
                break;
            default:
                ThreadSafeSDGController instance1 = ThreadSafeSDGController.INSTANCE;
                instance1.getClass();
                instance1.runOnSdgThread(new SdgBackupTask(userId, authToken, 4));
        }
    }
}
