package net.melnorex.app.utilities;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.melnorex.app.ui.activities.FrameGalleryInsetsListener;

class RecyclerViewHeaderHelper$1 extends RecyclerView.OnScrollListener {
    /**
     * Controls whether the header is hidden by smoothly scrolling the list once scrolling stops.
     */
    public boolean autoHide = true;

    /**
     * The recycler view scrolls over time (velocity) and not in intervals. We use this
     * to keep track of the actual scroll delta, so that we know whether the user scrolls
     * up or down.
     */
    public int scrollDelta = 0;

    /**
     * The header view that is moved along with the scrolling.
     */
    public final View header;

    /**
     * The last used animator for the animation of the header view. This is used to cancel
     * a potentially running animation before starting a new one, e.g. if the scrolling
     * changes direction often.
     */
    public ObjectAnimator animator;

    /**
     * The last fullscreen state reported to the callback.
     */
    public boolean callbackNotified = false;

    /**
     * Notified about fullscreen state changes, may be null.
     */
    public final RecyclerViewHeaderHelper.FullscreenCallback callback;

    /**
     * Upper bound for the tracked scroll delta, 100dp in pixels.
     */
    public final int maxScrollDistance;

    /**
     * Whether the header follows the scrolling while the first item is not laid out.
     */
    public final boolean translateWithoutLayoutManager;

    /**
     * translateWithoutLayoutManager is always true from this constructor.
     */
    public RecyclerViewHeaderHelper$1(View headerView, RecyclerView recyclerView, FrameGalleryInsetsListener fullscreenCallback) {
        callback = fullscreenCallback;
        header = headerView;
        translateWithoutLayoutManager = true;
        // For example, density 2.75 gives 275 px.
        maxScrollDistance = (int) (recyclerView.getContext().getResources().getDisplayMetrics().density * 100.0f);
    }

    /**
     * Informs the given callback about the fullscreen state.
     */
    public final void notifyFullscreenState() {
        // Reports only changes, so the callback never gets the same value twice in a row; callers
        // must check callback for null first.
        if (scrollDelta > 0 && !callbackNotified) {
            callbackNotified = true;
            callback.onFullscreenChanged(true);
        } else if (scrollDelta <= 0 && callbackNotified) {
            callbackNotified = false;
            callback.onFullscreenChanged(false);
        }
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
        // Cancel previous animation
        if (animator != null && animator.isStarted()) {
            animator.cancel();
            animator = null;
        }

        // Scrolling has stopped
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Notify about the fullscreen state if a callback was set
            if (callback != null) {
                notifyFullscreenState();
            }

            int translation;
            // If user is scrolling down, animate the header out (= minus height)
            if (scrollDelta > 0) {
                // If this option is enabled, smoothly scroll the list
                // to hide the header view instead of sliding it
                if (autoHide) {
                    // Scrolls just far enough for the offset to equal the header height: header
                    // 150, offset 40 scrolls by 110; no slide animation follows.
                    int differenceToTop = header.getHeight() - rv.computeVerticalScrollOffset();
                    rv.smoothScrollBy(0, differenceToTop, null, 500);
                    scrollDelta = 0;
                    return;
                }

                translation = -header.getHeight();
            }
            // If user is scrolling up, animate the header back in (= 0)
            else if (scrollDelta < 0) {
                translation = 0;
            } else {
                // With no net movement nothing is animated.
                return;
            }

            scrollDelta = 0;

            // No animation duration if the header is already in place
            int translationY = (int) header.getTranslationY();
            // Header height 150 and already at -150 gives duration 0, so the header is simply set.
            int duration = translationY == translation ? 0 : 500;
            animator = ObjectAnimator.ofFloat(header, "translationY", translation).setDuration(duration);
            // Starting this animator cancels any other one on the same header property.
            animator.setAutoCancel(true);
            animator.start();
        }
        // After user started dragging
        else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Each drag measures direction from zero, so only the current gesture decides show or
            // hide.
            scrollDelta = 0;
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        final RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();

        final int headerHeight = header.getHeight();

        scrollDelta += dy;
        // Clamping means a reversal needs at most maxScrollDistance to flip the direction: with a
        // limit of 275, 400 becomes 275 and -400 becomes -275.
        if (Math.abs(scrollDelta) > maxScrollDistance) {
            scrollDelta = maxScrollDistance * (int) Math.signum(scrollDelta);
        }

        // Read offset before moving the view
        final int offset = rv.computeVerticalScrollOffset();
        // Header 150 with 100 hidden and dy 80 gives 180, clamped to 150.
        int translation = -Math.round(header.getTranslationY()); // Current amount of hidden header
        translation += dy; // Add scrolled amount
        translation = Math.max(translation, 0);
        translation = Math.min(translation, headerHeight);

        // Keep the top padding of the list equal to the header height
        if (headerHeight != rv.getPaddingTop()) {
            final int removedTop = rv.getPaddingTop();
            final int addedTop = headerHeight - removedTop;

            rv.setPadding(
                    rv.getPaddingLeft(),
                    headerHeight,
                    rv.getPaddingRight(),
                    rv.getPaddingBottom());

            // Without a previous padding, scroll the content back by the added padding
            if (removedTop == 0) {
                rv.scrollBy(0, -addedTop);
            }
        }

        autoHide = false;
        // Full height stays when item 0 is not laid out and a smooth scroll is running.
        int hiddenHeight = headerHeight;
        // With item 0 laid out, hiding is capped by the offset so no gap opens above it: offset 30
        // and translation 80 hide 30.
        if ((layoutManager != null && layoutManager.findViewByPosition(0) != null)) {
            // Auto hide on scroll if the current offset is smaller than the header height
            autoHide = offset < headerHeight;

            // Don't hide more of the header than the list is scrolled
            hiddenHeight = Math.min(offset, translation);
        } else if (translateWithoutLayoutManager && (layoutManager == null || !layoutManager.isSmoothScrolling())) {
            hiddenHeight = translation;
        }

        // Finally, apply the translation calculated above
        header.setTranslationY(-hiddenHeight);

        // Only notify while not smooth scrolling
        if (callback != null && (layoutManager == null || !layoutManager.isSmoothScrolling())) {
            notifyFullscreenState();
        }
    }
}
