/*
 * Decides whether to show a one-time introduction dialog for smart photo fit, and shows it. A
 * caller checks shouldShow and then calls show. Dismissing the dialog sets a preference flag, so
 * shouldShow returns false from then on. release and onResume do nothing.
 */
package net.melnorex.app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.DialogButtonListener;

class SmartPhotoFitDialogShowingStrategy implements DialogShowingStrategy {

    public final Activity activity;
    public final LocalData localData;

    public SmartPhotoFitDialogShowingStrategy(Activity activity, LocalData localData) {
        this.activity = activity;
        this.localData = localData;
    }

    // region DialogShowingStrategy
    @Override
    public final boolean shouldShow() {
        // Needs the introduction flag unset, which reads as false when absent, and at least two
        // remaining images; with one image the dialog stays hidden.
        boolean hasConditions = !localData.preferences.getBoolean("KEY_HAVE_SEEN_SMART_FIT_INTRODUCTION", false)
                && DeliveryRepository.countRemainingImages() >= 2;
        return hasConditions;
    }

    @Override
    public final AlertDialog show() {
        // The dismiss listener writes the flag through this instance from LocalData.getInstance(),
        // not through the constructor's localData field.
        LocalData localData = LocalData.getInstance();
        LayoutInflater inflater = activity.getLayoutInflater();
        View contentView = inflater.inflate(R.layout.view_smart_fit_introduction, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // setCancelable(false) blocks the back button and outside taps, so the OK button normally
        // closes the dialog; any dismissal marks the introduction as seen.
        AlertDialog dialog = builder.setTitle(R.string.smart_photo_fit_introduction_title)
                .setPositiveButton(R.string.ok_button, new DialogButtonListener(0))
                .setCancelable(false)
                .setOnDismissListener(d -> localData.putBoolean("KEY_HAVE_SEEN_SMART_FIT_INTRODUCTION", true))
                .setView(contentView)
                .show();
        return dialog;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void onResume() {
    }
    // endregion
}
