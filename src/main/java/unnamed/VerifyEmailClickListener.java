/*
 * Click listener for the email-verification screen, where each button's kind byte picks the
 * action. Kind 0 rechecks verification status and opens an email app, and 1 only rechecks. Kind 2
 * shows a loading dialog and sends the verification-mail task to the user repository in the
 * background. Any other kind opens the profile edit screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.ui.activities.AVerifyEmail;
import net.melnorex.app.ui.activities.useraccountsettings.AUserAccountProfileEdit;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;

public final class VerifyEmailClickListener implements View.OnClickListener {
    public final byte kind;
    public final AVerifyEmail email;

    public VerifyEmailClickListener(AVerifyEmail aVerifyEmail, byte b) {
        this.kind = b;
        this.email = aVerifyEmail;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        final AVerifyEmail activity = this.email;
        switch (i) {
            case 0:
                int i2 = AVerifyEmail.NO_VALUE;
                // The status check is started before the mail app takes the foreground.
                activity.checkVerificationStatus();
                IntentHelper.openEmailApp(activity);
                return;
            case 1:
                int i3 = AVerifyEmail.NO_VALUE;
                activity.checkVerificationStatus();
                return;
            case 2:
                int i4 = AVerifyEmail.NO_VALUE;
                // The new dialog replaces any earlier one referenced by the activity's dialog
                // field.
                activity.dialog = DialogHelper.showProgressDialog(activity, R.string.loading, null);
                UserRepository userRepository = UserRepository.getInstance();
                ApiCallback callback = activity::onVerificationMailSent;
                // The task runs through runInBackground, and the method reference delivers its
                // result to the activity's onVerificationMailSent.
                UserRepository.runInBackground(new UserRepositoryTask(userRepository, callback, 7));
                return;
            default:
                int i5 = AVerifyEmail.NO_VALUE;
                // The intent is built with the application context but started from the activity,
                // so no new-task flag is needed.
                activity.startActivity(new Intent(MainApplication.context, AUserAccountProfileEdit.class));
                return;
        }
    }
}
