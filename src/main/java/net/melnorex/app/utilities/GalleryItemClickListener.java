/*
 * Toggles selection of the media under the clicked gallery item in the adapter's selection
 * manager. It passes true for action 0 and false for any other action.
 */
package net.melnorex.app.utilities;

import android.view.View;

import net.melnorex.app.ui.BindingAdapter;

/**
 * Wrapper click listener that handles clicking a gallery item
 */
public final class GalleryItemClickListener implements View.OnClickListener {
    public final BindingAdapter.BindingViewHolder holder;

    public final int action;
    public final GalleryListAdapter adapter;

    public GalleryItemClickListener(GalleryListAdapter adapter, BindingAdapter.BindingViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A position of -1 means the holder is no longer bound to an adapter position, so the
        // click is dropped instead of looking up media at an invalid index.
        if (holder.getBindingAdapterPosition() == -1) return;
        switch (action) {
            case 0:
                adapter.selectionManager.toggleSelection(adapter.getMediaAt(holder.getBindingAdapterPosition()), true);
                break;
            default:
                adapter.selectionManager.toggleSelection(adapter.getMediaAt(holder.getBindingAdapterPosition()), false);
                break;
        }
    }
}
