package net.melnorex.app.ui.gallery;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The device's media store table of files (pictures and videos) and the pieces of a selection
 * on it.
 */
public class MediaStoreAccess {

    public final Context context;
    public final Uri contentUri = MediaStore.Files.getContentUri("external");
    /** The columns the gallery reads of each row. */
    public final String[] projection = {
            MediaStore.Images.Media.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
    };

    public MediaStoreAccess(final Context context) {
        this.context = context;
    }

    /** "column operator", e.g. "_data LIKE ?". */
    public static String clause(final String column, final String operator) {
        return column + " " + operator;
    }

    /** A comparison with a number, e.g. "_size > 0". */
    public static String compare(final String column, final char operator, final long value) {
        return column + " " + operator + " " + value;
    }

    public static String anyOf(final String... conditions) {
        return join(" OR ", conditions);
    }

    public static String allOf(final String... conditions) {
        return join(" AND ", conditions);
    }

    public static String join(final String operator, final String[] conditions) {
        return "(" + String.join(operator, conditions) + ")";
    }
}
