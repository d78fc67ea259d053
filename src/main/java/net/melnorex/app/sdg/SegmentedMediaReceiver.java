/*
 * Collects one incoming media item in a temporary file under the cache's receiving_cache folder,
 * then moves the finished file into a per-peer folder under received_cache. The constructor works
 * out the expected byte total and clears any old temp file. appendBytes adds each received chunk
 * to that file. saveMedia renames the file, writes the capture date into the EXIF data of full
 * media, and reports the saved path and expected total to FrameMediaRepository.
 */
package net.melnorex.app.sdg;

import android.content.ContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.utilities.ExifHelper;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBMediaTransfer;

public class SegmentedMediaReceiver {
    public interface CompletionListener {
        void onProgress(float progress);
        void onComplete();
    }

    public final File tempFile;
    public final PBMediaTransfer.Media media;
    public CompletionListener completionListener;
    public int receivedSize;
    public final int baseSize;
    public int extraSize;
    public final int totalSize;
    public long startTime;

    public SegmentedMediaReceiver(PBMediaTransfer.Media media) {
        this.media = media;

        File rootDir = FileHelper.externalStorageRoot;
        File receivingCacheDir = new ContextWrapper(MainApplication.appContext)
                .getCacheDir();
        // mkdir creates one level only, which is enough here because the cache directory itself
        // already exists.
        receivingCacheDir = new File(receivingCacheDir, "receiving_cache");
        if (!receivingCacheDir.exists()) {
            receivingCacheDir.mkdir();
        }
        // The temp file is named by media id, so any file left from an earlier transfer of the
        // same id is deleted and appending starts from an empty file.
        tempFile = new File(receivingCacheDir, String.valueOf(media.getId()));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        this.baseSize = media.getSize();
        // Only the first extra counts toward the total. For example, a 1000-byte item with a
        // 200-byte first extra gives totalSize 1200; with no extras, extraSize stays 0 and
        // totalSize is 1000.
        if (media.getExtraCount() > 0) {
            this.extraSize = ((PBMediaTransfer.Media.Extra) media.getExtraList().get(0)).getSize();
        }
        this.totalSize = (this.baseSize + this.extraSize);

        this.receivedSize = 0;
        long size = 0;
        if (tempFile.exists()) {
            size = tempFile.length();
        }
        // Counts the bytes already on disk; after the delete above this is normally 0.
        this.receivedSize = (int) (0 + size);
    }

    /**
     * Opens the file in append mode on every call, so chunks must arrive in order. A write failure
     * is logged and recorded but not reported to the caller.
     */
    public static void appendBytes(File tempFile, byte[] data) {
        try (FileOutputStream fos = new FileOutputStream(tempFile, true)) {
            fos.write(data);
        } catch (Exception e) {
            LogHelper.logException(e);
            LogHelper.recordException(e);
        }
    }

    public final void saveMedia(String peerId, PBMediaTransfer.Media media) {
        LogHelper.logDebugTrace("Saving image " + media.getId());

        String filename = String.valueOf(media.getId());
        // Thumbnails go one level deeper, into a thumbnail folder under the peer's folder, so they
        // never overwrite the full media file with the same id.
        boolean isThumbnail = media.getType() == PBMediaTransfer.Media.Type.PICTURE_THUMB ||
                              media.getType() == PBMediaTransfer.Media.Type.GREETING_THUMB;
        File file;

        if (isThumbnail) {
            File rootDir = FileHelper.externalStorageRoot;
            File cacheDir = new ContextWrapper(MainApplication.appContext).getCacheDir();

            cacheDir = new File(cacheDir, "received_cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }

            // Each level is created in turn because mkdir does not create missing parent folders.
            File friendDir = new File(cacheDir, peerId);
            if (!friendDir.exists()) {
                friendDir.mkdir();
            }

            File mediaDir = new File(friendDir, "thumbnail");
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }

            StringBuilder sb = new StringBuilder();
            sb.append(filename);
            sb.append(".");
            sb.append(media.getFileExtension());
            filename = sb.toString();
            file = new File(mediaDir, filename);
        } else {
            File rootDir = FileHelper.externalStorageRoot;
            File cacheDir = new ContextWrapper(MainApplication.appContext).getCacheDir();

            cacheDir = new File(cacheDir, "received_cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }

            File mediaDir = new File(cacheDir, peerId);
            if (!mediaDir.exists()) {
                mediaDir.mkdir();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(filename);
            sb.append(".");
            sb.append(media.getFileExtension());
            filename = sb.toString();
            // The final name is the media id plus its extension; for example, id 42 with extension
            // jpg becomes 42.jpg in the peer's folder.
            file = new File(mediaDir, filename);
        }

        // If the rename fails, the file stays in receiving_cache and neither the EXIF data nor the
        // repository is touched.
        if (tempFile.renameTo(file)) {
            if (!isThumbnail) {
                // EXIF needs a colon-separated date. The capture date is read as milliseconds
                // since the epoch and formatted in the device's default time zone.
                DateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");

                Map<String, String> exif = ExifHelper.readTags(file.getAbsolutePath());
                exif.put("DateTime", format.format(new Date(media.getCaptureDate())));
                ExifHelper.writeTags(file.getAbsolutePath(), exif);
            }

            // totalSize is the expected total worked out in the constructor, not the length of the
            // moved file.
            FrameMediaRepository.getInstance().onMediaReceived(peerId, media, file.getPath(), totalSize);
        }
    }
}
