/*
 * Realm transaction that writes one delivery with copyToRealmOrUpdate, which inserts it or
 * replaces the stored object that has the same primary key. Whatever the type byte, execute
 * performs this same write.
 */
package unnamed;

import io.realm.Realm;

import net.melnorex.app.data.model.Delivery;

public final class DeliveryTransaction implements Realm.Transaction {

    public final Delivery delivery;
    public final byte type;

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        byte b = this.type;
        Delivery delivery = this.delivery;
        switch (b) {
            case 0:
                realm.copyToRealmOrUpdate(delivery);
                return;
            default:
                realm.copyToRealmOrUpdate(delivery);
                return;
        }
    }

    public DeliveryTransaction(Delivery delivery, byte b) {
        this.type = b;
        this.delivery = delivery;
    }
}
