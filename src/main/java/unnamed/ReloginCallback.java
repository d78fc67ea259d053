/*
 * Glue for the relogin screen that acts as text watcher, API callback and auth callback at once. A
 * successful auth response starts a profile request whose callback is a mode 1 instance, which
 * finishes the relogin on success or shows the API error. Mode only affects onResult, where mode 0
 * just hides the progress indicator.
 */
package unnamed;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.databinding.ActivityReloginBinding;
import net.melnorex.app.ui.activities.ARelogin;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.UserInputValidationHelper;
import net.melnorex.app.utilities.ui.TextFieldStyler;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

public final class ReloginCallback
        implements ApiCallback, TextWatcherImpl.VoidTextChangedCallback, UserAuthApiCallback {

    public final byte mode;

    public final ARelogin activity;

    public ReloginCallback(ARelogin activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged() {
        ActivityReloginBinding binding = activity.binding;
        // The button is enabled for any non-empty raw text, even text that fails the trimmed
        // length check below.
        binding.confirmButton.setEnabled(binding.codeInput.getText().length() > 0);

        // hide error message if the code is currently valid
        boolean hasError = !UserInputValidationHelper.isCodeLengthValid(activity.binding.codeInput.getText().toString().trim());

        // The error is only cleared here, never set, so a still-invalid code keeps any error shown
        // earlier.
        if (!hasError) TextFieldStyler.clearError(activity.binding.codeInputLayout);
    }

    @Override
    public final void onResult(ApiResponse response) {
        switch (mode) {

            case 0:
                activity.hideProgress();
                break;

            default:
                activity.hideProgress();

                // On failure the response's own error code picks the dialog text.
                if (response.isSuccessful()) activity.finishRelogin();
                else DialogHelper.showApiErrorDialog(activity, response.errorCode);
                break;

        }
    }

    @Override
    public void onResponse(UserAuthApiResponse response) {
        if (response.isSuccessful()) {
            // Progress is not hidden here. The mode 1 callback hides it when the profile request
            // reports back.
            UserRepository.getInstance().requestProfile(new ReloginCallback(activity, (byte) 1), true);
            return;
        }

        activity.hideProgress();

        // Failures map to dialogs by HTTP status: 401 gets a dedicated info dialog, and every
        // other code gets the generic API error dialog with that code.
        switch (response.httpCode) {

            case 401:
                // 401 Unauthorized
                DialogHelper.showInfoDialog(activity, 2131952205, 2131952204);
                break;

            default:
                DialogHelper.showApiErrorDialog(activity, response.httpCode);
                break;
        }
    }

}
