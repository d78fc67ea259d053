/*
 * Completes a re-login through Google or Facebook on ARelogin in two steps. A successful sign-in
 * queues a UserRepositoryTask carrying a fresh instance of this class, whose ApiResponse overload
 * then receives a response whose body is used as a UserProfile. The profile is applied only when
 * its account id equals the user id stored on the device. On a mismatch and on any failure, the
 * user and refresh tokens in AuthRepository are cleared. The identity provider is used to name the
 * provider in error and mismatch dialogs.
 */
package net.melnorex.app.ui.activities;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.utilities.DialogHelper;

public final class ReloginApiCallback implements UserAuthApiCallback, ApiCallback {
    public final ARelogin reloginActivity;
    public final IdentityProvider identityProvider;

    public ReloginApiCallback(ARelogin reloginActivity, IdentityProvider identityProvider) {
        this.reloginActivity = reloginActivity;
        this.identityProvider = identityProvider;
    }

    // Login result
    @Override
    public void onResponse(UserAuthApiResponse response) {
        int i = ARelogin.defaultCode;
        ARelogin b = reloginActivity;
        boolean greenFlag = response.code == 0;

        if (greenFlag) {
            UserRepository repository = UserRepository.getInstance();
            // The task's result comes back to a new instance that has the same activity and
            // provider.
            UserRepository.runInBackground(new UserRepositoryTask(repository,
                    new ReloginApiCallback(b, identityProvider), 6));
        } else { // error
            b.dismissProgress();

            DialogHelper.showErrorWithDetail(b, identityProvider.capitalizedName(),
                    response.code);

            // On error clear tokens
            AuthRepository authRepository = AuthRepository.getInstance();
            // Clearing both tokens leaves no session from the failed sign-in in AuthRepository.
            authRepository.userToken = null;
            authRepository.refreshToken = null;
        }
    }

    // Fetch profile
    @Override
    public void onResponse(ApiResponse response) {
        int i = ARelogin.defaultCode;
        ARelogin b = reloginActivity;
        b.dismissProgress();

        // hasBody is the success test here, not isSuccessful, so any response without a body takes
        // the error branch.
        if (response.hasBody()) {
            UserProfile newProfile = (UserProfile) response.body;

            // Check if the returned profile matches the user account we have on the device
            if (newProfile.accountId.equals(UserAccountData.getInstance().getUserId())) {
                // Profiles match, complete re-login process
                UserRepository.getInstance();
                // The profile is applied before openNextScreen, so the matched account's data is
                // current when the next screen opens.
                UserRepository.applyUserProfile(newProfile);
                b.openNextScreen();
            } else {
                // Profiles do not match, do not re-login user and show an error dialog
                AuthRepository authRepository = AuthRepository.getInstance();
                // On a mismatch the signed-in account is dropped from memory and then from the
                // stored refresh token, and the user stays on this screen.
                authRepository.userToken = null;
                authRepository.refreshToken = null;
                // The sign-in has already persisted the other account's refresh token.
                NoBackupData.getInstance().setUserRefreshToken(null);

                String idp = identityProvider.capitalizedName();
                // The mismatch message takes the provider name as its format argument.
                DialogHelper.showMessageDialog(b, null,
                        b.getString(2131886411), b.getString(2131886401, idp),
                        0, true);
            }
        } else {
            int errorCode = response.errorCode;
            b.dismissProgress();

            DialogHelper.showErrorWithDetail(b, identityProvider.capitalizedName(),
                    errorCode);

            // On error clear tokens
            AuthRepository authRepository = AuthRepository.getInstance();
            authRepository.userToken = null;
            authRepository.refreshToken = null;
        }
    }
}
