/*
 * Inflates the dialog_remote_management_promo layout and looks up its required children by id,
 * returning the two text views with the ScrollView root. If a child is missing, it throws an
 * exception naming that view's resource.
 */
package net.melnorex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.melnorex.app.R;

public final class DialogRemoteManagementPromoBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public DialogRemoteManagementPromoBinding(@NonNull ScrollView scrollView,
                                       @NonNull TextView primaryText,
                                       @NonNull TextView secondaryText) {
        this.scrollView = scrollView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }

    @NonNull
    public static DialogRemoteManagementPromoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the XML root are not applied until a caller
        // adds the view somewhere.
        View rootView = inflater.inflate(R.layout.dialog_remote_management_promo, null, false);
        int id;
        // Each failed lookup breaks out with id still set to the view that was missing; only when
        // all three are found does the return skip the throw below.
        missingId:
        {
            id = R.id.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.preview;
            // The preview image is only checked for presence and is not kept in the binding.
            ImageView preview = ViewBindings.findChildViewById(rootView, R.id.preview);
            if (preview == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
            if (secondaryText == null) {
                break missingId;
            }

            return new DialogRemoteManagementPromoBinding((ScrollView) rootView, primaryText,
                    secondaryText);
        }
        // Turns the recorded id into its full resource name for the message, one ending in
        // id/preview when the image is absent.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
