/*
 * Reports each premium-access outcome to the user on the given activity and view: a success
 * snackbar followed by the optional action, the upgrade dialog, or an error snackbar.
 */
package net.melnorex.app.utilities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.R;

import unnamed.DialogClickListener2;

class PremiumUICallbackFactory$1 implements PremiumAccessManager.PremiumAccessCallback {
    public final AppCompatActivity activity;
    public final Runnable onSuccessAction;
    public final View view;

    public PremiumUICallbackFactory$1(AppCompatActivity appCompatActivity, View view, Runnable runnable) {
        this.activity = appCompatActivity;
        this.view = view;
        this.onSuccessAction = runnable;
    }

    @Override
    public final void onSuccess() {
        SnackbarHelper.makeSnackbar(this.activity, this.view, this.activity.getString(R.string.upgrade_dialog_success_toast), 0).show();
        // onSuccessAction is null when createCallback built this object, and then only the
        // snackbar appears.
        if (this.onSuccessAction != null) {
            this.onSuccessAction.run();
        }
    }

    @Override
    public final void onUpgradeRequired() {
        DialogHelper.showUpgradeDialog(this.activity, new DialogClickListener2((byte) 17, this.activity));
    }

    @Override
    public final void onError() {
        SnackbarHelper.makeSnackbar(this.activity, this.view, this.activity.getString(R.string.error_did_not_work), 0).show();
    }
}
