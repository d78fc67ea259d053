/*
 * Feeds a RecyclerView grid with a camera cell at position 0, followed by every entry of
 * mediaStoreEntities, and keeps each media cell's look in step with the shared
 * GallerySelectionManager. Creating and binding a cell loads its thumbnail and sets its state.
 * Once registerListener has added the adapter as a listener, every focus, toggle or clear event
 * calls notifyStateChanged. That sends the STATE_CHANGED payload, so the payload overload only
 * redraws the focus tint, selection indicator and selected flag, without reloading thumbnails.
 * Pictures and videos share one layout and are told apart by view types 1 and 2.
 */
package net.melnorex.app.utilities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.dragselectrecyclerview.DragSelectTouchListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.melnorex.app.R;
import net.melnorex.app.databinding.ListitemGalleryBinding;
import net.melnorex.app.databinding.ListitemGalleryCameraBinding;
import net.melnorex.app.ui.BindingAdapter;
import net.melnorex.app.ui.PopupMenuHelper;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.gallery.GalleryHelper;
import net.melnorex.app.utilities.media.LocalMedia;
import net.melnorex.app.utilities.media.LocalPicture;
import net.melnorex.app.utilities.media.LocalVideo;

import unnamed.ActionClickListener2;
import unnamed.CallbackDispatcher;
import unnamed.ThrowHelper;

public class GalleryListAdapter extends RecyclerView.Adapter implements GallerySelectionManager.SelectionListener {
    /**
     * Used as the Context for the camera cell's popup menu.
     */
    public final AGalleryPicker activity;
    public final AGalleryPicker itemSelectedListener;
    /**
     * Holds the media shown after the camera cell: the element at index i sits at adapter position
     * i + 1, and each element is cast to LocalMedia when read.
     */
    public ArrayList mediaStoreEntities = new ArrayList<>();
    /**
     * Locations, as returned by getLocation, that mark a cell specially: a picture whose location
     * is here shows infoText and overlay, and a video gets the ic_not_playable_video icon at the
     * start of its info text.
     */
    public Set<String> selectedIds = new HashSet<>();
    public boolean appBarCollapsed;
    public boolean opensViewer = true;
    /** Drag selection across the grid, started by a long click while an update is pending. */
    public DragSelectTouchListener dragSelectTouchListener;
    public boolean hasPendingUpdate;
    /** Focus and selection mode kept while the picker is paused; registerListener restores them. */
    public LocalMedia savedFocusedMedia;
    public boolean savedSelectionMode;
    /**
     * The process-wide instance from getInstance, so focus and selection are shared with every
     * other user of the manager rather than owned by this adapter.
     */
    public final GallerySelectionManager selectionManager;
    public boolean dimUnselected = true;
    /**
     * All cells share one drawable of each kind, and the state methods compare a cell's current
     * foreground to it by identity to skip redundant setForeground calls; the constructor sets
     * both to alpha 128, half opacity.
     */
    public final ColorDrawable mSelectedForegroundColor = new ColorDrawable(Color.WHITE);
    public final ColorDrawable mUnselectedForegroundColor = new ColorDrawable(Color.GRAY);
    /**
     * Fixed entry for position 0; its hashCode is the camera cell's stable id whenever the media
     * list is not empty.
     */
    public final LocalMedia cameraItem = new LocalMedia("cameraIntent");

    public GalleryListAdapter(AGalleryPicker activity, AGalleryPicker itemSelectedListener) {
        // RecyclerView refuses to change this once observers are registered, so it is set first,
        // before the adapter can be attached.
        setHasStableIds(true);
        this.activity = activity;
        this.itemSelectedListener = itemSelectedListener;
        this.selectionManager = GallerySelectionManager.getInstance();
        this.mSelectedForegroundColor.setAlpha(128);
        this.mUnselectedForegroundColor.setAlpha(128);
    }

    /**
     * addListener ignores a repeat registration, so calling this again is harmless; the saved mode
     * is restored only together with a saved focus, and the redraw then brings every media cell up
     * to date.
     */
    public final void registerListener() {
        this.selectionManager.addListener(this);
        if (this.savedFocusedMedia != null) {
            this.selectionManager.setFocusedMedia(this.savedFocusedMedia);
            this.selectionManager.setSelectionMode(this.savedSelectionMode);
        }
        notifyStateChanged();
    }

    @Override
    public final void onFocusChanged(LocalMedia media) {
        // Focus, toggle and clear events each redraw every media cell rather than one, since a
        // focus change affects both the old and the new focused cell.
        notifyStateChanged();
    }

    @Override
    public final void onItemToggled(LocalMedia media) {
        notifyStateChanged();
    }

    @Override
    public final void onSelectionCleared() {
        notifyStateChanged();
    }

    // The picker itself reports the limit.
    @Override
    public final void onSelectionLimitReached() {
    }

