package net.melnorex.app.ui.videotrimmer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.collection.LongSparseArray;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import net.melnorex.app.utilities.LogHelper;

import unnamed.ViewUpdateTask;

/**
 * Displays a strip of thumbnails of the video set with {@link #setVideo(Uri)} or {@link #setVideo(String)}.
 * The thumbnails are fetched on a background thread.
 */
public class TimeLineView extends View {

    /** Default offset in pixels. */
    public final static int DEFAULT_OFFSET = 0;
    /** Left and right offsets of the thumbnail strip in pixels. */
    public int startOffset, endOffset;
    /** The height of the thumbnail that will be displayed for the video. */
    public int thumbnailHeightPx;
    /** The bitmaps used to display the video image at the corresponding positions. */
    public LongSparseArray thumbnails = null;
    /** The time in milliseconds between two thumbnails. */
    public int thumbnailIntervalMs;
    /** The duration of the video in milliseconds. */
    public int videoDurationMs;
    /** The view range to display in milliseconds. */
    public int viewRangeMs;
    /** The current time offset in milliseconds. */
    public int timeOffsetMs;
    /** Whether the current touch has moved past the touch slop. */
    public boolean isPanning;
    /** Set when the screen lets go of the player; the thumbnail loop then stops. A new generation clears it. */
    public volatile boolean isReleased;
    /** The amount of pixels per millisecond of video. */
    public float pixelsPerThumb;
    /** The amount of milliseconds of video per pixel. */
    public float thumbsPerPixel;
    /** The width of this view in pixels. */
    public int viewWidth;
    /** The uri to the video to display the thumbnails from. */
    public Uri videoUri;
    /** The path to the video to display the thumbnails from. */
    public String videoPath;
    /** The last x position when the view was dragged by the user. */
    public float lastTouchX;
    /** The listener to changes on the panning (scrolling) by the user. */
    public PanListener panListener;
    /** The touch slop used to validate that the user dragged far enough to trigger a scroll. */
    public float touchSlop;

    public TimeLineView(Context context, AttributeSet attrs) {
        // Always initialize the belonging view
        super(context, attrs, 0);
    }

    /**
     * Updates the bitmaps that represent the video and triggers the view to be redrawn.
     *
     * @param bitmaps     the bitmaps corresponding to their times in milliseconds.
     */
    private void setBitmaps(final LongSparseArray<Bitmap> bitmaps) {
        thumbnails = bitmaps;

        // Trigger the view to be drawn again
        postInvalidate();
    }

    /**
     * Starts the task that extracts the thumbnails out of the video.
     *
     * @param viewWidth the width of the view in pixels, so an appropriate amount of thumbnails can be calculated to fill the view.
     */
    public final void startThumbnailGeneration(int viewWidth) {
        // viewWidth is stored before the task is posted so onSizeChanged does not restart
        // generation for the same width. Each call starts a new HandlerThread, so the posted task
        // does not run on the UI thread.
        // Store the view width
        this.viewWidth = viewWidth;
        if (videoPath != null || videoUri != null) {
            isReleased = false;
            // Prepare the handler on the new thread
            HandlerThread handlerThread = new HandlerThread("thumbnailHandler");
            handlerThread.start();

            // Attach task to the handler and run it
            Handler handler = new Handler(handlerThread.getLooper());
            handler.post(new ViewUpdateTask(this, viewWidth, (byte) 6));
            handlerThread.quitSafely();
        }
    }

    /**
     * Reads the video duration and loads the thumbnails that fill the given width.
     *
     * @param width the width of the view in pixels
     */
    public final void generateThumbnails(int width) {
        LongSparseArray<Bitmap> bitmaps = new LongSparseArray<>();
        // Reset first so a failed read leaves 0. A missing duration makes parseInt throw, and with
        // 0 the frame loop below never runs.
        videoDurationMs = 0;
        setBitmaps(new LongSparseArray<Bitmap>());

        // Read the duration of the video
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            // A uri takes precedence over a path when both are set.
            if (videoUri != null) {
                retriever.setDataSource(getContext(), videoUri);
            } else {
                retriever.setDataSource(videoPath);
            }
            videoDurationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            LogHelper.log("TimeLineView",
                    "Failed to extract video metadata for thumbnail generation: " + e.getMessage());
            LogHelper.recordException(e);
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
        }

