package net.melnorex.app.ui.activities;

import android.content.DialogInterface;

import io.realm.Realm;

import net.melnorex.app.data.DeliveryStateTransaction;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;

/**
 * Positive buttons of AHistoryItem's dialogs: kind 0 forwards the files still on the phone, kind 1
 * (the delivery error dialog) cancels the delivery and closes the screen. Any other button only
 * closes the dialog.
 */
public final class HistoryItemDialogListener implements DialogInterface.OnClickListener {
    public final AHistoryItem activity;
    public final int kind;

    public HistoryItemDialogListener(AHistoryItem activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        if (kind == 0) {
            activity.forwardDelivery();
            return;
        }
        // The same state the cancel menu item writes
        activity.removeListeners();
        Delivery.DeliveryId deliveryId = activity.delivery.getDeliveryId();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(new DeliveryStateTransaction(deliveryId, 2));
        RealmHelper.getInstance().closeRealm(realm);
        activity.finish();
    }
}
