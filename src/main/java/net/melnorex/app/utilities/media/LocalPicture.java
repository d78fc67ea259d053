/*
 * A LocalMedia subtype for pictures that adds no state of its own.
 */
package net.melnorex.app.utilities.media;

import android.net.Uri;

public class LocalPicture extends LocalMedia {
    public LocalPicture(final String path) {
        super(path);
    }

    public LocalPicture(final Uri uri) {
        super(uri);
    }
}
