/*
 * Binds the event card layout to typed fields. Each inflate overload builds the view tree from
 * R.layout.layout_event_card and hands its root to bind. bind looks up the twelve child views by
 * ID and packs them, with the root card, into one binding whose fields are final. bind can also be
 * called on its own for a view tree inflated elsewhere. A missing child stops binding with a
 * NullPointerException naming the first absent ID, so callers get either a fully populated binding
 * or none.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import net.melnorex.app.R;
import net.melnorex.app.ui.views.ExtendedImageView;

public final class LayoutEventCardBinding implements ViewBinding {
    /**
     * The root of the card. bind gets it by casting the view passed in, not by an ID lookup, and
     * getRoot returns it.
     */
    public final MaterialCardView rootCard;
    /**
     * overlay and border are held as plain View, so only base View methods can be called on them
     * without a cast.
     */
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
     * Stores the references as given, with no null checks. bind is the path that makes every one
     * non-null.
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

    /**
     * Returns the card itself, typed as View to meet the ViewBinding contract.
     */
    @Override
    public View getRoot() {
        return rootCard;
    }

    /**
     * Passes a null parent and no attachment. With a null parent, LayoutInflater cannot resolve
     * the root's layout_ attributes against a container, so a caller that adds the view later must
     * supply layout params.
     */
    public static LayoutEventCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutEventCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params here; the explicit addView below does the attaching. A true attachToParent
        // therefore needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.layout_event_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialCardView that holds all twelve children. The cast is done last,
     * so a missing child is reported before a wrong root type would throw ClassCastException.
     */
    public static LayoutEventCardBinding bind(View rootView) {
        // photoId always holds the ID of the lookup about to run, starting at overlay, so when a
        // lookup returns null the exception below names exactly that view. The order is overlay,
        // border, photo, thumbnail, the three rows, then the five text views.
        int photoId = R.id.overlay;
        View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
        if (overlay != null) {
            photoId = R.id.border;
            View border = ViewBindings.findChildViewById(rootView, R.id.border);
            if (border != null) {
                photoId = R.id.photo;
                // These casts assume the layout declares each ID on a view of the matching class.
                // A different class throws ClassCastException instead of the missing-view error.
                ExtendedImageView photo = (ExtendedImageView) ViewBindings.findChildViewById(rootView, R.id.photo);
                if (photo != null) {
                    photoId = R.id.thumbnail;
                    ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail);
                    if (thumbnail != null) {
                        photoId = R.id.infoRow;
                        LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.infoRow);
                        if (infoRow != null) {
                            photoId = R.id.detailRow;
                            LinearLayout detailRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.detailRow);
                            if (detailRow != null) {
                                photoId = R.id.actionRow;
                                LinearLayout actionRow = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.actionRow);
                                if (actionRow != null) {
                                    photoId = R.id.titleText;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                                    if (titleText != null) {
                                        photoId = R.id.subtitleText;
                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                                        if (subtitleText != null) {
                                            photoId = R.id.dateText;
                                            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateText);
                                            if (dateText != null) {
                                                photoId = R.id.timeText;
                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeText);
                                                if (timeText != null) {
                                                    photoId = R.id.locationText;
                                                    TextView locationText = (TextView) ViewBindings.findChildViewById(rootView, R.id.locationText);
                                                    if (locationText != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null.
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
        // R.id.photo and the message carries that resource's name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(photoId));
    }
}
