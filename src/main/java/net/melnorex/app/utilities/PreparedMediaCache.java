/*
 * Prepares per-recipient copies of a delivery's media in the sending cache directory, then finds
 * those files again and derives change keys from them. prepareAll groups recipients by screen
 * size. It calls prepareImage for each image, greeting and calendar image, and prepareVideo for
 * each video, once per size, adding one progress child per unit of work. Every output is named by
 * getCacheFile from the deliverable model id, a media type, a width and a height. The existence
 * checks, findClosestCachedFile, the cache-key methods and PreparedMediaFileName all rely on that
 * one naming scheme. prepareVideo blocks on a latch while LiTr transcodes into a temp file, and
 * the instance flag transcodeSucceeded carries the result from the listener back to the waiting
 * thread.
 */
package net.melnorex.app.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Size;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.MovieBox;
import com.coremedia.iso.boxes.TrackBox;
import com.google.common.io.Files;
import com.googlecode.mp4parser.util.Matrix;
import com.linkedin.android.litr.MediaTransformer;
import com.linkedin.android.litr.TransformationListener;
import com.linkedin.android.litr.analytics.TrackTransformationInfo;
import com.linkedin.android.litr.TransformationOptions;
import com.linkedin.android.litr.filter.Transform;
import com.linkedin.android.litr.filter.video.gl.DefaultVideoFrameRenderFilter;
import com.linkedin.android.litr.io.MediaRange;
import com.linkedin.android.litr.TrackTransform;
import com.linkedin.android.litr.codec.MediaCodecDecoder;
import com.linkedin.android.litr.codec.MediaCodecEncoder;
import com.linkedin.android.litr.io.MediaExtractorMediaSource;
import com.linkedin.android.litr.io.MediaMuxerMediaTarget;
import com.linkedin.android.litr.io.MediaSource;
import com.linkedin.android.litr.io.MediaTarget;
import com.linkedin.android.litr.render.GlVideoRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.MainApplication;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.VideoDelivery;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.progress.NaiveCombinedProgress;
import net.melnorex.app.utilities.progress.PercentageProgress;
import net.melnorex.app.utilities.progress.TickProgress;

import unnamed.BackupFilterPredicate;
import unnamed.MultiTypeCallback;

/**
 * Reached as a lazily created singleton through getInstance. Only prepareAll and prepareVideo are
 * instance methods, because they need the transcodeSucceeded flag; every other method is static.
 */
public class PreparedMediaCache {
    /**
     * Assigned only inside getInstance, once, on the first call.
     */
    public static PreparedMediaCache instance;

    /**
     * Reset to false before each transcode and by onError, onCancelled and the exception handler;
     * only onCompleted sets it true. It is volatile so that writes made in the listener callbacks
     * are visible to the thread waiting in prepareVideo. It holds the outcome of the most recent
     * transcode only.
     */
    public volatile boolean transcodeSucceeded;

    /**
     * The method is synchronized, so the null check and the creation cannot interleave between
     * threads, and at most one instance is ever built.
     */
    public static synchronized PreparedMediaCache getInstance() {
        if (instance == null) {
            instance = new PreparedMediaCache();
            instance.transcodeSucceeded = false;
        }
        return instance;
    }

    /**
     * Returns the prepared file of the given media type whose size is closest to the friend's size,
     * or null if no prepared file exists.
     */
    public static File findClosestCachedFile(MediaDeliverable.MediaDeliverableId deliverableId, Friend friend, MediaType mediaType) throws IOException {
        final String mediaTypeName = mediaType.name();
        final String extension = mediaType.extension;
        // The wanted size uses the friend's raw width and height. The comparison below sums both
        // sides, so orientation does not matter here.
        final Size wantedFriendSize = new Size(friend.getScreenWidth(), friend.getScreenHeight());

        // Only files accepted by DeliveryFileFilter for this deliverable, type name and extension
        // are listed. listFiles returns null when the directory is missing or cannot be read; both
        // that and an empty result become an IOException.
        final File[] fileList = FileHelper.getSendingCacheDir().listFiles(new DeliveryFileFilter(deliverableId, mediaTypeName, extension));
        if (fileList == null || fileList.length == 0) {
            throw new IOException("No files were found in cacheDir even though there ought to be prepared media files");
        }
        
        // The search is seeded with the first file. Any real delta is below Integer.MAX_VALUE, so
        // the loop keeps the file with the smallest delta, and the earliest listed file wins a
        // tie.
        File bestSizedFile = fileList[0];
        int bestSizeDelta = Integer.MAX_VALUE;

        for (File currentFile : fileList) {
            // The size is parsed from the file name. A name outside the id_type_WxH.ext pattern
            // throws a runtime exception that is not caught here.
            final PreparedMediaFileName currentFileName = new PreparedMediaFileName(currentFile);
            final Size currentFileSize = currentFileName.size;

            // Example: a 1080x2340 friend has a sum of 3420. A 2340x1080 file gives delta 0, and a
            // 720x1560 file (sum 2280) gives delta 1140, so the first is chosen.
            final int currentSizeDelta = Math.abs((currentFileSize.getWidth() + currentFileSize.getHeight()) -
                    (wantedFriendSize.getWidth() + wantedFriendSize.getHeight()));

            if (currentSizeDelta < bestSizeDelta) {
                bestSizedFile = currentFile;
                bestSizeDelta = currentSizeDelta;
            }
        }

        wantedFriendSize.toString();
        Objects.toString(bestSizedFile);
        LogHelper.logDebug();

        return bestSizedFile;
    }

