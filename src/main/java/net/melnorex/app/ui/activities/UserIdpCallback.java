/*
 * Drives the account setup that follows an identity-provider sign-in, with each stage creating the
 * callback for the next stage. An auth response with code 0 starts a background repository task
 * that reports to a mode 1 instance. Mode 1 fills in the profile's names and marketing choice. It
 * then either asks for an email in a dialog, when the profile's email is invalid, or starts a
 * profile update that reports to a mode 2 instance. The last stage records which provider was
 * used, refreshes the subscription and tells the activity the flow is ready, or shows an error.
 */
package net.melnorex.app.ui.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.DialogInputEmailBinding;
import net.melnorex.app.utilities.DialogClickListener;
import net.melnorex.app.utilities.DialogHelper;

import unnamed.UserUpdateTask;
import net.melnorex.app.utilities.SoftInputFocusListener;
import net.melnorex.app.utilities.UserInputValidationHelper;

public final class UserIdpCallback implements UserAuthApiCallback, ApiCallback {

    public final UserIdpFlowActivity activity;
    public final int mode;

    public UserIdpCallback(UserIdpFlowActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResponse(UserAuthApiResponse response) {
        // Any non-zero code ends the flow here: the progress indicator is dismissed and an error
        // dialog shows the provider's capitalized name with the code.
        int errorCode = response.code;
        if (errorCode == 0) {
            UserRepository repository = UserRepository.getInstance();
            // The auth callback ignores this instance's mode, so it always continues with a new
            // mode 1 callback.
            UserRepository.runInBackground(new UserRepositoryTask(repository, new UserIdpCallback(activity, 1), 6));
        } else {
            activity.dismissProgress();
            DialogHelper.showIdpErrorDialog(activity, activity.identityProvider.capitalizedName(), errorCode);
        }
    }

    @Override
    public final void onResponse(ApiResponse response) {
        // Mode 2, and any mode other than 1, falls to the default branch, which finishes the flow.
        switch (mode) {
            case 1:
                if (response.hasBody()) {
                    UserProfile profile = (UserProfile) response.body;
                    // The opt-in chosen on the activity replaces whatever the server returned.
                    profile.marketingAccept = activity.marketingAccept;
                    // Reuse the locally stored user name
                    if (activity.hasPassword) {
                        LocalData.getInstance();
                        // getString returns null when the key is absent, so a missing stored
                        // name is rebuilt below.
                        profile.displayName = LocalData.sharedPreferences.getString("USERNAME", null);
                    }
                    // Null when no user name is stored locally, or when hasPassword is false and
                    // the server sent no display name.
                    if (profile.displayName == null) {
                        profile.displayName = UserInputValidationHelper.combineAndTrimName(profile.firstName, profile.lastName);
                    }
                    // An invalid email pauses the chain until the user gives a new one. The
                    // dialog's positive button is wired to a DialogClickListener that holds the
                    // binding, an EmailInputCallback for this profile, and the dialog.
                    if (!UserInputValidationHelper.isValidEmail(profile.email)) {
                        activity.dismissProgress();
                        EmailInputCallback callback = new EmailInputCallback(activity, profile);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                        View view = activity.getLayoutInflater().inflate(2131492967, null, false);
                        // missingId follows the view being looked up, so the exception below names
                        // the first required child that the inflated layout lacks.
                        int missingId = 2131296662;
                        AppCompatEditText emailText = ViewBindings.findChildViewById(view, 2131296662);
                        if (emailText != null) {
                            missingId = 2131296663;
                            TextInputLayout emailLayout = ViewBindings.findChildViewById(view, 2131296663);
                            if (emailLayout != null) {
                                LinearLayout root = (LinearLayout) view;
                                DialogInputEmailBinding binding = new DialogInputEmailBinding(root, emailText,
                                        emailLayout);
                                // The field starts empty instead of showing the rejected address.
                                emailText.setText("");
                                // Passing null here and attaching a listener after show() replaces
                                // the default button handler, which would dismiss the dialog on
                                // every press. setCancelable(false) also blocks dismissal by the
                                // back key or by a tap outside.
                                AlertDialog dialog = builder.setView(root).setNegativeButton(2131886259, null).setPositiveButton(2131886262, null)
                                        .setTitle(2131886815).setCancelable(false).show();
                                // -1 is DialogInterface.BUTTON_POSITIVE.
                                dialog.getButton(-1)
                                        .setOnClickListener(new DialogClickListener(3, binding, callback, dialog));
                                emailText.setOnFocusChangeListener(new SoftInputFocusListener(dialog));
                                // Returning here leaves the progress indicator dismissed and the
                                // flow waiting on the dialog.
                                return;
                            }
                        }
                        String resourceName = view.getResources().getResourceName(missingId);
                        // Reached only when the inflated layout lacks the edit text or its
                        // TextInputLayout. The message gives that view's resource name.
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        UserRepository repository = UserRepository.getInstance();
                        // The mode 2 callback receives the update result and finishes the flow.
                        UserRepository.runInBackground(new UserUpdateTask(repository,
                                profile.firstName,
                                profile.lastName,
                                profile.displayName,
                                profile.email,
                                profile.marketingAccept,
                                new UserIdpCallback(activity, 2)));
                    }
                } else {
                    activity.dismissProgress();
                    // A response without a body ends the flow and shows an error dialog with its
                    // status code.
                    DialogHelper.showResponseErrorDialog(activity, response.code);
                }
                break;
            default:
                // Progress is dismissed before branching, so it closes on success and on failure
                // alike.
                activity.dismissProgress();
                if (response.isSuccessful()) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the provider is recorded before onFlowReady without blocking.
                    UserAccountData.getInstance().getPreferences().edit().putString("KEY_USER_IDP_USED", activity.identityProvider.value).apply();
                    UserRepository.getInstance().refreshSubscription();
                    activity.onFlowReady();
                } else {
                    // A 409 conflict gets its own message dialog instead of the generic error
                    // dialog.
                    if (response.code == 409) {
                        DialogHelper.showMessageDialog(activity, null, 2131886386, 2131886385, true);
                    } else {
                        DialogHelper.showErrorDialog(activity, response.code);
                    }
                }
                break;
        }
    }
}
