/*
 * Click handler for a friend row's action button: it keeps the friend, the activity as item
 * listener and a mode byte, and on each click forwards the friend to one of two listener callbacks
 * chosen by that mode.
 */
package net.melnorex.app.utilities;

import android.view.View;

import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AAdministrateFriends;

public final class FriendActionClickListener implements View.OnClickListener {

    public final Friend friend;
    public final FriendAdapter.FriendItemClickListener listener;
    public final byte mode;

    public FriendActionClickListener(AAdministrateFriends listener, Friend friend, byte mode) {
        this.mode = mode;
        this.listener = listener;
        this.friend = friend;
    }

    @Override
    public final void onClick(View view) {

        Friend friend = this.friend;
        FriendAdapter.FriendItemClickListener listener = this.listener;

        // Mode 0 sends; every other mode value, not just 1, opens pictures.
        switch (mode) {
            case 0:
                listener.onSendClicked(friend);
                return;
            default:
                listener.onPicturesClicked(friend);
                return;
        }

    }
}
