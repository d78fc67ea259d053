/*
 * Wraps a premium-access callback so that the progress dialog is dismissed before each outcome is
 * passed on.
 */
package net.melnorex.app.utilities;

class PremiumAccessManager$1 implements PremiumAccessManager.PremiumAccessCallback {
    public final DialogHelper.ProgressDialogController dialog;
    public final PremiumAccessManager.PremiumAccessCallback redirectedCallback;

    public PremiumAccessManager$1(DialogHelper.ProgressDialogController progressDialogController, PremiumAccessManager.PremiumAccessCallback premiumAccessCallback) {
        this.dialog = progressDialogController;
        this.redirectedCallback = premiumAccessCallback;
    }

    @Override
    public final void onSuccess() {
        // Each of the three methods dismisses first, so the forwarded handler always runs with the
        // progress dialog already gone.
        this.dialog.dismiss();
        this.redirectedCallback.onSuccess();
    }

    @Override
    public final void onUpgradeRequired() {
        this.dialog.dismiss();
        this.redirectedCallback.onUpgradeRequired();
    }

    @Override
    public final void onError() {
        this.dialog.dismiss();
        this.redirectedCallback.onError();
    }
}
