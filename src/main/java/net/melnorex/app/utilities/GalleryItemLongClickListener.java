/*
 * Handles a long press on a gallery item by turning selection mode on, selecting the pressed
 * picture, and possibly starting drag selection from its position.
 */
package net.melnorex.app.utilities;

import android.view.View;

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
        // This flag is cleared on every long press, even when selection mode is already on.
        adapter.selectionManager.limitReachedNotified = false;
        // The picture is selected only when this long press turns selection mode on; during an
        // active selection it is left unchanged.
        if (!adapter.selectionManager.selectionModeEnabled) {
            adapter.selectionManager.setSelectionMode(true);
            adapter.selectionManager.toggleSelection(picture, true);
        }
        if (adapter.hasPendingUpdate) {
            DragSelectTouchListener dragSelectTouchListener = adapter.dragSelectTouchListener;

            // Drag selection starts at the stored position only while the adapter reports
            // hasPendingUpdate.
            dragSelectTouchListener.setIsActive(true, position);
        }

        // Returning true marks the long click as consumed.
        return true;
    }
}
