/*
 * Draws a horizontal strip of video thumbnails that the user can drag to pan through a video
 * longer than the visible range. When the view's width changes, a background HandlerThread
 * extracts the duration, works out how many milliseconds each thumbnail spans, and fetches one
 * square bitmap per interval through Glide. Each fetched frame is published as a snapshot to the
 * `bitmaps` field and a redraw is posted through `handler`. onDraw lays those bitmaps out from the
 * current `timeOffsetMs`. Touch drags shift that offset and notify the trimmer view through the
 * pan listener.
 */
package net.melnorex.videotrimmer.views;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import listener.PanListener;

import listener.PanListener2;

import java.util.concurrent.ExecutionException;

import lombok.SneakyThrows;

import m0.f_2;
import m0.h_2;

import net.melnorex.app.R;
import net.melnorex.app.ui.activities.ATrimVideo;
import net.melnorex.videotrimmer.VideoTrimmerView;

import q0.e_2;

public class TimeLineView extends View {
    public static final int INITIAL_VALUE = 0;

    /**
     * Keys are thumbnail start times in ms, so `keyAt` walks the frames in time order; stays null
     * until the first frame is published.
     */
    @Nullable
    public LongSparseArray<Bitmap> bitmaps = null;
    public String videoPath;
    public Uri videoUri;
    /**
     * Must be set by the owner before loading, because `setBitmaps` posts the redraw through it
     * from the loader thread.
     */
    public Handler handler;
    /**
     * Checked before each frame fetch; setting it true stops the loader loop after its current
     * frame.
     */
    public boolean cancelled;
    public int thumbnailHeightPx;
    public int frameIntervalMs;
    public int timeOffsetMs;
    public int viewRangeMs;
    public int durationMs;
    public float lastTouchX;
    public float msPerPixel;
    public float pixelsPerMs;
    public int viewWidth;
    public @Nullable PanListener panListener;
    public int startOffset;
    public int endOffset;
    /**
     * Volatile because the loader loop on another thread compares itself against it, so starting a
     * newer loader makes the older one stop.
     */
    private volatile HandlerThread thumbnailThread;

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @SneakyThrows
    public static void loadThumbnails(TimeLineView view, int x) {
        LongSparseArray<Bitmap> myBitmaps = new LongSparseArray<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        try {
            if (view.videoUri != null) {
                retriever.setDataSource(view.getContext(), view.videoUri);
            } else {
                retriever.setDataSource(view.videoPath);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            retriever.release();
            return;
        }

        view.durationMs = INITIAL_VALUE;
        try {
            view.durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Thumbnails are square, so their height is also the horizontal step between them.
        int intervalPx = view.thumbnailHeightPx;
        // For example, a width of 1000 with endOffset 100 and thumbnailHeightPx 100 gives ceil(900
        // / 100) = 9 thumbnails.
        int thumbnailCount = (int) Math.ceil((float) (x - view.endOffset) / intervalPx);
        // A video that fits in the view range is spread over the whole strip; otherwise only
        // viewRangeMs is. With viewRangeMs 30000 and 9 thumbnails, frameIntervalMs is 3333.
        if (view.durationMs <= view.viewRangeMs) {
            view.frameIntervalMs = view.durationMs / thumbnailCount;
        } else {
            view.frameIntervalMs = view.viewRangeMs / thumbnailCount;
        }

        // With 100 px per 3333 ms this is about 0.03, the pixel offset per ms used by onDraw;
        // pixelsPerMs is its inverse, about 33.3.
        view.msPerPixel = (float) intervalPx / view.frameIntervalMs;
        view.pixelsPerMs = (float) view.frameIntervalMs / intervalPx;

        // The loop also ends once `thumbnailThread` names a newer loader, so a superseded width
        // stops fetching.
        for (int frameIntervalMs = INITIAL_VALUE; frameIntervalMs < view.durationMs && !view.cancelled && Thread.currentThread() == view.thumbnailThread; frameIntervalMs += view.frameIntervalMs) {
            long frameIntervalUs = frameIntervalMs * 1000L;
            try {
                // Requests the frame at the interval start, converted to microseconds.
                // `futureTarget.get()` blocks this thread until the bitmap arrives; a failed frame
                // is logged and skipped.
                RequestBuilder<Bitmap> builder = Glide.with(view).asBitmap().load(view.videoUri != null ? view.videoUri : view.videoPath).apply(new h_2().i(frameIntervalUs).d());
                f_2<Bitmap> futureTarget = new f_2<>(intervalPx, intervalPx);
                builder.into(futureTarget, futureTarget, builder, e_2.b);
                myBitmaps.put(frameIntervalMs, futureTarget.get());
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
            // A clone is published so that onDraw keeps a fixed set while this loop goes on adding
            // frames.
            view.setBitmaps(myBitmaps.clone());
        }
        retriever.release();
    }

    /**
     * Called from the loader thread, so the invalidate is posted rather than called directly.
     */
    private void setBitmaps(LongSparseArray<Bitmap> myBitmaps) {
        bitmaps = myBitmaps;
        handler.post(this::invalidate);
    }

    public int getTimeOffsetMs() {
        return timeOffsetMs;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.gray_bg));
        if (bitmaps != null) {
            canvas.save();
            // `nearest` holds the last thumbnail that ends at or before the offset. It is drawn
            // once, just left of the first visible one, so the strip has no gap at its left edge.
            boolean nearestFlag = true;
            long nearest = -1L;
            int x = INITIAL_VALUE;
            for (int index = 0; index < bitmaps.size(); index++) {
                long thumbStartMs = bitmaps.keyAt(index);

                boolean draw = thumbStartMs + frameIntervalMs > timeOffsetMs;
                Bitmap bitmap;
                if (!draw) {
                    nearest = thumbStartMs;
                } else {  // The thumbnail ends after the current time offset.
                    if (nearestFlag){
                        // Shifts the first visible thumbnail left by the part of its interval
                        // already scrolled past. With offset 5000 and interval 3333, 1667 ms ×
                        // 0.03 gives a shift of about 50 px.
                        x = -(int) ((timeOffsetMs % frameIntervalMs) * msPerPixel) + startOffset;
                        if (nearest != -1) {
                            bitmap = bitmaps.get(nearest);
                            canvas.drawBitmap(bitmap, x - thumbnailHeightPx, 0F, null);
                        }
                        nearestFlag = false;
                    }
                    bitmap = bitmaps.get(thumbStartMs);
                    if (bitmap != null) {
                        // This thumbnail reaches the right edge, so it is the last one drawn.
                        if (x + bitmap.getWidth() >= viewWidth) {
                            // Also treated as the end if the time covered by the end-offset
                            // padding would pass the video's duration.
                            boolean outOfRange = thumbStartMs + frameIntervalMs + endOffset * pixelsPerMs > durationMs;
                            if ((index != bitmaps.size() - 1) && !outOfRange) {
                                canvas.drawBitmap(bitmap, x, 0F, null);
                                return;
                            } else {
                                // For the video's final thumbnail, only the part up to the
                                // computed end position `xNew` is drawn, by cropping the source to
                                // the same width.
                                int oldDurationMs = durationMs - timeOffsetMs - viewRangeMs;
                                float xNew = viewWidth - endOffset + oldDurationMs * msPerPixel;
                                Rect src = new Rect(0, 0, (int) (xNew - x), thumbnailHeightPx);
                                Rect dst = new Rect(x, 0, (int) xNew, thumbnailHeightPx);
                                canvas.drawBitmap(bitmap, src, dst, null);
                                return;
                            }
                        }
                        canvas.drawBitmap(bitmap, x, 0F, null);
                        x += bitmap.getWidth();
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        int w = resolveSizeAndState(minW, widthMeasureSpec, 1);

        // Height comes from the thumbnail size plus padding; width follows the parent's spec.
        int minH = getPaddingBottom() + getPaddingTop() + thumbnailHeightPx;
        int h = resolveSizeAndState(minH, heightMeasureSpec, 1);

        setMeasuredDimension(w, h);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Thumbnails depend only on the width, so a change in height alone does not reload them.
        if (newWidth != oldWidth) {
            viewWidth = newWidth;
            if (videoPath != null || videoUri != null) {
                // Each width change gets a new loader thread, which quits itself once its single
                // load finishes.
                HandlerThread handlerThread = new HandlerThread("thumbnailHandler");
                thumbnailThread = handlerThread;
                handlerThread.start();
                new Handler(handlerThread.getLooper()).post(() -> {
                    loadThumbnails(this, newWidth);
                    handlerThread.quit();
                });
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Panning is refused when the whole video already fits in the view range.
        if (durationMs <= viewRangeMs)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchX = event.getX();

                // On touch down, playback is paused and the trimmer's progress updates stop while
                // the user drags. This code casts the listener to PanListener2 and its trim
                // listener to ATrimVideo.
                if (panListener != null) {
                    PanListener2 listener = (PanListener2) panListener;
                    listener.videoTrimmerView.player.setPlayWhenReady(false);
                    ((ATrimVideo) listener.videoTrimmerView.trimListener).setPaused(true);
                    VideoTrimmerView trimmerView = listener.videoTrimmerView;
                    trimmerView.removeCallbacks(trimmerView.progressUpdater);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final float dx = lastTouchX - event.getX();
                // Dragging left gives a positive dx and moves forward in time. 50 px over 100-px
                // thumbnails of 3333 ms adds 1666 ms.
                timeOffsetMs += (int) (dx / thumbnailHeightPx * frameIntervalMs);
                // The offset is clamped so the visible range never starts before 0 or runs past
                // the video's end.
                if (timeOffsetMs < 0) {
                    timeOffsetMs = 0;
                } else if (timeOffsetMs > (durationMs - viewRangeMs)) {
                    timeOffsetMs = durationMs - viewRangeMs;
                }
                // The X position is kept between move events, so each move adds only the step
                // since the previous one.
                lastTouchX = event.getX();
                invalidate();
                if (panListener != null) {
                    VideoTrimmerView.onTimelineScrolled(((PanListener2) panListener).videoTrimmerView, 1);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // On release, the trimmer is told that scrolling ended and its progress updates
                // are posted again.
                if (panListener != null) {
                    PanListener2 listener = (PanListener2) panListener;
                    VideoTrimmerView.onTimelineScrollEnded(listener.videoTrimmerView);
                    VideoTrimmerView trimmerView = listener.videoTrimmerView;
                    trimmerView.post(trimmerView.progressUpdater);
                }
                return true;
            }
        }
        return false;
    }

    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    public void setPanListener(PanListener panListener) {
        this.panListener = panListener;
    }

    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    public void setThumbnailHeightPx(int thumbnailHeightPx) {
        this.thumbnailHeightPx = thumbnailHeightPx;
    }

    /**
     * Redraws at once, unlike the other setters, which take effect at the next layout or load.
     */
    public void setTimeOffsetMs(int timeOffsetMs) {
        this.timeOffsetMs = timeOffsetMs;
        invalidate();
    }

    public void setVideo(@NonNull String videoPath) {
        this.videoPath = videoPath;
    }

    public void setViewRangeMs(int viewRangeMs) {
        this.viewRangeMs = viewRangeMs;
    }

    /**
     * When both are set, the Uri is used instead of the path for both metadata and frame loading.
     */
    public void setVideo(@NonNull Uri videoUri) {
        this.videoUri = videoUri;
    }
}
