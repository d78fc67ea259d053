package net.melnorex.app.data;

import io.realm.Realm;

import net.melnorex.app.data.model.Friend;

/**
 * A Realm transaction on one stored friend. Mode 0 brings back a friend that is paired again (it
 * is no longer archived and is synced as added); mode 1 records that the share-code hint was shown.
 */
public final class FriendTransaction2 implements Realm.Transaction {
	public final int mode;
	public final Friend friend;

	public FriendTransaction2(Friend friend, int mode) {
		this.mode = mode;
		this.friend = friend;
	}

	@Override
	public void execute(Realm realm) {
		switch (this.mode) {
			case 0:
				this.friend.setArchived(false);
				this.friend.setSyncState("ADD");
				break;
			default:
				this.friend.setHasSharePairingCodeHintBeenShown(true);
		}
	}
}
