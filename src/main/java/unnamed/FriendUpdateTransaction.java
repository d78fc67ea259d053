/*
 * Realm transaction bodies that change one Friend's sync fields; the writes happen inside execute,
 * within the Realm write transaction that runs it.
 */
package unnamed;

import io.realm.Realm;

import net.melnorex.app.data.model.Friend;

public final class FriendUpdateTransaction implements Realm.Transaction {

    public final byte kind;

    public final Friend friend;

    public FriendUpdateTransaction(Friend friend, byte kind) {
        this.kind = kind;
        this.friend = friend;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        switch (this.kind) {
            // Kind 0 un-archives the friend, marks it ADD and sets origin SDG. Any other kind only
            // sets the state to COMMITTED, leaving the archive flag and origin untouched.
            case 0:
                Friend friend = this.friend;
                friend.setArchived(false);
                friend.setSyncState("ADD");
                friend.setOrigin("SDG");
                break;
            default:
                Friend friend2 = this.friend;
                friend2.setSyncState("COMMITTED");
                break;
        }
    }
}
