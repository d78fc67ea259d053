/*
 * Lets the user edit the stored first name, last name, display name and email. onCreate builds the
 * view binding by hand, fills the four fields from UserAccountData and its preferences and wires
 * the save button. For an unverified email it also wires a resend button and adds a helper text
 * and icon. updateSaveButtonState reads the trimmed fields through readInputs and enables saving
 * only when one of them differs from the stored values. A single text watcher is attached to all
 * four fields in onResume and removed in onPause, so it only sees edits while the screen is in the
 * foreground.
 */
package net.melnorex.app.ui.activities.useraccountsettings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.databinding.ActivityUserAccountEditProfileBinding;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.ui.TextWatcherImpl;


public class AUserAccountProfileEdit extends ToolbarActivity {
    /**
     * Set once every required view is found in onCreate and null before that, so the methods below
     * assume onCreate has finished.
     */
    public ActivityUserAccountEditProfileBinding binding;

    /**
     * Passed to ProfileEditApiCallback as the state argument of the watcher's callback.
     */
    private static final int INITIAL_STATE = 0;
    public final UserAccountData userAccountData = UserAccountData.getInstance();

    /**
     * These four fields hold the trimmed texts from the last readInputs call; phoneNumber is
     * filled from the display name field.
     */
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    /**
     * True when the trimmed email field differs from the stored email, with a null stored email
     * read as empty.
     */
    public boolean emailChanged;
    /**
     * One watcher instance serves all four fields, so the add and remove calls in onResume and
     * onPause act on the same object.
     */
    public final TextWatcherImpl textWatcher =
            new TextWatcherImpl(new ProfileEditApiCallback(this,
                    INITIAL_STATE));
    public AlertDialog dialog;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(2131492920, null, false);
        // missingId moves to the next ID before each lookup, so the exception at the end names the
        // first view that was not found; every view in the chain, ending with the toolbar, must
        // exist.
        int missingId = 2131296491;
        final AppCompatEditText displayNameInput = ViewBindings.findChildViewById(view, 2131296491);
        if (displayNameInput != null) {
            missingId = 2131296492;
            final TextInputLayout displayNameLayout = ViewBindings.findChildViewById(view, 2131296492);
            if (displayNameLayout != null) {
                missingId = 2131296512;
                final MaterialButton saveButton = ViewBindings.findChildViewById(view, 2131296512);
                if (saveButton != null) {
                    missingId = 2131296517;
                    final AppCompatEditText emailInput = ViewBindings.findChildViewById(view, 2131296517);
                    if (emailInput != null) {
                        missingId = 2131296519;
                        final TextInputLayout emailLayout = ViewBindings.findChildViewById(view, 2131296519);
                        if (emailLayout != null) {
                            missingId = 2131296547;
                            final AppCompatEditText firstNameInput =
                                    ViewBindings.findChildViewById(view, 2131296547);
                            if (firstNameInput != null) {
                                missingId = 2131296548;
                                final TextInputLayout firstNameLayout =
                                        ViewBindings.findChildViewById(view, 2131296548);
                                if (firstNameLayout != null) {
                                    missingId = 2131296676;
                                    final AppCompatEditText lastNameInput =
                                            ViewBindings.findChildViewById(view, 2131296676);
                                    if (lastNameInput != null) {
                                        missingId = 2131296677;
                                        final TextInputLayout lastNameLayout =
                                                ViewBindings.findChildViewById(view, 2131296677);
                                        if (lastNameLayout != null) {
                                            missingId = 2131296905;
                                            final Button resendVerificationButton =
                                                    ViewBindings.findChildViewById(view, 2131296905);
                                            if (resendVerificationButton != null) {
                                                missingId = 2131297066;
                                                final MaterialToolbar toolbar =
                                                        ViewBindings.findChildViewById(view, 2131297066);
                                                if (toolbar != null) {
                                                    // The inflated root must be a LinearLayout for this
                                                    // cast and for setContentView below.
                                                    final LinearLayout layout = (LinearLayout) view;
                                                    this.binding = new ActivityUserAccountEditProfileBinding(
                                                            layout, displayNameInput, displayNameLayout,
                                                            saveButton, emailInput, emailLayout,
                                                            firstNameInput, firstNameLayout,
                                                            lastNameInput, lastNameLayout,
                                                            resendVerificationButton);

                                                    setContentView(layout);
                                                    this.showTitleWithUp(this.getString(2131886747));
                                                    final SharedPreferences preferences =
                                                            this.userAccountData.preferences;
                                                    // A missing first or last name passes null, which a
                                                    // text view shows as empty text.
                                                    this.binding.firstNameInput.setText(
                                                            preferences.getString("KEY_USER_FIRST_NAME", null));
                                                    this.binding.lastNameInput.setText(
                                                            preferences.getString("KEY_USER_LAST_NAME", null));
                                                    this.binding.displayNameInput.setText(
                                                            this.userAccountData.getDisplayName());
                                                    this.binding.emailInput.setText(this.userAccountData.getEmail());
                                                    // The fields are filled here in onCreate, before
                                                    // onResume attaches the watcher, so loading them
                                                    // raises no watcher events; this call sets the first
                                                    // button state instead.
                                                    this.updateSaveButtonState();
                                                    // Both buttons share ProfileEditClickListener and
                                                    // are told apart by the action code: 0 for save here
                                                    // and 1 for resend below.
                                                    this.binding.saveButton.setOnClickListener(
                                                            new ProfileEditClickListener(this, 0));
                                                    // varible will keep email verification status
                                                    boolean emailVerifyStatus =
                                                            preferences.getBoolean("KEY_USER_EMAIL_VERIFIED", false);
                                                    // if the email is not verify show resend verification email box
                                                    if (!emailVerifyStatus) {
                                                        this.binding.resendVerificationButton
                                                                .setVisibility(View.VISIBLE);
                                                        this.binding.resendVerificationButton.setOnClickListener(
                                                                new ProfileEditClickListener(this, 1));
                                                        this.binding.emailLayout.setHelperText(
                                                                this.getString(2131886744));
                                                        this.binding.emailLayout.setEndIconMode(
                                                                TextInputLayout.END_ICON_CUSTOM);
                                                        this.binding.emailLayout.setEndIconDrawable(2131230959);
                                                        // A null tint list leaves the custom end icon in its
                                                        // own colours.
                                                        this.binding.emailLayout.setEndIconTintList(null);
                                                    }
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
        // Reached only when a lookup above returned null.
        final String message = "Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // get the First, Last Name, Phone number and Email address from input fields
    public final void readInputs() {
        // Trimming here means a field holding " Ann " compares equal to a stored "Ann" in
        // updateSaveButtonState.
        this.firstName = this.binding.firstNameInput.getText().toString().trim();
        this.lastName = this.binding.lastNameInput.getText().toString().trim();
        this.phoneNumber = this.binding.displayNameInput.getText().toString().trim();
        this.email = this.binding.emailInput.getText().toString().trim();
    }

    // Enables the save button only when an input differs from the stored account data
    public final void updateSaveButtonState() {
        this.readInputs();
        // Objects.toString maps a null stored email to "", so an empty field next to no stored
        // email is not a change.
        this.emailChanged = !this.email.equals(Objects.toString(this.userAccountData.getEmail(), ""));
        final SharedPreferences preferences = this.userAccountData.preferences;
        // Absent preferences and null account values are all read as "", and the button is enabled
        // as soon as any one of the four comparisons finds a difference. Example: a stored last
        // name "Lee" with the field at "Leed" gives enabled, and changing the field back to "Lee"
        // disables it again on the next call.
        this.binding.saveButton.setEnabled(
                !this.firstName.equals(preferences.getString("KEY_USER_FIRST_NAME", ""))
                || !this.lastName.equals(preferences.getString("KEY_USER_LAST_NAME", ""))
                || !this.phoneNumber.equals(Objects.toString(this.userAccountData.getDisplayName(), ""))
                || this.emailChanged);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each onResume adds the watcher once, and the matching removal in onPause keeps it from
        // being registered twice on a field, which would deliver each edit twice.
        this.binding.firstNameInput.addTextChangedListener(textWatcher);
        this.binding.lastNameInput.addTextChangedListener(textWatcher);
        this.binding.displayNameInput.addTextChangedListener(textWatcher);
        this.binding.emailInput.addTextChangedListener(textWatcher);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removal uses the same instance added in onResume, so after onPause no field holds the
        // watcher.
        this.binding.firstNameInput.removeTextChangedListener(textWatcher);
        this.binding.lastNameInput.removeTextChangedListener(textWatcher);
        this.binding.displayNameInput.removeTextChangedListener(textWatcher);
        this.binding.emailInput.removeTextChangedListener(textWatcher);
    }
}
