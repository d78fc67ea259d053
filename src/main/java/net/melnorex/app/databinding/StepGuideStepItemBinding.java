package net.melnorex.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import unnamed.ThrowHelper;

/**
 * View binding for one step card. The icon, title and description views are all required.
 */
public final class StepGuideStepItemBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView descriptionText;

    public StepGuideStepItemBinding(
            MaterialCardView rootCard,
            ImageView iconImage,
            TextView titleText,
            TextView descriptionText) {
        this.rootCard = rootCard;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return rootCard;
    }

    /**
     * Throws through ThrowHelper if any of the three children is missing. rootView must be a
     * MaterialCardView.
     */
    public static StepGuideStepItemBinding bind(View rootView) {
        int iconId = 2131362405;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, iconId);
        TextView titleText = null;
        TextView descriptionText = null;
        if (iconImage != null) {
            // iconId is reassigned inside the condition. Because && short-circuits, it ends at the
            // ID of the first lookup that returned null. Example: if the title is found and the
            // description is missing, it holds 2131363144.
            if ((titleText = (TextView) ViewBindings.findChildViewById(rootView, iconId = 2131363143)) != null
                    && (descriptionText = (TextView) ViewBindings.findChildViewById(rootView, iconId = 2131363144)) != null) {
                return new StepGuideStepItemBinding(
                        (MaterialCardView) rootView,
                        iconImage,
                        titleText,
                        descriptionText);
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + rootView.getResources().getResourceName(iconId));
        return null;
    }
}
