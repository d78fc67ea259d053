/*
 * Dialog click handler that posts a backup request task of kind 4, built from the stored peer id
 * and backup id, to the shared controller.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.sdg.ThreadSafeSDGController;

public final class SdgDialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final String primary;
    public final String secondary;

    public SdgDialogClickListener(String primary, String secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked button index is ignored, so any button wired to this listener sends the same
        // request, and both kinds act the same.
        String peerId = this.primary;
        switch (this.kind) {
            case 0: {
                String backupId = this.secondary;
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                threadSafeSDGController.post(new BackupRequestTask(peerId, backupId, (byte) 4));
                return;
            }
            default: {
                String backupId2 = this.secondary;
                ThreadSafeSDGController threadSafeSDGController2 = ThreadSafeSDGController.instance;
                threadSafeSDGController2.post(new BackupRequestTask(peerId, backupId2, (byte) 4));
                return;
            }
        }
    }
}
