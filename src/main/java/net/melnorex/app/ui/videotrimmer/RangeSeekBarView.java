package net.melnorex.app.ui.videotrimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Draws the start, end and play handles over a time span of totalDuration ms. Set the three handle
 * resource ids, minRangeMs and videoDurationMs before calling initHandles. Until then nothing is
 * drawn, touches select nothing and no pixel scale is computed.
 */
public class RangeSeekBarView extends View {

    /** Height of the timeline view in pixels (used for measurement). */
    public int timeLineHeight = 0;
    /** The bitmap resource for the start and end handles. */
    public int startHandleRes, endHandleRes;
    /** The bitmap resource for the play handles. */
    public int playHandleRes;
    /** The total time span of the seek bar in milliseconds. */
    public int totalDuration;
    /** The largest allowed distance between the start and end handles in milliseconds. */
    public int minRangeMs;
    /** The minimum gap between the handles in milliseconds. */
    public int minHandleGapMs;
    /** The width in milliseconds to one pixel (used for seeking on drag). */
    public float msPerPixel;
    /** The amount of pixels that are displayed per millisecond (used for drawing). */
    public float pixelsPerMs;
    /** Determines if the seeker range is visible and if the deselected areas are colored. */
    public boolean showSelection, hasDeselectedColor;
    /** Set once the handles have been created by {@link #initHandles()}. */
    public boolean initialized = false;
    /** The listener to the time change events. */
    public RangeSeekBarListener listener;
    /**
     * selectedHandle is the handle being dragged, or null between gestures.
     */
    public Handle startHandle, endHandle, playHandle, selectedHandle;
    /** The paint used for drawing the selection (between handles). */
    public Paint selectionPaint, deselectedPaint;
    public int videoDurationMs;
    public final Context context;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        // Always initialize the belonging view
        super(context, attrs, 0);

