/*
 * Handles the two steps of logging in on the ALogin screen. onResponse receives the authentication
 * result and, on success, asks the repository for the profile with a new instance of this class,
 * whose onApiResult then finishes the flow. The screen's progress stays up across both steps until
 * one of the two methods dismisses it. On failure, either method dismisses the progress and shows
 * an error.
 */
package unnamed;

import android.content.Intent;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.app.ui.activities.AIntro;
import net.melnorex.app.ui.activities.ALogin;
import net.melnorex.app.utilities.DialogHelper;

public final class LoginApiCallback implements ApiCallback, UserAuthApiCallback {
    public final ALogin login;

    public LoginApiCallback(ALogin aLogin) {
        this.login = aLogin;
    }

    @Override
    public final void onApiResult(ApiResponse apiResponse) {
        ALogin aLogin = this.login;
        // Reading the field makes sure ALogin is initialized.
        int loginValue = ALogin.staticValue;
        aLogin.dismissProgress();
        if (apiResponse.isSuccessful()) {
            UserRepository.getInstance().syncSubscription();
            if (aLogin.finishOnSuccess) {
                aLogin.finishAfterTransition();
                return;
            }
            Class cls = AIntro.class;
            // Users who have already seen setup go to the gallery picker; everyone else starts at
            // the intro screen.
            if (LocalData.Companion.getInstance().hasSetupBeenShown()) {
                cls = AGalleryPicker.class;
            }
            Intent intent = new Intent(aLogin, cls);
            intent.setFlags(268468224);
            aLogin.startActivity(intent);
            aLogin.finishAfterTransition();
            return;
        }
        DialogHelper.showErrorDialog(aLogin, apiResponse.statusCode);
    }

    @Override
    public final void onResponse(UserAuthApiResponse userAuthApiResponse) {
        int loginValue = ALogin.staticValue;
        ALogin aLogin = this.login;
        if (userAuthApiResponse.isSuccessful()) {
            UserRepository.getInstance().requestProfile(new LoginApiCallback(aLogin), true);
            return;
        }
        aLogin.dismissProgress();
        int status = userAuthApiResponse.httpStatus;
        // A 401 status gets a dedicated message dialog instead of the generic error dialog built
        // from the status code.
        if (status == 401) {
            DialogHelper.showMessageDialog(aLogin, 2131952205, 2131952204);
        } else {
            DialogHelper.showErrorDialog(aLogin, status);
        }
    }
}
