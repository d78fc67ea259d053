/*
 * A predicate that matches a stored peer id, with the variant choosing the kind of object tested:
 * 0 compares against a Friend's peer id, and any other value against an OnlineBackup's
 * identifiers. ReactionHelper uses variant 0 to find a reaction's sender among a delivery's
 * recipients.
 */
package net.melnorex.app.data.helper;

import java.util.function.Predicate;

import net.melnorex.app.api.model.OnlineBackup;
import net.melnorex.app.data.model.Friend;

public final class PeerIdPredicate implements Predicate {
    public final int variant;
    public final String peerId;

    @Override // java.util.function.Predicate
    public Predicate negate() {
        switch (this.variant) {
            case 0:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    @Override // java.util.function.Predicate
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    @Override // java.util.function.Predicate
    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    public PeerIdPredicate(String str, int i) {
        this.variant = i;
        this.peerId = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // The raw type means an argument of the wrong class fails the cast with
        // ClassCastException. With variant 0 the stored id is the receiver of equals, so a friend
        // with a null peer id simply gives false.
        switch (this.variant) {
            case 0:
                return this.peerId.equals(((Friend) obj).getPeerId());
            default:
                return ((OnlineBackup) obj).identifiers.peerId.equals(this.peerId);
        }
    }
}
