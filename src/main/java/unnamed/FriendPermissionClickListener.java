/*
 * Dialog click handler that asks a friend for a permission. It logs the request to analytics,
 * sends it through the shared ThreadSafeSDGController instance, and then shows the same
 * "requested" info dialog over the activity. Selector 0 lets the clicked position choose between
 * two photo permissions; every other selector requests SHARE_PAIRING and ignores the position.
 */
package unnamed;

import android.content.DialogInterface;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.AAdministrateFriendsBase;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.protocol.PBBasic;

public final class FriendPermissionClickListener implements DialogInterface.OnClickListener {


    public final AAdministrateFriendsBase activity;

    public final byte selector;

    public final Friend friend;

    public FriendPermissionClickListener(AAdministrateFriendsBase activity, Friend friend, byte selector) {
        this.selector=selector;
        this.activity=activity;
        this.friend=friend;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        AAdministrateFriendsBase context=activity;
        Friend friend=this.friend;
        switch(this.selector){
            case 0:
                // position is compared with a view id. Only a value equal to R.id.defaultCard
                // requests VIEW_PHOTOS; every other value, including the standard dialog button
                // codes, requests MANAGE_PHOTOS.
                if(position==R.id.defaultCard){
                    AnalyticsEvents.logPermissionRequested(friend.getPeerId(),"VIEW_PHOTOS");
                    ThreadSafeSDGController.instance.requestPermission(friend.getPeerId(), PBBasic.PermissionType.VIEW_PHOTOS);
                }
                else{
                    AnalyticsEvents.logPermissionRequested(friend.getPeerId(),"MANAGE_PHOTOS");
                    ThreadSafeSDGController.instance.requestPermission(friend.getPeerId(),PBBasic.PermissionType.MANAGE_PHOTOS);
                }
                DialogHelper.showInfoDialog(context,R.string.friend_permission_requested_title,R.string.friend_permission_requested_message);
                // This return keeps case 0 from falling into the default branch, which would log
                // and send a second request, this time for SHARE_PAIRING.
                return;
            default:
                AnalyticsEvents.logPermissionRequested(friend.getPeerId(),"SHARE_PAIRING");
                ThreadSafeSDGController.instance.requestPermission(friend.getPeerId(),PBBasic.PermissionType.SHARE_PAIRING);
                DialogHelper.showInfoDialog(context,R.string.friend_permission_requested_title,R.string.friend_permission_requested_message);
        }
    }
}