    /**
     * Maps the size to prepare to each friend, taking the friend's display resolution into account.
     */
    public static HashMap<Size, Friend> buildFriendSizeMap(Delivery delivery) {
        // Keys put the long side first, so a 1080x2340 friend maps to 2340x1080. Friends that end
        // with the same key collapse into one entry, the last one iterated winning, so each
        // distinct size is prepared only once.
        HashMap<Size, Friend> map = new HashMap<>();

        for (Friend friend : delivery.getRecipients()) {
            android.util.Size size = new android.util.Size(friend.getScreenWidth(), friend.getScreenHeight());

            // Friends with a zero width or height keep their raw size, which videoCacheKey mirrors
            // when it rebuilds the file name.
            if (friend.getScreenWidth() != 0 && friend.getScreenHeight() != 0) {
                android.util.Size tempSize = new android.util.Size(Math.max(friend.getScreenWidth(), friend.getScreenHeight()), Math.min(friend.getScreenWidth(), friend.getScreenHeight()));

                // tempSize replaces the raw size when either of its sides is smaller. That happens
                // for portrait screens; for landscape or square screens the two sizes are equal
                // anyway.
                if (size == null || tempSize.getWidth() < size.getWidth() || tempSize.getHeight() < size.getHeight()) {
                    size = tempSize;
                }
            }
            if (size == null) continue;

            map.put(new Size(size.getWidth(), size.getHeight()), friend);
        }

        return map;
    }

    /**
     * Prepares all media of the delivery for every friend size. Returns `true` if all files were
     * generated successfully, `false` otherwise. May take long, so it must not run on the ui thread.
     */
    public final boolean prepareAll(Delivery delivery, NaiveCombinedProgress totalProgress) {
        try {
            // The image map is keyed by raw width and height, matching getImageCacheFile. Friends
            // with equal raw sizes share one entry, the last one winning.
            HashMap<Size, Friend> sizeMap = new HashMap<>();

            for (Friend friend : delivery.getRecipients()) {
                android.util.Size size = new android.util.Size(friend.getScreenWidth(), friend.getScreenHeight());

                if (size == null) continue;

                sizeMap.put(new Size(size.getWidth(), size.getHeight()), friend);
            }

            // Calendar events accepted by the predicate are counted only to feed the expected
            // total. The calendar loop below selects events by getImage() instead.
            long calendarDeliverablesCount = delivery.getCalendarEventDeliveries()
                    .stream()
                    .filter(new BackupFilterPredicate((byte) 11))
                    .count();

            // The expected count is deliverables times distinct image sizes. Example: 2 images, 1
            // greeting, 1 video and no calendar events for 3 sizes gives 4 × 3 = 12. The video
            // loop, however, iterates buildFriendSizeMap's entries, whose number can differ.
            totalProgress.expectedCount = (int) ((delivery.getGreetingDeliveries().size() +
                    delivery.getVideoDeliveries().size() + delivery.getImageDeliveries().size() + calendarDeliverablesCount) * sizeMap.size());

            // The non-short-circuit & combines results, so every item is still attempted after a
            // failure, while a single failure leaves the overall result false.
            boolean result = true;

            for (ImageDelivery imageDelivery : delivery.getImageDeliveries()) {
                // Image deliveries whose state is 1 are skipped, and no progress child is added
                // for them.
                if (imageDelivery.getDeliveryInfo().getState() == 1) continue;

                for (Map.Entry<Size, Friend> entry : sizeMap.entrySet()) {
                    // A one-tick child is added before the work and ticked after it, whatever
                    // prepareImage returned, so the combined progress still advances on failure.
                    TickProgress imageProgress = new TickProgress(1);

                    totalProgress.addChild(imageProgress);

                    result = prepareImage(imageDelivery, entry) & result;

                    imageProgress.tick();
                }
            }

            for (GreetingDelivery greetingDelivery : delivery.getGreetingDeliveries()) {
                for (Map.Entry<Size, Friend> entry : sizeMap.entrySet()) {
                    TickProgress imageProgress = new TickProgress(1);

                    totalProgress.addChild(imageProgress);

                    result = prepareImage(greetingDelivery, entry) & result;

                    imageProgress.tick();
                }
            }

            for (CalendarEventDelivery calendarDelivery : delivery.getCalendarEventDeliveries()) {
                // Events without an image produce no file and no progress child.
                if (calendarDelivery.getImage() == null) continue;

                for (Map.Entry<Size, Friend> entry : sizeMap.entrySet()) {
                    TickProgress imageProgress = new TickProgress(1);

                    totalProgress.addChild(imageProgress);

                    // The file is prepared under the id of the event's image deliverable.
                    result = prepareImage(calendarDelivery.getImageDeliverable(), entry) & result;

                    imageProgress.tick();
                }
            }

            // Video sizes also take the friend's display resolution into account.
            sizeMap = buildFriendSizeMap(delivery);

            for (VideoDelivery videoDelivery : delivery.getVideoDeliveries()) {
                for (Map.Entry<Size, Friend> entry : sizeMap.entrySet()) {
                    // Videos report fractional progress from the transcode listener instead of a
                    // single tick.
                    PercentageProgress percentageProgress = new PercentageProgress();

                    totalProgress.addChild(percentageProgress);

                    // The callback's target must be a PercentageProgress, because the listener in
                    // prepareVideo casts target to that type.
                    final MultiTypeCallback currentCallback = new MultiTypeCallback((byte) 2, percentageProgress);

                    result = prepareVideo(currentCallback, videoDelivery, entry) & result;
                }
            }

            return result;
        } catch (Exception e) {
            LogHelper.logStackTrace(e);
            LogHelper.recordException(e);
            return false;
        }
    }

