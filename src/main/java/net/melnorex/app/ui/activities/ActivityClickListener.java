package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import net.melnorex.app.R;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.EditTextHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

/**
 * One click listener shared by several screens. The mode decides which activity type this.activity
 * is cast to, so a mode paired with the wrong activity throws ClassCastException.
 */
public final class ActivityClickListener implements View.OnClickListener {

    public final AppCompatActivity activity;
    public final int mode;

    public ActivityClickListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                AAddRecipients activity = (AAddRecipients) this.activity;
                // The shared element name "image" must match the transition name on the comment
                // screen for the preview to animate across.
                activity.startActivity(new Intent(activity, AWriteComment.class),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(activity, activity.previewImage, "image").toBundle());
                break;
            case 1:
                AAdjustPicture activity2 = (AAdjustPicture) this.activity;
                DialogHelper.showConfirmDialog(activity2, new AdjustPictureListener(activity2, 1));
                break;
            case 3:
                AEnterNameAtStartup startup = (AEnterNameAtStartup) this.activity;
                ProfilePictureOptionsMenuFragment fragment = startup.getProfilePictureOptionsMenuFragment();
                if (fragment != null) {
                    fragment.showMenu(startup, startup.profileHeader);
                }
                break;
            case 2:
                ACreateGuestAccount activity3 = (ACreateGuestAccount) this.activity;
                EditTextHelper.hideKeyboard(activity3);
                // Moving focus away from the name field before reading it ends editing on it.
                activity3.findViewById(R.id.guestAccount).requestFocus();
                activity3.guestName = activity3.nameField.getText().toString().trim();
                // The old error is cleared first; the validator sets a new one on the layout only
                // if the name is still invalid.
                activity3.nameLayout.setError(null);
                if (UserInputValidationHelper.isValidName(activity3.guestName, activity3.nameLayout)) {
                    // There is no accept action here; the dialog's click listener handles the
                    // result.
                    DialogHelper.showTermsDialog(activity3, null, new ActivityDialogClickListener(activity3, 1));
                }
                break;
            default:
                AResetPassword activity4 = (AResetPassword) this.activity;
                final String email = activity4.emailField.getText().toString().trim();
                activity4.emailLayout.setError(null);
                if (UserInputValidationHelper.isValidEmail(email, activity4.emailLayout)) {
                    // The dialog is kept on the activity so it can be closed once the reset
                    // request finishes.
                    activity4.dialog = DialogHelper.showProgressDialog(activity4, 2131886524, null);
                    UserRepository.getInstance();
                    EmailInputCallback callback = new EmailInputCallback(activity4, email);
                    UserRepository.execute(new com.facebook.appevents.ondeviceprocessing.a_2(7, email, callback));
                }
                break;
        }
    }
}
