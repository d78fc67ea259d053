/*
 * Binds a step guide card. inflate builds R.layout.step_guide_step_item, and bind fetches the
 * icon, title and description under the MaterialCardView root. The lookups run in that order, and
 * the first missing one is reported by a NullPointerException. The public constructor has no null
 * checks, so only bind makes every field non-null.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.melnorex.app.R;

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

    public static StepGuideStepItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StepGuideStepItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.step_guide_step_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException if any of the three children is missing. rootView must be a
     * MaterialCardView.
     */
    public static StepGuideStepItemBinding bind(View rootView) {
        // iconId starts at the icon's ID, so if the icon lookup fails, the message names
        // R.id.iconImage without entering the branch below.
        int iconId = R.id.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, iconId);
        // Declared before the branch because the condition below assigns them inline.
        TextView titleText = null;
        TextView descriptionText = null;
        if (iconImage != null) {
            // iconId is reassigned inside the condition. Because && short-circuits, it ends at the
            // ID of the first lookup that returned null. Example: if the title is found and the
            // description is missing, it holds R.id.descriptionText.
            if ((titleText = (TextView) ViewBindings.findChildViewById(rootView, iconId = R.id.titleText)) != null
                    && (descriptionText = (TextView) ViewBindings.findChildViewById(rootView, iconId = R.id.descriptionText)) != null) {
                // rootView is cast only now, after all three children are found. A root of another
                // class that holds them all throws ClassCastException.
                return new StepGuideStepItemBinding(
                        (MaterialCardView) rootView,
                        iconImage,
                        titleText,
                        descriptionText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(iconId));
    }
}
