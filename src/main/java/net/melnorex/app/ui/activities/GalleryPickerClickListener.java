package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.view.View;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;

import net.melnorex.app.data.model.Delivery;

import net.melnorex.app.utilities.DornetiaManager;
import net.melnorex.app.utilities.media.LocalMedia;

/**
 * Click handler for the gallery picker's views: 0 opens the full-screen picker from the greetings
 * view, 1 toggles greetings mode, 2 (the send button) makes a delivery of the picked media (a
 * greeting in greetings mode) and goes on to the recipients, 4 shows the photo-limit paywall,
 * 5 asks for media permissions, 6 scrolls back to the top, 7 toggles multi-select, any other opens
 * the full-screen picker.
 */
public final class GalleryPickerClickListener implements View.OnClickListener {
    public final AGalleryPicker picker;
    public final int kind;

    public GalleryPickerClickListener(AGalleryPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                this.picker.setMode(this.picker.mode == AGalleryPicker.Mode.GREETINGS ? AGalleryPicker.Mode.DEFAULT : AGalleryPicker.Mode.GREETINGS);
                return;
            case 2: {
                final Collection<LocalMedia> media = this.picker.selectionManager.getSelectedItems();
                if (media.isEmpty()) {
                    return;
                }
                final boolean greeting = this.picker.mode == AGalleryPicker.Mode.GREETINGS;
                startDelivery(this.picker, media, greeting ? this.picker.binding.greetingsView.getTemplateId() : null,
                        greeting ? this.picker.binding.greetingsView.getCenterPoint() : null, "FROM_GALLERY_DELIVERY");
                return;
            }
            case 4:
                DornetiaManager.showPhotoLimitPaywall(this.picker, () -> { });
                return;
            case 5:
                this.picker.requestMediaPermissions();
                return;
            case 6:
                this.picker.binding.galleryRecyclerView.scrollToPosition(0);
                this.picker.binding.appBarLayout.setExpanded(true);
                return;
            case 7:
                this.picker.setMode(this.picker.mode == AGalleryPicker.Mode.MULTI_SELECT ? AGalleryPicker.Mode.DEFAULT : AGalleryPicker.Mode.MULTI_SELECT);
                return;
            default:
                // Nothing to show full screen before a media item is focused.
                if (this.picker.selectionManager.focusedMedia != null) {
                    this.picker.openFullScreenPicker();
                }
        }
    }

    /** Stores a delivery of the media picked in the app, makes it the current one and opens the recipients. */
    public static void startDelivery(Activity activity, Collection<LocalMedia> media, String templateId, PointF center, String action) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(AddRecipientsTask.deliveryOf(new ArrayList<>(media), null, Delivery.MediaSource.SOURCE_INTERNAL, templateId, center));
        realm.close();
        activity.startActivity(new Intent(activity, AAddRecipients.class).setAction(action));
    }
}