    /**
     * Focuses the first media item (adapter position 1) only when the manager has no focus; an
     * existing focus is never replaced, and with an empty list focus stays null.
     */
    public final void ensureFocusedMedia() {
        if (this.selectionManager.focusedMedia != null) {
            return;
        }
        if (!this.mediaStoreEntities.isEmpty()) {
            this.selectionManager.setFocusedMedia((LocalMedia) this.mediaStoreEntities.get(0));
        }
    }

    // Position 0 is the camera entry, the media list follows it.
    public final LocalMedia getMediaAt(int position) {
        if (position == 0) {
            return this.cameraItem;
        }
        // Position p maps to index p - 1, so a position past getItemCount() - 1 throws
        // IndexOutOfBoundsException from the list.
        return (LocalMedia) this.mediaStoreEntities.get(position - 1);
    }

    public final void notifyStateChanged() {
        // Covers positions 1 to size, which is every media cell but not the camera cell; with an
        // empty list the count is 0 and nothing is redrawn.
        notifyItemRangeChanged(1, this.mediaStoreEntities.size(), "STATE_CHANGED");
    }

    @Override
    public final int getItemCount() {
        // The extra one is the camera cell, present even with no media: an empty list gives a
        // count of 1.
        return this.mediaStoreEntities.size() + 1;
    }

