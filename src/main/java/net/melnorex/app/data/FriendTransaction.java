/*
 * Realm transaction whose mode picks one of three friend changes: 0 deletes the friend's cached
 * frame metadata and all of its media, 1 creates a new Friend keyed by friendId, and any other
 * value marks the existing friend COMMITTED.
 */
package net.melnorex.app.data;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Friend;

public final class FriendTransaction implements Realm.Transaction {
	public final int mode;
	public final String friendId;

	public FriendTransaction(String friendId, int mode) {
		this.mode = mode;
		this.friendId = friendId;
	}

	@Override
	public void execute(Realm realm) {
		switch (this.mode) {
			// The metadata is deleted only when it is found; every Media row with this friendId
			// goes through CacheRepository.deleteMedia one by one.
			case 0:
				RealmObject frameMetaData = CacheRepository.findFrameMetaData(realm, this.friendId);
				if (frameMetaData != null) {
					frameMetaData.deleteFromRealm();
				}

				RealmQuery<Media> mediaQuery = realm.where(Media.class);
				mediaQuery.equalTo("friendId", this.friendId);
				for (Media media : mediaQuery.findAll()) {
					CacheRepository.deleteMedia(media);
				}
				break;
			case 1:
				final Friend friend = realm.createObject(Friend.class, this.friendId);
				friend.setArchived(false);
				friend.setSyncState("ADD");
				friend.setOrigin("SDG");
				break;
			default:
				Friend nnFriend = FriendRepository.getFriendByPeerId(realm, this.friendId);
				nnFriend.setSyncState("COMMITTED");
		}
	}
}
