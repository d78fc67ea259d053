package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

/**
 * Clicks of the full-screen picker: 0 (the button) goes on to the recipients with the selection,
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
            this.picker.startActivity(new Intent(this.picker, AAddRecipients.class).setAction("FROM_FULL_SCREEN_GALLERY_DELIVERY"));
        } else {
            this.picker.startActivity(new Intent(this.picker, ASubscription.class));
        }
    }
}
