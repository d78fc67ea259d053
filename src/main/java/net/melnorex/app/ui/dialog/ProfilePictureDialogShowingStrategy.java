/*
 * Reminds the user to set a profile picture. While the stored PROFILE_PICTURE_ID gives a modelId
 * of 0, the dialog may show once the PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP stamp is over five
 * days old. UsernameScreenClickListener writes that same key, and show rewrites it on every call.
 * show returns the built dialog, so ShowInfoDialogDelegate skips further dialogs while this one is
 * showing.
 */
package net.melnorex.app.ui.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.views.DialogClickListener;

class ProfilePictureDialogShowingStrategy implements DialogShowingStrategy {
    public final AGalleryPicker picker;
    public final LocalData localData;

    public ProfilePictureDialogShowingStrategy(final AGalleryPicker picker,
                                               final LocalData localData) {
        this.picker = picker;
        this.localData = localData;
    }

    @Override
    public final boolean shouldShow() {
        // A missing PROFILE_PICTURE_ID is read as 0L; any other modelId makes shouldShow false
        // without touching the timestamp.
        if (new Delivery.DeliveryId(this.localData.preferences.getLong("PROFILE_PICTURE_ID", 0L))
                .modelId == 0L) {
            // only show every 5 days while no profile picture is set
            final SharedPreferences preferences = this.localData.preferences;
            // With no timestamp stored, the 0L default below would pass the check at once, so
            // writing now first starts the five-day wait instead.
            if (!preferences.contains("PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP"))
                this.localData.putLong2("PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP",
                        System.currentTimeMillis());
            // 432000000 ms is 5 × 24 × 60 × 60 × 1000. Example: stamped at T, this is true once
            // now passes T + 432000000, and at exactly that moment it is still false.
            return preferences.getLong("PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP", 0L)
                    + 432000000L < System.currentTimeMillis();
        }
        return false;
    }

    @Override
    public final void onResume() {
        // Do nothing
    }

    @Override
    @Nullable
    public final AlertDialog show() {
        // save shown timestamp
        final Long timestamp = System.currentTimeMillis();
        // The stamp is written before any view work, so the next five-day wait starts now even if
        // building the dialog throws.
        this.localData.putLong2("PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP",
                timestamp);

        final AGalleryPicker picker = this.picker;

        final View view = picker.getLayoutInflater().inflate(2131492973, null, false);
        final View includedView = ViewBindings.findChildViewById(view, 2131296878);
        if (includedView == null) {
            final String resourceName = view.getResources().getResourceName(2131296878);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // missingId names whichever of the two images inside the included view is not found first.
        int missingId = 2131296880;
        final ImageView firstImage = ViewBindings.findChildViewById(includedView, 2131296880);
        if (firstImage != null) {
            missingId = 2131296881;
            final ImageView secondImage = ViewBindings.findChildViewById(includedView, 2131296881);
            if (secondImage != null) {
                final FrameLayout includedLayout = (FrameLayout) includedView;
                final ScrollView scrollView = (ScrollView) view;
                final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(picker);
                builder.setTitle(2131886364)
                        .setPositiveButton(2131886288
                                , new DialogClickListener(picker, 1))
                        .setNegativeButton(2131886290, null)
                        .setView(scrollView);
                return builder.show();
            }
        }
        final String resourceName = includedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void release() {
        // Do nothing
    }
}
