/*
 * Realm transaction that adds a friend to, or removes it from, the adapter's selectedFriends list
 * according to the selected flag.
 */
package net.melnorex.app.utilities;

import io.realm.Realm;

import net.melnorex.app.data.model.Friend;

public final class FriendSelectionTransaction implements Realm.Transaction {
    public final RecipientsAdapter adapter;

    public final boolean selected;
    public final Friend friend;

    public FriendSelectionTransaction(RecipientsAdapter adapter, boolean selected, Friend friend) {
        this.adapter = adapter;
        this.selected = selected;
        this.friend = friend;
    }

    @Override
    public final void execute(Realm realm) {
        final var selectedFriends = this.adapter.selectedFriends;

        if (this.selected) {
            // The contains check keeps duplicates out when the same friend is selected twice.
            if (!selectedFriends.contains(this.friend)) {
                selectedFriends.add(this.friend);
            }
        } else {
            selectedFriends.remove(this.friend);
        }
    }
}
