/*
 * Queues photo and thumbnail fetches from a frame and keeps a local cache of the results in Realm
 * and on disk. Callers add work with requestMedia and requestThumbnail. processNextRequest picks
 * the next queued request and startRequest sends it as a GetMediaTask and arms a timeout.
 * onMediaReceived and onMediaMissing handle the replies: they update the cache records and the
 * byte counter in NoBackupData, drop the finished request and start the next one. The queues,
 * currentRequest and the timeout belong to one shared instance and are changed without locking.
 */
package net.melnorex.app.data;

import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.realm.Realm;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.cache.FrameMetaData;
import net.melnorex.app.data.cache.Media;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.sdg.GetMediaTask;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.utilities.FileHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBMediaTransfer;

public class FrameMediaRepository {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static FrameMediaRepository instance;
    /**
     * Six seconds, the time one request may stay in flight before timeoutRunnable drops it.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(6);
    /**
     * Full-size requests, served before any queued thumbnail; index 0 is the next one taken.
     */
    public final LinkedList<MediaRequest> fullRequests = new LinkedList<>();
    /**
     * Thumbnail requests, taken only when no new full request is waiting at the head of
     * fullRequests.
     */
    public final LinkedList<MediaRequest> thumbRequests = new LinkedList<>();
    /**
     * The request last sent to the frame; queued requests equal to it are treated as in progress
     * and not restarted.
     */
    public MediaRequest currentRequest = null;
    /**
     * One optional listener, told about each received media and each change to a frame's id list.
     */
    public FrameMediaListener listener = null;
    /**
     * A request the frame does not answer within timeoutMillis is dropped, so the queue moves on.
     */
    public final Runnable timeoutRunnable = () -> {
        LogHelper.logWarning("FrameMediaRepository", "Frame media request timed out: " + this.currentRequest);
        this.fullRequests.remove(this.currentRequest);
        this.thumbRequests.remove(this.currentRequest);
        this.currentRequest = null;
        this.processNextRequest();
    };
    /**
     * Bound to the looper of the thread that builds the instance, so the timeout runs on that
     * thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());

    public static FrameMediaRepository getInstance() {
        if (instance == null) {
            instance = new FrameMediaRepository();
        }
        return instance;
    }

    /**
     * Returns the stored full-size file, or null when there is no record, no path, or the file no
     * longer exists on disk.
     */
    public static File getCachedMediaFile(long mediaId) {
        final Realm realm = RealmHelper.getInstance().openCacheRealm();
        final Media media = CacheRepository.findMedia(realm, mediaId);

        final String filePath;
        if (media != null) {
            filePath = media.getFilePath();
        } else {
            filePath = null;
        }

        // The path is copied into a String first because a Realm object can't be read once its
        // Realm is closed.
        RealmHelper.getInstance().closeRealm(realm);

        if (filePath == null) {
            return null;
        }

        final File mediaFile = new File(filePath);
        if (mediaFile.exists()) {
            return mediaFile;
        } else {
            return null;
        }
    }

    /**
     * Returns the ids stored for a frame, or null when the frame has no metadata record.
     */
    public static List<Long> getCachedMediaIds(String frameId) {
        final Realm realm = RealmHelper.getInstance().openCacheRealm();
        final FrameMetaData metaData = CacheRepository.findFrameMetaData(realm, frameId);

        final List<Long> mediaIds;
        if (metaData != null) {
            // Null means the frame has no metadata, while an empty list means metadata with no
            // ids.
            // The list is a copy, so callers may change it.
            if (metaData.getMediaIds() == null || metaData.getMediaIds().isEmpty()) {
                mediaIds = Collections.emptyList();
            } else {
                // The RealmList belongs to the open Realm, so its values are copied before the
                // Realm is closed.
                mediaIds = new ArrayList<>(metaData.getMediaIds());
            }

            RealmHelper.getInstance().closeRealm(realm);
        } else {
            RealmHelper.getInstance().closeRealm(realm);
            mediaIds = null;
        }

        return mediaIds;
    }

    /**
     * Same lookup as getCachedMediaFile, but for the thumbnail path.
     */
    public static File getCachedThumbnailFile(long mediaId) {
        final Realm realm = RealmHelper.getInstance().openCacheRealm();
        final Media media = CacheRepository.findMedia(realm, mediaId);

        final String filePath;
        if (media != null) {
            filePath = media.getThumbnailPath();
        } else {
            filePath = null;
        }

        RealmHelper.getInstance().closeRealm(realm);

        if (filePath == null) {
            return null;
        }

        final File mediaFile = new File(filePath);
        if (mediaFile.exists()) {
            return mediaFile;
        } else {
            return null;
        }
    }

