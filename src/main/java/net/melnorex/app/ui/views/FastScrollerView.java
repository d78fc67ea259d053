/*
 * Draws a scrollbar handle from a styled drawable and moves it along the view's height. Dragging
 * the handle turns its offset into a fraction for the listener, with isMoving true while moving
 * and false on release. setScrollFraction moves the handle from outside, except during a drag.
 * onLayout derives the travel distance, which both paths use to convert between pixels and
 * fraction.
 */
package net.melnorex.app.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import net.melnorex.app.R;

public class FastScrollerView extends FrameLayout { // Simple fast scrolling view, bound to a scroll fraction between 0 and 1
    public interface OnScrollListener {
        void onScrollChanged(final float fraction, boolean isMoving);
    }

    public boolean dragging = false;
    public final ImageView handleImage;
    public int drawableHeight;
    public int scrollableHeight;
    public OnScrollListener scrollListener;
    public int scrollPosition = 0;
    public float scrollFraction = 0f;
    public float touchStartY = -1f;
    public int dragStartOffset = -1;

    /**
     * A missing drawable in the attributes throws; with null attrs no handle is added and
     * drawableHeight stays 0.
     */
    public FastScrollerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handleImage = new ImageView(context);
        setClipToPadding(false);

        if (attrs != null) {
            // Index 0 is the first attribute of the FastScrollerView styleable; the handle is
            // added at the drawable's intrinsic size.
            try (TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FastScrollerView)) {
                Drawable background = ta.getDrawable(0);
                if (background != null) {
                    this.addView(handleImage, background.getIntrinsicWidth(), background.getIntrinsicHeight());
                    drawableHeight = background.getIntrinsicHeight();
                    handleImage.setBackground(background);
                    handleImage.setElevation(getElevation());

                } else throw new IllegalArgumentException("FastScrollerView requires a valid scroller drawable!");
            }
        }
    }

    /**
     * The width wraps the handle plus horizontal padding, within the width spec; the height takes
     * the spec size as given.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // Get left and right padding
        int contentWidth = handleImage.getMeasuredWidth();
        int contentHeight = getPaddingLeft() + getPaddingRight() + contentWidth;

        // End result
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = resolveSize(contentHeight, widthMeasureSpec);

        // Respect container size
        setMeasuredDimension(widthSize, heightSize);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartY = event.getY();
                // Ignore touches that are above the scrollbar or below
                if (touchStartY < scrollPosition - getPaddingTop()) return false;
                if (touchStartY > (scrollPosition + drawableHeight) + getPaddingBottom()) return false;

                // Start drag
                dragStartOffset = scrollPosition;
                dragging = true;

                if (scrollListener != null) scrollListener.onScrollChanged(scrollFraction, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // The handle follows the finger relative to where the drag started, clamped to the
                // travel range: a start at y 250 with offset 200 and a move to y 300 gives 250,
                // which is a fraction of 250/860 ≈ 0.29.
                scrollPosition = (int)(Math.min(Math.max(moveY - touchStartY + dragStartOffset, 0f), scrollableHeight));
                handleImage.setTranslationY(scrollPosition);
                scrollFraction = (float)scrollPosition / (float)scrollableHeight;

                if (scrollListener != null) scrollListener.onScrollChanged(scrollFraction, true);
                return true;
            // Release or cancel reports the final fraction as no longer moving, then falls through
            // to return true.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (scrollListener != null) scrollListener.onScrollChanged(scrollFraction, false);
                dragging = false;
            default:
                return true;
        }
    }

    /**
     * Places the handle at fraction × travel (for example, 0.5 of 860 px is 430) without calling
     * the listener.
     */
    public void setScrollFraction(final float fraction) {
        if (getHeight() == 0 || dragging) return; // Can't scroll unless we have height, don't override position if dragging

        scrollFraction = fraction;
        scrollPosition = (int)(fraction * scrollableHeight);
        handleImage.setTranslationY(scrollPosition);
    }

    public void setScrollListener(final OnScrollListener listener) { this.scrollListener = listener; }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Distance the handle can move
        scrollableHeight = (bottom - top) - getPaddingTop() - getPaddingBottom() - handleImage.getHeight();
        handleImage.setTranslationY(scrollPosition);
    }

    public int getDrawableHeight() { return drawableHeight; }
    public float getScrollFraction() { return scrollFraction; }
    public int getScrollableHeight() { return scrollableHeight; }
}
