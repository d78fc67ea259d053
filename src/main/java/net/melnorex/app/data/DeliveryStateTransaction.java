package net.melnorex.app.data;

import io.realm.Realm;

import net.melnorex.app.data.model.Delivery;

/**
 * Writes a state to the stored delivery of the given id; the mode is the state written. A delivery
 * that is no longer stored is left alone.
 */
public final class DeliveryStateTransaction implements Realm.Transaction {
    public final Delivery.DeliveryId deliveryId;
    public final int mode;

    public DeliveryStateTransaction(Delivery.DeliveryId deliveryId, int mode) {
        this.deliveryId = deliveryId;
        this.mode = mode;
    }

    @Override
    public final void execute(Realm realm) {
        Delivery delivery = DeliveryRepository.findDelivery(realm, deliveryId);
        if (delivery != null) {
            delivery.setState(mode);
        }
    }
}
