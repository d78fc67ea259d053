/*
 * Shows one drawable resource full screen in a frameless dialog that has a zoomable image view and
 * a close button. onCreate reads the resource id from the "image_res_id" argument, onCreateView
 * binds the layout's two required views into binding, and onViewCreated then sets the image and
 * wires the close button. binding is cleared in onDestroyView, so it can only be used between
 * onCreateView and onDestroyView.
 */
package net.melnorex.app.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;
import net.melnorex.app.databinding.DialogFullImageBinding;
import net.melnorex.app.ui.views.ZoomableImageView;

import unnamed.ActionClickListener2;
import unnamed.ThrowHelper;

/**
 * Full screen image dialog fragment.
 */
public class FullImageDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and set back to null in onDestroyView, so it is null outside the view's
     * lifetime.
     */
    public DialogFullImageBinding binding;
    /**
     * Zero means no image; it stays 0 when the fragment has no arguments.
     */
    public int imageResId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DialogFragment applies the style when it builds the dialog, so it has to be set here,
        // before onCreateDialog runs.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, which leaves the image unset.
            imageResId = getArguments().getInt("image_res_id");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog from the superclass already carries the frameless fullscreen style chosen in
        // onCreate.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Remove default title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_image, container, false);
        // Bind the views by hand and report the first one that is missing.
        int missingId = R.id.close_button;
        // missingId always holds the id being looked up, so a failure names that view; if
        // close_button is found but image_view is not, the message names image_view.
        ImageButton closeButton = ViewBindings.findChildViewById(view, missingId);
        if (closeButton != null) {
            missingId = R.id.image_view;
            ZoomableImageView imageView = ViewBindings.findChildViewById(view, missingId);
            if (imageView != null) {
                // The cast requires the layout's root to be a FrameLayout.
                FrameLayout root = (FrameLayout) view;
                binding = new DialogFullImageBinding(root, closeButton, imageView);
                return root;
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no id passed, the image view keeps whatever the layout gives it.
        if (imageResId != 0) binding.imageView.setImageResource(imageResId);

        binding.closeButton.setOnClickListener(new ActionClickListener2((byte) 13, this));
    }
}
