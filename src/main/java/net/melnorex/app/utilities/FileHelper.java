/*
 * Locates, creates, converts and deletes the files the app keeps for media. It finds folders
 * holding images or videos by scanning up to a given depth, builds paths for new photos,
 * thumbnails and the sending cache, re-encodes images as JPEG or WebP, and formats byte counts for
 * display. The static path fields are computed when the class loads. appFolderName reads
 * MainApplication.appContext at that moment, so the class must not load before that context is
 * set. Recovery-key lines and pipe-separated keys are split into pairs.
 */
package net.melnorex.app.utilities;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.utilities.media.LocalMedia;

public class FileHelper {

    public static final DirectoryFileFilter mediaFileFilter = new DirectoryFileFilter();

    /**
     * Index 0 is KB, so formatFileSize never shows plain bytes.
     */
    public static final String[] sizeUnits = {"KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB"};

    public static String pathCache;

    // external storage paths
    public static final File externalStorageRoot = Environment.getExternalStorageDirectory();
    /**
     * The same File object as externalStorageRoot.
     */
    public static final File storageRootCopy = externalStorageRoot;
    public static final File storageDir = new File("/storage");
    public static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    public static final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    public static final String appFolderName = MainApplication.appContext.getString(R.string.app_name);
    public static Map exifData;
    /**
     * The recovery keys read from recovery_keys.txt for recoveryKeysUserId, by backup id. Null
     * until the file has been read.
     */
    public static Map recoveryKeysCache;
    public static String recoveryKeysUserId;

    /**
     * A line of recovery_keys.txt reads "userId|backupId|key". Gives backup id and key for a line
     * of userId, and null for other users' lines, the header comment and malformed lines.
     */
    public static Pair<String, String> parseRecoveryKeyLine(String line, String userId) {
        // The limit of 3 keeps any '|' inside the key: "u|b|k|x" gives ("b", "k|x"). "u|b|" still
        // gives ("b", "") because a limited split keeps the trailing empty field.
        String[] parts = line.split("\\|", 3);
        if (parts.length != 3 || !parts[0].equals(userId)) {
            return null;
        }
        return new Pair<>(parts[1], parts[2]);
    }

    public static String formatFileSize(long size) {
        // Zero is special-cased as "0 MB" instead of going through the KB path.
        if (size == 0) return "0 MB";

        // The loop moves up a unit only when size strictly exceeds the next one. So 5,000 prints
        // "5 KB", exactly 1,000,000 prints "1000 KB", 2,400,000 prints "2 MB" and 3,400,000,000
        // prints "3.4 GB". The count stops at the last unit.
        int exp = 0;
        double unit = 1000.0;
        while (size > unit * 1000.0 && exp + 1 < sizeUnits.length) {
            unit *= 1000.0;
            exp++;
        }

        // KB and MB show whole numbers, larger units one decimal.
        DecimalFormat df = new DecimalFormat(exp <= 1 ? "#" : "#.#");

        return df.format(size / unit) + " " + sizeUnits[exp];
    }

    /**
     * Copies EXIF tags read before decoding onto a new JPEG at quality 85. The name must contain a
     * dot: "photo.png" becomes "photo.jpg", while a name without one makes lastIndexOf return -1
     * and substring throw. An existing file of that name in targetDirectory is overwritten.
     */
    public static File convertToJpeg(File file, File targetDirectory) throws IOException {
        //load original exif tags
        Map exifData = ExifHelper.readTags(file.getAbsolutePath());

        //prepare new target file
        final String fullFileName = file.getName();
        final String baseFileName = fullFileName.substring(0, fullFileName.lastIndexOf("."));
        final String newFileName = baseFileName + ".jpg";
        File jpegFile = new File(targetDirectory, newFileName);

        //decode bitmap and prepare outstream
        final Bitmap originalContent = BitmapFactory.decodeFile(file.getAbsolutePath());
        // decodeFile returns null for files it cannot decode. This becomes an IOException before
        // the output stream is opened, so no empty JPEG is created.
        if (originalContent == null) {
            throw new IOException("Cannot decode file [" + file.getAbsolutePath() + "]");
        }
        final FileOutputStream outstream = new FileOutputStream(jpegFile);

        // convert and write content to new jpegFile
        originalContent.compress(Bitmap.CompressFormat.JPEG, 85, outstream);
        outstream.close();

        //use the loaded exif tags for the new file
        ExifHelper.writeTags(jpegFile.getAbsolutePath(), exifData);

        return jpegFile;
    }

