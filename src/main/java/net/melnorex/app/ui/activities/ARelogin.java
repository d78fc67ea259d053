/*
 * Asks a returning user to sign in again, with the stored email filled in, either by password or
 * through the IdentityProvider saved under KEY_USER_IDP_USED. onCreate binds the form and wires
 * ReloginButtonListener instances 0 to 2 to the login, forgot-password and other-account buttons.
 * It shows a provider button (3 or 4) only when the saved value matches an IdentityProvider.
 * Provider results arrive in onIdpResult. A failure clears AuthRepository's tokens and shows an
 * error; a success shows a progress dialog and runs a LoginTask with a ReloginApiCallback.
 * openNextScreen picks AGalleryPicker or AIntro and restarts the task there.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.data.LoginTask;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.ActivityReloginBinding;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

import unnamed.EditorActionListener;

public class ARelogin extends UserIdpSupportActivity {
    //region Variables

    public static final int defaultCode = 0;
    public ActivityReloginBinding binding;
    public AlertDialog progressDialog;
    /**
     * Kept as one instance so dismissProgress removes exactly the runnable that may have been
     * posted on the login button.
     */
    public final ActivityRunnable dismissRunnable = new ActivityRunnable(this, 4);
    /**
     * A field, not a local, so onResume adds and onPause removes the very same watcher.
     */
    public final TextWatcherImpl textWatcher = new TextWatcherImpl(new ReloginFormCallback(this, 2));

    //endregion

    //region Activity Methods

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing view is reported by its resource name
        View view = getLayoutInflater().inflate(2131492912, null, false);
        // missingId tracks the id of the next view looked up so a null result is reported by that
        // view's name.
        int missingId = 2131296518;
        AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296518);
        if (emailInput != null) {
            missingId = 2131296519;
            // This TextInputLayout is only checked for presence; the binding does not receive it.
            if ((TextInputLayout) ViewBindings.findChildViewById(view, 2131296519) != null) {
                missingId = 2131296538;
                MaterialButton facebookButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131296538);
                if (facebookButton != null) {
                    missingId = 2131296561;
                    Button forgotPasswordButton = (Button) ViewBindings.findChildViewById(view, 2131296561);
                    if (forgotPasswordButton != null) {
                        missingId = 2131296589;
                        MaterialButton providerButton =
                                (MaterialButton) ViewBindings.findChildViewById(view, 2131296589);
                        if (providerButton != null) {
                            missingId = 2131296638;
                            LinearLayout providerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296638);
                            if (providerLayout != null) {
                                missingId = 2131296697;
                                MaterialButton loginButton =
                                        (MaterialButton) ViewBindings.findChildViewById(view, 2131296697);
                                if (loginButton != null) {
                                    missingId = 2131296842;
                                    AppCompatEditText passwordInput =
                                            (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296842);
                                    if (passwordInput != null) {
                                        missingId = 2131296843;
                                        TextInputLayout passwordLayout =
                                                (TextInputLayout) ViewBindings.findChildViewById(view, 2131296843);
                                        if (passwordLayout != null) {
                                            missingId = 2131297024;
                                            Button otherAccountButton =
                                                    (Button) ViewBindings.findChildViewById(view, 2131297024);
                                            if (otherAccountButton != null) {
                                                missingId = 2131297066;
                                                if ((MaterialToolbar) ViewBindings.findChildViewById(view, 2131297066)
                                                        != null) {
                                                    LinearLayout root = (LinearLayout) view;
                                                    binding = new ActivityReloginBinding(root, emailInput,
                                                            facebookButton, forgotPasswordButton, providerButton,
                                                            providerLayout, loginButton, passwordInput,
                                                            passwordLayout, otherAccountButton);
                                                    setContentView(root);
                                                    showTitleWithUp("");
                                                    // If getEmail returns null, TextView.setText treats
                                                    // it as empty text, so the field is simply blank.
                                                    binding.emailInput.setText(UserAccountData.getInstance().getEmail());

                                                    binding.passwordInput.setOnEditorActionListener(
                                                            new EditorActionListener((byte) 5, this));
                                                    binding.loginButton.setOnClickListener(
                                                            new ReloginButtonListener(this, 0));
                                                    binding.forgotPasswordButton.setOnClickListener(
                                                            new ReloginButtonListener(this, 1));
                                                    binding.otherAccountButton.setOnClickListener(
                                                            new ReloginButtonListener(this, 2));

                                                    // Read straight from the preferences; null when
                                                    // nothing was stored, which skips the provider
                                                    // buttons entirely.
                                                    String idpUsed = UserAccountData.getInstance().preferences
                                                            .getString("KEY_USER_IDP_USED", null);
                                                    IdentityProvider idp = null;

                                                    if (idpUsed != null) {
                                                        // Linear scan comparing each provider's value while
                                                        // ignoring letter case. The first match wins; no
                                                        // match leaves idp null and the provider layout as
                                                        // the layout defines it.
                                                        for (IdentityProvider identityProvider : IdentityProvider.values()) {
                                                            if (identityProvider.value.equalsIgnoreCase(idpUsed)) {
                                                                idp = identityProvider;
                                                                break;
                                                            }
                                                        }
                                                    }

                                                    if (idp != null) {
                                                        binding.providerLayout.setVisibility(View.VISIBLE);
                                                        // IDP_FACEBOOK gets its own button with listener 3;
                                                        // every other provider uses the generic
                                                        // providerButton with listener 4. Both labels use
                                                        // the same string resource filled with
                                                        // capitalizedName.
                                                        if (idp == IdentityProvider.IDP_FACEBOOK) {
                                                            binding.facebookButton.setOnClickListener(
                                                                    new ReloginButtonListener(this, 3));
                                                            binding.facebookButton.setVisibility(View.VISIBLE);
                                                            binding.facebookButton.setText(
                                                                    getString(2131886869, idp.capitalizedName()));
                                                        } else {
                                                            binding.providerButton.setOnClickListener(
                                                                    new ReloginButtonListener(this, 4));
                                                            binding.providerButton.setVisibility(View.VISIBLE);
                                                            binding.providerButton.setText(
                                                                    getString(2131886869, idp.capitalizedName()));
                                                        }
                                                    }

                                                    // Sent only after every view was found and wired,
                                                    // since a missing view throws before this point.
                                                    new AnalyticsEvents("RELOGIN_SHOWN").send();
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause; TextView keeps duplicate watchers, so
        // without the removal each resume would stack another copy.
        binding.passwordInput.addTextChangedListener(textWatcher);
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.passwordInput.removeTextChangedListener(textWatcher);
    }

    //endregion

    public final void dismissProgress() {
        // Safe to call when no dialog was ever shown: removing an unposted runnable does nothing,
        // and a null dialog is skipped.
        binding.loginButton.removeCallbacks(dismissRunnable);
        if (progressDialog != null) {
            if (!isDestroyed() && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    //region IDP Methods

    @Override
    public final void onIdpResult(boolean success, IdentityProvider identityProvider, String idToken, int resultCode) {
        // On failure: the progress dialog is closed first, then the error naming the provider and
        // resultCode is shown, then both tokens on the shared AuthRepository are nulled.
        if (!success) {
            dismissProgress();
            DialogHelper.showErrorWithDetail(this, identityProvider.capitalizedName(), resultCode);
            AuthRepository authRepository = AuthRepository.getInstance();
            authRepository.refreshToken = null;
            authRepository.userToken = null;
            return;
        }

        // The dialog is stored in progressDialog so dismissProgress can close it later. It is not
        // created once the activity is finishing or destroyed.
        if (!isDestroyed() && !isFinishing()) {
            progressDialog = DialogHelper.showTitleMessageDialog(this, 2131886571, null);
        }

        UserRepository.getInstance();
        ReloginApiCallback callback = new ReloginApiCallback(this, identityProvider);
        // The LoginTask receives the provider, its idToken, the callback bound to this activity
        // and the number 2.
        UserRepository.runAsync(new LoginTask(identityProvider, idToken, callback, 2));
    }

    public final void openNextScreen() {
        LocalData localData = LocalData.getInstance();
        // AGalleryPicker once hasSetupBeenShown is true, AIntro otherwise.
        Class<?> nextScreen = localData.hasSetupBeenShown() ? AGalleryPicker.class : AIntro.class;

        UserRepository.getInstance().refreshSubscription();

        Intent intent = new Intent(ARelogin.this, nextScreen);
        // The new task replaces the whole back stack, so back cannot return to the relogin form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    //endregion
}
