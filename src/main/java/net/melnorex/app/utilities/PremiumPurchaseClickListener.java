package net.melnorex.app.utilities;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.melnorex.app.data.helper.RealmHelper;

import unnamed.DynamicFunction;
import unnamed.PremiumDialogClickListener;

/**
 * Dialog click handler that either requests premium access for one frame or shows the premium
 * dialog.
 */
public final class PremiumPurchaseClickListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final Runnable onComplete;
    public final String frameId;
    public final String productId;
    public final View view;

    public PremiumPurchaseClickListener(final AppCompatActivity activity, final View view, final Runnable onComplete, final String frameId, final String productId) {
        this.activity = activity;
        this.view = view;
        this.onComplete = onComplete;
        this.frameId = frameId;
        this.productId = productId;
    }

    @Override public void onClick(final DialogInterface dialogInterface, final int which) {
        // This Realm query result picks the branch. It is unboxed, so a null result throws
        // NullPointerException.
        final boolean hasFrames = (Boolean) RealmHelper.execute(new DynamicFunction((byte) 18));
        final AppCompatActivity activity = this.activity;
        final String productId = this.productId;

        if (hasFrames) {
            // The progress dialog and UI callback are passed together to the access callback,
            // which receives the request's outcome.
            final DialogHelper.ProgressDialogController progressDialog = DialogHelper.showProgressDialog(activity, false);
            final PremiumUICallbackFactory$1 uiCallback = new PremiumUICallbackFactory$1(activity, this.view, this.onComplete);
            final PremiumAccessManager$1 callback = new PremiumAccessManager$1(progressDialog, uiCallback);
            PremiumAccessManager.checkPremiumAccess(activity, this.frameId, productId, callback, false);
        } else {
            // Without frames no access request is made; only the premium dialog is shown.
            DialogHelper.showPremiumDialog(activity, new PremiumDialogClickListener(productId, activity, (byte) 1));
        }
    }
}
