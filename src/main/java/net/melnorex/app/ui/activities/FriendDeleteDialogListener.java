package net.melnorex.app.ui.activities;

import android.content.DialogInterface;

import io.realm.RealmResults;

import java.util.ArrayList;

import net.melnorex.app.data.model.Delivery;

/**
 * Positive button of AHistory's clear dialog (kind 2): the listed deliveries are marked trashed,
 * which takes them out of the history list.
 */
public final class FriendDeleteDialogListener implements DialogInterface.OnClickListener {
    public final AHistory activity;
    public final RealmResults<Delivery> deliveries;
    public final int kind;

    public FriendDeleteDialogListener(AHistory activity, RealmResults<Delivery> deliveries, int kind) {
        this.activity = activity;
        this.deliveries = deliveries;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A copy, because the live results lose each delivery as it is marked.
        ArrayList<Delivery> cleared = new ArrayList<>(deliveries);
        activity.realm.executeTransaction(realm -> {
            for (Delivery delivery : cleared) {
                delivery.setTrashed(true);
            }
        });
        dialog.dismiss();
    }
}
