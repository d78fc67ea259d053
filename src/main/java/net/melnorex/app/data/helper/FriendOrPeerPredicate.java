package net.melnorex.app.data.helper;

import java.util.function.Predicate;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.model.Friend;

/**
 * Matches a Friend (kind 0) or an OnlineBackup (any other kind) by its peer id.
 */
public final class FriendOrPeerPredicate implements Predicate<Object> {

    public final int kind;
    public final String id;

    /**
     * @param id   peer id to test
     * @param kind 0 to test friends, anything else to test online backups
     */
    public FriendOrPeerPredicate(String id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public boolean test(Object o) {
        // The cast follows kind, so a kind 0 predicate tested against something other than a
        // Friend throws ClassCastException.
        switch (kind) {
            case 0:
                return id.equals(((Friend) o).getPeerId());
            default:
                return ((OnlineBackup) o).identifiers.peerId.equals(id);
        }
    }
}