    /**
     * Only a thumbnail that is still waiting is removed; one already sent to the frame is left to
     * finish.
     */
    public void cancelThumbnailRequest(long mediaId, String frameId) {
        final MediaRequest thumbnailRequest = new MediaRequest(frameId, mediaId, true);
        final boolean thumbnailRequested = this.thumbRequests.contains(thumbnailRequest);
        final boolean thumbnailInProgress = thumbnailRequest.equals(this.currentRequest);

        if (thumbnailRequested && !thumbnailInProgress) {
            this.thumbRequests.remove(thumbnailRequest);
        }
    }

    /**
     * Replaces currentRequest without checking whether another request is still in flight.
     */
    public void startRequest(MediaRequest request) {
        // Removing first keeps a single pending timeout, restarted at six seconds for each new
        // request.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, timeoutMillis);

        this.currentRequest = request;
        ThreadSafeSDGController.instance.execute(new GetMediaTask(request.mediaId, request.frameId, this.currentRequest.isThumbnail));
        LogHelper.logDebugTrace("Requesting Frame media: " + this.currentRequest.mediaId);
    }

    /**
     * Handles one received file: adds its size to the cache counter, builds a thumbnail for full
     * pictures, upserts the Media record, clears the cache when it grows too large, notifies the
     * listener and moves the queue on.
     */
    public void onMediaReceived(String frameId, PBMediaTransfer.Media media, String filePath, int fileLength) {
        final NoBackupData noBackupData = NoBackupData.getInstance();
        final long oldCacheSize = noBackupData.preferences.getLong("KEY_MEDIA_CACHE_STORAGE_SPACE", 0L);
        noBackupData.putLong("KEY_MEDIA_CACHE_STORAGE_SPACE", oldCacheSize + fileLength);

        int thumbnailSize = 0;
        String thumbnailPath = null;
        final Realm realm = RealmHelper.getInstance().openCacheRealm();
        // Only full pictures get a locally built thumbnail; thumbnail types are stored as they
        // arrive.
        if (media.getType() == PBMediaTransfer.Media.Type.PICTURE) {
            final Media cachedMedia = CacheRepository.findMedia(realm, media.getId());

            // A record whose thumbnail path points to a deleted file counts as having no
            // thumbnail, so a new one is built.
            boolean hasCachedThumbnail = cachedMedia != null && cachedMedia.getThumbnailPath() != null;
            if (hasCachedThumbnail) {
                final File thumbnailFile = new File(cachedMedia.getThumbnailPath());
                hasCachedThumbnail = thumbnailFile.exists();
            }

            if (!hasCachedThumbnail) {
                final File storageRoot = FileHelper.externalStorageRoot;
                final File cacheDir = new ContextWrapper(MainApplication.appContext).getCacheDir();
                final File receivedImagesCacheDir = new File(cacheDir, "received_cache");
                if (!receivedImagesCacheDir.exists()) {
                    receivedImagesCacheDir.mkdir();
                }

                final File receivedFrameDir = new File(receivedImagesCacheDir, frameId);
                if (!receivedFrameDir.exists()) {
                    receivedFrameDir.mkdir();
                }

                final File receivedThumbDir = new File(receivedFrameDir, "thumbnail");
                if (!receivedThumbDir.exists()) {
                    receivedThumbDir.mkdir();
                }

                // Thumbnails are kept under the app cache dir as
                // received_cache/<frameId>/thumbnail/<mediaId>.webp.
                File thumbnailFile = new File(receivedThumbDir, media.getId() + ".webp");

                final File mediaFile = new File(filePath);

                final Resources resources = MainApplication.appContext.getResources();
                // The target is a square a quarter of the screen width; on a 1080-pixel-wide
                // screen that is 270 by 270.
                final int thumbnailDimen = resources.getDisplayMetrics().widthPixels / 4;

                try {
                    // get() blocks the calling thread until Glide has decoded and scaled the
                    // image.
                    final Bitmap thumbnailBitmap = Glide.with(MainApplication.appContext)
                            .asBitmap()
                            .load(mediaFile)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .submit(thumbnailDimen, thumbnailDimen)
                            .get();

                    // Written as WEBP at quality 85; a write failure is logged and the method goes
                    // on.
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(thumbnailFile)) {
                        thumbnailBitmap.compress(Bitmap.CompressFormat.WEBP, 85, fileOutputStream);
                    } catch (IOException e) {
                        LogHelper.recordException(e);
                    }
                } catch (ExecutionException e) {
                    LogHelper.logException(e);
                } catch (InterruptedException e) {
                    LogHelper.logException(e);
                    Thread.currentThread().interrupt();
                }

                // The path is recorded even when decoding or writing failed; File.length then
                // gives 0, so the counter grows by 0.
                thumbnailPath = thumbnailFile.getPath();
                thumbnailSize = (int) thumbnailFile.length();
                final NoBackupData backupData = NoBackupData.getInstance();
                final long cacheSize = backupData.preferences.getLong("KEY_MEDIA_CACHE_STORAGE_SPACE", 0L);
                backupData.putLong("KEY_MEDIA_CACHE_STORAGE_SPACE", cacheSize + thumbnailSize);
            }
        }

