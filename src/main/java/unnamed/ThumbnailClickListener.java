/*
 * Click listener on a thumbnail that moves the adapter's focus to the clicked item. It first
 * redraws the previously focused item, then stores the new position, scrolls the navigator to it,
 * redraws it and updates the selection. Both kind branches run the same steps, so kind has no
 * effect.
 */
package unnamed;

import android.view.View;

import net.melnorex.app.ui.BindingAdapter;

public final class ThumbnailClickListener implements View.OnClickListener {
    public final BindingAdapter.BindingViewHolder holder;
    public final net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter adapter;
    public final byte kind;

    public ThumbnailClickListener(net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter adapter, BindingAdapter.BindingViewHolder holder, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder = this.holder;
        net.melnorex.app.ui.views.HorizontalMultiThumbnailNavigatorAdapter adapterInstance = this.adapter;
        switch (kind) {
            case 0:
                // The position is read at click time from the holder, so it reflects any moves
                // since the item was bound.
                int newPosition = viewHolder.getBindingAdapterPosition();
                // Must run before focusedPosition is overwritten, or the old item would keep its
                // focus look while the new one is notified twice.
                adapterInstance.notifyItemChanged(adapterInstance.focusedPosition, "STATE_FOCUS_CHANGED");
                adapterInstance.focusedPosition = newPosition;
                adapterInstance.navigator.scrollToPosition(newPosition);
                // The payload string lets the bind code redraw just the focus state instead of
                // doing a full rebind. Clicking the item that already has focus notifies the same
                // position twice.
                adapterInstance.notifyItemChanged(newPosition, "STATE_FOCUS_CHANGED");
                adapterInstance.updateSelection(newPosition);
                return;
            default:
                int newPosition2 = viewHolder.getBindingAdapterPosition();
                adapterInstance.notifyItemChanged(adapterInstance.focusedPosition, "STATE_FOCUS_CHANGED");
                adapterInstance.focusedPosition = newPosition2;
                adapterInstance.navigator.scrollToPosition(newPosition2);
                adapterInstance.notifyItemChanged(newPosition2, "STATE_FOCUS_CHANGED");
                adapterInstance.updateSelection(newPosition2);
                return;
        }
    }
}
