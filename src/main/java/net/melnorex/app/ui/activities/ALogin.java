/*
 * Builds the email and password login form and adapts it for a local user, showing localUserText
 * and hiding the account-creation prompts. The login, forgot-password and create-account buttons
 * get LoginButtonListener instances told apart by 0, 1 and 2. The keyboard action on the password
 * field goes to an EditorActionListener built with 4. dismissProgress cancels any pending run of
 * dismissRunnable queued on the login button and closes progressDialog. A RESULT_OK for request
 * code 1 replaces this screen with ACreateAccount.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityLoginBinding;

import unnamed.EditorActionListener;

public class ALogin extends ToolbarActivity {
    //region Variables

    public static final int defaultCode = 0;
    /**
     * Created once per activity so dismissProgress can remove this same instance from the login
     * button's queue; removeCallbacks matches the runnable by identity.
     */
    public final ActivityRunnable dismissRunnable = new ActivityRunnable(this, 3);
    public ActivityLoginBinding binding;
    public AlertDialog progressDialog;
    /**
     * Read once in onCreate from UserAccountData; it decides which prompts the form shows.
     */
    public boolean localUser = false;
    public boolean returnToCaller = false;

    //endregion

    //region Activity Methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing view is reported by its resource name
        View view = getLayoutInflater().inflate(2131492911, null, false);
        // As in the other screens, missingId holds the id of the next view looked up, so a null
        // lookup is reported under that view's resource name.
        int missingId = 2131296517;
        AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296517);
        if (emailInput != null) {
            missingId = 2131296519;
            TextInputLayout emailLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131296519);
            if (emailLayout != null) {
                missingId = 2131296561;
                Button forgotPasswordButton = (Button) ViewBindings.findChildViewById(view, 2131296561);
                if (forgotPasswordButton != null) {
                    missingId = 2131296697;
                    MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296697);
                    if (loginButton != null) {
                        missingId = 2131296842;
                        AppCompatEditText passwordInput =
                                (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296842);
                        if (passwordInput != null) {
                            missingId = 2131296843;
                            TextInputLayout passwordLayout =
                                    (TextInputLayout) ViewBindings.findChildViewById(view, 2131296843);
                            if (passwordLayout != null) {
                                missingId = 2131296959;
                                Button createAccountButton = (Button) ViewBindings.findChildViewById(view, 2131296959);
                                if (createAccountButton != null) {
                                    missingId = 2131296960;
                                    TextView createAccountText =
                                            (TextView) ViewBindings.findChildViewById(view, 2131296960);
                                    if (createAccountText != null) {
                                        missingId = 2131297013;
                                        TextView localUserText =
                                                (TextView) ViewBindings.findChildViewById(view, 2131297013);
                                        if (localUserText != null) {
                                            missingId = 2131297066;
                                            // The toolbar is only checked for presence; the
                                            // binding does not keep it.
                                            if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066)
                                                    != null) {
                                                LinearLayout root = (LinearLayout) view;
                                                binding = new ActivityLoginBinding(root, emailInput, emailLayout,
                                                        forgotPasswordButton, loginButton, passwordInput,
                                                        passwordLayout, createAccountButton, createAccountText,
                                                        localUserText);
                                                setContentView(root);
                                                // An empty title: the toolbar shows only the up
                                                // arrow.
                                                showTitleWithUp("");
                                                localUser = UserAccountData.getInstance().isLocalUser();

                                                binding.passwordInput.setOnEditorActionListener(
                                                        new EditorActionListener((byte) 4, this));

                                                // For a local user, the create-account text and
                                                // button are hidden and localUserText shown instead.
                                                // Other users keep the layout's own visibilities.
                                                if (localUser) {
                                                    binding.localUserText.setVisibility(View.VISIBLE);
                                                    binding.createAccountText.setVisibility(View.GONE);
                                                    binding.createAccountButton.setVisibility(View.GONE);
                                                }

                                                binding.loginButton.setOnClickListener(
                                                        new LoginButtonListener(this, 0));
                                                binding.forgotPasswordButton.setOnClickListener(
                                                        new LoginButtonListener(this, 1));
                                                binding.createAccountButton.setOnClickListener(
                                                        new LoginButtonListener(this, 2));
                                                return;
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
        // Reached only when one of the nested lookups returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Other codes, and any result other than RESULT_OK, leave
        // the screen as it is.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this, ACreateAccount.class);
                    startActivity(intent);
                    // Finishing here means back from ACreateAccount does not land on this login
                    // form.
                    finish();
                }
                break;
        }
    }

    //endregion

    public final void dismissProgress() {
        // Removing a runnable that was never posted has no effect, so this is harmless when no
        // timeout is pending.
        binding.loginButton.removeCallbacks(dismissRunnable);
        // progressDialog is null until some dialog has been shown.
        if (progressDialog != null) {
            // Dismissal is skipped once the activity is finishing or destroyed, so a window
            // already being torn down is not touched.
            if (!isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }
}
