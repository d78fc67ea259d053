/*
 * Runs inside a Realm write transaction to update delivery states: the DeliveryInfo always gets 3
 * if urgent, else 1, and the Delivery is set the same way from isFinal, but only when the shared
 * iterator has no elements left.
 */
package unnamed;

import io.realm.Realm;

import java.util.Iterator;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;

public final class DeliveryStatusTransaction implements Realm.Transaction {
    public final DeliveryInfo deliveryInfo;
    public final boolean isUrgent;
    public final Iterator iterator;
    public final Delivery delivery;
    public final boolean isFinal;

    public DeliveryStatusTransaction(DeliveryInfo deliveryInfo, boolean isUrgent, Iterator iterator, Delivery delivery, boolean isFinal) {
        this.deliveryInfo = deliveryInfo;
        this.isUrgent = isUrgent;
        this.iterator = iterator;
        this.delivery = delivery;
        this.isFinal = isFinal;
    }

    @Override
    public final void execute(Realm realm) {
        int status = this.isUrgent ? 3 : 1;
        this.deliveryInfo.setState(status);
        // The iterator is only checked, never advanced, so the caller's position at execution time
        // decides whether this is the last entry.
        if (!this.iterator.hasNext()) {
            int status2 = this.isFinal ? 3 : 1;
            this.delivery.setState(status2);
        }
    }
}
