package net.melnorex.app.data;

import io.realm.Realm;

import net.melnorex.app.data.model.Delivery;

/**
 * Writes a delivery's state (0 settled, 1 waiting to be resent, 2 cancelled, 3 sending, 4
 * removed). A delivery that is gone is left alone.
 */
public final class DeliveryStateTransaction implements Realm.Transaction {
    public final Delivery.DeliveryId deliveryId;
    public final int state;

    public DeliveryStateTransaction(Delivery.DeliveryId deliveryId, int state) {
        this.deliveryId = deliveryId;
        this.state = state;
    }

    @Override
    public final void execute(Realm realm) {
        Delivery delivery = DeliveryRepository.findDelivery(realm, deliveryId);
        if (delivery != null) {
            delivery.setState(state);
        }
    }
}
