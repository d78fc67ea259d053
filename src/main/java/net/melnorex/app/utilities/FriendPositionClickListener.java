/*
 * Click handler that holds a row's view holder, its friend and the activity as listener, and
 * forwards each click as onMoreClicked.
 */
package net.melnorex.app.utilities;

import android.view.View;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AAdministrateFriends;

public final class FriendPositionClickListener implements View.OnClickListener {

    public final FriendAdapter.ViewHolder viewHolder;
    public final Friend friend;
    public final FriendAdapter.FriendItemClickListener listener;

    public FriendPositionClickListener(FriendAdapter.ViewHolder viewHolder, AAdministrateFriends listener, Friend friend) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {
        viewHolder.getBindingAdapterPosition();
        // The friend comes from the field set at construction, not from the holder's current
        // position.
        listener.onMoreClicked(friend);
    }
}
