/*
 * Handles the two server replies of sign-up for the create-account activity. A successful
 * account-creation reply resets the activity's failure counter, records the creation time and
 * starts a background login with the entered email and password, using a new instance of this
 * class as that login's callback. The login reply then arrives in the user-auth overload, which
 * opens email verification or shows a login-failed dialog. A failed creation reply shows a
 * specific dialog for known error codes, or counts the failure and offers a guest fallback from
 * the second counted failure on.
 */
package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDialog;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.LoginTask;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.AVerifyEmail;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;

public final class CreateAccountApiCallback implements ApiCallback, UserAuthApiCallback {
    public final ACreateAccount activity;

    public CreateAccountApiCallback(ACreateAccount activity) {
        this.activity = activity;
    }

    @Override // net.melnorex.app.api.userauth.UserAuthApiCallback
    public void onResponse(UserAuthApiResponse userAuthApiResponse) {
        int i = ACreateAccount.defaultIndex;
        ACreateAccount aCreateAccount = this.activity;
        // The dialog is dismissed only while the activity is neither destroyed nor finishing; the
        // response itself is handled in both cases.
        if (!aCreateAccount.isDestroyed() && !aCreateAccount.isFinishing()) {
            AppCompatDialog dialog = aCreateAccount.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if (userAuthApiResponse.isSuccess()) {
            // On login success the subscription is synced, the verification screen is started, and
            // this activity is finished after its exit transition.
            UserRepository.getInstance().syncSubscription();
            Intent intent = new Intent(MainApplication.appContext, (Class<?>) AVerifyEmail.class);
            intent.setFlags(268468224);
            aCreateAccount.startActivity(intent);
            aCreateAccount.finishAfterTransition();
        } else {
            int i2 = userAuthApiResponse.code;
            // The server's code is passed into the error dialog, and the dialog's listener is
            // built with kind 2.
            DialogHelper.showErrorDialog(aCreateAccount, new AccountDialogClickListener(aCreateAccount, (byte) 2), R.string.signup_login_failed_title, R.string.signup_login_failed_message, i2, false);
        }
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onResponse(ApiResponse apiResponse) {
        int i = ACreateAccount.defaultIndex;
        boolean success = apiResponse.isSuccess();
        ACreateAccount aCreateAccount = this.activity;
        if (success) {
            // index counts failed creation attempts; a success or any recognized error code resets
            // it to 0.
            aCreateAccount.index = 0;
            LocalData.getInstance().putLong("KEY_ACCOUNT_CREATION_TIME", System.currentTimeMillis());
            UserRepository.getInstance();
            // The login task gets a fresh callback for the same activity, so its result comes back
            // through the UserAuthApiResponse overload above.
            UserRepository.runInBackground(new LoginTask(aCreateAccount.email, aCreateAccount.password, new CreateAccountApiCallback(aCreateAccount)));
            CustomerIOLogger.Attribute attribute = CustomerIOLogger.Attribute.FIRST_NAME;
            CustomerIOLogger.logAccountCreated(aCreateAccount.marketingAccept);
            return;
        }
        int i2 = apiResponse.errorCode;
        if (!aCreateAccount.isDestroyed() && !aCreateAccount.isFinishing()) {
            AppCompatDialog dialog = aCreateAccount.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // These five codes are treated as definite answers: 409 shows the email-taken message,
        // 4001 and 4002 the invalid-input message, and 400 or 4008 the offline message when no
        // network is connected or otherwise a generic error dialog showing the code.
        if (i2 == 409 || i2 == 4001 || i2 == 4002 || i2 == 400 || i2 == 4008) {
            aCreateAccount.index = 0;
            if (i2 == 409) {
                DialogHelper.showMessageDialog(aCreateAccount, R.string.signup_email_taken_title, R.string.signup_email_taken_message);
                return;
            }
            if (i2 != 4001 && i2 != 4002) {
                if (!NetworkHelper.isNetworkConnected()) {
                    DialogHelper.showMessageDialog(aCreateAccount, R.string.signup_failed_title, R.string.signup_offline_message);
                    return;
                } else {
                    DialogHelper.showErrorDialog(aCreateAccount, null, R.string.signup_failed_title, R.string.signup_failed_message, i2, true);
                    return;
                }
            }
            DialogHelper.showMessageDialog(aCreateAccount, R.string.signup_failed_title, R.string.signup_invalid_input_message);
            return;
        }
        // Any other code counts as one more failure. The first shows the offline or generic
        // dialog, and the second and later ones log a warning and show the guest fallback with
        // listeners of kinds 0 and 1. Example: errors 500 then 503 take index to 1 and then 2, so
        // the second reply shows the fallback.
        aCreateAccount.index++;
        if (aCreateAccount.index >= 2) {
            LogHelper.logWarning("ACreateAccount", "Account creation failed >= 2 times, showing guest fallback. Last error code: " + i2);
            DialogHelper.showGuestFallbackDialog(aCreateAccount, new AccountDialogClickListener(aCreateAccount, (byte) 0), new AccountDialogClickListener(aCreateAccount, (byte) 1));
            return;
        }
        if (!NetworkHelper.isNetworkConnected()) {
            DialogHelper.showMessageDialog(aCreateAccount, R.string.signup_failed_title, R.string.signup_offline_message);
        } else {
            DialogHelper.showErrorDialog(aCreateAccount, null, R.string.signup_failed_title, R.string.signup_failed_message, i2, true);
        }
    }
}
