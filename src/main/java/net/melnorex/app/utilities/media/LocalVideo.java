/*
 * A LocalMedia subtype for videos that adds a duration, set from the media store query.
 */
package net.melnorex.app.utilities.media;

import android.net.Uri;

public class LocalVideo extends LocalMedia {
    public long duration;

    public LocalVideo(final String path) {
        super(path);
    }

    public LocalVideo(final Uri uri) {
        super(uri);
    }
}