        // Square thumbnails, so the thumbnail height is also its width
        int thumbnailSize = thumbnailHeightPx;
        // Example: width 1080, offsets 40 and 40, and 100 px thumbnails give 1000 px of room and
        // 10 thumbnails. ceil adds a partial one when the width does not divide evenly.
        float availableWidth = (float) width - startOffset - endOffset;
        int thumbnailCount = (int) Math.ceil(availableWidth / (float) thumbnailSize);

        // Spread the thumbnails over the video, or over the view range if the video is longer
        if (videoDurationMs <= viewRangeMs) {
            // Example with 10 thumbnails: a 20 s video within a 30 s range gives 2000 ms per
            // thumbnail. A 120 s video gives 30000 / 10 = 3000 ms, so the view width shows
            // viewRangeMs.
            thumbnailIntervalMs = (int) Math.ceil((float) videoDurationMs / thumbnailCount);
        } else {
            thumbnailIntervalMs = (int) Math.ceil((float) viewRangeMs / thumbnailCount);
        }
        // With 100 px thumbnails and 3000 ms per thumbnail, pixelsPerThumb is about 0.033 px per
        // ms and thumbsPerPixel is 30 ms per px.
        pixelsPerThumb = (float) thumbnailSize / (float) thumbnailIntervalMs;
        thumbsPerPixel = (float) thumbnailIntervalMs / (float) thumbnailSize;

