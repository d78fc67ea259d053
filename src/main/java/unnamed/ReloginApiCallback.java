/*
 * Handles both steps of re-login on ARelogin. A successful auth response starts a background
 * UserRepositoryTask with a fresh copy of this callback. The ApiCallback side then receives an
 * ApiResponse carrying a UserProfile, which is applied only if its account id matches the stored
 * account. Every failure path hides progress, shows a dialog, and clears the pending token and
 * provider in AuthRepository.
 */
package unnamed;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.ARelogin;
import net.melnorex.app.utilities.DialogHelper;

public final class ReloginApiCallback implements UserAuthApiCallback, ApiCallback {
    public final IdentityProvider provider;
    public final ARelogin relogin;

    public ReloginApiCallback(ARelogin aRelogin, IdentityProvider identityProvider) {
        this.relogin = aRelogin;
        this.provider = identityProvider;
    }

    @Override
    public void onResponse(UserAuthApiResponse response) {
        ARelogin aRelogin = this.relogin;
        IdentityProvider identityProvider = this.provider;
        if (response.isSuccessful()) {
            UserRepository repository = UserRepository.getInstance();
            // On this path progress stays visible; onApiResponse is what hides it.
            ReloginApiCallback callback = new ReloginApiCallback(aRelogin, identityProvider);
            UserRepository.runInBackground(new UserRepositoryTask(repository, callback, (byte) 0));
            return;
        }
        int i2 = response.errorCode;
        aRelogin.hideProgress();
        DialogHelper.showLoginErrorDialog(aRelogin, identityProvider.getDisplayName(), i2);
        AuthRepository authRepository = AuthRepository.getInstance();
        // Clearing the pending token and provider drops the half-finished login state.
        authRepository.pendingToken = null;
        authRepository.pendingProvider = null;
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        ARelogin activity = this.relogin;
        activity.hideProgress();
        if (response.isSuccessful()) {
            UserProfile userProfile = (UserProfile) response.data;
            // A profile for a different account is rejected: it is not applied, the pending login
            // is cleared, and a message naming the provider is shown instead.
            if (userProfile.accountId.equals(UserAccountData.getInstance().getAccountId())) {
                UserRepository.getInstance();
                UserRepository.applyProfile(userProfile);
                // onReloginSuccess is reached only after the matching profile has been applied.
                activity.onReloginSuccess();
                return;
            }
            AuthRepository authRepository = AuthRepository.getInstance();
            authRepository.pendingToken = null;
            authRepository.pendingProvider = null;
            String title = activity.getString(2131952206);
            String message = activity.getString(2131952196, new Object[]{this.provider.getDisplayName()});
            DialogHelper.showMessageDialog(activity, null, title, message, 0, true);
            return;
        }
        int i2 = response.errorCode;
        activity.hideProgress();
        DialogHelper.showLoginErrorDialog(activity, this.provider.getDisplayName(), i2);
        AuthRepository authRepository2 = AuthRepository.getInstance();
        authRepository2.pendingToken = null;
        authRepository2.pendingProvider = null;
    }
}
