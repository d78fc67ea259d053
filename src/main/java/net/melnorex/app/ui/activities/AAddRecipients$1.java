package net.melnorex.app.ui.activities;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

class AAddRecipients$1 extends RecyclerView.OnScrollListener {
    public final AAddRecipients activity;
    public final AtomicBoolean scrollFlag;

    public AAddRecipients$1(AAddRecipients recipients, AtomicBoolean flag) {
        super();
        activity = recipients;
        scrollFlag = flag;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The top edge fades only while the flag is false and the list can scroll up. The bottom
        // edge fades while the flag is true or the list can scroll down.
        final boolean top = !scrollFlag.get() && recyclerView.canScrollVertically(-1);
        final boolean bottom = scrollFlag.get() || recyclerView.canScrollVertically(1);

        activity.binding.fadingEdge.setFadingEdges(top, bottom);
    }

}
