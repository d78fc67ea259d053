package net.melnorex.app.utilities;

import android.view.View;

import com.afollestad.dragselectrecyclerview.DragSelectReceiver;
import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;

import net.melnorex.app.utilities.media.LocalPicture;

/**
 * Wrapper long click listener that handles a long click on a gallery item
 */
public final class GalleryItemLongClickListener implements View.OnLongClickListener {
    public final LocalPicture picture;
    public final int position;

    public final GalleryListAdapter adapter;

    public GalleryItemLongClickListener(GalleryListAdapter adapter, LocalPicture picture, int position) {
        this.adapter = adapter;
        this.picture = picture;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.selectionManager.limitReached = false;
        if (!adapter.selectionManager.multiSelect) {
            adapter.selectionManager.setMultiSelect(false);
            adapter.selectionManager.toggleSelection(picture, true);
        }
        if (adapter.hasPendingUpdate) {
            DragSelectTouchListener dragSelectTouchListener = adapter.dragSelectTouchListener;

            if (!dragSelectTouchListener.h) {

                dragSelectTouchListener.f = -1;
                dragSelectTouchListener.i = -1;
                dragSelectTouchListener.j = -1;
                dragSelectTouchListener.a.removeCallbacks(dragSelectTouchListener.b);
                if (dragSelectTouchListener.q) {
                    dragSelectTouchListener.q = false;
                }

                dragSelectTouchListener.n = false;
                dragSelectTouchListener.o = false;
                DragSelectReceiver selectionTracker = dragSelectTouchListener.r;
                if (selectionTracker.a(position)) {
                    selectionTracker.b(position, true);
                    dragSelectTouchListener.h = true;
                    dragSelectTouchListener.g = position;

                    dragSelectTouchListener.f = position;
                } else {
                    dragSelectTouchListener.h = false;
                    dragSelectTouchListener.g = -1;
                }
            }
        }

        return true;
    }
}