    /**
     * Produces the IMAGE cache file for one deliverable and one size entry, and returns true when
     * a non-empty file exists or was written. The file name comes from the friend's raw screen
     * size, while the scaling target comes from the entry key; in prepareAll both are the same raw
     * size.
     */
    public static boolean prepareImage(MediaDeliverable imageDelivery, Map.Entry<Size, Friend> mapEntry) {
        final Friend friend = mapEntry.getValue();
        final Size imageSize = mapEntry.getKey();

        final File imageCacheFile = getImageCacheFile(imageDelivery.createDeliverableId(), friend);

        // A non-empty file from an earlier run is reused, which lets a repeated prepareAll resume
        // where it stopped. An empty file is treated as missing and is rewritten.
        if (imageCacheFile.exists() && imageCacheFile.length() > 0) {
            return true;
        }

        final LocalMedia localMedia = LocalMedia.fromDeliverable(imageDelivery);

        // Check if the input file is actually a readable file.
        if (!localMedia.isReadable()) return false;

        Bitmap bitmap = null;

        BitmapFactory.Options bitmapOptions;

        try {
            bitmapOptions = new BitmapFactory.Options();
            // inJustDecodeBounds decodes only the header: it fills outWidth and outHeight without
            // allocating pixels, which is all the size calculation needs.
            bitmapOptions.inJustDecodeBounds = true;

            if (localMedia.isUri()) {
                // try-with-resources closes the content stream. An IOException from opening or
                // reading it makes the method return false.
                try (InputStream inputStream = MainApplication.appContext.getContentResolver().openInputStream(localMedia.getUri())) {
                    BitmapFactory.decodeStream(inputStream, null, bitmapOptions);
                }
            } else {
                BitmapFactory.decodeFile(localMedia.getLocation(), bitmapOptions);
            }
        } catch (IOException e) {
            LogHelper.recordException(e);
            return false;
        }

        // ImageConvertAndScaleHelper computes the target long side from the wanted size and the
        // source bounds. That value drives both the copy test and the Glide override below.
        int imageDestLongSize = ImageConvertAndScaleHelper.calculateImageSize(imageSize.getWidth(), imageSize.getHeight(), bitmapOptions.outWidth, bitmapOptions.outHeight);

        // A WebP source whose long side is already at or below the target is copied byte for byte
        // instead of being re-encoded. If the copy throws, the method falls through to return
        // false without trying the Glide path.
        if (localMedia.getLocation().endsWith("webp") && Math.max(bitmapOptions.outWidth, bitmapOptions.outHeight) <= imageDestLongSize) {
            try {
                Files.copy(localMedia.getFile(), imageCacheFile);

                return true;
            } catch (IOException ignored) {

            }
        } else {
            try {
                // Glide loads by sort key and fits the image inside an imageDestLongSize square,
                // keeping the aspect ratio. get() blocks until decoding finishes, which Glide
                // refuses on the main thread.
                bitmap = Glide.with(MainApplication.appContext).asBitmap().load(localMedia.getSortKey()).apply(new RequestOptions().fitCenter().override(imageDestLongSize, imageDestLongSize).diskCacheStrategy(DiskCacheStrategy.ALL)).submit(imageDestLongSize, imageDestLongSize).get();
            } catch (InterruptedException e) {
                LogHelper.recordException(e);
                LogHelper.logStackTrace(e);
            } catch (ExecutionException e) {
                LogHelper.recordException(e);
                LogHelper.logStackTrace(e);
            }

            if (bitmap != null) {
                // Stored as WebP at quality 85; the method's result is whatever saveWebp reports.
                return FileHelper.saveWebp(bitmap, imageCacheFile, 85);
            }
        }

        return false;
    }

