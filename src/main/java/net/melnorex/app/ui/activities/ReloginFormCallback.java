/*
 * Serves ARelogin in three roles: text watcher for the password field, receiver of the password
 * login result, and receiver of the profile fetch that this login starts. The mode field matters
 * only in the ApiResponse overload. Mode 0 just dismisses progress. Any other mode also opens the
 * next screen on success or offers a retry on failure.
 */
package net.melnorex.app.ui.activities;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.ActivityReloginBinding;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

public final class ReloginFormCallback implements
        ApiCallback, TextWatcherImpl.VoidTextChangedCallback, UserAuthApiCallback {
    public final int mode;
    public final ARelogin reloginActivity;

    public ReloginFormCallback(ARelogin reloginActivity, int mode) {
        this.mode = mode;
        this.reloginActivity = reloginActivity;
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        int i = ARelogin.defaultCode;
        ARelogin b = reloginActivity;

        switch (mode) {
            // Mode 0 ignores the response entirely, so neither success nor failure shows anything
            // beyond dismissing progress.
            case 0:
                b.dismissProgress();
                break;
            default:
                b.dismissProgress();
                if (apiResponse.isSuccessful()) {
                    b.openNextScreen();
                } else {
                    DialogHelper.showNetworkRetryDialog(b, apiResponse.errorCode);
                }
        }
    }

    // Login result
    @Override
    public void onResponse(UserAuthApiResponse response) {
        int i = ARelogin.defaultCode;
        ARelogin b = reloginActivity;

        if (response.code == 0) {
            // Success, proceed to fetch user profile
            UserRepository.getInstance().fetchUserProfile(new ReloginFormCallback(b, 1), true);
        } else { // error
            b.dismissProgress();
            switch (response.code) {
                case 401:
                    // A 401 code gets its own dialog; any other code is offered a retry that
                    // carries the code.
                    DialogHelper.showResourceDialog(b, null, 2131886410, 2131886409, true);
                    break;
                default:
                    DialogHelper.showNetworkRetryDialog(b, response.code);
                    break;
            }
        }
    }

    @Override
    public void onTextChanged() {
        // Enable login button if edit text contains at least one character
        ActivityReloginBinding binding = reloginActivity.binding;
        // Runs on every change, so emptying the field disables the button again; the length is
        // taken untrimmed, so a field holding only spaces enables the button, while the click
        // handler trims before validating.
        binding.loginButton.setEnabled(binding.passwordInput.getText().length() > 0);
    }
}
