/*
 * Forwards a click on a friend row to the adapter's listener and picks the callback by the stored
 * position code. A value of 0 calls onSendClicked and any other value calls onPicturesClicked,
 * both with the captured friend.
 */
package net.melnorex.app.utilities;

import android.view.View;

import net.melnorex.app.data.model.Friend;

public final class FriendAdapterClickListener implements View.OnClickListener {
    public final int position;
    public final FriendAdapter adapter;
    public final Friend friend;

    public FriendAdapterClickListener(FriendAdapter adapter, Friend friend, int position) {
        this.position = position;
        this.adapter = adapter;
        this.friend = friend;
    }

    @Override
    public final void onClick(View v) {

        Friend clickedFriend = friend;

        switch (position) {
            case 0:{
                adapter.listener.onSendClicked(clickedFriend);
                break;
            }
            default:{
                adapter.listener.onPicturesClicked(clickedFriend);
                break;
            }
        }
    }
}
