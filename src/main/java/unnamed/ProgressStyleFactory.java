/*
 * Static helpers that build a notification ProgressStyle and its segments of a given length;
 * prepare does nothing.
 */
package unnamed;

import android.app.Notification;

public abstract class ProgressStyleFactory {
    public static Notification.ProgressStyle.Segment createSegment(int length) {
        return new Notification.ProgressStyle.Segment(length);
    }

    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static void prepare() {}
}
