package net.melnorex.app.utilities.sending;

import io.realm.Realm;

import net.melnorex.app.data.model.Delivery;

/**
 * After the sending service died: deliveries it left in state 3 (sending) go back to state 1, so
 * the automatic resend picks them up again.
 */
public final class RemoveFailedUploadTransaction implements Realm.Transaction {

    @Override
    public final void execute(Realm realm) {
        for (Delivery delivery : realm.where(Delivery.class).equalTo("state", 3).findAll()) {
            delivery.setState(1);
        }
    }
}
