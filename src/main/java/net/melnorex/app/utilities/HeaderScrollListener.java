package net.melnorex.app.utilities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slides the header up as the list scrolls. The header stays between 0 and its own height above
 * its place.
 */
class HeaderScrollListener extends RecyclerView.OnScrollListener {

    private final View header;

    private final boolean pinnedOnIdle;

    public HeaderScrollListener(LinearLayout header) {
        this.header = header;
        // This is always true here, so the final hiding branch runs only during a smooth scroll.
        this.pinnedOnIdle = true;
    }


    @Override
    public final void onScrolled(RecyclerView listView, int dx, int dy) {
        super.onScrolled(listView, dx, dy);

        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();

        // Get the full header height.
        int headerHeight = header.getHeight();

        // Get how far the header is currently moved up.
        int actualTranslation = -Math.round(header.getTranslationY());

        // Add the physical offset to the actual translation to get the virtual translation of the header.
        int virtualTranslation = actualTranslation + dy;

        // Make sure that the virtual translation never goes below 0.
        if (virtualTranslation < 0)
            virtualTranslation = 0;

        // Limit the virtual translation to the header height.
        if (virtualTranslation > headerHeight)
            virtualTranslation = headerHeight;

        // Add a padding to the top of the list, if required.
        if (headerHeight != listView.getPaddingTop()) {
            int scrollOffset = headerHeight - listView.getPaddingTop();
            listView.setPadding(
                    listView.getPaddingLeft(),
                    headerHeight,
                    listView.getPaddingRight(),
                    listView.getPaddingBottom());
            // The list also scrolls by the padding difference. For example, changing padding from
            // 0 to 120 scrolls by -120.
            listView.scrollBy(0, -scrollOffset);
        }

        // If the first item is laid out, the header follows the list's scroll offset.
        if (layoutManager != null
                && (layoutManager.findViewByPosition(0) != null)) {

            // The translation of the header is limited by the actual virtual translation in the list.
            int actualScroll = listView.computeVerticalScrollOffset();
            // While item 0 is laid out, the header moves up no further than the list has scrolled,
            // so no gap opens above the first item.
            if (actualScroll < virtualTranslation)
                virtualTranslation = actualScroll;

            header.setTranslationY(-virtualTranslation);

            // Otherwise, when pinning is on and the list is not smooth scrolling, use the clamped translation.
        } else if (pinnedOnIdle &&
                (layoutManager == null
                        || !layoutManager.isSmoothScrolling())) {
            header.setTranslationY(-virtualTranslation);
        } else {
            // Otherwise hide the header completely.
            header.setTranslationY(-headerHeight);
        }
    }
}
