/*
 * Forwards layout changes that alter the view's height to a RecyclerView scroll listener as a
 * zero-distance scroll, so the listener's onScrolled logic runs even though nothing scrolled.
 */
package net.melnorex.app.utilities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollOnLayoutChangeListener implements View.OnLayoutChangeListener {
    public final RecyclerView.OnScrollListener scrollListener;
    public final RecyclerView recyclerView;

    public ScrollOnLayoutChangeListener(RecyclerView.OnScrollListener scrollListener, RecyclerView recyclerView) {
        this.scrollListener = scrollListener;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Notify the scroll listener when the height changes
        if (oldTop - oldBottom != top - bottom) {
            this.scrollListener.onScrolled(this.recyclerView, 0, 0);
        }
    }
}
