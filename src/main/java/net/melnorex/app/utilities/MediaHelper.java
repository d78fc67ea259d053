/*
 * Shared media helpers: reading a video's duration with MediaMetadataRetriever, and judging from a
 * file name whether it is a video. The two static lists hold the video MIME types and extensions
 * that MediaListDocumentTree accepts.
 */
package net.melnorex.app.utilities;

import android.content.ContentResolver;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import net.melnorex.app.MainApplication;

public class MediaHelper {
    public static final ArrayList<String> videoMimeTypes = new ArrayList<>(Arrays.asList(new String[] {"video/mpeg", "video/mp4", "video/3gpp", "video/quicktime"}));
    public static final ArrayList<String> videoExtensions = new ArrayList<>(Arrays.asList(new String[] {"mp4", "mpeg", "3gp", "mov"}));

    /**
     * Returns the duration in milliseconds, or 0 when the source has no duration entry or opening
     * or parsing it throws; thrown failures are also recorded in Crashlytics.
     */
    public static Long getDuration(String localPath) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            Uri uri = Uri.parse(localPath);
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()))
                retriever.setDataSource(MainApplication.context, uri);
            else
                retriever.setDataSource(localPath);

            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (dur != null) return Long.parseLong(dur);
        } catch (Exception e) {
            LogHelper.recordException(e);
        }

        return 0L;
    }

    public static boolean isVideoFileName(String fileName) {
        if (fileName == null) return false;

        try {
            // Every "#" is removed first, so "clip#1.mp4" is judged as "clip1.mp4".
            String type = URLConnection.guessContentTypeFromName(fileName.replace("#", ""));
            return type != null && type.startsWith("video");
        } catch (Exception e) {
            LogHelper.logWithLevel(Log.ERROR, "MediaHelper", fileName);
            LogHelper.recordException(new Throwable("Could not determine mimetype"));
            return false;
        }
    }
}