    /**
     * The name carries the current time to the second, so two calls within the same second return
     * the same path. Only the folder is created, never the file.
     */
    public static File createPhotoFile() {
        File dir = new File(dcimDir, appFolderName);
        String fileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_.jpg";
        File file = new File(dir, fileName);
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
            }
        }
        return file;
    }

    /**
     * Only keys that start with prefix and split into exactly three fields qualify. With prefix
     * "p", "p|a|b" gives ("a", "b"); "p|a|b|c" gives null, and so does "p|a|", because split drops
     * trailing empty fields.
     */
    public static Pair splitPipeFields(String key, String prefix) {
        if (key.startsWith(prefix)) {
            String[] fields = key.split("\\|");
            if (fields.length != 3) {
                return null;
            }
            return new Pair<>(fields[1], fields[2]);
        }

        return null;
    }

    /**
     * Children go first because File.delete fails on a non-empty directory. When listFiles returns
     * null, the method returns without trying to delete the directory itself. Failed deletions are
     * ignored.
     */
    public static void deleteRecursively(File fileOrDir) {
        if (fileOrDir.isDirectory()) {
            File[] children = fileOrDir.listFiles();

            if (children == null) return;

            for (File child : children)
                deleteRecursively(child);
        }

        //noinspection ResultOfMethodCallIgnored
        fileOrDir.delete();
    }

    /**
     * Counts readable local files: 3 deliverables with 2 readable give SOME. An empty delivery
     * gives NONE, since the zero check comes first. Every deliverable must be a MediaDeliverable,
     * or the cast throws.
     */
    public static DeliveryFileExistence getDeliveryFileExistence(Delivery delivery) {
        int deliverySize = 0;
        for (Deliverable deliverable : delivery.getAllDeliverables()) {
            if (LocalMedia.fromDeliverable((MediaDeliverable) deliverable).isReadable()) {
                deliverySize++;
            }
        }
        if (deliverySize == 0) {
            return DeliveryFileExistence.NONE;
        } else if (deliverySize == delivery.getAllDeliverables().size()) {
            return DeliveryFileExistence.ALL;
        } else {
            return DeliveryFileExistence.SOME;
        }
    }

    // returns true if at least one MediaModel exists in the given folder
    public static boolean containsMedia(File f, int subDepth) {
        // Null and hidden folders count as empty. With subDepth 0 only the folder's own files are
        // checked, and each level of subfolders uses up one.
        if (f == null || f.isHidden()) {
            return false;
        }

        File[] content = f.listFiles();

        if (content == null) {
            return false;
        }

        for (File file : content) {
            if (file.isDirectory() && subDepth > 0) {
                // check subfolders
                if (containsMedia(file, subDepth - 1)) {
                    return true;
                }
            } else if (file.isFile()) {
                String path = file.getPath();

                boolean found = false;
                try {
                    // retrieve MimeType from path
                    String mimeType = URLConnection.guessContentTypeFromName(path.replace("#", ""));

                    if (mimeType != null) {
                        found = mimeType.startsWith("image/") || MediaHelper.videoMimeTypes.contains(mimeType);
                    }
                } catch (Exception e) {
                    LogHelper.logError(FileHelper.class.getSimpleName(), "exception when determining mimetype for path: " + path);
                    LogHelper.logToCrashlytics(Log.ERROR, FileHelper.class.getSimpleName(), path);
                    LogHelper.recordException(new Throwable("Could not determine mimetype"));
                }

                if (found) {
                    return true;
                }
            }
        }

        return false;
    }

    // searches recursively for folders containing MediaModels. Returns a list of all those folders.
    public static ArrayList findMediaFiles(@NonNull File folder, int subDepth) {
        ArrayList resultList = new ArrayList<>();

        if (folder.exists() && folder.canRead()) {
            try {
                // listFiles returns null when the folder cannot be listed; the loop then throws
                // the NullPointerException handled below, and the list stays empty.
                File[] files = folder.listFiles(mediaFileFilter);
                for (File f : files) {
                    // Folders with a .nomedia marker are left out even when they hold media.
                    if (containsMedia(f, subDepth) && !new File(f, ".nomedia").exists()) {
                        resultList.add(f);
                    }
                }
            } catch (NullPointerException e) {
                LogHelper.recordException(new NullPointerException("sdcardFolderIssue: " + folder.getName() + e.getMessage()));
                LogHelper.logException(e);
            }
        }

        return resultList;
    }

    /**
     * The file at a stored media path; a "file:" Uri string gives its path. Null for a null path.
     */
    public static File getFile(String path) {
        if (path == null) return null;
        return new File(path.startsWith("file:") ? android.net.Uri.parse(path).getPath() : path);
    }

    public static File getThumbnailFile(@NonNull MediaDeliverable.MediaDeliverableId deliverableId) {
        ContextWrapper cw = new ContextWrapper(MainApplication.appContext);
        // getDir creates the private folder if needed; the file is named after modelId with a
        // .webp extension.
        File directory = cw.getDir("thumbnail", Context.MODE_PRIVATE);
        return new File(directory, deliverableId.modelId + ".webp");
    }

    public static File getSendingCacheDir() {
        ContextWrapper cw = new ContextWrapper(MainApplication.appContext);
        File directory = new File(cw.getCacheDir(), "sending_cache");
        // mkdir creates only the last level, which works because the cache dir exists; failure is
        // ignored.
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdir();
        }
        return directory;
    }

    public static boolean saveWebp(Bitmap bitmap, @NonNull File file, int qualityPercentage) {
        // try-with-resources closes the stream before the catch block runs, so the partial file
        // can be deleted there. A false return from compress becomes an exception so both failures
        // take the same path: the file is removed and false returned.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.WEBP, qualityPercentage, fos)) {
                throw new IOException("Cannot encode bitmap to [" + file.getAbsolutePath() + "]");
            }
            return true;
        } catch (Exception e) {
            LogHelper.recordException(e);
            LogHelper.logException(e);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            return false;
        }
    }

    public enum DeliveryFileExistence {
        ALL,
        SOME,
        NONE
    }
}
