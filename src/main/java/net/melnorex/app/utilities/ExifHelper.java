package net.melnorex.app.utilities;

import android.media.MediaMetadataRetriever;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.melnorex.app.MainApplication;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;

/**
 * Reads and writes the EXIF tags of media files and the date a picture or video was taken.
 */
public class ExifHelper {

    /** Every tag name ExifInterface knows (its public TAG_ constants). */
    public static String[] allTags;

    public static String[] getAllTags() {
        if (allTags == null) {
            final java.util.List<String> tags = new java.util.ArrayList<>();
            for (final Field field : ExifInterface.class.getFields()) {
                if (field.getName().startsWith("TAG_") && Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                    try {
                        tags.add((String) field.get(null));
                    } catch (IllegalAccessException e) {
                        // public constant: not reached
                    }
                }
            }
            allTags = tags.toArray(new String[0]);
        }
        return allTags;
    }

    /**
     * The tags the file holds, by name; an empty map when the file has none or can't be read.
     */
    public static Map<String, String> readTags(final String path) {
        final Map<String, String> tags = new HashMap<>();
        try {
            final ExifInterface exif = new ExifInterface(path);
            for (final String tag : getAllTags()) {
                final String value = exif.getAttribute(tag);
                if (value != null) {
                    tags.put(tag, value);
                }
            }
        } catch (IOException e) {
            LogHelper.log("ExifHelper", "Cannot read exif of " + path + ": " + e.getMessage());
        }
        return tags;
    }

    /**
     * Writes the given tags into the file (a JPEG, PNG or WebP ExifInterface can save).
     */
    public static void writeTags(final String path, final Map<String, String> tags) {
        try {
            final ExifInterface exif = new ExifInterface(path);
            for (final Map.Entry<String, String> tag : tags.entrySet()) {
                exif.setAttribute(tag.getKey(), tag.getValue());
            }
            exif.saveAttributes();
        } catch (IOException | UnsupportedOperationException e) {
            LogHelper.log("ExifHelper", "Cannot write exif of " + path + ": " + e.getMessage());
        }
    }

    /**
     * When the picture was taken (its EXIF original date), else when its file was last changed.
     */
    public static long getPictureTimestamp(final LocalPicture picture) {
        try (InputStream in = MainApplication.context.getContentResolver().openInputStream(picture.getUri())) {
            if (in != null) {
                final ExifInterface exif = new ExifInterface(in);
                String date = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                if (date == null) {
                    date = exif.getAttribute(ExifInterface.TAG_DATETIME);
                }
                if (date != null) {
                    final SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
                    return format.parse(date).getTime();
                }
            }
        } catch (IOException | ParseException | SecurityException e) {
            LogHelper.log("ExifHelper", "No capture date for " + picture.getLocation() + ": " + e.getMessage());
        }
        return picture.getDateModified();
    }

    /**
     * When the video was recorded (its container's creation date, in UTC), else when its file was
     * last changed.
     */
    public static long getVideoTimestamp(final LocalVideo video) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(MainApplication.context, video.getUri());
            final String date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            if (date != null) {
                final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                final long time = format.parse(date).getTime();
                // Containers without a date carry 1904-01-01 (their epoch).
                if (time > 0) {
                    return time;
                }
            }
        } catch (RuntimeException | ParseException e) {
            LogHelper.log("ExifHelper", "No capture date for " + video.getLocation() + ": " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                // nothing held
            }
        }
        return video.getDateModified();
    }
}
