/*
 * Closes a still-open AlertDialog, then shows a connected or not-connected dialog depending on
 * FriendHelper.isOnline for the stored friend. Constructor argument order fixes the kind: (dialog,
 * friend, activity) gives kind 0, and (dialog, activity, friend) gives kind 1.
 */
package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.FriendHelper;

public final class FriendDialogDismissTask implements Runnable {
    public final byte kind;
    public final AlertDialog dialog;
    public final Activity activity;
    public final Friend friend;

    public FriendDialogDismissTask(AlertDialog dialog, Friend friend, Activity activity) {
        this.kind = 0;
        this.dialog = dialog;
        this.friend = friend;
        this.activity = activity;
    }

    public FriendDialogDismissTask(AlertDialog dialog, Activity activity, Friend friend) {
        this.kind = 1;
        this.dialog = dialog;
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                // If the dialog is no longer showing, the run ends and no status dialog appears.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    Friend friend = this.friend;
                    Activity activity = this.activity;
                    // Online status is evaluated when the task runs, not when it was created.
                    if (FriendHelper.isOnline(friend)) {
                        DialogHelper.showConnectedDialog(activity);
                        return;
                    } else {
                        DialogHelper.showNotConnectedDialog(activity);
                        return;
                    }
                }
                return;
            default:
                AlertDialog alertDialog2 = this.dialog;
                Activity activity2 = this.activity;
                // Any one of these conditions aborts the run, so no status dialog is shown on a
                // finishing or destroyed activity. Kind 0 checks only that the dialog is still
                // showing.
                if (!alertDialog2.isShowing() || activity2.isFinishing() || activity2.isDestroyed()) {
                    return;
                }
                alertDialog2.dismiss();
                Friend friend2 = this.friend;
                if (FriendHelper.isOnline(friend2)) {
                    DialogHelper.showConnectedDialog(activity2);
                    return;
                } else {
                    DialogHelper.showNotConnectedDialog(activity2);
                    return;
                }
        }
    }
}
