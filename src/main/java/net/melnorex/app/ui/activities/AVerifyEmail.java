/*
 * Runs the email verification screen. onCreate checks six required views, keeps five of them in
 * the binding and gives four buttons one listener class with codes 0 to 3. onResume writes the
 * account's email into the message text, in bold. checkVerificationStatus shows a progress dialog
 * and fetches the user profile. When the verified flag in the account preferences is set, the
 * screen moves on to the intro or to the gallery picker and finishes. The dialog field is shared:
 * both the status check and onVerificationMailSent close it through dismissDialog.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.ActivityVerifyEmailBinding;
import net.melnorex.app.utilities.DialogHelper;

import unnamed.VerifyEmailClickListener;

public class AVerifyEmail extends ToolbarActivity
{
    public static final int NO_VALUE;

    static
    {
        NO_VALUE = 0;
    }

    public ActivityVerifyEmailBinding binding;

    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bind the layout, failing on the first required view that is missing
        View view = getLayoutInflater().inflate(2131492922, null, false);
        // id records which probe is in progress for the error message. The toolbar is checked but
        // not stored in the binding.
        int id = 2131297044;
        if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297044) != null)
        {
            id = 2131297074;
            TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131297074);
            if (messageText != null)
            {
                id = 2131297075;
                MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131297075);
                if (primaryButton != null)
                {
                    id = 2131297076;
                    Button primaryTextButton = (Button) ViewBindings.findChildViewById(view, 2131297076);
                    if (primaryTextButton != null)
                    {
                        id = 2131297077;
                        MaterialButton secondaryButton =
                                (MaterialButton) ViewBindings.findChildViewById(view, 2131297077);
                        if (secondaryButton != null)
                        {
                            id = 2131297078;
                            Button secondaryTextButton = (Button) ViewBindings.findChildViewById(view, 2131297078);
                            if (secondaryTextButton != null)
                            {
                                LinearLayout root = (LinearLayout) view;
                                binding = new ActivityVerifyEmailBinding(root, messageText, primaryButton,
                                        primaryTextButton, secondaryButton, secondaryTextButton);
                                setContentView(root);

                                // ensureToolbar is called before the action bar is read, and the
                                // title is then set to empty.
                                ensureToolbar();
                                getSupportActionBar().setTitle("");

                                // The byte code tells the shared listener which button fired: 0
                                // for the primary button, 1 for the secondary, 2 for the primary
                                // text button and 3 for the secondary text button.
                                binding.primaryButton.setOnClickListener(
                                        new VerifyEmailClickListener(this, (byte) 0));
                                binding.secondaryButton.setOnClickListener(
                                        new VerifyEmailClickListener(this, (byte) 1));
                                binding.primaryTextButton.setOnClickListener(
                                        new VerifyEmailClickListener(this, (byte) 2));
                                binding.secondaryTextButton.setOnClickListener(
                                        new VerifyEmailClickListener(this, (byte) 3));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Apply email address to message
        String email = UserAccountData.getInstance().getEmail();
        String formatMessage = getString(R.string.verify_email_sent, email);
        int index = formatMessage.indexOf(email);
        SpannableString span = new SpannableString(formatMessage);
        span.setSpan(new StyleSpan(Typeface.BOLD), index, index + email.length(), 0);
        binding.messageText.setText(span);
    }

    /**
     * Reads the account again; once the server reports the address verified, the screen moves on.
     */
    public final void checkVerificationStatus()
    {
        // Kept in the field so the fetch callback can dismiss it; each call replaces the previous
        // reference.
        dialog = DialogHelper.showProgressDialog(this, R.string.loading, null);
        UserRepository.getInstance().fetchUserProfile(response -> {
            // The dialog is dismissed first, whatever the outcome of the fetch.
            dismissDialog();
            if (!response.isSuccessful())
            {
                DialogHelper.showNetworkRetryDialog(this, response.errorCode);
            }
            else if (UserAccountData.getInstance().getPreferences().getBoolean("KEY_USER_EMAIL_VERIFIED", false))
            {
                // The flag is read only after a successful fetch. If it is still false, nothing
                // else happens and the user stays on this screen.
                navigateAfterVerification();
            }
        }, false);
    }

    // Result of sending the verification mail again
    public final void onVerificationMailSent(ApiResponse response)
    {
        // Dismissed before either result dialog is shown, so the progress dialog never stays under
        // the result.
        dismissDialog();
        if (response.isSuccessful())
        {
            DialogHelper.showMessageDialog(this, R.string.verify_email_resent);
        }
        else
        {
            DialogHelper.showNetworkRetryDialog(this, response.errorCode);
        }
    }

    public final void dismissDialog()
    {
        // Does nothing when no dialog was ever shown, or when the activity is finishing or
        // destroyed and its window may already be gone.
        if (dialog != null && !isDestroyed() && !isFinishing())
        {
            dialog.dismiss();
        }
    }

    public final void navigateAfterVerification()
    {
        // Show the intro until setup has been shown
        if (!LocalData.getInstance().hasSetupBeenShown())
        {
            // Both branches finish this screen after starting the next one, and both build the
            // intent with the application context.
            startActivity(new Intent(MainApplication.appContext, AIntro.class));
            finish();
        }
        else
        {
            startActivity(new Intent(MainApplication.appContext, AGalleryPicker.class));
            finish();
        }
    }
}
