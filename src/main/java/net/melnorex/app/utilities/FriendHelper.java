package net.melnorex.app.utilities;

import android.content.Context;

import net.melnorex.app.R;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.ThreadSafeSDGController;

/**
 * Status helpers that treat Friend.getId() as a last-seen time in milliseconds.
 */
public class FriendHelper {

    /**
     * A {@link Friend} is considered online if its peer is connected
     * and it was last seen within the last 30 seconds.
     *
     * @param friend Friend
     * @return Whether the friend is online
     */
    public static boolean isOnline(final Friend friend) {
        // A friend last seen 12000 ms ago counts as online if connected; 31000 ms ago does not. A
        // future time gives a negative difference, which also passes.
        return ThreadSafeSDGController.instance.isPeerConnected(friend.getPeerId())
                && System.currentTimeMillis() - friend.getLastSeenMillis() <= 30000L;
    }

    /** Frames from protocol 10 on take calendars (the same bound as the calendar status check). */
    public static boolean hasCalendarSupport(final Friend friend) {
        return friend.getProtocolVersion() >= 10;
    }

    /** The bound of the frame list's send action: protocol 3 or newer and not archived. */
    public static boolean canSendTo(final Friend friend) {
        return friend.getProtocolVersion() >= 3 && !friend.isArchived();
    }

    /**
     * Get the status string for a friend
     *
     * @param context Context
     * @param friend  The dedicated friend
     * @return Status string
     */
    public static String getStatusText(Context context, Friend friend) {
        String statusString;
        // valueOf throws IllegalArgumentException unless getEmail() holds an exact Origin constant
        // name.
        if (Friend.Origin.valueOf(friend.getOrigin()) == Friend.Origin.MANAGED_PAIRINGS
                && friend.getProtocolVersion() < 8
                && friend.getLastSeenMillis() <= 0L) {
            statusString = context.getString(R.string.generic_adopted);
        } else if (isOnline(friend)) {
            statusString = context.getString(R.string.friendslist_status_online);
        } else {
            // The elapsed milliseconds since last seen, not an absolute time.
            long lastSeen = System.currentTimeMillis() - friend.getLastSeenMillis();
            statusString = DateHelper.formatRelativeTime(lastSeen);
        }
        return statusString;
    }
}
