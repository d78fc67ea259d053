/*
 * Drives the two-step email login on ALogin. The authentication result arrives in the
 * UserAuthApiResponse overload, and on success a fresh instance of this class is handed to the
 * profile fetch, whose result arrives in the ApiResponse overload. Progress stays visible between
 * the two steps and is dismissed when either step ends. After a successful fetch the screen either
 * returns to its caller or routes to the setup or main screen.
 */
package net.melnorex.app.ui.activities;

import android.content.Intent;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;

public final class LoginApiCallback implements UserAuthApiCallback, ApiCallback {
    public final ALogin loginActivity;

    public LoginApiCallback(ALogin loginActivity) {
        this.loginActivity = loginActivity;
    }

    // Login result
    @Override
    public void onResponse(UserAuthApiResponse response) {
        int i = ALogin.defaultCode;
        ALogin b = loginActivity;

        // Code 0 means success; any other value is an error code, with 401 getting its own dialog
        // and every other code offered a retry.
        if (response.code == 0) {
            // Success, proceed to fetch user profile
            UserRepository.getInstance().fetchUserProfile(new LoginApiCallback(b), true);
        } else { // error
            b.dismissProgress();
            switch (response.code) {
                case 401:
                    DialogHelper.showResourceDialog(b, null, 2131886410, 2131886409, true);
                    break;
                default:
                    DialogHelper.showNetworkRetryDialog(b, response.code);
                    break;
            }
        }
    }

    // Fetch profile
    @Override
    public void onResponse(ApiResponse response) {
        int i = ALogin.defaultCode;
        ALogin b = loginActivity;
        b.dismissProgress();

        if (response.isSuccessful()) {
            // A successful profile fetch triggers a subscription refresh before any navigation
            // happens.
            UserRepository.getInstance().refreshSubscription();

            // With returnToCaller set, finishing alone hands control back to whatever started this
            // screen.
            if (b.returnToCaller) {
                // Return to the calling activity
                b.finish();
            } else {
                Class<?> nextActivity;
                if (!LocalData.getInstance().hasSetupBeenShown()) {
                    // Show setup flow
                    nextActivity = AIntro.class;
                } else {
                    // Open main activity
                    nextActivity = AGalleryPicker.class;
                }

                Intent i1 = new Intent(b, nextActivity);
                // NEW_TASK with CLEAR_TASK removes the login screen and everything below it from
                // the task, so pressing back on the next screen does not return here.
                i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                b.startActivity(i1);
                b.finish();
            }
        } else {
            DialogHelper.showNetworkRetryDialog(b, response.errorCode);
        }
    }
}
