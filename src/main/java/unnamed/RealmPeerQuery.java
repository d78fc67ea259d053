/*
 * Answers one fixed Realm question about a stored id, chosen by the kind byte and run on the Realm
 * passed to apply. Kinds 0, 2 and 4 look up a Friend; kinds 5 to 9 query Calendar objects by
 * peerId or compositeId. Kind 7 returns a Long count and every other kind a Boolean, false for
 * kinds with no branch.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.media.LocalMedia;

public final class RealmPeerQuery implements Function {
    public final byte kind;
    /**
     * Matched as a peer id for kinds 0 to 7, but against the compositeId field for kinds 8 and 9.
     */
    public final String peerId;

    public RealmPeerQuery(String str, byte b) {
        this.kind = b;
        this.peerId = str;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Starts false, so kinds 1, 3 and any value outside the handled set return false.
        boolean result = false;
        switch (this.kind) {
            case 0: {
                Friend friend = FriendRepository.getFriendByPeerId((Realm) obj, this.peerId);
                // A friend counts only when it exists and its name is non-null and non-empty; kind
                // 2 repeats this same check.
                if (friend != null && friend.getName() != null && !friend.getName().isEmpty()) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 2: {
                Friend friend = FriendRepository.getFriendByPeerId((Realm) obj, this.peerId);
                if (friend != null && friend.getName() != null && !friend.getName().isEmpty()) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 4: {
                Friend friend = FriendRepository.getFriendByPeerId((Realm) obj, this.peerId);
                // True only for a friend that exists and has premium access: no calendar limit.
                if (friend != null && friend.hasPremiumAccess()) {
                    result = true;
                } else {
                    result = false;
                }
                return Boolean.valueOf(result);
            }
            case 5: {
                Realm realm = (Realm) obj;
                RealmQuery query = realm.where(Calendar.class);
                query.equalTo("peerId", this.peerId);
                Boolean bool = Boolean.TRUE;
                // True when at least one calendar of this peer has hasError set.
                query.equalTo("hasError", bool);
                if (query.count() > 0) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 6: {
                RealmQuery query = ((Realm) obj).where(Calendar.class);
                query.equalTo("peerId", this.peerId);
                // True when any of this peer's calendars has state 3.
                query.equalTo("state", 3);
                if (query.count() > 0) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 7: {
                RealmQuery query = ((Realm) obj).where(Calendar.class);
                query.equalTo("peerId", this.peerId);
                return Long.valueOf(query.count());
            }
            case 8: {
                RealmQuery query = ((Realm) obj).where(Calendar.class);
                query.equalTo("compositeId", this.peerId);
                Calendar calendar = (Calendar) query.findFirst();
                // Kinds 8 and 9 use the first matching calendar; they are not opposites, since a
                // missing calendar makes both false.
                if (calendar != null && calendar.getState() != 3) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
            case 9: {
                RealmQuery query = ((Realm) obj).where(Calendar.class);
                query.equalTo("compositeId", this.peerId);
                Calendar calendar = (Calendar) query.findFirst();
                if (calendar != null && calendar.getState() == 3) {
                    result = true;
                }
                return Boolean.valueOf(result);
            }
        }
        return Boolean.valueOf(result);
    }
}
