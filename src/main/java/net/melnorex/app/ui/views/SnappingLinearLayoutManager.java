/*
 * Grid layout manager with four columns whose smooth scrolling brings the target item to the top
 * edge of the list instead of only scrolling it into view. smoothScrollToPosition builds an inner
 * scroller, which takes its direction from the manager's own scroll-vector computation and asks
 * for start snapping.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import net.melnorex.app.ui.activities.AGalleryPicker;

public class SnappingLinearLayoutManager extends GridLayoutManager {
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * The span count is fixed at 4, and the gallery picker activity supplies the context.
     */
    public SnappingLinearLayoutManager(AGalleryPicker context) {
        super(context, 4);
    }

    public class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager so the scroller knows which way the target lies;
            // the inner class is non-static so it can reach that manager.
            return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // SNAP_TO_START aligns the target's top edge with the top of the list.
            return SNAP_TO_START;
        }
    }
}
