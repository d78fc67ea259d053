/*
 * Serves an AUserAccountProfileEdit screen as both a text watcher and an API response handler.
 * Every text change reruns updateUi, whatever the type. A response first closes the progress
 * dialog, then shows success or an error. Type 1 also logs the profile update, runs an SDG action
 * and refreshes the UI. Any other type shows only a success dialog or its own failure messages.
 */
package unnamed;

import java.net.HttpURLConnection;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.SnackbarHelper;
import net.melnorex.app.utilities.network.NetworkHelper;
import net.melnorex.app.utilities.ui.TextWatcherImpl;

public final class UserProfileEditCallback implements TextWatcherImpl.VoidTextChangedCallback, ApiCallback {
    /**
     * Which response handling this callback performs.
     */
    public final byte type;
    /**
     * The {@link AUserAccountProfileEdit} instance.
     */
    public final AUserAccountProfileEdit edit;

    /**
     * Instantiates a new {@link UserProfileEditCallback}.
     *
     * @param edit The {@link AUserAccountProfileEdit} instance.
     * @param type Which response handling this callback performs.
     */
    public UserProfileEditCallback(AUserAccountProfileEdit edit, final byte type) {
        this.type = type;
        this.edit = edit;
    }

    @Override
    public void onTextChanged() {
        edit.updateUi();
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch (this.type) {
            case 1:
                // The dialog is closed only while the activity is still alive, because touching
                // the window of a finishing or destroyed activity can fail.
                if (this.edit.progressDialog != null && !this.edit.isDestroyed() && !this.edit.isFinishing())
                    this.edit.progressDialog.dismiss();

                if (response.isSuccessful()) {
                    CustomerIOLogger.logProfileUpdated();
                    // After a successful update, an SdgAction with code 29 is handed to the shared
                    // SDG controller.
                    ThreadSafeSDGController.instance.execute(new SdgAction((byte) 29));

                    if (this.edit.useSuccessDialog) DialogHelper.showSuccessDialog(this.edit);
                    else {
                        String successMessage = this.edit.getString(2131953099);
                        // Without the success-dialog flag, a snackbar on the root layout shows the
                        // success message instead.
                        SnackbarHelper.makeSnackbar(this.edit, this.edit.binding.rootLayout, successMessage, -1).k();
                    }
                    this.edit.updateUi();
                } else {
                    int responseCode = response.statusCode;
                    // HTTP 409 Conflict gets its own message dialog; every other failure code goes
                    // to the generic API error dialog along with that code.
                    if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
                        DialogHelper.showMessageDialog(this.edit, 2131952208, 2131952207);
                    } else {
                        DialogHelper.showApiErrorDialog(this.edit, responseCode);
                    }
                }
                return;
            default:
                int code = response.statusCode;
                if (this.edit.progressDialog != null && !this.edit.isDestroyed() && !this.edit.isFinishing())
                    this.edit.progressDialog.dismiss();

                if (response.isSuccessful()) {
                    DialogHelper.showSuccessDialog(this.edit);
                } else {
                    // A failure is shown as an offline message when no network is available;
                    // otherwise the error dialog shows the status code.
                    if (!NetworkHelper.isNetworkAvailable()) {
                        DialogHelper.showMessageDialog(this.edit, 2131952198, 2131952193);
                    } else {
                        DialogHelper.showErrorDialog(this.edit, null, 2131952198, 2131952197, code, true);
                    }
                }
        }
    }
}
