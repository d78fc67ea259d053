/*
 * Shows, as centered text on a background, how many media items the shared GallerySelectionManager
 * holds as selected. The view registers as a selection listener only while it is attached to a
 * window. It refreshes its count when an item is toggled or when it becomes visible, and it treats
 * enabled as meaning visible.
 */
package net.melnorex.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.color.MaterialColors;

import net.melnorex.app.R;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.media.LocalMedia;

public class SelectionCounter extends AppCompatTextView implements GallerySelectionManager.SelectionListener {

    public final GallerySelectionManager selectionManager;

    public SelectionCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectionManager = GallerySelectionManager.getInstance();
        refreshDisplay();
    }

    /**
     * Enabled state lives only in the visibility, so disabling hides the view with INVISIBLE and
     * keeps its layout space.
     */
    @Override
    public final boolean isEnabled() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        setVisibility(enabled ? VISIBLE : INVISIBLE);
    }

    @Override
    public final void onSelectionCleared() {
        // If this turns the view visible, onVisibilityChanged then refreshes the count from the
        // cleared selection.
        setEnabled(selectionManager.selectionModeEnabled);
    }

    @Override
    public final void onItemToggled(LocalMedia media) {
        refreshDisplay();
    }

    @Override
    public final void onFocusChanged(LocalMedia media) {}
    @Override
    public final void onSelectionLimitReached() {}

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        selectionManager.listeners.add(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        selectionManager.listeners.remove(this);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) { refreshDisplay(); }
    }

    /**
     * Background, gravity and text color are set again on every refresh, along with the count.
     */
    public final void refreshDisplay() {
        setBackgroundResource(2131231167);
        setText(String.valueOf(selectionManager.selectedMedia.size()));
        setGravity(Gravity.CENTER);
        setTextColor(MaterialColors.getColor(this, R.attr.colorOnPrimary));
    }
}
