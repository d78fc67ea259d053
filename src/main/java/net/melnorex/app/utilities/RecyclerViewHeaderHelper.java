package net.melnorex.app.utilities;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.melnorex.app.ui.activities.FrameGalleryInsetsListener;

/**
 * Keeps a header above a RecyclerView, sliding it out as the list scrolls down and back in as it
 * scrolls up.
 */
public class RecyclerViewHeaderHelper {
    public interface FullscreenCallback {
        void onFullscreenChanged(boolean fullscreen);
    }

    /**
     * Attach a scrolling behaviour to the given view.
     *
     * @param fullscreenPusher If not null, notified whenever the fullscreen state changes while scrolling.
     */
    public static void attachHeaderScrollBehavior(@NonNull View headerView, @NonNull RecyclerView recyclerView, FrameGalleryInsetsListener fullscreenPusher) {
        // One handler serves both the scroll listener and the layout change listener, so both act
        // on the same scroll state.
        final RecyclerViewHeaderHelper$1 headerScrollHandler = new RecyclerViewHeaderHelper$1(headerView, recyclerView, fullscreenPusher);

        recyclerView.addOnScrollListener(headerScrollHandler);

        // React to layout changes of the header view
        headerView.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(headerScrollHandler, recyclerView));
    }
}
