/*
 * Turns a dialog button press into a backup request run on the SDG thread: the two strings from
 * construction are wrapped in a BackupRequestTask with argument 3 and handed to
 * ThreadSafeSDGController's shared instance.
 */
package net.melnorex.app.ui;

import android.content.DialogInterface;

import net.melnorex.app.sdg.BackupRequestTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class SdgOptionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final String firstValue;
    public final String secondValue;

    public SdgOptionClickListener(String backupId, String sourceId, int i) {
        kind = i;
        firstValue = backupId;
        secondValue = sourceId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 and every other kind queue the same task, so the kind value does not change the
        // outcome.
        switch (kind) {
            case 0:
                ThreadSafeSDGController controller = ThreadSafeSDGController.instance;

                controller.runOnSdgThread(new BackupRequestTask(firstValue, secondValue, 3));
                return;
            default:
                ThreadSafeSDGController controller2 = ThreadSafeSDGController.instance;

                controller2.runOnSdgThread(new BackupRequestTask(firstValue, secondValue, 3));
        }
    }
}
