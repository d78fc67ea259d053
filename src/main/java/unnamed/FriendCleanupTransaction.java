/*
 * Holds one string id and a type code and acts in two roles: as a Realm transaction it edits rows
 * keyed by that id, and as a Task continuation it checks that an asynchronous string result
 * matches the id. Only execute reads the type code. Realm runs execute inside one write
 * transaction, so each call's changes commit or roll back together.
 */
package unnamed;

import android.text.TextUtils;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.concurrent.ExecutionException;

import net.melnorex.app.data.CacheRepository;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.model.Calendar;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventNotifier;

public final class FriendCleanupTransaction implements Realm.Transaction, Continuation {
    /**
     * The type of the operation.
     */
    public final byte type;
    /**
     * The id or other string the operation works on.
     */
    public final String fid;

    /**
     * Instantiates a new {@link FriendCleanupTransaction}.
     *
     * @param fid  The id or other string the operation works on.
     * @param type The type of the operation.
     */
    public FriendCleanupTransaction(String fid, final byte type) {
        this.type = type;
        this.fid = fid;
    }

    @Override
    public Object then(final Task task) throws ExecutionException {
        // A failed task is rethrown with its own exception as the cause, so later steps in the
        // chain see the original failure.
        if (!task.isSuccessful()) throw new ExecutionException(task.getException());

        String result = (String) task.getResult();
        // The result must be non-null, non-empty and end with fid: with fid "abc", "x/abc" passes
        // but "abc/x" or "" is rejected. On success the stored fid is returned, not the task
        // result.
        if (TextUtils.isEmpty(result) || !result.endsWith(fid))
            throw new ExecutionException(new IllegalArgumentException("Unexpected Error: FID NOT matching!"));

        return fid;
    }

    @Override
    public void execute(final Realm realm) {
        byte type = this.type;
        String fid = this.fid;

        switch (type) {
            case 0:
                // Type 0 clears one friend's cached data: its frame metadata row if there is one,
                // then each Media row whose friendId equals fid, each removed through
                // CacheRepository.deleteMedia.
                FrameMetaData frameMetaData = CacheRepository.findFrameMetaData(realm, fid);
                if (frameMetaData != null) RealmObject.deleteFromRealm(frameMetaData);
                RealmQuery mediaQuery = realm.where(Media.class);
                mediaQuery.equalTo("friendId", fid);
                for (Object obj : mediaQuery.findAll()) {
                    CacheRepository.deleteMedia((Media) obj);
                }
                return;
            case 1:
                // Type 1 deletes every Calendar whose compositeId equals fid; with no match
                // nothing is deleted.
                RealmQuery calendarQuery = realm.where(Calendar.class);
                calendarQuery.equalTo("compositeId", fid);
                calendarQuery.findAll().deleteAllFromRealm();
                return;
            case 3:
                // Type 3 creates a new Friend with fid as its primary key, unarchived, marked for
                // ADD sync with origin SDG.
                Friend friend = (Friend) realm.createObject(Friend.class, fid);
                friend.setArchived(false);
                friend.setSyncState("ADD");
                friend.setOrigin("SDG");
                return;
            case 4:
                // Type 4 archives the friend and sends FRIEND_REMOVED only when a row for this
                // peer id exists; otherwise it does nothing.
                Friend removedFriend = FriendRepository.getFriendByPeerId(realm, fid);
                if (removedFriend != null) {
                    removedFriend.setArchived(true);
                    removedFriend.setSyncState("ARCHIVED");
                    EventNotifier.instance.sendEvent(Event.FRIEND_REMOVED, null);
                }
                return;
            default:
                // Type 2 and every other code mark the friend COMMITTED; the lookup result is used
                // with no null check, so the row must exist.
                Friend friendData = FriendRepository.getFriend(realm, fid);
                friendData.setSyncState("COMMITTED");
        }
    }
}
