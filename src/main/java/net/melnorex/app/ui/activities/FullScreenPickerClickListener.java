package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.utilities.GallerySelectionManager;

/**
 * Clicks of the full-screen picker: 0 (the button) makes a delivery of the selection (greetings of
 * the shown template, if any) and goes on to the recipients,
 * any other (the limit snackbar's action) opens the subscription plans.
 */
public final class FullScreenPickerClickListener implements View.OnClickListener {
    public final AFullScreenImagePicker picker;
    public final int kind;

    public FullScreenPickerClickListener(AFullScreenImagePicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 0) {
            GalleryPickerClickListener.startDelivery(this.picker, GallerySelectionManager.getInstance().getSelectedItems(), this.picker.templateId, null, "FROM_FULL_SCREEN_GALLERY_DELIVERY");
        } else {
            this.picker.startActivity(new Intent(this.picker, ASubscription.class));
        }
    }
}
