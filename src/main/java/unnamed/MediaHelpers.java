/*
 * Static helpers that each wrap one platform constructor, a Notification.Builder for a context and
 * channel id or a MediaMuxer on a file descriptor, plus an empty no-op method.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.media.MediaMuxer;

import java.io.FileDescriptor;
import java.io.IOException;

public abstract class MediaHelpers {
    public static void noOp() {
    }

    public static Notification.Builder createNotificationBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    /**
     * Passes on the IOException that the MediaMuxer constructor throws when it cannot use the
     * descriptor.
     */
    public static MediaMuxer createMediaMuxer(FileDescriptor fileDescriptor, int i) throws IOException {
        return new MediaMuxer(fileDescriptor, i);
    }
}
