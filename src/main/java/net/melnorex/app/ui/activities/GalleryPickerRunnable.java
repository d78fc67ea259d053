/*
 * Each task is run or posted with a kind, and run picks the work from it. Kind 4 runs off the UI
 * thread: it loads the last selected folder, then posts kind 2 to the UI thread. Kind 2 builds the
 * grid, its adapter and its preloader once, and subscribes to the media handler's liveMedia. From
 * then on, each emitted list replaces the adapter's data, closes the folder progress dialog and
 * refreshes the selection views. Kind 5's snackbar action reuses GalleryPickerClickListener kind
 * 5, which asks for the media permissions.
 */
package net.melnorex.app.ui.activities;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;
import com.bumptech.glide.util.FixedPreloadSizeProvider;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.GalleryListAdapter;
import net.melnorex.app.utilities.GalleryPreloadProvider;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.media.LocalMediaHandler;

/**
 * Tasks the gallery picker posts: 0 enables the send button once the greeting photo is drawn,
 * 1 refreshes the profile header, 2 installs the grid adapter fed by the media handler,
 * 3 shows the folder progress dialog, 4 (off the UI thread) reads the selected folder,
 * 5 hints at partial media access, any other reloads the gallery.
 */
public final class GalleryPickerRunnable implements Runnable {
    public final AGalleryPicker picker;
    public final int kind;

    public GalleryPickerRunnable(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final AGalleryPicker picker = this.picker;
        switch (this.kind) {
            case 0:
                picker.binding.floatingActionButton.setEnabled(true);
                break;
            case 1:
                picker.profileHeader.refresh();
                break;
            case 2:
                // Kind 4 posts this kind every time it runs, so the setup below happens only the
                // first time. It is also skipped once the activity is finishing.
                if (picker.galleryAdapter != null || picker.isFinishing()) {
                    break;
                }
                final GalleryListAdapter adapter = new GalleryListAdapter(picker, picker);
                picker.galleryAdapter = adapter;
                picker.gridLayoutManager = new GridLayoutManager(picker, GalleryHelper.columnCount);
                picker.binding.galleryRecyclerView.setLayoutManager(picker.gridLayoutManager);
                picker.binding.galleryRecyclerView.setAdapter(adapter);
                GalleryHelper.ensureInitialized();
                // The preloader looks two rows ahead. With 4 columns it loads 8 square thumbnails
                // of thumbnailSize.
                picker.preloader = new RecyclerViewPreloader<>(picker, new GalleryPreloadProvider(adapter), new FixedPreloadSizeProvider<>(GalleryHelper.thumbnailSize, GalleryHelper.thumbnailSize), 2 * GalleryHelper.columnCount);
                picker.binding.galleryRecyclerView.addOnScrollListener(picker.preloader);
                adapter.registerListener();
                // Every later read of a folder arrives here on the main thread.
                LocalMediaHandler.getInstance().liveMedia.observe(picker, media -> {
                    // The adapter gets its own copy of the list, and the copy is in place before
                    // ensureFocusedMedia and the redraw run.
                    adapter.mediaStoreEntities = new ArrayList<>(media);
                    adapter.ensureFocusedMedia();
                    adapter.notifyDataSetChanged();
                    picker.dismissProgressDialog();
                    picker.updateSelectionViews();
                });
                break;
            case 3:
                // ActivityDismissListener sets this field to null, so a dialog that was already
                // dismissed is not shown again. A finishing activity is skipped as well.
                if (picker.folderProgressDialog != null && !picker.isFinishing()) {
                    picker.folderProgressDialog.show();
                }
                break;
            case 4:
                // The folder is read on whatever thread runs this task, so kind 4 is meant for a
                // background thread.
                LocalMediaHandler.getInstance().loadFolder(LocalData.getInstance().getLastSelectedFolder());
                picker.runOnUiThread(new GalleryPickerRunnable(picker, 2));
                break;
            case 5:
                SnackbarHelper.makeSnackbar(picker, picker.binding.appBarLayout, picker.getString(R.string.gallery_partial_access_hint), Snackbar.LENGTH_LONG)
                        .setAction(R.string.gallery_partial_access_action, new GalleryPickerClickListener(picker, 5)).show();
                break;
            default:
                // Any kind not listed above reloads the gallery through
                // AGalleryPicker.refreshGallery.
                AGalleryPicker.refreshGallery(picker);
                break;
        }
    }
}
