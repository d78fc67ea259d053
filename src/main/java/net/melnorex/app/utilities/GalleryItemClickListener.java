package net.melnorex.app.utilities;

import android.view.View;

import net.melnorex.app.utilities.media.LocalPicture;

/**
 * Wrapper click listener that handles clicking a gallery item
 */
public final class GalleryItemClickListener implements View.OnClickListener {
    public final LocalPicture picture;

    public final int action;
    public final GalleryListAdapter adapter;

    public GalleryItemClickListener(GalleryListAdapter adapter, LocalPicture picture, int action) {
        this.action = action;
        this.adapter = adapter;
        this.picture = picture;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                adapter.selectionManager.toggleSelection(picture, true);
                break;
            default:
                adapter.selectionManager.toggleSelection(picture, false);
                break;
        }
    }
}
