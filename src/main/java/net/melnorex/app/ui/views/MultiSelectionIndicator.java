package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import net.melnorex.app.R;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * An indicator showing whether an item is selected or not.
 */
public class MultiSelectionIndicator extends FrameLayout implements GallerySelectionManager.SelectionListener {

    /**
     * The item this indicator stands for. Selection changes are checked against this field, not
     * against the item passed to the callback.
     */
    public LocalMedia media;
    /**
     * Read only in onAttachedToWindow, so it has to be set before the view is attached to take
     * effect.
     */
    public boolean registerOnAttach;
    public final AppCompatImageView imageView;
    public boolean selected;
    public boolean shownOnTopOfBackground = false;
    public boolean attached;
    public final GallerySelectionManager selectionManager = GallerySelectionManager.getInstance();

    public MultiSelectionIndicator(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);

        // Create the icon image view and add it.
        imageView = new AppCompatImageView(context);
        addView(imageView);

        // Update appearance.
        updateAppearance();
    }

    /**
     * Combines selected and shownOnTopOfBackground into one of four backgrounds. The check mark is
     * drawn only when selected; resource id 0 leaves the image empty.
     */
    public final void updateAppearance() {
        // Only draw the check mark if the item is selected.
        int imageResourceId = selected ? R.drawable.gallery_selection_checkmark : 0;

        // Update the background drawable based on the selected state and position above the image.
        int backgroundResourceId;

        // Check if the indicator is positioned on top of an image or not.
        if(shownOnTopOfBackground) {
            backgroundResourceId = selected ? R.drawable.gallery_selection_background_top_image_selected : R.drawable.gallery_selection_background_top_image;
        }
        else {
            backgroundResourceId = selected ? R.drawable.gallery_selection_background_selected : R.drawable.gallery_selection_background;
        }

        // Set the background and image.
        imageView.setBackgroundResource(backgroundResourceId);
        imageView.setImageResource(imageResourceId);
    }

    @Override
    public final boolean isEnabled() {
        // The enabled state is kept only as visibility, so isEnabled and setEnabled stay in step
        // with setVisibility.
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // GONE rather than INVISIBLE, so a disabled indicator takes no layout space.
        this.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setIsSelectedItem(boolean isSelectedItem) {
        this.selected = isSelectedItem;
        this.updateAppearance();
    }

    @Override
    public final void onItemToggled(LocalMedia itemSelectionChanged) {
        // Asks the selection manager again on every change, so any change brings this indicator
        // back in line with the whole selection.
        boolean isSelectedItem = selectionManager.selectedMedia.contains(media);
        setIsSelectedItem(isSelectedItem);
    }

    @Override
    public final void onSelectionLimitReached() {
        // Irrelevant here.
    }

    @Override
    public final void onSelectionCleared() {
        setEnabled(selectionManager.selectionModeEnabled);
    }

    @Override
    public final void onFocusChanged(LocalMedia currentlyFocused) {
        // Irrelevant here.
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        // Only register for selection listener events if requested.
        if(registerOnAttach) {
            // Registers again on every attach while the flag is set, because each detach removes
            // the listener.
            selectionManager.listeners.add(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener on every detach, whether or not it was added on attach.
        selectionManager.listeners.remove(this);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    // Takes effect on the next appearance update.
    public void setShownOnTopOfBackground(boolean shownOnTopOfImage) {
        this.shownOnTopOfBackground = shownOnTopOfImage;
    }
}