        final String savedThumbnailPath = thumbnailPath;
        final int savedThumbnailSize = thumbnailSize;
        realm.executeTransaction(r -> {
            // A thumbnail already cached for this id is kept when no new one was made.
            final Media cached = CacheRepository.findMedia(r, media.getId());
            final Media saved = new Media();
            saved.id = media.getId();
            saved.friendId = frameId;
            saved.captureDate = new java.util.Date(media.getCaptureDate());
            saved.caption = media.getCaption();
            // A new thumbnail path, or the lack of a cached record, wins; otherwise the cached
            // thumbnail path and size carry over.
            saved.thumbFilePath = savedThumbnailPath != null || cached == null ? savedThumbnailPath : cached.thumbFilePath;
            saved.thumbStorageSize = savedThumbnailPath != null || cached == null ? savedThumbnailSize : cached.thumbStorageSize;
            // For a received thumbnail the file itself is the thumbnail, and the full-size path
            // and size come from the cached record, or null and 0 when there is none.
            final boolean isThumb = media.getType() == PBMediaTransfer.Media.Type.PICTURE_THUMB || media.getType() == PBMediaTransfer.Media.Type.GREETING_THUMB;
            if (isThumb) {
                saved.thumbFilePath = filePath;
                saved.thumbStorageSize = fileLength;
                saved.filePath = cached != null ? cached.filePath : null;
                saved.storageSize = cached != null ? cached.storageSize : 0L;
            } else {
                saved.filePath = filePath;
                saved.storageSize = fileLength;
            }
            // Replaces any record with the same id, since saved is a new object built from
            // scratch.
            r.copyToRealmOrUpdate(saved);
        });
        RealmHelper.getInstance().closeRealm(realm);

        final long cacheSize = NoBackupData.getInstance().preferences.getLong("KEY_MEDIA_CACHE_STORAGE_SPACE", 0L);
        // Integer division rounds down, so 263,192,575 bytes counts as 250 MB and is not yet full;
        // the cache is cleared only from 251 MB up.
        final long cacheMegabytes = cacheSize / 1048576L;
        final boolean cacheFull = cacheMegabytes > 250L;
        if (cacheFull) {
            final Realm cacheRealm = RealmHelper.getInstance().openCacheRealm();
            // Everything cached but the media just received is cleared.
            cacheRealm.executeTransaction(r -> {
                // The size counter in NoBackupData is not changed here.
                for (Media cached : r.where(Media.class).notEqualTo("id", media.getId()).findAll()) {
                    CacheRepository.deleteMedia(cached);
                }
            });
            RealmHelper.getInstance().closeRealm(cacheRealm);
        }

        final long mediaId = media.getId();
        LogHelper.logDebugTrace("Received Frame media: " + mediaId);

        if (this.listener != null) {
            listener.onMediaReceived(mediaId, frameId);
        }

