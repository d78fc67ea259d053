/*
 * Handles clicks on the startup name screen; the action code given at construction picks the
 * behaviour: 0 saves the entered name and moves on, and any other value opens the profile picture
 * options.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import net.melnorex.app.databinding.ActivityUserNameScreenBinding;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.SnackbarHelper;

final public class UsernameScreenClickListener implements View.OnClickListener {
    public final int action;
    public final AEnterNameAtStartup activity;


    public UsernameScreenClickListener(AEnterNameAtStartup activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final AEnterNameAtStartup currentActivity = this.activity;

        switch (this.action) {
            default:
                // Every action other than 0 lands here, and nothing happens if the options
                // fragment cannot be found.
                final ProfilePictureOptionsMenuFragment fragment = currentActivity.findPictureOptionsFragment();
                if (fragment != null)
                    fragment.showOptions(currentActivity, currentActivity.nameBinding.profileHeader);
                break;

            // Continue with the entered user name
            case 0:
                final ActivityUserNameScreenBinding binding = currentActivity.nameBinding;
                // Trimming means "  Ann " is stored as "Ann", and a name of only spaces counts as
                // empty.
                final String username = binding.usernameInput.getText().toString().trim();

                if (!username.isEmpty()) {
                    currentActivity.localData.putString2("USERNAME", username);
                    // Stamping now under this key makes ProfilePictureDialogShowingStrategy wait
                    // five days from this moment before it offers its dialog.
                    currentActivity.localData.putLong2("PROFILE_PICTURE_DIALOG_SHOWN_TIMESTAMP", System.currentTimeMillis());

                    // Goes to the intro until setup has been shown, and straight to the gallery
                    // picker after that.
                    final Intent startIntent = new Intent(currentActivity,
                            !currentActivity.localData.hasSetupBeenShown()
                                    ? AIntro.class
                                    : AGalleryPicker.class);

                    currentActivity.startActivity(startIntent);
                    // Finishing removes the name screen from the back stack, so Back does not
                    // return to it.
                    currentActivity.finish();
                } else {
                    final String usernameHint = currentActivity.getString(2131886939);
                    SnackbarHelper.makeSnackbar(currentActivity,
                            binding.getRoot(), usernameHint,
                            Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }
}
