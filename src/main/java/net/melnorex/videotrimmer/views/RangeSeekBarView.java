package net.melnorex.videotrimmer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gc.RangeSeekBarListener;
import gc.RangeSeekBarListenerImpl;

import hc.TrimHandle;

import i.HandleIndex;

import net.melnorex.app.ui.activities.ATrimVideo;
import net.melnorex.videotrimmer.VideoTrimmerView;

/**
 * This custom {@link View} is used to trim a video from a given time range.
 */
public class RangeSeekBarView
        extends View {

    /**
     * The handle marking the start of the trim range.
     */
    public TrimHandle startHandle;

    /**
     * The handle marking the end of the trim range.
     */
    public TrimHandle endHandle;

    /**
     * This handle gets used to show a how much time has gone by during playback.
     */
    public TrimHandle progressHandle;

    /**
     * A resource ID for the bitmap to be displayed as left handle.
     */
    public int leftHandleRes;

    /**
     * A resource ID for the bitmap to be displayed as right handle.
     */
    public int rightHandleRes;

    /**
     * A resource ID for the bitmap to be displayed as progress handle.
     */
    public int playIndicatorRes;

    /**
     * The height of the timeline.
     */
    public int timeLineHeight = 0;

    /**
     * The time in milliseconds that the maximum selectable time-bar should represent.
     */
    public int maxValue;

    /**
     * The duration in milliseconds that the trimmed video may have at max.
     */
    public int maxDuration;

    /**
     * The duration in milliseconds that the trimmed video may have at min.
     */
    public int minDuration;

    /**
     * Whether the start- and end-handles get drawn and their widths are left out of the available width.
     * True when the maximum and the minimum duration differ.
     */
    public boolean offsetDrawing;

    /**
     * The amount of pixels available for painting the trim-area.
     */
    public float availableWidth;

    /**
     * The amount of pixels that can be used to display one unit.
     */
    public float pixelsPerUnit;

    /**
     * The amount of units that can be represented by one pixel.
     */
    public float unitsPerPixel;

    /**
     * A {@link Paint} reference.
     * If the color is initialized then the
     * area from the start of the time line till the most left handle
     * and the area from the most right handle till the end of the time
     * line will be painted in that color. Otherwise they won't be painted.
     */
    public Paint deselectedPaint;

    /**
     * This bool is used to determine if the areas outside the handles
     * of the rangeSeekBar should be painted with a given color.
     */
    public boolean drawDeselectedOverlay;

    /**
     * {@link RangeSeekBarListener} to let us know when something
     * changes within the rangeSeekBarView.
     */
    public RangeSeekBarListener listener;

    /**
     * The handle that is currently being dragged or null.
     */
    public TrimHandle draggedHandle;

    /**
     * The context used to create the trim handles.
     */
    public Context context;

    /**
     * Whether the custom measuring in {@link #onMeasure(int, int)} is enabled.
     */
    public boolean measureEnabled = false;

    /**
     * Constructs a new {@link RangeSeekBarView} by using the given values.
     *
     * @param context Our current context.
     * @param attrs   {@link AttributeSet} reference
     */
    public RangeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Kept so that setupTrimmer can create the trim handles with this context.
        this.context = context;
    }

    /**
     * Converts units to pixels.
     *
     * @param value The unit value to get the amount of pixels of.
     * @return The amount of pixels required to represent the given unit value.
     */
    public final float toPixels(int value) {
        // Example: with pixelsPerUnit 0.05, a value of 5000 ms maps to 250 px. The factor is 0
        // until the first custom measure, so every value maps to 0 before that.
        return pixelsPerUnit * value;
    }

    /**
     * Actively enforces the maximum duration by changing the value of the other handle.
     *
     * @param value    The value of the handle that was moved.
     * @param endMoved Controls what handle gets checked.
     */
    public final void enforceMaxDuration(int value, boolean endMoved) {
        // When endMoved is true, the end handle may be pulled in; this is used after the start
        // handle moved. When false, the start handle may be pushed along instead. Example: with
        // maxDuration 15000, the start dragged to 2000 and the end at 20000, the end is pulled to
        // 17000 and a move is reported for it.
        if (endMoved) {
            //Determine the delta between the end-handle and the given value and compare it with the maximum duration
            int roomBetweenHandles = endHandle.value - value;
            //When this delta is bigger than the maximum duration...
            if (roomBetweenHandles > maxDuration) {
                //...move the end-handle
                endHandle.value = value + maxDuration;
                //Notify the change
                notifyHandleMoved(this, endHandle);
            }
        } else {
            //Determine the delta between the start-handle and the given value and compare it with the maximum duration
            int roomBetweenHandles = value - startHandle.value;
            //When this delta is bigger than the maximum duration...
            if (roomBetweenHandles > maxDuration) {
                //...move the start-handle
                startHandle.value = value - maxDuration;
                //Notify the change
                notifyHandleMoved(this, startHandle);
            }
        }
    }

    /**
     * Returns the trim handle width based on its index.
     *
     * @param handleIndex Identifies the handle to get the width of.
     * @return The handle's width or -1 if it couldn't be found.
     */
    public int getHandleWidth(int handleIndex) {
        // setupTrimmer passes 1 for the start handle and 2 for the end handle, and
        // HandleIndex.toIndex maps indices to the cases below. An index mapped to no case yields
        // -1.
        switch (HandleIndex.toIndex(handleIndex)) {
            case 0: {
                return startHandle.width;
            }
            case 1: {
                return endHandle.width;
            }
            case 2: {
                return progressHandle.width;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Will be called when a handle is being moved.
     *
     * @param handle Identifies the handle that was moved.
     */
    public final void notifyHandleMoved(RangeSeekBarView rangeSeekBarView, TrimHandle handle) {
        //Check if there's an attached listener
        if (listener == null) return;
        //Pass the update to the listener
        VideoTrimmerView.onHandleMoved(((RangeSeekBarListenerImpl) listener).trimmerView, handle.type);
    }

    /**
     * Will be called when a range has been released, so that a user has finished dragging and resizing
     * the clip he wants to create.
     */
    public final void onRangeReleased() {
        //Check if there's an attached listener
        if (listener == null) return;
        //Pass the update to the listener
        final RangeSeekBarListenerImpl seekBarListener = (RangeSeekBarListenerImpl) listener;
        // The listener is assumed to be a RangeSeekBarListenerImpl. The updater is posted after
        // release handling and keeps repeating only if the player is playing.
        VideoTrimmerView.onHandleReleased(seekBarListener.trimmerView);
        //Now that a trimming range has been set, start updating the progress
        seekBarListener.trimmerView.post(seekBarListener.trimmerView.progressUpdater);
    }

    /**
     * Assigns the given time to the handle with the given index.
     *
     * @param time Controls which handle gets positioned.
     */
    public void setHandleValue(int handleIndex, int time) {
        //Check which handle to position
        switch (HandleIndex.toIndex(handleIndex)) {
            // No clamping happens here; the time is stored as given. The call is then treated as a
            // release, which pauses and seeks to the trim start. An index that matches no case
            // changes nothing but still redraws and reports a release.
            case 0: {
                //Position the start-handle of the timeline
                startHandle.value = time;
                break;
            }
            case 1: {
                //Position the end-handle of the timeline
                endHandle.value = time;
                break;
            }
            case 2: {
                //Position the progress-indicator of the timeline
                progressHandle.value = time;
                break;
            }
        }
        //Redraw this view to reflect the new handle positions
        invalidate();
        //Notify the release listener
        onRangeReleased();
    }

    /**
     * Returns the time of the end-handle.
     *
     * @return The time in milliseconds.
     */
    public int getEndTime() {
        return endHandle.value;
    }

    /**
     * Returns the time of the start-handle.
     *
     * @return The time in milliseconds.
     */
    public int getStartTime() {
        return startHandle.value;
    }

    /**
     * Returns the height of the trim handles.
     *
     * @return Their height in pixels.
     */
    public int getTrimHandleHeight() {
        // Returns 0 until both handles exist.
        if (startHandle == null || endHandle == null) return 0;
        return Math.max(startHandle.height, endHandle.height);
    }

    /***********************************************************************************************
     * Overrides
     *
     **********************************************************************************************/

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Nothing is drawn until setupTrimmer has created all three handles. Without offsetDrawing
        // only the progress indicator is drawn. With it, the indicator is shifted by the end
        // handle's offset to line up with the track between the handles.
        super.onDraw(canvas);
        //Check if all handles are initialized
        if (startHandle == null || endHandle == null || progressHandle == null) return;
        //Check whether the trim handles get drawn
        if (!offsetDrawing) {
            //Draw the play-progress handle
            canvas.drawBitmap(progressHandle.bitmap, toPixels(progressHandle.value) - progressHandle.getOffset(), progressHandle.top, null);
        } else {
            //Draw the play-progress handle
            canvas.drawBitmap(progressHandle.bitmap, toPixels(progressHandle.value) + endHandle.getOffset() - progressHandle.getOffset(), progressHandle.top, null);
            //Get the coordinates of the handles
            float startHandleLeft = toPixels(startHandle.value) + startHandle.getOffset();
            // The overlay is drawn only when drawDeselectedOverlay is set, which
            // setDeselectedColor ties to a non-null paint. The left rectangle ends one pixel short
            // of the start handle's right edge. The right one starts one pixel after the end
            // handle's left edge. Both handles are drawn afterwards, on top.
            float endHandleLeft = toPixels(endHandle.value) + endHandle.getOffset();
            //Draw the overlays only if this should be done
            if (drawDeselectedOverlay) {
                //Paint the area from the very start till the most left handle of the source.
                canvas.drawRect(0, startHandle.top, startHandleLeft + startHandle.width - 1, startHandle.top + startHandle.height, deselectedPaint);
                //Paint the area from the most right handle till the end of the source.
                canvas.drawRect(endHandleLeft + 1, endHandle.top, canvas.getWidth(), endHandle.top + endHandle.height, deselectedPaint);
            }
            //Draw the two handles on top
            canvas.drawBitmap(startHandle.bitmap, startHandleLeft, startHandle.top, null);
            canvas.drawBitmap(endHandle.bitmap, endHandleLeft, endHandle.top, null);
        }
    }

    /**
     * Until setupTrimmer enables measuring, the specs go straight to setMeasuredDimension. The
     * handles and conversion factors are left untouched then.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //When this measurement is disabled, then skip the custom measurement
        if (!measureEnabled) {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        //Calculate the width and height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The desired width is only padding plus the suggested minimum, so the final width comes
        // mostly from the parent's spec. The height fits the taller of the thumbnail row and the
        // handles.
        final int width = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
        final int height = Math.max(timeLineHeight, getTrimHandleHeight()) + getPaddingTop() + getPaddingBottom();
        //Resolve the width and height in case the value specified is too small to be actually displayed
        final int finalWidth = resolveSizeAndState(width, widthMeasureSpec, 1);
        final int finalHeight = resolveSizeAndState(height, heightMeasureSpec, 1);
        //Assign the height to all handles to make sure that all of them can be dragged
        startHandle.setVerticalSize(finalHeight);
        endHandle.setVerticalSize(finalHeight);
        progressHandle.setVerticalSize(finalHeight);
        //assign the new size to the view
        setMeasuredDimension(finalWidth, finalHeight);
        //Calculate the amount of horizontal pixels that are available to display the display window
        if (!offsetDrawing) {
            //When the handles aren't drawn, then we only need to subtract the padding
            availableWidth = finalWidth - getPaddingRight() - getPaddingLeft();
        } else {
            //When the handles are drawn, then we need to subtract the padding and the widths of both handles
            availableWidth = finalWidth - getPaddingRight() - endHandle.width - (getPaddingLeft() + startHandle.width);
        }
        //Calculate the factors to calculate units to pixels and reverse
        pixelsPerUnit = availableWidth / maxValue;
        // Example: a 1080 px measured width with no padding and 40 px handles leaves 1000 px. With
        // maxValue 20000 that gives 0.05 px per ms and 20 ms per px. A maxValue of 0 makes
        // pixelsPerUnit infinite rather than throwing, since these are float divisions.
        unitsPerPixel = maxValue / availableWidth;
    }

    /**
     * Only the horizontal position is used. A gesture is claimed on ACTION_DOWN only when it lands
     * on the start or end handle.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        final float x = event.getX();
        //Decide what to do with this event
        switch (event.getAction()) {
            //When the user starts touching the view
            case MotionEvent.ACTION_DOWN: {
                //Determine the region which should be considered a valid drop area, because fingers have a large region
                float finTouchCorrectionOffset = startHandle.width / 2f;
                //Determine the starting coordinates of the handles
                float startHandleX = toPixels(startHandle.value) + startHandle.getOffset();
                // Each handle accepts touches from half a start-handle width before its left edge
                // to the same distance past its right edge. For example, 40 px handles get an 80
                // px hit band. The start handle is tested first, so it wins where the bands
                // overlap.
                float endHandleX = toPixels(endHandle.value) + endHandle.getOffset();
                //Attempt to determine which handle the user touched by calculating the distances to the handles
                if (x >= (startHandleX - finTouchCorrectionOffset) && x <= (startHandleX + startHandle.width + finTouchCorrectionOffset)) { //If he touched the start handle
                    draggedHandle = startHandle;
                } else if (x >= (endHandleX - finTouchCorrectionOffset) && x <= (endHandleX + endHandle.width + finTouchCorrectionOffset)) { //If he touched the end handle
                    draggedHandle = endHandle;
                } else {
                    draggedHandle = null;
                }
                //When the user didn't touch any handle, then abort
                if (draggedHandle == null) {
                    // Returning false on ACTION_DOWN means Android delivers no further events of
                    // this gesture to the view.
                    return false;
                }
                //Keep the place where the user started touching this view
                draggedHandle.lastTouchX = x;
                //Stop the playback and update the icon and indicator accordingly
                if (listener != null) {
                    RangeSeekBarListenerImpl seekBarListener = (RangeSeekBarListenerImpl) listener;
                    // Grabbing a handle stops playback and the progress chain, so the indicator
                    // stays still during the drag. This needs the listener's trimmerView to have a
                    // player.
                    seekBarListener.trimmerView.player.setPlayWhenReady(false);
                    ((ATrimVideo) seekBarListener.trimmerView.playbackListener).setPlaybackPaused(true);
                    seekBarListener.trimmerView.removeCallbacks(seekBarListener.trimmerView.progressUpdater);
                }
                //Return true because we take care of this event
                return true;
            }
            //When the user moves his finger while touching this view
            case MotionEvent.ACTION_MOVE: {
                //Determine the difference between the current touch position and the place where the user started touching this view
                float touchDelta = x - draggedHandle.lastTouchX;
                //Convert the delta in pixels to the delta in units and make sure that it is cast to integer
                final int timeDelta = (int) (unitsPerPixel * touchDelta);
                //Determine the position of the new handle if the user dragged his finger by the given amount of units
                final int newValue = draggedHandle.value + timeDelta;
                //Make sure the handle doesn't reach the other handle to prevent flipping both handle
                if (draggedHandle.type == 1) {
                    // Example: at 20 ms per px, a 3 px drag gives a 60 ms step, and the int cast
                    // truncates toward zero. lastTouchX advances only in the unclamped branches.
                    // So while a handle is held at a limit, the delta keeps measuring from its
                    // last free position.
                    if (newValue >= endHandle.value - minDuration) {
                        //Keep at least the minimum duration between the handles
                        startHandle.value = endHandle.value - minDuration;
                    } else if (newValue <= 0) {
                        //Don't move the start handle before the start of the timeline
                        startHandle.value = 0;
                        // Pinning the start at 0 still calls enforceMaxDuration, so the end is
                        // pulled back to at most maxDuration.
                        enforceMaxDuration(0, true);
                    } else {
                        //Otherwise update the position of the start handle
                        startHandle.value += timeDelta;
                        enforceMaxDuration(startHandle.value, true);
                        //Remember the touch position for the next move event
                        startHandle.lastTouchX = x;
                    }
                } else {
                    // This mirrors the start branch. The end stays at least minDuration after the
                    // start and at most maxValue, and it may pull the start handle forward through
                    // enforceMaxDuration.
                    if (newValue <= startHandle.value + minDuration) {
                        //Keep at least the minimum duration between the handles
                        endHandle.value = startHandle.value + minDuration;
                    } else if (newValue >= maxValue) {
                        //Don't move the end handle past the end of the timeline
                        endHandle.value = maxValue;
                        enforceMaxDuration(endHandle.value, false);
                    } else {
                        //Otherwise update the position of the end handle
                        endHandle.value += timeDelta;
                        // enforceMaxDuration may already have reported the other handle, so one
                        // move can produce two notifications.
                        enforceMaxDuration(endHandle.value, false);
                        //Remember the touch position for the next move event
                        endHandle.lastTouchX = x;
                    }
                }
                //Redraw the view
                invalidate();
                //Notify about the changes
                notifyHandleMoved(this, draggedHandle);
                //Return true because we take care of this event
                return true;
            }
            //When the user stops touching this view
            case MotionEvent.ACTION_UP: {
                //Return false if this gesture isn't of any interest
                if (draggedHandle == null) return false;
                //Notify the listener that the user has done making changes to the bar
                onRangeReleased();
                //Forget the keyed state
                draggedHandle = null;
                //Return true because we take care of this event
                return true;
            }
        }
        //Return false since we don't take care of this event
        return false;
    }

    /***********************************************************************************************
     * Getters, setters & initializers
     *
     **********************************************************************************************/

    /**
     * Sets a {@link Paint} for drawing the area before the start-handle and after the end-handle.<br>
     * This makes it easier to see what's still available to drag.<br>
     * <br>
     * Passing a -1 disables drawing those areas.
     *
     * @param color The color of the area around the start-handle and end-handle that isn't in the current time-range.
     */
    public void setDeselectedColor(int color) {
        //Only create a new Paint instance if this color ever needs to get drawn
        if (color != -1) {
            // Passing -1 turns the overlay off and clears the paint. Because -1 is also opaque
            // white as an ARGB int, that colour cannot be used for the overlay.
            deselectedPaint = new Paint();
            //Then assign the given color
            deselectedPaint.setColor(color);
        } else {
            //Otherwise assign null
            deselectedPaint = null;
        }
        //If the custom color has been initialized -> the color is not -1,
        //then we specify that the given color should be painted
        drawDeselectedOverlay = color != -1;
    }

    /**
     * This method updates the progress indicator of the time line. The value
     * returned by {@link #getStartTime()} is the minimum value of the progress,
     * so if the given value is less then the value returned by this method, the
     * progress will be set to that minimum value returned.
     *
     * @param progress The progress in milliseconds.
     */
    public void setProgress(int progress) {
        //Don't allow the progress indicator to be positioned before the start-handle
        if (progress < getStartTime()) {
            // Only the lower bound is enforced here. Keeping the indicator below the trim end is
            // left to VideoTrimmerView.updateProgress, which pauses there.
            progressHandle.value = startHandle.value;
        } else {
            progressHandle.value = progress;
        }
        //Redraw this view to reflect the changes
        invalidate();
    }

    /**
     * Sets the {@link RangeSeekBarListener} so we are able to call its
     * methods when the rangeSeekBarView is being touched.
     *
     * @param listener The passed in {@link RangeSeekBarListener}
     */
    public void setRangeSeekBarListener(RangeSeekBarListener listener) {
        // Replaces any previous listener. Move and release notifications are skipped while this is
        // null.
        this.listener = listener;
    }

    /**
     * Sets the height of the timeline.<br>
     * This is used in {@link #onMeasure(int, int)} to calculate the measured height of this view.
     *
     * @param height The height in pixels.
     */
    public void setTimeLineHeight(int height) {
        // Takes effect on the next measure pass. setupTrimmer requests a layout after enabling
        // custom measuring.
        timeLineHeight = height;
    }

}
