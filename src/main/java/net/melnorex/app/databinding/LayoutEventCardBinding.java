package net.melnorex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import net.melnorex.app.ui.views.ExtendedImageView;

import unnamed.ThrowHelper;

/**
 * View binding for the event card layout. bind never builds one with a missing child view.
 */
public final class LayoutEventCardBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final View overlay;
    public final View border;
    public final ExtendedImageView photo;
    public final ShapeableImageView thumbnail;
    public final LinearLayout infoRow;
    public final LinearLayout detailRow;
    public final LinearLayout actionRow;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView locationText;

    /**
     * Stores the views as given, with no null checks. Use bind to get the lookup checks.
     */
    public LayoutEventCardBinding(
            MaterialCardView rootCard,
            View overlay,
            View border,
            ExtendedImageView photo,
            ShapeableImageView thumbnail,
            LinearLayout infoRow,
            LinearLayout detailRow,
            LinearLayout actionRow,
            TextView titleText,
            TextView subtitleText,
            TextView dateText,
            TextView timeText,
            TextView locationText) {
        this.rootCard = rootCard;
        this.overlay = overlay;
        this.border = border;
        this.photo = photo;
        this.thumbnail = thumbnail;
        this.infoRow = infoRow;
        this.detailRow = detailRow;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
    }

    @Override
    public View getRoot() {
        // The root is the card that bind casts rootView to.
        return rootCard;
    }

    /**
     * Looks up each child in a fixed order and stops at the first one missing. rootView must
     * itself be a MaterialCardView, or the final cast throws ClassCastException after all lookups
     * succeed.
     */
    public static LayoutEventCardBinding bind(View rootView) {
        // Despite its name, photoId always holds the ID being looked up right now, so the error
        // below names the first missing view.
        int photoId = 2131362164;
        View overlay = ViewBindings.findChildViewById(rootView, 2131362164);
        if (overlay != null) {
            // Set before each lookup and never after it, so a failed lookup leaves it pointing at
            // that view.
            photoId = 2131362165;
            View border = ViewBindings.findChildViewById(rootView, 2131362165);
            if (border != null) {
                photoId = 2131362444;
                ExtendedImageView photo = (ExtendedImageView) ViewBindings.findChildViewById(rootView, 2131362444);
                if (photo != null) {
                    photoId = 2131362460;
                    ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362460);
                    if (thumbnail != null) {
                        photoId = 2131362473;
                        LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362473);
                        if (infoRow != null) {
                            photoId = 2131362474;
                            LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362474);
                            if (detailRow != null) {
                                photoId = 2131362475;
                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362475);
                                if (actionRow != null) {
                                    photoId = 2131363121;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363121);
                                    if (titleText != null) {
                                        photoId = 2131363122;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363122);
                                        if (subtitleText != null) {
                                            photoId = 2131363123;
                                            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, 2131363123);
                                            if (dateText != null) {
                                                photoId = 2131363124;
                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131363124);
                                                if (timeText != null) {
                                                    photoId = 2131363137;
                                                    TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, 2131363137);
                                                    if (locationText != null) {
                                                        // Reached only when all twelve child lookups
                                                        // returned non-null.
                                                        return new LayoutEventCardBinding(
                                                                (MaterialCardView) rootView,
                                                                overlay,
                                                                border,
                                                                photo,
                                                                thumbnail,
                                                                infoRow,
                                                                detailRow,
                                                                actionRow,
                                                                titleText,
                                                                subtitleText,
                                                                dateText,
                                                                timeText,
                                                                locationText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if overlay and border are found but photo is missing, photoId stays at
        // 2131362444 and the message carries that resource's name.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + rootView.getResources().getResourceName(photoId));
        return null;
    }
}
