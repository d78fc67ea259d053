package unnamed;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDialog;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.ACreateAccount;
import net.melnorex.app.ui.activities.AVerifyEmail;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.network.NetworkHelper;

/**
 * Handles both account creation and the follow-up credentials call. The first one, on success,
 * enqueues a fresh instance of this class, so onAuthResult is what finally closes the progress
 * dialog.
 */
public final class CreateAccountApiCallback implements ApiCallback, UserAuthApiCallback {
    public final ACreateAccount activity;

    public CreateAccountApiCallback(ACreateAccount activity) {
        this.activity = activity;
    }

    @Override // net.melnorex.app.api.userauth.UserAuthApiCallback
    public void onAuthResult(UserAuthApiResponse userAuthApiResponse) {
        int i = ACreateAccount.flags;
        ACreateAccount aCreateAccount = this.activity;
        // The dialog is only touched while the activity is still alive.
        if (!aCreateAccount.isDestroyed() && !aCreateAccount.isFinishing()) {
            AppCompatDialog dialog = aCreateAccount.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // On success the account is verified next. The activity finishes after starting that
        // screen, so going back does not return to the form.
        if (userAuthApiResponse.isSuccess()) {
            UserRepository.getInstance().syncSubscription();
            Intent intent = new Intent(MainApplication.appContext, (Class<?>) AVerifyEmail.class);
            intent.setFlags(268468224);
            aCreateAccount.startActivity(intent);
            aCreateAccount.finishAfterTransition();
        } else {
            int i2 = userAuthApiResponse.errorCode;
            DialogHelper.showErrorDialog(aCreateAccount, new AccountDialogClickListener(aCreateAccount, (byte) 2), 2131952211, 2131952210, i2, false);
        }
    }

    @Override // net.melnorex.app.api.ApiCallback
    public void onAccountCreateResult(ApiResponse apiResponse) {
        int i = ACreateAccount.flags;
        boolean success = apiResponse.isSuccess();
        ACreateAccount aCreateAccount = this.activity;
        // On success the failure counter is reset, the creation time is stored, and the progress
        // dialog stays open until onAuthResult runs.
        if (success) {
            aCreateAccount.index = 0;
            LocalData.Companion.getInstance().putLong("KEY_ACCOUNT_CREATION_TIME", System.currentTimeMillis());
            UserRepository.getInstance();
            UserRepository.enqueue(new CredentialsTask(aCreateAccount.firstName, aCreateAccount.lastName, new CreateAccountApiCallback(aCreateAccount), (byte) 1));
            CustomerIOLogger.Attribute attribute = CustomerIOLogger.Attribute.FIRST_NAME;
            // The flag passed is the inverse of the activity's optOut.
            CustomerIOLogger.logAccountCreated(!aCreateAccount.optOut);
            return;
        }
        int i2 = apiResponse.statusCode;
        if (!aCreateAccount.isDestroyed() && !aCreateAccount.isFinishing()) {
            AppCompatDialog dialog = aCreateAccount.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // These codes reset the failure counter and never lead to the guest fallback. 409 gets its
        // own message, and 4001 and 4002 share one.
        if (i2 == 409 || i2 == 4001 || i2 == 4002 || i2 == 400 || i2 == 4008) {
            aCreateAccount.index = 0;
            if (i2 == 409) {
                DialogHelper.showMessageDialog(aCreateAccount, 2131952208, 2131952207);
                return;
            }
            // Only 400 and 4008 reach here. The message depends on connectivity.
            if (i2 != 4001 && i2 != 4002) {
                if (!NetworkHelper.isConnected()) {
                    DialogHelper.showMessageDialog(aCreateAccount, 2131952212, 2131952193);
                    return;
                } else {
                    DialogHelper.showErrorDialog(aCreateAccount, null, 2131952212, 2131952209, i2, true);
                    return;
                }
            }
            DialogHelper.showMessageDialog(aCreateAccount, 2131952212, 2131952204);
            return;
        }
        // Any other failure counts. The second counted failure in a row offers the guest fallback
        // instead of the usual error dialog.
        aCreateAccount.index++;
        if (aCreateAccount.index >= 2) {
            LogHelper.logWarning("ACreateAccount", "Account creation failed >= 2 times, showing guest fallback. Last error code: " + i2);
            DialogHelper.showGuestFallbackDialog(aCreateAccount, new AccountDialogClickListener(aCreateAccount, (byte) 0), new AccountDialogClickListener(aCreateAccount, (byte) 1));
            return;
        }
        if (!NetworkHelper.isConnected()) {
            DialogHelper.showMessageDialog(aCreateAccount, 2131952212, 2131952193);
        } else {
            DialogHelper.showErrorDialog(aCreateAccount, null, 2131952212, 2131952209, i2, true);
        }
    }
}
