/*
 * Handles a click in the remote-permission dialog. When selected is true, it moves the checked
 * state from the primary card to the secondary card and recomputes both stroke widths. Otherwise
 * it asks DialogHelper to show the permission dialog for the activity.
 */
package unnamed;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import net.melnorex.app.databinding.DialogPermissionRemoteBinding;
import net.melnorex.app.ui.activities.AAdministrateFriendsBase;
import net.melnorex.app.utilities.DialogHelper;

public final class PermissionCardClickListener implements View.OnClickListener {
    public final boolean selected;
    public final DialogPermissionRemoteBinding binding;
    public final float strokeWidth;
    public final AAdministrateFriendsBase activity;

    public PermissionCardClickListener(final boolean selected, final DialogPermissionRemoteBinding binding, final float strokeWidth, final AAdministrateFriendsBase activity) {
        this.selected = selected;
        this.binding = binding;
        this.strokeWidth = strokeWidth;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final DialogPermissionRemoteBinding binding = this.binding;
        final MaterialCardView c = binding.primaryCard;
        if (this.selected) {
            final MaterialCardView b = binding.secondaryCard;
            c.setChecked(false);
            // The stroke is doubled when the card's c flag is true and stays at the base
            // otherwise, and the int cast truncates. A base of 2.5 gives 5 or 2.
            c.setStrokeWidth((int)(c.c ? (this.strokeWidth * 2.0f) : this.strokeWidth));
            b.setChecked(true);
            b.setStrokeWidth((int)(b.c ? (this.strokeWidth * 2.0f) : this.strokeWidth));
        }
        else {
            DialogHelper.showPermissionDialog(this.activity);
        }
    }
}
