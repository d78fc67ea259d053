/*
 * Decides, when a dialog button is pressed, whether backup setup may start. The listener keeps the
 * activity and the target's id, name and phone from construction, and on click either shows the
 * backup-limit dialog or launches ABackupSetup with those values.
 */
package net.melnorex.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.ui.activities.ABackupSetup;
import net.melnorex.app.utilities.DialogHelper;

public final class AccountGateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String targetId;
    public final String targetName;
    public final String targetPhone;

    public AccountGateClickListener(Activity activity, String targetId, String targetName, String targetPhone) {
        this.activity = activity;
        this.targetId = targetId;
        this.targetName = targetName;
        this.targetPhone = targetPhone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The limit is read at click time, not when the listener is built, so a change between
        // showing the dialog and pressing it is honoured.
        boolean backupLimitReached = UserAccountData.getInstance().isBackupLimitReached();

        if (backupLimitReached) {
            DialogHelper.showBackupLimitDialog(activity);
        } else {
            ABackupSetup.launch(activity, targetId, targetName, targetPhone);
        }
    }
}