    @Override
    public final long getItemId(int position) {
        boolean hasMedia = false;
        try {
            ArrayList arrayList = this.mediaStoreEntities;
            hasMedia = arrayList != null && !arrayList.isEmpty();
        } catch (NullPointerException e) {
            LogHelper.recordException(e);
        }
        // With no media, every position, the camera cell included, reports -1, which is
        // RecyclerView.NO_ID.
        if (!hasMedia) {
            return -1;
        }
        // Otherwise the id is the media's hashCode, the cameraItem's for position 0, so two items
        // with equal hash codes share an id.
        return getMediaAt(position).hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Any media that is not a LocalVideo gets type 1, which the bind methods then cast to
        // LocalPicture.
        return getMediaAt(position) instanceof LocalVideo ? 2 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 1 and 2 inflate the same gallery layout; only type 0, the camera cell, uses its
        // own layout below.
        if (viewType != 0) {
            boolean isVideo = viewType == 2;
            ListitemGalleryBinding binding = ListitemGalleryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            View root = binding.root;
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            // ensureInitialized runs before itemHeight is read, and every cell, the camera cell
            // included, is forced to that same height.
            GalleryHelper.ensureInitialized();
            layoutParams.height = GalleryHelper.itemHeight;
            root.setLayoutParams(layoutParams);
            BindingAdapter.BindingViewHolder bindingViewHolder = new BindingAdapter.BindingViewHolder(binding);
            if (isVideo) {
                // Videos have no selection indicator
                // and react to a click on the thumbnail. Pictures react only to their selection
                // indicator.
                binding.selectionIndicator.setVisibility(View.GONE);
                binding.infoText.setVisibility(View.VISIBLE);
                binding.overlay.setVisibility(View.VISIBLE);
                binding.thumbnail.setOnClickListener(new GalleryItemClickListener(this, bindingViewHolder, (byte) 0));
            } else {
                binding.selectionIndicator.setOnClickListener(new GalleryItemClickListener(this, bindingViewHolder, (byte) 1));
            }
            return bindingViewHolder;
        }
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_gallery_camera, viewGroup, false);
        if (rootView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            BindingAdapter.BindingViewHolder cameraViewHolder = new BindingAdapter.BindingViewHolder(new ListitemGalleryCameraBinding(constraintLayout));
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            GalleryHelper.ensureInitialized();
            layoutParams.height = GalleryHelper.itemHeight;
            constraintLayout.setLayoutParams(layoutParams);
            // The menu is anchored to the camera cell; its item clicks go to a CallbackDispatcher
            // holding this adapter, and a click on the cell itself goes to an ActionClickListener2
            // holding the menu.
            PopupMenu popupMenu = new PopupMenu(this.activity, constraintLayout);
            PopupMenuHelper.forceShowIcons(popupMenu);
            popupMenu.inflate(R.menu.gallery_camera_menu);
            popupMenu.setOnMenuItemClickListener(new CallbackDispatcher((byte) 20, this));
            constraintLayout.setOnClickListener(new ActionClickListener2((byte) 14, popupMenu));
            return cameraViewHolder;
        }
        // Reached only when inflate returned null; the return after it runs only if
        // throwNullPointer returns.
        ThrowHelper.throwNullPointer("rootView");
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BindingAdapter.BindingViewHolder bindingViewHolder = (BindingAdapter.BindingViewHolder) viewHolder;
        int itemViewType = getItemViewType(position);
        // Type 0, the camera cell, binds nothing here: its layout and listeners were fixed when it
        // was created.
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                ListitemGalleryBinding binding = (ListitemGalleryBinding) bindingViewHolder.binding;
                LocalVideo asVideo = (LocalVideo) getMediaAt(position);
                ImageView thumbnail = binding.thumbnail;
                TextView infoText = binding.infoText;
                GalleryHelper.clearImage(thumbnail);
                GalleryHelper.loadThumbnail(asVideo.getSortKey()).into(binding.thumbnail);
                long duration = asVideo.duration;
                // A duration of 0 or less leaves infoText's text as it was, which on a recycled
                // cell is whatever an earlier bind set.
                if (duration > 0) {
                    infoText.setText(TimeFormattingHelper.formatDuration(duration));
                }
                // A start drawable of 0 clears it, so the icon shows only while the video's
                // location is in selectedIds.
                infoText.setCompoundDrawablesRelativeWithIntrinsicBounds(this.selectedIds.contains(asVideo.getLocation()) ? R.drawable.ic_not_playable_video : 0, 0, 0, 0);
                // The same method serves the payload bind, so full and partial binds draw the
                // focus tint alike.
                updateVideoState(binding, asVideo);
                return;
            }
            return;
        }
        ListitemGalleryBinding binding = (ListitemGalleryBinding) bindingViewHolder.binding;
        LocalPicture asPicture = (LocalPicture) getMediaAt(position);
        GalleryHelper.clearImage(binding.thumbnail);
        GalleryHelper.loadThumbnail(asPicture.getSortKey()).into(binding.thumbnail);
        updatePictureState(binding, asPicture);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BindingAdapter.BindingViewHolder bindingViewHolder = (BindingAdapter.BindingViewHolder) viewHolder;
        // Only the STATE_CHANGED payload takes the light path, and camera cells are skipped on it;
        // any other payload, or none, goes to the superclass, which runs the full two-argument
        // onBindViewHolder.
        if (payloads.contains("STATE_CHANGED")) {
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {
                updatePictureState((ListitemGalleryBinding) bindingViewHolder.binding, (LocalPicture) getMediaAt(position));
            } else if (itemViewType == 2) {
                updateVideoState((ListitemGalleryBinding) bindingViewHolder.binding, (LocalVideo) getMediaAt(position));
            }
        } else {
            super.onBindViewHolder(bindingViewHolder, position, payloads);
        }
    }

    public final void updatePictureState(ListitemGalleryBinding binding, LocalPicture picture) {
        ColorDrawable drawable;
        LocalMedia focusedMedia = this.selectionManager.focusedMedia;
        // Only the focused picture gets the white tint, matched by equals; unlike videos,
        // unfocused pictures are never dimmed.
        if (focusedMedia == null || picture == null || !picture.equals(focusedMedia)) {
            drawable = null;
        } else {
            drawable = this.mSelectedForegroundColor;
        }
        // INVISIBLE rather than GONE keeps the indicator's space in the layout while selection
        // mode is off.
        int indicatorVisibility = this.selectionManager.selectionModeEnabled ? View.VISIBLE : View.INVISIBLE;
        // The manager's TreeSet decides membership by its date comparator, so a picture counts as
        // selected when any selected item compares equal to it; the root's selected flag mirrors
        // that.
        boolean contains = this.selectionManager.selectedMedia.contains(picture);
        // Each setter is guarded by a comparison with the current value, so repeated redraws leave
        // views that are already right untouched.
        if (binding.thumbnail.getForeground() != drawable) {
            binding.thumbnail.setForeground(drawable);
        }
        if (binding.selectionIndicator.getVisibility() != indicatorVisibility) {
            binding.selectionIndicator.setVisibility(this.selectionManager.selectionModeEnabled ? View.VISIBLE : View.INVISIBLE);
        }
        if (binding.root.isSelected() != contains) {
            binding.root.setSelected(this.selectionManager.selectedMedia.contains(picture));
        }
        // infoText and overlay follow selectedIds on every redraw, not only on full binds.
        boolean inSelectedIds = this.selectedIds.contains(picture.getLocation());
        binding.infoText.setVisibility(inSelectedIds ? View.VISIBLE : View.INVISIBLE);
        binding.overlay.setVisibility(inSelectedIds ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Videos get only the focus tint: their selection indicator is hidden at creation, and their
     * selected flag is never set.
     */
    public final void updateVideoState(ListitemGalleryBinding binding, LocalVideo localVideo) {
        ColorDrawable drawable;
        LocalMedia focusedMedia = this.selectionManager.focusedMedia;
        if (focusedMedia == null || localVideo == null || !localVideo.equals(focusedMedia)) {
            // An unfocused video gets the grey tint only when dimUnselected is true. With it
            // false it stays clear.
            drawable = this.dimUnselected ? this.mUnselectedForegroundColor : null;
        } else {
            drawable = this.mSelectedForegroundColor;
        }
        if (binding.thumbnail.getForeground() != drawable) {
            binding.thumbnail.setForeground(drawable);
        }
    }
}