    /**
     * Produces the PREVIEW webp and the VIDEO mp4 for one deliverable and one size, and returns
     * true only when both ended up present. Each half reuses a non-empty file left by an earlier
     * run.
     */
    public final boolean prepareVideo(MultiTypeCallback callback, VideoDelivery videoDelivery, Map.Entry<Size, Friend> mapEntry) {
        final Size videoSize = mapEntry.getKey();

        // The preview name uses the map key, which is long side first. videoCacheKey rebuilds that
        // same size from the friend, so both places must keep the same rule.
        File previewImage = getCacheFile(videoDelivery.createDeliverableId(), "PREVIEW", "webp", videoSize);
        boolean result = previewImage.exists() && previewImage.length() > 0;

        if (!result) {
            // Grab the frame at the delivery's thumbnail time
            Bitmap grabbedImageUnscaled = null;

            try {
                // VideoDecoder.TARGET_FRAME takes microseconds, hence the millisecond value times
                // 1000: a preview frame at 1500 ms asks for 1,500,000 µs. SIZE_ORIGINAL keeps the
                // full frame resolution until the scaling step.
                grabbedImageUnscaled = Glide.with(MainApplication.appContext)
                        .asBitmap()
                        .load(LocalMedia.fromPath(videoDelivery.getMediaInfo().getPath()).getSortKey())
                        .apply(new RequestOptions().set(VideoDecoder.TARGET_FRAME, videoDelivery.getPreviewFrameTimeMs() * 1000L))
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (ExecutionException | InterruptedException e) {
                // On failure the bitmap stays null, so result stays false, but the video is still
                // transcoded below.
                LogHelper.recordRedactedException(e);
            }

            if (grabbedImageUnscaled != null) {
                // A second Glide pass scales the grabbed frame to the target long side, in the
                // same way prepareImage does.
                final int imageDestLongSize = ImageConvertAndScaleHelper.calculateImageSize(
                        videoSize.getWidth(), videoSize.getHeight(), grabbedImageUnscaled.getWidth(),
                        grabbedImageUnscaled.getHeight());
                Bitmap grabbedImageScaled = null;

                try {
                    grabbedImageScaled = Glide.with(MainApplication.appContext).asBitmap()
                            .load(grabbedImageUnscaled)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .apply(new RequestOptions().fitCenter().override(imageDestLongSize, imageDestLongSize).diskCacheStrategy(DiskCacheStrategy.ALL))
                            .submit(imageDestLongSize, imageDestLongSize)
                            .get();
                } catch (InterruptedException e) {
                    LogHelper.logStackTrace(e);
                } catch (ExecutionException e) {
                    LogHelper.logStackTrace(e);
                }

                result = FileHelper.saveWebp(grabbedImageScaled, previewImage, 85);
            }
        }

        final LocalMedia localMedia = LocalMedia.fromDeliverable(videoDelivery);
        // Only a non-empty VIDEO file counts as done. The transcoder writes to VIDEO_TEMP, and the
        // final file appears only through writeRotatedVideo, so a half-finished transcode is never
        // taken for a complete one.
        final File resultFile = getCacheFile(videoDelivery.createDeliverableId(), "VIDEO", "mp4", videoSize);
        boolean transcoded = false;

        if (resultFile.exists() && resultFile.length() > 0) {
            LogHelper.logDebug();

            transcoded = true;
        } else {
            final File resultFileTemp = getCacheFile(videoDelivery.createDeliverableId(), "VIDEO_TEMP",
                    "mp4", videoSize);

            // The flag is reset before starting, so a true left over from an earlier video cannot
            // pass this one.
            transcodeSucceeded = false;

            final int width;
            final int height;
            final String mime;
            int rotate;

            // The thread is quit in the finally block on every path, including the early return
            // for an unsupported mime type.
            HandlerThread callbackThread = new HandlerThread("transcodeCallback");
            callbackThread.start();

            try {
                // The retriever is released in the inner finally block, even when a metadata value
                // fails to parse.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

                try {
                if (localMedia.isUri()) {
                    mediaMetadataRetriever.setDataSource(MainApplication.appContext, localMedia.getUri());
                } else {
                    mediaMetadataRetriever.setDataSource(localMedia.getLocation());
                }

                // Missing metadata gives null, and parsing null throws NumberFormatException; the
                // outer catch turns that into a failed transcode.
                width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));

                height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

                rotate = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

                mime =
                        mediaMetadataRetriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

                } finally {
                    mediaMetadataRetriever.release();
                }

                // Known video mime types and the wildcard are accepted. Anything else is recorded
                // and returns false without transcoding.
                if (!MediaHelper.videoMimeTypes.contains(mime) && !mime.equalsIgnoreCase("video/*")) {
                    LogHelper.recordException(new IllegalArgumentException("Wrong videoDelivery" + " format. Mime type: " + mime));
                    return false;
                }

                // Counted down exactly once, by whichever of onError, onCancelled or onCompleted
                // fires.
                final CountDownLatch transformationFinishedSignal = new CountDownLatch(1);

                int newWidth = videoSize.getWidth();
                int newHeight = videoSize.getHeight();


                float scale;

                // The scale is found from the source's long and short sides against the target box
                // and never exceeds 1. It is then applied to the original width and height, so
                // orientation is kept. Example: a 1080x1920 source with a 1280x720 target gives
                // min(1280/1920, 720/1080) ≈ 0.667 and an output near 720x1280; a 640x480 source
                // keeps scale 1.
                int resultWidth = Math.max(width, height);
                int resultHeight = Math.min(width, height);

                if (resultWidth > newWidth || resultHeight > newHeight) {
                    scale =
                            Math.min(newWidth / (float) resultWidth, newHeight / (float) resultHeight);
                } else {
                    scale = 1f;
                }

                resultWidth = (int) (width * scale);
                resultHeight = (int) (height * scale);

                // Odd sides are bumped up by one (719 becomes 720), because AVC's 4:2:0 chroma
                // works on 2x2 pixel blocks.
                if (resultWidth % 2 != 0) {
                    resultWidth ++;
                }

                if (resultHeight % 2 != 0) {
                    resultHeight ++;
                }

                android.util.Size newSize =
                        new android.util.Size(resultWidth, resultHeight);

                ArrayList filters = new ArrayList<>();

                // A portrait source with no rotation metadata and taller than the target height is
                // turned 90 degrees by a GL transform, and the encoder size is swapped to
                // landscape. Setting rotate to 90 makes the ROTATE_90 matrix written afterwards
                // mark the track for rotation on display.
                if (height > width && height > videoSize.getHeight() && rotate == 0) {
                    Transform transform = new Transform(new PointF(newSize.getWidth() * 1f / (newSize.getHeight() * 1f),
                            newSize.getHeight() * 1f / (newSize.getWidth() * 1f)), new PointF(0.5f, 0.5f), 90);

                    filters.add(new DefaultVideoFrameRenderFilter(transform));

                    newSize = new android.util.Size(newSize.getHeight(), newSize.getWidth());

                    rotate = 90;
                }

                MediaFormat targetVideoFormat =
                        MediaFormat.createVideoFormat(
                                MediaFormat.MIMETYPE_VIDEO_AVC,
                                newSize.getWidth(),
                                newSize.getHeight());

                // The bit rate is 4 bits per target pixel per second, whatever the actual output
                // size: a 1280x720 target gives 3,686,400 bit/s.
                int bitRate = videoSize.getWidth() * videoSize.getHeight() * 4;

                targetVideoFormat.setInteger(
                        MediaFormat.KEY_BIT_RATE, bitRate);
                targetVideoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
                // The key frame interval is in seconds, so a key frame comes every 16 s at the
                // nominal 30 fps.
                targetVideoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 16);

                // The audio format, stereo AAC at 44.1 kHz and 96 kbit/s, is only used in the
                // unmuted branch.
                MediaFormat targetAudioFormat =
                        MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2);

                targetAudioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000);

                // LiTr takes the trim range in microseconds: a clip from 2000 ms to 5000 ms
                // becomes 2,000,000 to 5,000,000 µs.
                MediaRange mediaRange =
                        new MediaRange(
                                TimeUnit.MILLISECONDS.toMicros(videoDelivery.getFromTimeMs()),
                                TimeUnit.MILLISECONDS.toMicros(videoDelivery.getToTimeMs()));

                TransformationOptions.Builder transcodeOptionsBuilder =
                        new TransformationOptions.Builder();
                transcodeOptionsBuilder.setSourceMediaRange(mediaRange);

                TransformationOptions videoOptions =
                        transcodeOptionsBuilder.setVideoFilters(filters).build();

                TransformationListener transformationListener =
                        new TransformationListener() {
                            @Override
                            public void onStarted(final String id) {
                                LogHelper.logDebug();
                            }


                            @Override
                            public void onProgress(final String id, float progress) {
                                // The value is clamped so the progress never reports more than 100
                                // percent.
                                progress = Math.min(1.0f, progress);

                                ((PercentageProgress) callback.target).setValue(progress);
                            }

                            @Override
                            public void onError(final String id, final Throwable cause, final List<TrackTransformationInfo> trackTransformationInfos) {
                                transcodeSucceeded = false;
                                LogHelper.logError("PreparedMediaCache", "VIDEO TRANSCODE FAILURE: " + id);
                                LogHelper.recordException(cause);

                                transformationFinishedSignal.countDown();
                            }

                            @Override
                            public void onCancelled(final String id, final List<TrackTransformationInfo> trackTransformationInfos) {
                                transcodeSucceeded = false;
                                LogHelper.logError("PreparedMediaCache", "VIDEO TRANSCODE CANCEL " + id);

                                transformationFinishedSignal.countDown();
                            }

                            @Override
                            public void onCompleted(final String id, final List<TrackTransformationInfo> trackTransformationInfos) {
                                // The flag is set before countDown, so the thread that returns
                                // from await reads the final outcome.
                                transcodeSucceeded = true;

                                LogHelper.logDebug();

                                transformationFinishedSignal.countDown();
                            }
                        };


                // The transformer is released only after the wait, once the transcode has ended or
                // the wait has timed out.
                MediaTransformer mediaTransformer = new MediaTransformer(MainApplication.appContext);

                if (videoDelivery.isMuted()) {
                    // A muted video: only its video track is given to LiTr, so the result has no sound.
                    MediaSource source = new MediaExtractorMediaSource(MainApplication.appContext, localMedia.getUri(), mediaRange);
                    // Picks the first track whose mime type starts with "video".
                    int videoTrack = 0;
                    while (!source.getTrackFormat(videoTrack).getString(MediaFormat.KEY_MIME).startsWith("video")) {
                        videoTrack++;
                    }
                    // The target is declared with a single track and keeps the source's
                    // orientation hint.
                    MediaTarget target = new MediaMuxerMediaTarget(resultFileTemp.getAbsolutePath(), 1, source.getOrientationHint(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    // The transform id is the deliverable model id. The single track transform
                    // decodes, renders through the same filters, and encodes to targetVideoFormat
                    // into target track 0.
                    mediaTransformer.transform(String.valueOf(videoDelivery.createDeliverableId().modelId),
                            List.of(new TrackTransform.Builder(source, videoTrack, target).setTargetTrack(0).setDecoder(new MediaCodecDecoder())
                                    .setRenderer(new GlVideoRenderer(filters)).setEncoder(new MediaCodecEncoder()).setTargetFormat(targetVideoFormat).build()),
                            transformationListener, MediaTransformer.GRANULARITY_DEFAULT);
                } else {
                    // The unmuted path uses LiTr's overload with both target formats; videoOptions
                    // carries the trim range and any rotation filter.
                    mediaTransformer.transform(String.valueOf(videoDelivery.createDeliverableId().modelId),
                            localMedia.getUri(), resultFileTemp.getAbsolutePath(), targetVideoFormat,
                            targetAudioFormat, transformationListener, videoOptions);
                }

                Matrix correctionMatrix = Matrix.ROTATE_0;

                // Only 90, 180 and 270 change the matrix; any other value keeps ROTATE_0.
                switch (rotate) {
                    case 90:
                        correctionMatrix = Matrix.ROTATE_90;
                        break;
                    case 180:
                        correctionMatrix = Matrix.ROTATE_180;
                        break;
                    case 270:
                        correctionMatrix = Matrix.ROTATE_270;
                }

                // Waits at most two minutes. The return value of await is not checked:
                // transcodeSucceeded alone decides whether a final file is written, and it stays
                // false unless onCompleted has already run.
                transformationFinishedSignal.await(2, TimeUnit.MINUTES);

                mediaTransformer.release();

                if (transcodeSucceeded) {
                    // Copies the temp file into the final name with the rotation matrix set on
                    // every track.
                    writeRotatedVideo(resultFileTemp, resultFile, correctionMatrix);
                }

                // The temp file is removed whether or not a final file was written.
                resultFileTemp.delete();
            } catch (Exception e) {
                LogHelper.logStackTrace(e);
                LogHelper.recordRedactedException(e);
                transcodeSucceeded = false;

                // A partly written final file is deleted, so the non-empty check cannot accept it
                // on the next run.
                if (resultFile.exists()) {
                    resultFile.delete();
                }
            } finally {
                callbackThread.quitSafely();
            }

            // Taken from the shared flag after the wait, or after the exception handler has set it
            // false.
            transcoded = transcodeSucceeded;
        }

        // Both the preview and the video must have succeeded.
        return result & transcoded;
    }

    /**
     * Copies an MP4 through mp4parser with every track header's matrix replaced, so players rotate
     * the frames on display without re-encoding. The source box tree is read by IsoFile and
     * written whole to the target channel. An IOException propagates to prepareVideo's catch
     * block.
     */
    public static void writeRotatedVideo(final File sourceFile,
                                         final File targetFile,
                                         final Matrix matrix) throws IOException {
        try (IsoFile isoFile = new IsoFile(sourceFile.getAbsolutePath())) {
            try (FileOutputStream fileOutputStream =
                         new FileOutputStream(targetFile.getAbsolutePath());
                 FileChannel fileChannel = fileOutputStream.getChannel()) {
                MovieBox moovBox = null;

                // Only top-level boxes are scanned, and the first MovieBox found is used.
                for (Box box : isoFile.getBoxes()) {
                    if (box instanceof MovieBox) {
                        moovBox = (MovieBox) box;
                        break;
                    }
                }

                for (TrackBox trackBox : moovBox.getBoxes(TrackBox.class)) {
                    trackBox.getTrackHeaderBox().setMatrix(matrix);
                }

                isoFile.writeContainer(fileChannel);
            }
        }
    }

    /**
     * Uses the friend's raw screen size, the same key that prepareAll's image map uses, so the
     * existence checks and the cache keys find the same file.
     */
    public static File getImageCacheFile(final MediaDeliverable.MediaDeliverableId deliverableId,
                                         final Friend friend) {
        return getCacheFile(deliverableId, "IMAGE", "webp", new Size(friend.getScreenWidth(), friend.getScreenHeight()));
    }

    public static File getCacheFile(final MediaDeliverable.MediaDeliverableId deliverableId,
                                    final String mediaType, final String extension,
                                    final Size size) {
        final String uniquePart = String.valueOf(deliverableId.modelId);

        // Example name: model id 42, type VIDEO, size 2340x1080 gives "42_VIDEO_2340x1080.mp4".
        // Locale.US keeps the digits ASCII on every device locale, so PreparedMediaFileName can
        // parse them back.
        return new File(FileHelper.getSendingCacheDir(), String.format(Locale.US, "%s_%s_%dx%d" + "."
                + "%s", uniquePart, mediaType, size.getWidth(), size.getHeight(), extension));
    }

    /**
     * Collects all cache keys related to a delivery.
     *
     * @param delivery The delivery to collect the cache keys of.
     * @return Map of deliverable id to the cache keys per friend.
     */
    public static HashMap<Long, HashMap<String, Long>>
    collectCacheKeys(Delivery delivery) {
        // The outer key is the deliverable model id, and the inner map goes from peer id to cache
        // key. Friends whose files are missing or empty are left out of the inner map.
        HashMap<Long, HashMap<String, Long>> deliverableCacheKeyMap = new HashMap<>();

        try {
            for (final ImageDelivery imageDelivery : delivery.getImageDeliveries()) {
                HashMap<String, Long> cacheKeys = new HashMap<>();

                // Only recipients still listed as remaining get a key.
                for (Friend friend : imageDelivery.getDeliveryInfo().getRemainingRecipients()) {
                    Long mediaCacheKey = imageCacheKey(friend, imageDelivery);

                    if (mediaCacheKey != null) {
                        cacheKeys.put(friend.getPeerId(), mediaCacheKey);
                    }
                }

                deliverableCacheKeyMap.put(imageDelivery.createDeliverableId().modelId, cacheKeys);
            }

            for (final VideoDelivery videoDelivery : delivery.getVideoDeliveries()) {
                HashMap<String, Long> cacheKeys = new HashMap<>();

                for (Friend friend : videoDelivery.getDeliveryInfo().getRemainingRecipients()) {
                    Long mediaCacheKey = videoCacheKey(friend, videoDelivery);

                    if (mediaCacheKey != null) {
                        cacheKeys.put(friend.getPeerId(), mediaCacheKey);
                    }
                }

                deliverableCacheKeyMap.put(videoDelivery.createDeliverableId().modelId, cacheKeys);
            }

            for (final CalendarEventDelivery calendarDelivery : delivery.getCalendarEventDeliveries()) {
                HashMap<String, Long> cacheKeys = new HashMap<>();

                for (Friend friend : calendarDelivery.getImageDeliverable().getDeliveryInfo().getRemainingRecipients()) {
                    Long mediaCacheKey = calendarEventCacheKey(friend, calendarDelivery);

                    if (mediaCacheKey != null) {
                        cacheKeys.put(friend.getPeerId(), mediaCacheKey);
                    }
                }

                deliverableCacheKeyMap.put(calendarDelivery.createDeliverableId().modelId, cacheKeys);
            }

            return deliverableCacheKeyMap;
        } catch (Exception e) {
            LogHelper.logStackTrace(e);
            LogHelper.recordException(e);

            return deliverableCacheKeyMap;
        }
    }

    public static Long imageCacheKey(Friend friend, ImageDelivery imageDelivery) {
        final File imageCacheFile = getImageCacheFile(imageDelivery.createDeliverableId(), friend);

        // Returns null for a missing or empty file, and the caller then omits that friend.
        if (imageCacheFile.exists() && imageCacheFile.length() > 0) {
            return (long) cacheKeyOf(imageCacheFile);
        }

        return null;
    }

    public static Long calendarEventCacheKey(Friend friend, CalendarEventDelivery calendarEventDelivery) {
        if (calendarEventDelivery.getImage() != null) {
            // The key is looked up under the event's own deliverable id.
            final File imageCacheFile = getImageCacheFile(calendarEventDelivery.createDeliverableId(), friend);

            if (imageCacheFile.exists() && imageCacheFile.length() > 0) {
                return (long) cacheKeyOf(imageCacheFile);
            }
        }

        return null;
    }

    public static Long videoCacheKey(Friend friend, VideoDelivery videoDelivery) {
        // Rebuilds the long-side-first size that buildFriendSizeMap used, so the names line up
        // with the files prepareVideo wrote; a zero side keeps the raw size.
        Size size = friend.getScreenWidth() != 0 && friend.getScreenHeight() != 0
                ? new Size(Math.max(friend.getScreenWidth(), friend.getScreenHeight()), Math.min(friend.getScreenWidth(), friend.getScreenHeight()))
                : new Size(friend.getScreenWidth(), friend.getScreenHeight());

        File videoFile = getCacheFile(videoDelivery.createDeliverableId(), "VIDEO", "mp4", size);
        File previewFile = getCacheFile(videoDelivery.createDeliverableId(), "PREVIEW", "webp", size);

        if (previewFile.exists() && previewFile.length() > 0 &&
                videoFile.exists() && videoFile.length() > 0) {
            // The key is the sum of the video and preview keys, so rewriting either file changes
            // it.
            long mediaCacheKey = 0;

            mediaCacheKey += (long) cacheKeyOf(videoFile);
            mediaCacheKey += (long) cacheKeyOf(previewFile);

            return mediaCacheKey;
        }

        return null;
    }

    public static long cacheKeyOf(File file) {
        // Combines the hash of the modification time's decimal string with the hash of the name.
        // Rewriting the file changes lastModified and so the key. Both hashes are ints widened
        // before adding, so the sum cannot overflow and lies between -2^32 and 2^32-2.
        return (long) String.valueOf(file.lastModified()).hashCode() + file.getName().hashCode();
    }

    /**
     * Constant names match the type strings that getCacheFile writes into file names, and
     * extension is what findClosestCachedFile filters by.
     */
    public enum MediaType {
        IMAGE("webp"),
        PREVIEW("webp"),
        VIDEO("mp4"),
        VIDEO_TEMP("mp4");

        public final String extension;

        MediaType(final String extension) {
            this.extension = extension;
        }
    }

    /**
     * Parses a prepared media file name of the form {@code <id>_<type>_<width>x<height>.<extension>}.
     */
    public static class PreparedMediaFileName {
        public final Size size;

        public final MediaDeliverable.MediaDeliverableId deliverableId;

        /**
         * Example: "42_VIDEO_TEMP_1280x720.mp4". The first underscore ends the id 42, and the last
         * underscore starts the size, so a type with its own underscore still parses. The last "x"
         * splits the width from the height, which works because no type name or extension contains
         * an x.
         */
        public PreparedMediaFileName(final File cacheFile) {
            final String fileName = cacheFile.getName();

            final int fileFirstUnderlineIndex = fileName.indexOf("_");
            final int fileLastUnderlineIndex = fileName.lastIndexOf("_");
            final int fileLastXIndex = fileName.lastIndexOf("x");
            final int fileLastPointIndex = fileName.lastIndexOf(".");

            final int size_x = Integer.parseInt(
                    fileName.substring(fileLastUnderlineIndex + 1, fileLastXIndex));

            final int size_y = Integer.parseInt(
                    fileName.substring(fileLastXIndex + 1, fileLastPointIndex));

            this.size = new Size(size_x, size_y);
            // The id prefix must be numeric; otherwise Long.parseLong throws
            // NumberFormatException.
            this.deliverableId = new MediaDeliverable.MediaDeliverableId(Long.parseLong(fileName.substring(0, fileFirstUnderlineIndex)));

            final String fileType = fileName.substring(fileFirstUnderlineIndex + 1,
                    fileLastUnderlineIndex);
        }
    }

    public interface ProgressCallback {}
}
