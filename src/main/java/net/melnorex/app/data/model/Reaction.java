/*
 * A Realm-persisted reaction keyed by its id, holding a type, a flag stored as isUnseen, a
 * timestamp, the sending Friend and its MediaDeliveryInfo. Each field is read and written through
 * the short-named methods of the Realm proxy interface, and the public getters and setters only
 * forward to those methods. equals and hashCode use the timestamp, id and type, read through those
 * same methods, and ignore the friend, the media and the flag.
 */
package net.melnorex.app.data.model;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_melnorex_app_data_model_ReactionRealmProxyInterface;

public class Reaction extends RealmObject implements net_melnorex_app_data_model_ReactionRealmProxyInterface {

    @RealmField("type") public int reactionType;
    /** Schema field isUnseen (migration to v16): true until the user has looked at the reaction. */
    @RealmField("isUnseen") public boolean seen;
    /**
     * Stored under the schema name pushIndex; getPushIndex and setPushIndex reach it through A and
     * t1.
     */
    @RealmField("pushIndex") public long timestamp;

    @PrimaryKey @RealmField("id") public long reactionId;
    public Friend friend;
    public MediaDeliveryInfo mediaDeliveryInfo;

    /**
     * Realm requires a public no-argument constructor; for a RealmObjectProxy instance the object
     * context is also injected during construction.
     */
    public Reaction() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long A() {
        return this.timestamp;
    }

    @Override
    public Friend I0() {
        return this.friend;
    }

    @Override
    public boolean M() {
        return this.seen;
    }

    @Override
    public void N1(final boolean seen) {
        this.seen = seen;
    }

    @Override
    public long a() {
        return this.reactionId;
    }

    @Override
    public void b(final long id) {
        this.reactionId = id;
    }

    @Override
    public void c(final MediaDeliveryInfo mediaDeliveryInfo) {
        this.mediaDeliveryInfo = mediaDeliveryInfo;
    }

    @Override
    public MediaDeliveryInfo d() {
        return this.mediaDeliveryInfo;
    }

    /** The accessors under the names callers use. */
    public final int getType() {
        return o();
    }

    public final void setType(final int reactionType) {
        p(reactionType);
    }

    public final long getPushIndex() {
        return A();
    }

    public final void setPushIndex(final long pushIndex) {
        t1(pushIndex);
    }

    public final Friend getFriend() {
        return I0();
    }

    public final void setSender(final Friend friend) {
        z(friend);
    }

    public final boolean isUnseen() {
        return M();
    }

    /**
     * Returns the same stored flag as isUnseen, read through M.
     */
    public final boolean isNew() {
        return M();
    }

    /**
     * Writes the flag that isUnseen and isNew read, through N1.
     */
    public final void setSent(final boolean unseen) {
        N1(unseen);
    }

    public final MediaDeliveryInfo getMediaDeliveryInfo() {
        return d();
    }

    public final void setMedia(final MediaDeliveryInfo mediaDeliveryInfo) {
        c(mediaDeliveryInfo);
    }

    @Override
    public final boolean equals(final Object obj) {
        // Check reference equality
        if (this == obj) {
            return true;
        }

        // Check null and type equality
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Reaction other = (Reaction) obj;
        // Only timestamp, id and type decide equality, the same three values hashCode mixes, so
        // equal reactions always share a hash.
        return other.A() == this.A() &&
                other.a() == this.a() &&
                other.o() == this.o();
    }

    @Override
    public final int hashCode() {
        // Uses the same accessors and fields as equals.
        final long timestamp = A();
        final long id = a();
        // Each long is folded into an int by XOR-ing its high and low halves, then mixed with the
        // 31 multiplier: timestamp 1, id 2, type 3 gives 1, then 31*1+2 = 33, then 31*33+3 = 1026.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (id ^ (id >>> 32));
        result = 31 * result + o();
        return result;
    }

    @Override
    public int o() {
        return this.reactionType;
    }

    @Override
    public void p(final int reactionType) {
        this.reactionType = reactionType;
    }

    @Override
    public void t1(final long pushIndex) {
        this.timestamp = pushIndex;
    }

    @Override
    public void z(final Friend friend) {
        this.friend = friend;
    }

}
