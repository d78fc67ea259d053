package net.melnorex.app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps the root layout and its floating action button, both fixed at construction.
 */
public final class ActivityFullScreenImagePickerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final FloatingActionButton fab;

    public ActivityFullScreenImagePickerBinding(final RelativeLayout rootView, final FloatingActionButton fab) {
        this.rootView = rootView;
        this.fab = fab;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
