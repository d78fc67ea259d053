/*
 * Dispatches clicks on a profile header by type code. 0 opens a username dialog, 1 starts the
 * guest-to-account flow, 2 and 3 open the subscription screen, and any other value shows the
 * profile picture menu. The username dialog's confirm button goes through
 * DialogConfirmClickListener with the binding and a type 0 DialogClickListener, which then sets
 * the header's name view from the account's display name.
 */
package net.melnorex.app.ui.views;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.databinding.DialogEditUsernameBinding;
import net.melnorex.app.ui.activities.UserIdpFlowActivity;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.DialogConfirmClickListener;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;
import net.melnorex.app.utilities.LogHelper;

public final class ProfileHeaderClickListener implements View.OnClickListener {
    public final int type;
    public final ProfileHeaderView headerView;

    public ProfileHeaderClickListener(ProfileHeaderView headerView, int type) {
        this.type = type;
        this.headerView = headerView;
    }

    @Override
    public final void onClick(View view) {
        final ProfileHeaderView headerView = this.headerView;
        switch (this.type) {
            case 0: {
                // Let the user edit the username in a dialog
                Activity activity = headerView.activity;
                DialogClickListener onUsernameSaved = new DialogClickListener(headerView, 0);
                // Inflating with no parent and attachToRoot false returns the layout root
                // unattached, which setView later places in the dialog.
                View dialogView = activity.getLayoutInflater().inflate(2131492963, null, false);
                // A missing input view fails fast with its resource name rather than causing a
                // later null dereference.
                EditText usernameInput = (EditText) ViewBindings.findChildViewById(dialogView, 2131296515);
                if (usernameInput == null) {
                    String resourceName = dialogView.getResources().getResourceName(2131296515);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The root is cast to FrameLayout because the binding takes that type as its root.
                FrameLayout layout = (FrameLayout) dialogView;
                DialogEditUsernameBinding binding = new DialogEditUsernameBinding(layout, usernameInput);
                // Prefills the field with the USERNAME preference from LocalData, or leaves it
                // empty when none is stored.
                usernameInput.setText(LocalData.getInstance().preferences.getString("USERNAME", ""));
                // The cancel button has no listener, so cancelling only closes the dialog and
                // changes nothing.
                new MaterialAlertDialogBuilder(activity).setView(layout).setTitle(2131886820)
                        .setPositiveButton(2131886288, new DialogConfirmClickListener(1, binding, onUsernameSaved))
                        .setNegativeButton(android.R.string.cancel, null).show();
                return;
            }
            case 1: {
                AppCompatActivity activity = headerView.activity;
                // The guest dialog needs a UserIdpFlowActivity. From any other host the click only
                // records an exception and shows nothing.
                if (activity instanceof UserIdpFlowActivity) {
                    DialogHelper.showGuestToAccountDialog((UserIdpFlowActivity) activity);
                } else {
                    LogHelper.recordException(new Throwable("Attempted to transition from guest account to user account outside of idp flow activity context"));
                }
                return;
            }
            case 2:
                IntentHelper.startSubscriptionActivity(headerView.activity, -1);
                return;
            case 3:
                IntentHelper.startSubscriptionActivity(headerView.activity, -1);
                return;
            default: {
                // When no fragment is returned, the click does nothing.
                ProfilePictureOptionsMenuFragment profilePictureFragment = headerView.getProfilePictureFragment();
                if (profilePictureFragment != null) {
                    profilePictureFragment.showOptions(headerView.activity, headerView.avatarView);
                }
            }
        }
    }
}