        this.context = context;
    }

    /**
     * Constrains the handle so the selected range does not exceed its maximum.
     * This is used when auto scrolling takes place but the time on the corresponding handle has not been changed.
     *
     * @param time the current time to check
     * @param isEndHandle indicates if we are working on the endHandle
     */
    public final void constrainHandle(int time, boolean isEndHandle) {
        // Determine the current handle
        if (isEndHandle) {

            // Keep the end time within the allowed range from the given time
            if (endHandle.time - time > minRangeMs) {
                // Example: minRangeMs 30000, time 5000 and end at 40000 move the end to 35000.
                // When the range is already within the limit nothing changes and no event fires.
                endHandle.time = time + minRangeMs;

                // Notify listener
                if (listener != null) {
                    listener.onRangeChanged(endHandle);
                }
            }
        } else {

            // Keep the start time within the allowed range from the given time
            if (time - startHandle.time > minRangeMs) {
                // Mirror case: time 40000, start at 5000 and minRangeMs 30000 move the start to
                // 10000.
                startHandle.time = time - minRangeMs;

                // Notify listener
                if (listener != null) {
                    listener.onRangeChanged(startHandle);
                }
            }
        }
    }

    // Initial end time: 30 s for videos longer than a minute, otherwise 60 s, capped at minRangeMs.
    private int getDefaultEndTrimValue(){
        if(videoDurationMs > 60000){
            // Example: a 90 s video with minRangeMs 45000 starts with the end at 30000, and a 45 s
            // video with minRangeMs 20000 starts it at 20000.
            return Math.min(30000, minRangeMs);
        }
        return Math.min(60000, minRangeMs);
    }

    /** Creates the handles and loads their bitmaps. */
    public final void initHandles() {
        // Initialize the handles
        startHandle = new Handle(context, Handle.Position.START, Handle.Alignment.LEFT_ALIGN);
        // Overwritten on every ACTION_DOWN; this only gives it a non-null starting value.
        selectedHandle = startHandle;
        endHandle = new Handle(context, Handle.Position.END, Handle.Alignment.RIGHT_ALIGN);
        playHandle = new Handle(context, Handle.Position.PLAY_INDICATOR, Handle.Alignment.CENTER);

        // Load the handle bitmaps
        startHandle.loadBitmap(startHandleRes);
        endHandle.loadBitmap(endHandleRes);
        playHandle.loadBitmap(playHandleRes);

        // Create the selection box paint object
        selectionPaint = new Paint();
        // The stroke width also sets how far onDraw insets the selection lines from the handle
        // edges.
        selectionPaint.setStrokeWidth(context.getResources().getDimension(net.melnorex.app.R.dimen.fra_size_smallest));
        selectionPaint.setColor(MaterialColors.getColor(context, R.attr.colorPrimary, ""));

        startHandle.time = 0;
        playHandle.time = 0;
        // getDefaultEndTrimValue reads minRangeMs and videoDurationMs, so both must be set before
        // this call.
        endHandle.time = getDefaultEndTrimValue();
        invalidate();

        // Set the view to focusable for drag and dropping
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // Set only after the handles and paints exist, because onMeasure and onTouchEvent check
        // this flag before using the handles.
        initialized = true;

        // Trigger the onMeasure method so the layout reference gets updated
        requestLayout();
    }

    /**
     * Sets the time of a specific handle.
     *
     * @param position the handle position which time should be modified
     * @param time the time in milliseconds to set this handle to
     */
    public final void setHandleTime(Handle.Position position, int time) {

        // Determine which handle we should change the time on.
        switch (position) {
            // Times are stored as given, with no range or gap check and no listener call.
            case START:
                startHandle.time = time;
                break;
            case END:
                endHandle.time = time;
                break;
            case PLAY_INDICATOR:
                playHandle.time = time;
                break;
        }
        // Force the view to be redrawn whenever a handle changes its time.
        invalidate();
    }

    /** Gets the horizontal x position of the end handle. */
    public float getEndHandleXPos() {
        // Example with showSelection, a 1080 px wide view, no padding, 40 px handles and
        // totalDuration 20000: pixelsPerMs is 0.05, so an end handle at 20000 ms sits at 1000 + 40
        // = 1040 and its bitmap ends at the view edge.
        return  (endHandle.time * pixelsPerMs) + endHandle.getAlignmentOffset() + getPaddingLeft();
    }

    /** Gets the end time of the range selection. */
    public int getEndTime() {
        return endHandle.time;
    }

    /** Gets the horizontal x position of the play progress handle. */
    public float getPlayHandleXPos() {
        return (playHandle.time * pixelsPerMs) + playHandle.getAlignmentOffset() + getPaddingLeft();
    }

    /** Gets the current play time. */
    public int getPlayTime() {
        return playHandle.time;
    }

    /** Gets the horizontal x position of the start handle. */
    public float getStartHandleXPos() {
        return  (startHandle.time * pixelsPerMs) + startHandle.getAlignmentOffset() + getPaddingLeft();
    }

    /** Gets the start time of the range selection. */
    public int getStartTime() {
        return startHandle.time;
    }

    /** Gets the height of the taller trim handle, or 0 before the handles exist. */
    public int getTrimHandleHeight(){
        // Ensure the handles have been initialized
        if (startHandle == null || endHandle == null) {
            return 0;
        }

        return Math.max(startHandle.height, endHandle.height);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draw parent view
        super.onDraw(canvas);

        // Ensure handles have been initialized.
        if (startHandle == null || endHandle == null || playHandle == null) {
            return;
        }

        if (showSelection) {
            float startHandleXPos = getStartHandleXPos();
            float endHandleXPos = getEndHandleXPos();
            // The shaded areas are drawn first so the handle bitmaps cover them. Each stops one
            // pixel short of where the selection lines begin and end.
            if(hasDeselectedColor){
                // Draw the color on the unselected areas
                canvas.drawRect(0, startHandle.yPos, startHandleXPos + startHandle.width - 1, startHandle.yPos + startHandle.height, deselectedPaint);
                canvas.drawRect(endHandleXPos + 1, endHandle.yPos, canvas.getWidth(), endHandle.yPos + endHandle.height, deselectedPaint);
            }

            // Draw both handles for the range selection
            canvas.drawBitmap(startHandle.bitmap, startHandleXPos, startHandle.yPos, null);
            canvas.drawBitmap(endHandle.bitmap, endHandleXPos, endHandle.yPos, null);

            // Setup the center of the multiline selection box
            float halfLineWidth = selectionPaint.getStrokeWidth() / 2;
            // Strokes are centered on the line, so shifting by half the width keeps each line
            // inside the handle's height. Example: yPos 10, height 60 and stroke 4 put the lines
            // at 12 and 68, covering 10 to 14 and 66 to 70.
            float centerTopLinePos = startHandle.yPos + halfLineWidth;
            float centerBottomLinePos = startHandle.yPos + startHandle.height - halfLineWidth;

            // Draw the selection box
            canvas.drawLine(startHandleXPos + startHandle.width, centerTopLinePos, endHandleXPos, centerTopLinePos, selectionPaint);
            canvas.drawLine(startHandleXPos + startHandle.width, centerBottomLinePos, endHandleXPos, centerBottomLinePos, selectionPaint);
        }

        // Draw the play handle
        float progressPos = getPlayHandleXPos();
        // Drawn last and regardless of showSelection, so the play handle stays above the range and
        // stays visible when the range is hidden.
        canvas.drawBitmap(playHandle.bitmap, progressPos, playHandle.yPos, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ensure handles have been initialized, as the view may be measured before the initialization is done.
        if (!initialized) {
            // Before initHandles there are no handles to position and no scale to compute.
            // initHandles calls requestLayout to come back here.
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int measuredWidth = resolveSizeAndState(desiredWidth, widthMeasureSpec, 1);

        int trimHandleHeight = getTrimHandleHeight();

        int desiredHeight = (int) Math.max(timeLineHeight, trimHandleHeight) + getPaddingBottom() + getPaddingTop();
        int measuredHeight = resolveSizeAndState(desiredHeight, heightMeasureSpec, 1);

        // Set the vertical position of the handles.
        startHandle.yPos = (measuredHeight - startHandle.height) / 2f;
        endHandle.yPos = (measuredHeight - endHandle.height) / 2f;
        playHandle.yPos = (measuredHeight - playHandle.height) / 2f;

        setMeasuredDimension(measuredWidth, measuredHeight);

        // Pre-calculate the position-to-time value used when dragging the handles around
        float lowerBound, upperBound;
        if (!showSelection) {
            lowerBound = getPaddingLeft();
            upperBound = measuredWidth - getPaddingRight();
        } else {
            // With the range shown, the span excludes both handle widths, so each handle's inner
            // edge marks its time. Without it, the full padded width is used.
            lowerBound = getPaddingLeft() + startHandle.width;
            upperBound = measuredWidth - getPaddingRight() - endHandle.width;
        }
        float totalWidth = upperBound - lowerBound;
        // Example: 1000 px of span and totalDuration 20000 give pixelsPerMs 0.05 and msPerPixel
        // 20.
        pixelsPerMs = totalWidth / totalDuration;
        msPerPixel = totalDuration / totalWidth;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Get the current touch x position
        float x = event.getX();

        // Handle touch input
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Forget any previously selected handle
                selectedHandle = null;

                // Ensure the handles have been initialized before we can determine touch input
                if (initialized) {
                    // Get the half width of one handle so we can select when the user tapped the handle.
                    float halfWidth = (startHandle.width / 2f);

                    // Check if the user tapped the start handle.
                    float startHandleXPos = getStartHandleXPos();
                    // The hit zone reaches half of the start handle's width beyond both edges, and
                    // that width is used for all three handles. Example: width 40 and x position
                    // 100 accept touches from 80 to 160. Start is tested first, then end, then
                    // play, so in overlapping zones the earlier handle wins.
                    if (x >= startHandleXPos - halfWidth && x <= startHandleXPos + startHandle.width + halfWidth) {
                        // Store the selected handle and time
                        selectedHandle = startHandle;
                    } else {
                        // Check if the user tapped the end handle.
                        float endHandleXPos = getEndHandleXPos();
                        if (x >= endHandleXPos - halfWidth && x <= endHandleXPos + endHandle.width + halfWidth) {
                            // Store the selected handle and time
                            selectedHandle = endHandle;
                        } else {
                            // Check if the user tapped the play handle.
                            float playHandleXPos = getPlayHandleXPos();
                            if (x >= playHandleXPos - halfWidth && x <= playHandleXPos + playHandle.width + halfWidth) {
                                // Store the selected handle and time
                                selectedHandle = playHandle;
                            }
                        }
                    }
                }

                // If no handle was touched, we can ignore the event.
                if (selectedHandle == null) {
                    // Returning false leaves the rest of this gesture to other views. Move events
                    // therefore arrive only after a handle was selected and true was returned.
                    break;
                }

                // When a handle was tapped, tell its parent (the scroll view) to not relay the touch event to its touch listener.
                getParent().requestDisallowInterceptTouchEvent(true);

                // Store the last touch location, used for calculating the movement on move
                selectedHandle.lastTouchX = x;

                // Notify listener that handle has been pressed
                if (listener != null) {
                    listener.onHandlePressed();
                }

                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // Re-allow the touching event to be relayed to its parent.
                getParent().requestDisallowInterceptTouchEvent(false);

                // Only if a handle was selected, the time should be updated
                if (selectedHandle != null) {
                    // Fire event to update listeners
                    if (listener != null) {
                        listener.onHandleReleased();
                    }

                    // Delete the reference to the handle so only a new ACTION_DOWN can select a handle again.
                    selectedHandle = null;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Get the relative movement from the last touch location to the current one.
                float relativeMovement = x - selectedHandle.lastTouchX;

                // Convert the pixel value to milliseconds and get the new time
                int time = (int) (relativeMovement * msPerPixel);
                // The int cast truncates toward zero. Example: msPerPixel 20 and a 7.5 px drag
                // give 150 ms.
                int newTime = selectedHandle.time + time;

                // Limit the time the start and end handles can move
                if (selectedHandle.position == Handle.Position.START) {
                    // The start stays at least minHandleGapMs before the end and never goes below
                    // 0. Moving it pulls the end in through constrainHandle once the range exceeds
                    // minRangeMs.
                    int maxTime = endHandle.time - minHandleGapMs;

                    if (newTime >= maxTime) {
                        // In both clamped branches lastTouchX is kept. Later moves are measured
                        // from the last free position, so the handle stays pinned until the finger
                        // comes back past it.
                        startHandle.time = maxTime;
                    } else if (newTime <= 0) {
                        startHandle.time = 0;
                        constrainHandle(startHandle.time, true);
                    } else {
                        startHandle.time += time;
                        constrainHandle(startHandle.time, true);
                        startHandle.lastTouchX = x;
                    }
                } else if (selectedHandle.position == Handle.Position.END) {
                    // Mirror of the start case: the end stays at least minHandleGapMs after the
                    // start and at most at totalDuration, and pulls the start along through
                    // constrainHandle.
                    int minTime = startHandle.time + minHandleGapMs;

                    if (newTime <= minTime) {
                        endHandle.time = minTime;
                    } else if (newTime >= totalDuration) {
                        endHandle.time = totalDuration;
                        constrainHandle(endHandle.time, false);
                    } else {
                        endHandle.time += time;
                        constrainHandle(endHandle.time, false);
                        endHandle.lastTouchX = x;
                    }
                } else {
                    playHandle.time += time;
                    playHandle.lastTouchX = x;
                }

                // Request the view to redraw itself
                invalidate();

                // Send updates to any listeners
                if (listener != null) {
                    // This fires after any constrainHandle event for the other handle, so the
                    // dragged handle is reported last.
                    listener.onRangeChanged(selectedHandle);
                }
                return true;
        }
        return false;
    }

    /**
     * Sets the color drawn over the areas outside the selected range.
     *
     * @param deselectedColor the color to use for the deselected range, or -1 to draw nothing there.
     */
    public void setDeselectedColor(int deselectedColor) {
        // -1 is also opaque white (0xFFFFFFFF), so that color always means no shading.
        if (deselectedColor != -1) {
            deselectedPaint = new Paint();
            deselectedPaint.setColor(deselectedColor);
        } else {
            deselectedPaint = null;
        }
        hasDeselectedColor = (deselectedColor != -1);
    }

    /**
     * Sets the current time of the video playback (updates the progress bar position).
     *
     * @param time the current playback time
     */
    public void setProgress(int time) {
        // The play handle never shows before the start handle. Example: start 5000 and progress
        // 2000 place it at 5000. Needs initHandles first.
        playHandle.time = Math.max(time, startHandle.time);

        // Force the view to be redrawn whenever a handle changes its position.
        invalidate();
    }

    /** Sets the listener to notify on the time selection of the user. */
    public void setRangeSeekBarListener(RangeSeekBarListener listener) {
        this.listener = listener;
    }

    /** Sets the height of the timeline view in pixels (used for measurement). */
    public void setTimeLineHeight(int height) {
        // Only read in onMeasure, so a new height applies at the next layout pass.
        timeLineHeight = height;
    }
}
