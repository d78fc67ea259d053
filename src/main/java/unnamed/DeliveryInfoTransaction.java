/*
 * Realm write transaction that changes one DeliveryInfo: flag 0 stamps the current time as its
 * send attempt, and any other flag sets its state to 2.
 */
package unnamed;

import io.realm.Realm;

import java.util.Date;

import net.melnorex.app.data.model.DeliveryInfo;

public final class DeliveryInfoTransaction implements Realm.Transaction {
    private final byte $flag;
    private final DeliveryInfo deliveryInfo;

    public DeliveryInfoTransaction(DeliveryInfo deliveryInfo, byte flag) {
        this.$flag = flag;
        this.deliveryInfo = deliveryInfo;
    }

    @Override
    public final void execute(Realm realm) {
        byte flag = this.$flag;
        DeliveryInfo deliveryInfo = this.deliveryInfo;
        switch (flag) {
            case 0:
                // The Date is created when the transaction runs, not when this object is built.
                deliveryInfo.setSendAttemptTimestamp(new Date());
                return;
            default:
                deliveryInfo.setState(2);
                return;
        }
    }
}
