package net.melnorex.app.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.UserRepositoryTask;
import net.melnorex.app.utilities.DialogHelper;
import net.melnorex.app.utilities.IntentHelper;

/**
 * Dialog buttons of the sign-in screens, by mode. 1: ARelogin's "other account" signs out, 2:
 * AResetPassword hands back to the login screen, which opens account creation, 3: the terms
 * dialog of ACreateAccount creates the account, 4: the identity
 * provider dialog of UserIdpFlowActivity goes on with the sign-in, 5: AResetPassword opens the mail
 * app. Closing a dialog that has this listener as its dismiss listener ends the screen.
 */
public final class ToolbarDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final Activity activity;
    public final int mode;

    public ToolbarDialogListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 1: {
                ARelogin relogin = (ARelogin) activity;
                if (!relogin.isDestroyed() && !relogin.isFinishing()) {
                    relogin.progressDialog = DialogHelper.showTitleMessageDialog(relogin, 2131886571, null);
                }
                UserRepository repository = UserRepository.getInstance();
                UserRepository.runInBackground(new UserRepositoryTask(repository, new ReloginFormCallback(relogin, 0), 2));
                break;
            }
            case 2:
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finishAfterTransition();
                break;
            case 3: {
                ACreateAccount createAccount = (ACreateAccount) activity;
                createAccount.hasAcceptedTerms = true;
                createAccount.createAccount();
                break;
            }
            case 4:
                ((UserIdpFlowActivity) activity).continueSignIn();
                break;
            default:
                IntentHelper.openEmailApp(activity);
                break;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