        for (int timeMs = 0; timeMs < videoDurationMs && !isReleased; timeMs += thumbnailIntervalMs) {
            try {
                // get() waits for each decoded frame, so this loop blocks for the whole video.
                RequestBuilder builder = Glide.with(this).asBitmap();
                Object model = videoUri;
                if (model == null) {
                    model = videoPath;
                }
                // The frame time is given in microseconds
                bitmaps.put(timeMs,
                        (Bitmap) ((RequestFutureTarget) builder.load(model)
                        .apply(((RequestOptions) new RequestOptions().set(VideoDecoder.TARGET_FRAME, 1000L * timeMs)).centerCrop())
                        .submit(thumbnailSize, thumbnailSize)).get());
            } catch (ExecutionException | InterruptedException e) {
                // A failed frame is logged and left out of the map, and the loop continues with
                // the next timestamp.
                LogHelper.logException(e);
            }
            // Publishing after every frame lets the strip fill in as frames arrive. postInvalidate
            // in setBitmaps may be called from any thread.
            setBitmaps(bitmaps.clone());
        }
    }

    /** Gets the time offset of the timeline view. */
    public int getTimeOffsetMs() {
        return timeOffsetMs;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (thumbnails != null) {
            // Variable used to count the needed offset on the first drawable thumbnail.
            int xDrawOffset = 0; // May be negative.
            // True for once if the iteration is over the first image.
            boolean isFirstThumbnail = true;
            // The previous timestamp
            long previousTimeMs = -1;
            // Used to obey the canvas boundaries.
            int restoreCount = canvas.save();

            // timeMs counts indices here. keyAt returns timestamps in ascending order because
            // LongSparseArray keeps its keys sorted.
            for (int timeMs = 0; timeMs < thumbnails.size(); timeMs++) {
                long currentThumbnailTimestamp = thumbnails.keyAt(timeMs);
                // Skip thumbnails that end before the current time offset.
                if (currentThumbnailTimestamp + thumbnailIntervalMs <= timeOffsetMs) {
                    // Remember the last skipped thumbnail so it can fill the space left of the
                    // first visible one.
                    previousTimeMs = currentThumbnailTimestamp;
                } else {
                    // Retrieve the bitmap.
                    Bitmap thumbnail = (Bitmap) thumbnails.get(currentThumbnailTimestamp);
                    if (isFirstThumbnail) {
                        isFirstThumbnail = false;

                        // The offset of the first thumbnail may be negative.
                        xDrawOffset = (int) (timeOffsetMs % thumbnailIntervalMs * pixelsPerThumb);

                        // Example: offset 4500 ms, interval 3000 ms and 0.033 px per ms. The first
                        // visible thumbnail (3000) is 1500 ms in, which is 50 px, so with
                        // startOffset 40 it is drawn at -10.
                        xDrawOffset = -xDrawOffset + startOffset;

                        // Draw the previous thumbnail to the left of the first one.
                        if (previousTimeMs != -1) {
                            // Placed one thumbnail height to the left, which assumes square
                            // thumbnails. In the example above it spans -110 to -10.
                            canvas.drawBitmap(((Bitmap) thumbnails.get(previousTimeMs)), xDrawOffset - thumbnailHeightPx, 0F, null);
                        }
                    }

                    if (thumbnail != null) {
                        if (thumbnail.getWidth() + xDrawOffset >=
                                viewWidth - getPaddingRight()) {
                            // Converts the two offsets from pixels to ms, so the check covers the
                            // video under the padding. Example: 80 px at 30 ms per px adds 2400
                            // ms.
                            float newTimestamp = currentThumbnailTimestamp + thumbnailIntervalMs + (startOffset + endOffset) * thumbsPerPixel;
                            boolean isVideoEnd = (newTimestamp >= videoDurationMs);

                            // Draws the thumbnail with less width.
                            if (timeMs == thumbnails.size() - 1 || isVideoEnd) {
                                // This is the x where the video's end falls, since viewRangeMs
                                // roughly spans the width between the offsets. Example: duration
                                // 32000, offset 2000, range 30000, viewWidth 1080 and endOffset 40
                                // give 1040.
                                float lastThumbnailWidthFactor = (videoDurationMs - timeOffsetMs - viewRangeMs) * pixelsPerThumb + (viewWidth - endOffset);

                                if (lastThumbnailWidthFactor <= xDrawOffset) {
                                    break; // Don't process this image or its width part.
                                }

                                // Source and destination have the same width, so the last
                                // thumbnail is cropped at the video's end rather than scaled.
                                Rect rect = new Rect(0, 0, (int) (lastThumbnailWidthFactor - xDrawOffset), thumbnailHeightPx);
                                Rect rectDst = new Rect(xDrawOffset, 0, (int) (lastThumbnailWidthFactor), thumbnailHeightPx);
                                canvas.drawBitmap(thumbnail, rect, rectDst, null);
                            } else {
                                canvas.drawBitmap(thumbnail, xDrawOffset, 0F, null);
                            }

                            // A thumbnail past the right padding but not the view edge keeps the
                            // loop going, so the next thumbnail fills the padding.
                            if (thumbnail.getWidth() + xDrawOffset >= viewWidth) {
                                break;
                            }
                        } else {
                            canvas.drawBitmap(thumbnail, xDrawOffset, 0F, null);
                        }
                        xDrawOffset += thumbnail.getWidth();
                    }
                }
            }
            // Restore to the top left corner.
            canvas.restoreToCount(restoreCount);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculate the desired width and height for this view
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int measuredWidth = resolveSizeAndState(desiredWidth, widthMeasureSpec, 1);

        int desiredHeight = getPaddingBottom() + getPaddingTop() + thumbnailHeightPx;
        int measuredHeight = resolveSizeAndState(desiredHeight, heightMeasureSpec, 1);

        // Cache the scaled touch slop for panning
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * Updates the offsets and regenerates the thumbnails when the width changes.
     *
     * @param w    The current width of this view.
     * @param h    The current height of this view.
     * @param oldw The old width of this view.
     * @param oldh The old height of this view.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Always call the parent method
        super.onSizeChanged(w, h, oldw, oldh);

        // Use the padding as start and end offsets
        startOffset = getPaddingLeft();
        // Padding replaces any offsets set through setStartOffset or setEndOffset on every size
        // change.
        endOffset = getPaddingRight();

        // Startup the thumbnail extraction thread, but only if the width has actually changed.
        if (w != viewWidth) {
            startThumbnailGeneration(w);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Make sure the video is longer than the range, otherwise scrolling makes no sense.
        if (videoDurationMs > viewRangeMs) {
            // Handle touch input for when the user scrolls horizontal.
            switch (event.getAction()) {
                // A video no longer than the range cannot scroll, so its touches return false to
                // the parent. Returning true on ACTION_DOWN keeps the rest of the gesture here.
                case MotionEvent.ACTION_DOWN:
                    isPanning = false;

                    // Get the current touch location, and flag the view as not being panned
                    lastTouchX = event.getX();

                    // Prevent parent from stealing our gestures
                    getParent().requestDisallowInterceptTouchEvent(true);

                    if (panListener != null) {
                        panListener.onPanStart();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Reactivate parent receiving gestures
                    getParent().requestDisallowInterceptTouchEvent(false);

                    if (panListener != null) {
                        panListener.onPanEnd();
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Get the relative movement from the last touch location to the current one.
                    float relativeMovement = lastTouchX - event.getX();

                    // If the view has not been panned yet, check if the touch slop has been exceeded
                    if (!isPanning && Math.abs(relativeMovement) < touchSlop) {
                        // lastTouchX is not updated while under the slop, so the first pan step
                        // includes the slop distance.
                        return true;
                    }
                    isPanning = true;

                    // Convert the pixel value to milliseconds and adjust the current time offset
                    int time = (int) (relativeMovement / thumbnailHeightPx * thumbnailIntervalMs);
                    // relativeMovement is last minus current, so dragging left moves forward in
                    // time. Example: 50 px with 100 px thumbnails of 3000 ms each adds 1500 ms.
                    timeOffsetMs += time;

                    // Limit the offset to the available video range
                    if (timeOffsetMs < 0) {
                        // Keeps timeOffsetMs between 0 and videoDurationMs - viewRangeMs, which is
                        // positive here because of the duration check above.
                        timeOffsetMs = 0;
                    } else if (timeOffsetMs > videoDurationMs - viewRangeMs) {
                        timeOffsetMs = videoDurationMs - viewRangeMs;
                    }

                    lastTouchX = event.getX();
                    invalidate();

                    if (panListener != null) {
                        panListener.onPanMove();
                    }
                    return true;
            }
        }

        return false;
    }

    /**
     * Sets the end offset.
     *
     * @param offsetPx the end offset in pixels
     */
    public void setEndOffset(int offsetPx) {
        endOffset = offsetPx;
    }

    public void setPanListener(PanListener panListener) {
        this.panListener = panListener;
    }

    /**
     * Sets the start offset.
     *
     * @param offsetPx the start offset in pixels
     */
    public void setStartOffset(int offsetPx) {
        startOffset = offsetPx;
    }

    /**
     * Sets the height of the thumbnails.
     *
     * @param heightPx the height in pixels
     */
    public void setThumbnailHeightPx(int heightPx) {
        // Also used as the thumbnail width. It is read at the next measure and the next thumbnail
        // generation.
        thumbnailHeightPx = heightPx;
    }

    /** Sets the time offset of the timeline view. */
    public void setTimeOffsetMs(int timeOffsetMs) {
        // Stored as given; only touch panning clamps the offset.
        this.timeOffsetMs = timeOffsetMs;
        invalidate();
    }

    /**
     * Sets the path to the video to display in the timeline view.
     * The thumbnails are generated once the view has a width.
     *
     * @param videoPath the video path
     */
    public void setVideo(String videoPath) {
        this.videoPath = videoPath;
        if (viewWidth > 0) {
            startThumbnailGeneration(viewWidth);
        }
    }

    /**
     * Sets the view range.
     * The view range corresponds to the width of the timeline view.
     *
     * @param viewRangeMs the view range in milliseconds
     */
    public void setViewRangeMs(int viewRangeMs) {
        // Read by generateThumbnails and onTouchEvent; changing it does not regenerate the
        // thumbnails.
        this.viewRangeMs = viewRangeMs;
    }

    /**
     * Sets the resource uri to the video to display in the timeline view.
     * The thumbnails are generated once the view has a width.
     *
     * @param videoUri the video uri
     */
    public void setVideo(Uri videoUri) {
        this.videoUri = videoUri;
        if (viewWidth > 0) {
            startThumbnailGeneration(viewWidth);
        }
    }
}
