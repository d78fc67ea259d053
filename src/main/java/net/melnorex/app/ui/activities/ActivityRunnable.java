package net.melnorex.app.ui.activities;

import android.app.Activity;

import net.melnorex.app.utilities.DialogHelper;

/**
 * Posted work for an activity, chosen by kind. Kinds 3 (ALogin) and 4 (ARelogin) show the sign-in
 * progress dialog; they are posted with a delay so a quick answer shows no dialog, and
 * dismissProgress removes them again.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityRunnable(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                ALogin login = (ALogin) activity;
                login.progressDialog = DialogHelper.showTitleMessageDialog(login, 2131886571, null);
                break;
            }
            case 4: {
                ARelogin relogin = (ARelogin) activity;
                relogin.progressDialog = DialogHelper.showTitleMessageDialog(relogin, 2131886571, null);
                break;
            }
        }
    }
}