        // The first removal looks for a request of the kind that arrived; the thumbnail request is
        // tried only when that finds nothing, because || stops at the first true.
        final boolean isThumbnail = media.getType() == PBMediaTransfer.Media.Type.PICTURE_THUMB || media.getType() == PBMediaTransfer.Media.Type.GREETING_THUMB;
        final MediaRequest fullRequest = new MediaRequest(frameId, mediaId, isThumbnail);
        final MediaRequest thumbnailRequest = new MediaRequest(frameId, mediaId, true);
        final boolean requestRemoved = this.fullRequests.remove(fullRequest) || this.thumbRequests.remove(thumbnailRequest);
        // The next request starts only when something was removed, so an unasked-for media leaves
        // the queue alone.
        if (requestRemoved) {
            this.processNextRequest();
        }
    }

    /**
     * Replaces the frame's whole id list, creating the metadata record keyed by frameId if none
     * exists.
     */
    public void saveCachedMediaIds(String frameId, List<Long> cachedMediaIds) {
        final Realm realm = RealmHelper.getInstance().openCacheRealm();
        realm.executeTransaction(r -> {
            FrameMetaData metaData = CacheRepository.findFrameMetaData(r, frameId);
            if (metaData == null) {
                metaData = r.createObject(FrameMetaData.class, frameId);
            }
            metaData.getMediaIds().clear();
            metaData.getMediaIds().addAll(cachedMediaIds);
        });
        RealmHelper.getInstance().closeRealm(realm);

        // The listener is called after the Realm is closed, so it sees the committed list.
        if (this.listener != null) {
            this.listener.onMediaIdsChanged(frameId);
        }
    }

    /**
     * Called when the frame reports a media as missing: its id leaves the cached list and its
     * queued request is dropped.
     */
    public void onMediaMissing(long mediaId, String frameId) {
        LogHelper.logWarning("FrameMediaRepository", "Received Frame media missing error: " + mediaId);

        final List<Long> cachedMediaIds = getCachedMediaIds(frameId);
        if (cachedMediaIds != null) {
            // Long.valueOf selects remove(Object); a plain long would call remove(int) and drop by
            // index.
            cachedMediaIds.remove(Long.valueOf(mediaId));
            this.saveCachedMediaIds(frameId, cachedMediaIds);
        }

        final MediaRequest fullRequest = new MediaRequest(frameId, mediaId, false);
        final MediaRequest thumbnailRequest = new MediaRequest(frameId, mediaId, true);
        final boolean requestRemoved = this.fullRequests.remove(fullRequest) || this.thumbRequests.remove(thumbnailRequest);
        if (requestRemoved) {
            this.processNextRequest();
        }
    }

    /**
     * Queues a full-size fetch; priority puts it at the front, and otherwise it joins the end.
     */
    public void requestMedia(long mediaId, String frameId, boolean priority) {
        final MediaRequest fullMediaRequest = new MediaRequest(frameId, mediaId, false);
        final MediaRequest thumbnailRequest = new MediaRequest(frameId, mediaId, true);

        // A queued thumbnail for the same media is dropped because the full file supersedes it,
        // unless it has already been sent.
        final boolean thumbnailInProgress = thumbnailRequest.equals(this.currentRequest);
        if (!thumbnailInProgress) {
            this.thumbRequests.remove(thumbnailRequest);
        }

        final boolean fullRequested = this.fullRequests.contains(fullMediaRequest);
        // Nothing is queued when the full file is already on disk.
        if (!fullRequested && getCachedMediaFile(mediaId) == null) {
            // processNextRequest then starts a priority request at once, even while another one is
            // in flight.
            this.fullRequests.add(priority ? 0 : this.fullRequests.size(), fullMediaRequest);
            this.processNextRequest();
            LogHelper.logDebugTrace(this.fullRequests.toString());
        } else if (priority && this.fullRequests.contains(fullMediaRequest)) {
            this.fullRequests.remove(fullMediaRequest);
            this.fullRequests.addFirst(fullMediaRequest);
        }
    }

    /**
     * Checks the head of fullRequests, then the head of thumbRequests, and starts the first one
     * that differs from currentRequest; with nothing new at either head it does nothing.
     */
    public void processNextRequest() {
        final MediaRequest nextFullRequest = this.fullRequests.peek();
        final MediaRequest nextThumbnailRequest = this.thumbRequests.peek();

        if (nextFullRequest != null && !nextFullRequest.equals(this.currentRequest)) {
            this.startRequest(nextFullRequest);
        } else if (nextThumbnailRequest != null && !nextThumbnailRequest.equals(this.currentRequest)) {
            this.startRequest(nextThumbnailRequest);
        }
    }

    /**
     * A thumbnail is queued only when neither kind of request is waiting for this media and no
     * thumbnail file is cached; it always joins the end.
     */
    public void requestThumbnail(long mediaId, String frameId) {
        final MediaRequest fullMediaRequest = new MediaRequest(frameId, mediaId, false);
        final MediaRequest thumbnailRequest = new MediaRequest(frameId, mediaId, true);

        if (!this.thumbRequests.contains(thumbnailRequest)
                && !this.fullRequests.contains(fullMediaRequest)
                && getCachedThumbnailFile(mediaId) == null) {
            this.thumbRequests.add(thumbnailRequest);
            this.processNextRequest();
        }
    }

    /**
     * Both callbacks run on the thread that called onMediaReceived or saveCachedMediaIds.
     */
    public interface FrameMediaListener {
        void onMediaReceived(long mediaId, String frameId);

        void onMediaIdsChanged(String frameId);
    }

    /**
     * Inner class, so each request holds a reference to the repository that built it.
     */
    public class MediaRequest {
        public final String frameId;
        public final Long mediaId;
        public final boolean isThumbnail;

        public MediaRequest(String frameId, Long mediaId, boolean isThumbnail) {
            this.frameId = frameId;
            this.mediaId = mediaId;
            this.isThumbnail = isThumbnail;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MediaRequest that = (MediaRequest) o;
            // Two requests are equal when frame, media id and kind all match; a full and a
            // thumbnail request for one media are different, which keeps them in separate queues.
            return this.frameId.equals(that.frameId) && this.mediaId.equals(that.mediaId) && this.isThumbnail == that.isThumbnail;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.frameId, this.mediaId, this.isThumbnail);
        }

        @Override
        public String toString() {
            // Only the id is printed, so the logged queue reads as a list of media ids.
            return String.valueOf(this.mediaId);
        }
    }
}
