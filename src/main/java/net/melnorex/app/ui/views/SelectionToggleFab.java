/*
 * A selection-listener frame layout whose enabled state is stored as its visibility, so enabling
 * shows it and disabling removes it from layout.
 */
package net.melnorex.app.ui.views;

import android.view.View;
import android.widget.FrameLayout;

import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * A selection listener view whose visibility follows its enabled state.
 */
public class SelectionToggleFab extends FrameLayout implements GallerySelectionManager.SelectionListener {
    
    @Override
    public final boolean isEnabled() {
        // Enabled means exactly VISIBLE, so an INVISIBLE or GONE view reports disabled whatever
        // setEnabled last received.
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Uses GONE rather than INVISIBLE, so a disabled view takes no space. The superclass
        // enabled flag is never changed here.
        this.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onItemToggled(LocalMedia itemSelectionChanged) {
        throw null;
    }

    @Override
    public final void onSelectionLimitReached() {
        // Irrelevant here.
    }

    @Override
    public final void onSelectionCleared() {
        throw null;
    }

    @Override
    public final void onFocusChanged(LocalMedia currentlyFocused) {
        // Irrelevant here.
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        throw null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        throw null;
    }

    protected SelectionToggleFab() {
        super(null);
    }
}
