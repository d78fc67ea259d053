package net.melnorex.app.data;

import io.realm.Realm;

import net.melnorex.app.data.model.Delivery;

/**
 * Stores the given delivery, or updates the stored one of the same id (mode 2, AHistoryItem's
 * forward of a single media).
 */
public final class DeliveryUpdateTransaction implements Realm.Transaction {
    public final Delivery delivery;
    public final int mode;

    public DeliveryUpdateTransaction(Delivery delivery, int mode) {
        this.delivery = delivery;
        this.mode = mode;
    }

    @Override
    public final void execute(Realm realm) {
        realm.copyToRealmOrUpdate(delivery);
    }
}
