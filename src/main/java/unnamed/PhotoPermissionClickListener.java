/*
 * Dialog button handler that asks a friend for the photo-management permission. On click it logs
 * the request for analytics and sends the request for the friend's peer id through the shared
 * controller instance. It then shows a confirmation message dialog on the stored activity. Both
 * kind values run the same three steps, and the dialog and button index passed to onClick are not
 * used.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.protocol.PBBasic;

public final class PhotoPermissionClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Activity activity;
    public final Friend friend;

    public PhotoPermissionClickListener(Friend friend, Activity activity, byte kind) {
        this.kind = kind;
        this.friend = friend;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte kind = this.kind;
        // The same permission type is sent in the request and named by the string MANAGE_PHOTOS in
        // the analytics log.
        PBBasic.PermissionType permissionType = PBBasic.PermissionType.MANAGE_PHOTOS;
        Activity activity = this.activity;
        Friend friend = this.friend;
        switch (kind) {
            case 0:
                AnalyticsEvents.logPermissionRequested(friend.getPeerId(), "MANAGE_PHOTOS");
                ThreadSafeSDGController.instance.requestPermission(friend.getPeerId(), permissionType);
                // The confirmation appears as soon as requestPermission returns, not when the
                // friend answers.
                DialogHelper.showMessageDialog(activity, R.string.friend_permission_requested_title, R.string.friend_permission_requested_message);
                return;
            default:
                AnalyticsEvents.logPermissionRequested(friend.getPeerId(), "MANAGE_PHOTOS");
                ThreadSafeSDGController.instance.requestPermission(friend.getPeerId(), permissionType);
                DialogHelper.showMessageDialog(activity, R.string.friend_permission_requested_title, R.string.friend_permission_requested_message);
                return;
        }
    }
}
