/*
 * Runs the account-creation form. onCreate checks the views, builds the binding, shows the
 * password length hint, shows the username row for local users, and wires the cancel and create
 * buttons to CreateAccountClickListener. createAccount shows a progress dialog, picks the
 * username, and submits a CreateAccountTask through UserRepository with a
 * CreateAccountApiCallback. The form values it sends come from the email, password, name and
 * marketing fields, so these must be filled before it is called. onResume closes the activity once
 * the user is signed in with an account.
 */
package net.melnorex.app.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.R;
import net.melnorex.app.data.CreateAccountTask;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.ActivityCreateAccountBinding;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;

public class ACreateAccount extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Together with the password, names and acceptMarketing, passed to CreateAccountTask as they
     * are when createAccount runs. A null here is sent on unchanged.
     */
    public String email;

    public String password;

    public String firstName;

    public String lastName;

    // Whether the username field is shown and taken from the local data.
    public boolean isLocalUser = false;

    /**
     * Passed to the task as given; it stays false unless other code sets it.
     */
    public boolean acceptMarketing = false;

    // View binding for activity_create_account.xml
    public ActivityCreateAccountBinding binding;

    // Processing dialog for API requests
    public AlertDialog dialog;

    public boolean locked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate activity layout
        final View view = this.getLayoutInflater().inflate(2131492903, null, false);
        // Every lookup first stores its id in missingId, so the exception after the nested checks
        // names the first view that came back null.
        int missingId = 2131296458;
        final MaterialButton cancelButton = ViewBindings.findChildViewById(view, 2131296458);
        if (cancelButton != null) {
            missingId = 2131296517;
            final AppCompatEditText emailEdit = ViewBindings.findChildViewById(view, 2131296517);
            if (emailEdit != null) {
                missingId = 2131296519;
                final TextInputLayout emailLayout = ViewBindings.findChildViewById(view, 2131296519);
                if (emailLayout != null) {
                    missingId = 2131296547;
                    final AppCompatEditText firstNameEdit = ViewBindings.findChildViewById(view, 2131296547);
                    if (firstNameEdit != null) {
                        missingId = 2131296548;
                        final TextInputLayout firstNameLayout = ViewBindings.findChildViewById(view, 2131296548);
                        if (firstNameLayout != null) {
                            missingId = 2131296676;
                            final AppCompatEditText lastNameInput = ViewBindings.findChildViewById(view, 2131296676);
                            if (lastNameInput != null) {
                                missingId = 2131296677;
                                final TextInputLayout lastNameLayout = ViewBindings.findChildViewById(view, 2131296677);
                                if (lastNameLayout != null) {
                                    missingId = 2131296697;
                                    final Button createAccountButton = ViewBindings.findChildViewById(view, 2131296697);
                                    if (createAccountButton != null) {
                                        missingId = 2131296842;
                                        final AppCompatEditText passwordEdit = ViewBindings.findChildViewById(view, 2131296842);
                                        if (passwordEdit != null) {
                                            missingId = 2131296843;
                                            final TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, 2131296843);
                                            if (passwordLayout != null) {
                                                missingId = 2131297013;
                                                final TextView usernameView = ViewBindings.findChildViewById(view, 2131297013);
                                                if (usernameView != null) {
                                                    missingId = 2131297066;
                                                    final MaterialToolbar toolbar = ViewBindings.findChildViewById(view, 2131297066);
                                                    if (toolbar != null) {
                                                        // The cast assumes the inflated root is a
                                                        // LinearLayout. The toolbar is required but is not
                                                        // stored in the binding.
                                                        final LinearLayout root = (LinearLayout) view;
                                                        this.binding = new ActivityCreateAccountBinding(root, cancelButton, emailEdit,
                                                                emailLayout, firstNameEdit, firstNameLayout, lastNameInput, lastNameLayout,
                                                                createAccountButton, passwordEdit, passwordLayout, usernameView);
                                                        this.setContentView(root);
                                                        this.showTitleWithUp("");

                                                        // Get user settings
                                                        this.isLocalUser = UserAccountData.getInstance().isLocalUser();

                                                        // Show minimum password length as helper text
                                                        int minPwdLength = this.getResources().getInteger(R.integer.password_length_min);
                                                        // The minimum length comes from an integer resource
                                                        // and is turned into a string before it is put into
                                                        // the hint. For example, 8 becomes "8".
                                                        this.binding.passwordLayout.setHelperText(this.getString(R.string.password_hint, "" + minPwdLength));

                                                        // Add input function to controls
                                                        this.binding.lastNameEdit.setOnEditorActionListener((v, actionId, event) -> {

                                                            // Pressing Done on the last-name field goes through
                                                            // the create button's own click listener, so both
                                                            // ways of submitting take the same path.
                                                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                                                ACreateAccount.this.binding.createAccount.performClick();
                                                                return true;
                                                            }

                                                            return false;
                                                        });

                                                        // Show username
                                                        if (this.isLocalUser) {
                                                            // Only the local-user case is changed here.
                                                            // Otherwise the row keeps whatever visibility the
                                                            // layout gives it.
                                                            this.binding.usernameLayoutRegistration.setVisibility(View.VISIBLE);
                                                        }

                                                        // Add click action to controls
                                                        this.binding.cancel.setOnClickListener(new CreateAccountClickListener(ACreateAccount.this, 0));
                                                        // The cancel and create buttons share one listener
                                                        // class and differ only in the integer argument, 0
                                                        // or 1.
                                                        this.binding.createAccount.setOnClickListener(new CreateAccountClickListener(ACreateAccount.this, 1));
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
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The dialog stays referenced in the field so other code can dismiss it later.
     */
    public final void createAccount() {

        // Show processing dialog
        this.dialog = DialogHelper.showTitleMessageDialog(this, R.string.account_loading, null);

        // The combined name is computed every time but is only used when the user is not local.
        final String usernameSet = UserInputValidationHelper.combineNames(this.firstName, this.lastName);

        final String userName;
        // A local user keeps the stored USERNAME, which falls back to an empty string if none is
        // saved, instead of a name built from the first and last names.
        if (this.isLocalUser) {
            userName = LocalData.getInstance().preferences.getString("USERNAME", "");
        } else {
            userName = usernameSet;
        }

        // Call API to create user
        final UserRepository repository = UserRepository.getInstance();
        // Runs asynchronously through UserRepository.execute, and the result arrives in
        // CreateAccountApiCallback, which holds this activity.
        UserRepository.execute(new CreateAccountTask(repository,
                this.firstName,
                this.lastName,
                userName,
                this.email,
                this.password,
                this.acceptMarketing,
                new CreateAccountApiCallback(this)));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume, so returning to this screen after an account sign-in, such as
        // after the create call succeeds, closes it right away.
        if (UserAccountData.getInstance().isSignedInWithAccount()) {
            this.finish();
        }
    }
}
