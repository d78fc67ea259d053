/*
 * Adds tap-to-toggle and long-press drag-range selection to a RecyclerView, with auto-scroll near
 * its top and bottom edges. attachToRecyclerView installs a touch listener and a scroll listener.
 * A down event arms longPressRunnable, which starts the drag. Moves go through handleMove, which
 * widens the anchor-to-current range and feeds updateAutoScroll. An up event commits that range
 * into selectedIds or toggles the tapped item, and a cancel reverts the drag. While a drag is
 * live, isPositionSelected overlays the pending range on selectedIds. Subclasses steer the
 * behaviour through canSelect, isSelectionBlocked, onSelectionUpdated and onSelectionFinished.
 */
package net.melnorex.app.ui;

import android.graphics.PointF;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Objects;

public abstract class MultiSelectHelper
{
    // haptic feedback constants; the newer values need API 34
    public static final int hapticTickConstant = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? 27 : 4;
    public static final int hapticLongPressConstant = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? 25 : 0;
    /**
     * Set by attachToRecyclerView; every other method dereferences it, so attach must come first.
     */
    public RecyclerView recyclerView;
    public boolean dragSelecting = false;
    /**
     * Adapter position where the drag started; together with currentPosition it bounds the pending
     * range, and it is -1 until a drag begins.
     */
    public int anchorPosition = -1;
    public int currentPosition = -1;
    /**
     * True when the current drag adds items and false when it removes them; chosen at touch-down
     * as the opposite of the touched item's state.
     */
    public boolean selecting = true;
    /**
     * True while the list flings, or after the finger passed the slop without a drag; while set,
     * moves select nothing and an up is not taken as a tap.
     */
    public boolean scrolling = false;
    public float touchSlop = 0;
    /**
     * Becomes true once updateAutoScroll has re-based touchDownPoint.y, after the finger first
     * leaves a band of twice the slop.
     */
    public boolean pointAdjusted = false;
    public boolean firstMove = false;
    public boolean touchActive = false;
    public final LinearInterpolator scrollInterpolator = new LinearInterpolator();
    /**
     * Scroll step in pixels for each auto-scroll pass; its sign gives the direction, and 0 means
     * auto-scroll is off.
     */
    public int autoScrollVelocity = 0;
    public final Runnable autoScrollRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // A zero velocity ends the self-reposting loop, since the runnable does not post
            // itself again.
            if (autoScrollVelocity == 0)
            {
                return;
            }
            recyclerView.stopScroll();
            recyclerView.smoothScrollBy(0, autoScrollVelocity, scrollInterpolator, 1000);
            // Reposting after 999 ms, just before the 1000 ms smooth scroll ends, keeps the motion
            // continuous; stopScroll above drops the earlier scroll first.
            handler.postDelayed(this, 999);
        }
    };
    public CoordinatorLayout coordinatorLayout;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the helper.
     */
    public final Handler handler;
    /**
     * Last pointer position seen by updateAutoScroll; onScrolled replays it so the range follows
     * content that scrolls under a still finger.
     */
    public float lastX;
    public float lastY;
    /**
     * Its y is stored in the parent's coordinates (view y plus recyclerView.getTop()), and every
     * comparison against it adds the same offset.
     */
    public PointF touchDownPoint;
    public View pressedView;
    /**
     * When true, a horizontal move past the slop starts the drag at once instead of waiting for
     * the long-press timeout.
     */
    public boolean selectOnDrag;
    public final Runnable longPressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            final Handler h = handler;
            // The touch-event variant of canSelect gets the final say; if it refuses, no drag
            // starts.
            if (!canSelect(currentPosition, true))
            {
                h.removeCallbacks(this);
                return;
            }
            dragSelecting = true;
            anchorPosition = currentPosition;
            if (selecting)
            {
                // Only the anchor is written to selectedIds now; the rest of the range is
                // committed on ACTION_UP.
                selectedIds.add(itemIdAt(anchorPosition));
            } else
            {
                selectedIds.remove(itemIdAt(anchorPosition));
            }
            updateItemSelection(anchorPosition, null);
            h.removeCallbacks(this);
            recyclerView.performHapticFeedback(hapticLongPressConstant);
        }
    };
    /**
     * Holds boxed Long ids from itemIdAt: stable ids, or plain positions when the adapter has
     * none.
     */
    public final HashSet selectedIds;

    public MultiSelectHelper()
    {
        selectedIds = new HashSet();
        handler = new Handler();
    }

    /**
     * Called with isTouchEvent true from the long press, a tap and updateItemSelection, and with
     * false from touch-down, the range commit and isPositionSelected.
     */
    public boolean canSelect(int position, boolean isTouchEvent)
    {
        return true;
    }

    public void onSelectionFinished()
    {
    }

    /**
     * When it returns true for a tapped position, the up event is consumed (the listener returns
     * true) and nothing is toggled.
     */
    public boolean isSelectionBlocked(int position)
    {
        return false;
    }

    /**
     * Receives the displayed state of every refreshed position, even when no view for it is bound.
     */
    public void onSelectionUpdated(int position, boolean newState)
    {
    }


    public final void attachToRecyclerView(@NonNull final RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        // This replaces any OnTouchListener already set on the RecyclerView.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no items, every event is ignored and returned as false, so the RecyclerView
                // handles it as usual.
                if (adapter == null || (adapter.getItemCount() == 0))
                {
                    return false;
                }
                final Handler h = handler;
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    firstMove = false;
                    touchActive = true;
                    // A down during a fling keeps scrolling true, so that touch only stops the
                    // fling and never arms a selection.
                    if (MultiSelectHelper.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                    {
                        scrolling = false;
                    }
                    float x = event.getX();
                    float y = event.getY();
                    View touchedView = MultiSelectHelper.this.recyclerView.findChildViewUnder(x, y);
                    touchDownPoint = new PointF(x, y + MultiSelectHelper.this.recyclerView.getTop());
                    pointAdjusted = false;
                    if (touchedView == null)
                    {
                        return false;
                    }
                    pressedView = touchedView;
                    touchedView.setPressed(true);
                    currentPosition = MultiSelectHelper.this.recyclerView.getChildAdapterPosition(pressedView);
                    // Returning false keeps the down flowing to the RecyclerView, so normal
                    // scrolling stays possible until the long press fires.
                    if (currentPosition >= 0 && !scrolling && canSelect(currentPosition, false))
                    {
                        selecting = !isPositionSelected(currentPosition);
                        h.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                        return false;
                    }
                } else if (touchActive)
                {
                    if (event.getAction() == MotionEvent.ACTION_UP)
                    {
                        float x = event.getX();
                        float y = event.getY();
                        HashSet set = selectedIds;
                        touchActive = false;
                        if (!scrolling)
                        {
                            MultiSelectHelper.this.recyclerView.stopScroll();
                        }
                        if (pressedView != null)
                        {
                            pressedView.setPressed(false);
                            pressedView = null;
                        }
                        // Passing null clears every pending callback on the handler: the long
                        // press and the auto-scroll loop.
                        h.removeCallbacksAndMessages(null);
                        if (dragSelecting)
                        {
                            int startPosition = Math.min(anchorPosition, currentPosition);
                            int endPosition = Math.max(anchorPosition, currentPosition);
                            // The range is inclusive and order-free; for example, anchor 5 and
                            // current 2 cover positions 2 to 5. In add mode, positions that
                            // canSelect rejects are removed rather than skipped.
                            for (int i = startPosition; i <= endPosition; i++)
                            {
                                if (selecting && canSelect(i, false))
                                {
                                    set.add(itemIdAt(i));
                                } else
                                {
                                    set.remove(itemIdAt(i));
                                }
                            }
                            dragSelecting = false;
                            onSelectionFinished();
                        } else if (!scrolling)
                        {
                            // A finger that drifted past the slop on either axis is not a tap, so
                            // nothing toggles.
                            if (Math.abs(touchDownPoint.x - x) > touchSlop || Math.abs(touchDownPoint.y - (y + MultiSelectHelper.this.recyclerView.getTop())) > touchSlop)
                            {
                                return false;
                            }
                            View touchedView = MultiSelectHelper.this.recyclerView.findChildViewUnder(x, y);
                            if (touchedView == null)
                            {
                                return false;
                            }
                            int touchedPosition = MultiSelectHelper.this.recyclerView.getChildAdapterPosition(touchedView);
                            if (touchedPosition < 0)
                            {
                                return false;
                            }
                            if (isSelectionBlocked(touchedPosition))
                            {
                                return true;
                            } else if (!canSelect(touchedPosition, true))
                            {
                                return false;
                            }
                            // remove returns false when the id was absent, which turns the two
                            // calls into a toggle.
                            if (!set.remove(itemIdAt(touchedPosition)))
                            {
                                set.add(itemIdAt(touchedPosition));
                            }
                            if (updateItemSelection(touchedPosition, touchedView) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                            {
                                MultiSelectHelper.this.recyclerView.performHapticFeedback(hapticTickConstant);
                            }
                            onSelectionFinished();
                        }
                        return dragSelecting;
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL)
                    {
                        float x = event.getX();
                        float y = event.getY();
                        touchActive = false;
                        if (pressedView != null)
                        {
                            pressedView.setPressed(false);
                            pressedView = null;
                        }
                        if (!scrolling)
                        {
                            MultiSelectHelper.this.recyclerView.stopScroll();
                        }
                        h.removeCallbacksAndMessages(null);
                        // Cancel ends the drag without committing the range to selectedIds, and
                        // restores the anchor's previous state.
                        if (dragSelecting)
                        {
                            dragSelecting = false;
                            if (selecting)
                            {
                                // Reverses the anchor change made by longPressRunnable, leaving
                                // selectedIds as it was before the drag.
                                selectedIds.remove(itemIdAt(anchorPosition));
                            } else
                            {
                                selectedIds.add(itemIdAt(anchorPosition));
                            }
                            // With dragSelecting now false, these refreshes show each item's state
                            // from selectedIds again.
                            for (int i = Math.min(anchorPosition, currentPosition); i <= Math.max(anchorPosition, currentPosition); i++)
                            {
                                updateItemSelection(i, null);
                            }
                            onSelectionFinished();
                        }
                        return dragSelecting;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE)
                    {
                        return handleMove(event.getX(), event.getY());
                    }
                }
                return false;
            }
        });
        // With a CoordinatorLayout parent, nested scrolling lets the parent take part of each
        // scroll, and updateAutoScroll shifts y into the parent's coordinates.
        if (recyclerView.getParent() instanceof CoordinatorLayout)
        {
            this.coordinatorLayout = (CoordinatorLayout) recyclerView.getParent();
            recyclerView.setNestedScrollingEnabled(true);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState)
            {
                // A settle that starts without a drag is a fling, and it blocks selection until
                // the list goes idle.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING && !dragSelecting)
                {
                    scrolling = true;

                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolling)
                {
                    scrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                int dXY[] = new int[2];
                // The consumed amount reported back from the parent is subtracted from the stored
                // pointer and down point during a drag, and handleMove is replayed so the range
                // tracks the content under the finger.
                recyclerView.dispatchNestedPreScroll(dx, dy, dXY, null);
                if (dragSelecting)
                {
                    lastX -= dXY[0];
                    lastY -= dXY[1];
                    touchDownPoint.x -= dXY[0];
                    touchDownPoint.y -= dXY[1];
                    handleMove(lastX, lastY);
                }
            }
        });
    }

    /**
     * Without stable ids the position itself is the id, so the selection follows positions, not
     * items, when the data changes.
     */
    public final long itemIdAt(int i)
    {
        Objects.requireNonNull(recyclerView.getAdapter());
        return (recyclerView.getAdapter().hasStableIds()) ? recyclerView.getAdapter().getItemId(i) : i;
    }

    /**
     * During a drag the pending range overrides selectedIds: inside it the answer is the value of
     * selecting, outside it the set decides. For example, with anchor 3, current 7 and selecting
     * false, position 5 reports false even if its id is in the set.
     */
    public final boolean isPositionSelected(int position)
    {
        if (!canSelect(position, false))
        {
            // can never be selected
            return false;
        }
        if (dragSelecting && selecting && (position >= Math.min(anchorPosition, currentPosition)) && (position <= Math.max(anchorPosition, currentPosition)))
        {
            return true;
        } else if (dragSelecting && !selecting && (position >= Math.min(anchorPosition, currentPosition)) && (position <= Math.max(anchorPosition, currentPosition)))
        {
            return false;
        }
        Long id = itemIdAt(position);
        return selectedIds.contains(id);
    }

    /**
     * Returns true when the move was taken as part of a drag.
     */
    public final boolean handleMove(float x, float y)
    {
        if (scrolling || touchDownPoint == null)
        {
            return false;
        }
        final Handler h = handler;
        final Runnable lp = longPressRunnable;

        if (!dragSelecting)
        {
            // Starts the drag on the spot via longPressRunnable, then goes on to handle this same
            // move.
            if (selectOnDrag && Math.abs(touchDownPoint.x - x) > touchSlop)
            {
                h.removeCallbacks(lp);
                lp.run();
            } else if (!dragSelecting && ((Math.abs(touchDownPoint.x - x) > touchSlop) || Math.abs((touchDownPoint.y - (y + recyclerView.getTop()))) > touchSlop))
            {
                scrolling = true;
                h.removeCallbacks(lp);
                return false;
            }
        }
        View touchedView = recyclerView.findChildViewUnder(x, y);
        if (pressedView != null && touchedView != pressedView)
        {
            pressedView.setPressed(false);
            pressedView = null;
        }
        // The position is -1 when no child lies under the finger; clamping to the last index keeps
        // a stale position from pointing past the end.
        int position = (touchedView == null) ? -1 : recyclerView.getChildAdapterPosition(touchedView);
        Objects.requireNonNull(recyclerView.getAdapter());
        position = Math.min(position, recyclerView.getAdapter().getItemCount() - 1);
        // With no new item under the finger, only auto-scroll is updated.
        if (position == -1 || position == currentPosition)
        {
            if (dragSelecting)
            {
                updateAutoScroll(x, y);
            }
            return dragSelecting;
        }
        int previousPosition = currentPosition;
        currentPosition = position;
        if (!dragSelecting)
        {
            return false;
        }
        // refresh every item between the previous and the new position
        int nearestStep = position >= previousPosition ? 1 : -1;
        boolean updateTick = false;
        for (int i = previousPosition; i != position + nearestStep; i += nearestStep)
        {
            if (updateItemSelection(i, (i == position) ? touchedView : null) || updateTick)
            {
                updateTick = true;
            }
        }
        // One haptic tick per move, given only if at least one visible item changed.
        if (updateTick && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        {
            recyclerView.performHapticFeedback(hapticTickConstant);
        }
        if (firstMove)
        {
            touchDownPoint = new PointF(x, y + recyclerView.getTop());
            firstMove = false;
        }
        updateAutoScroll(x, y);
        return true;
    }


    /**
     * The velocity depends on how deep the finger sits in the top or bottom quarter of the view,
     * and it is damped by how far the finger has travelled. For example, with a height of 1000, a
     * threshold of 250, y = 50 and a density of 2: the distance is 0.8 and the velocity 2 × −1200
     * × 0.8 = −1920. A displacement of 100 then scales it to −1920 × 100 / 250 = −768.
     */
    public final void updateAutoScroll(float x, float y)
    {
        lastX = x;
        lastY = y;
        int viewHeight = recyclerView.getHeight();
        float touchY = y + recyclerView.getTop();

        // touchY is always in the parent's coordinates so it matches touchDownPoint; y is shifted
        // only for the edge test, and only under a CoordinatorLayout.
        if (coordinatorLayout != null)
        {
            y += recyclerView.getTop();
        }

        // No auto-scroll starts until the finger is twice the slop away vertically; the down point
        // then moves to here, so the displacement grows from zero.
        if (!pointAdjusted)
        {
            if (Math.abs(touchDownPoint.y - touchY) < touchSlop * 2)
            {
                return;
            }
            touchDownPoint.y = touchY;
            pointAdjusted = true;
        }

        double displacementX = Math.pow(Math.abs(touchDownPoint.x - x), 2);
        double displacementY = Math.pow(Math.abs(touchDownPoint.y - touchY), 2);
        int gestureDisplacement = (int) Math.sqrt(displacementX + displacementY);

        float horizontalMaxVelocity = 1200f;
        float scrollThreshold = viewHeight * 0.25f;
        int velocity = 0;

        if (y < scrollThreshold)
        {
            float scrollDistance = (scrollThreshold - y) / scrollThreshold;
            velocity = (int) (recyclerView.getResources().getDisplayMetrics().density * -horizontalMaxVelocity * scrollDistance);
        } else if (y > viewHeight - scrollThreshold)
        {
            float scrollDistance = (y - viewHeight + scrollThreshold) / scrollThreshold;
            velocity = (int) (recyclerView.getResources().getDisplayMetrics().density * horizontalMaxVelocity * scrollDistance);
        }

        // Only displacements smaller than the threshold damp the velocity; larger ones leave the
        // full edge speed.
        if (scrollThreshold - gestureDisplacement > 0)
        {
            velocity = (int) ((velocity * gestureDisplacement) / scrollThreshold);
        }

        // Handles start, stop and change separately; on a change, reposting right away applies the
        // new velocity without waiting for the next 999 ms tick.
        if (autoScrollVelocity == 0 && velocity != 0)
        {
            handler.post(autoScrollRunnable);
        } else if (autoScrollVelocity != 0 && velocity == 0)
        {
            recyclerView.stopScroll();
            handler.removeCallbacks(autoScrollRunnable);
        } else if (autoScrollVelocity != velocity)
        {
            handler.removeCallbacks(autoScrollRunnable);
            handler.post(autoScrollRunnable);
        }
        autoScrollVelocity = velocity;
    }

    /**
     * Returns true only when a bound view's selected flag actually changed. A null view means the
     * holder is looked up by position, and off-screen positions return false, though
     * onSelectionUpdated has already been called for them.
     */
    public final boolean updateItemSelection(int i, View view)
    {
        if (!canSelect(i, true))
        {
            return false;
        }
        boolean wasSelected = false;
        final View v = view;
        boolean tmp = isPositionSelected(i);
        onSelectionUpdated(i, tmp);
        if (v == null)
        {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null)
            {
                return false;
            }
            view = holder.itemView;
        }
        if (view.isSelected() != tmp)
        {
            view.setSelected(tmp);
            wasSelected = true;
        }

        return wasSelected;
    }
}
