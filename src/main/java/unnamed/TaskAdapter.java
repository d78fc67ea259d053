package unnamed;

import io.realm.Realm;

import java.util.ArrayList;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;

/**
 * The caption-edit transaction: a new delivery (id timestamp) to the same recipients, holding a
 * media update with the new caption for each deliverable. (The library callbacks this merged class
 * also served are left out.)
 */
public final class TaskAdapter implements Realm.Transaction {
    public final Object first;
    public final Object second;
    public final long timestamp;

    @Override
    public final void execute(Realm realm) {
        ArrayList mediaDeliverables = (ArrayList) this.second;
        String str = (String) this.first;
        // Only the first deliverable's media id is used for the lookup. An empty list throws
        // IndexOutOfBoundsException from get(0).
        Delivery delivery = DeliveryRepository.findDeliveryContaining(realm, ((MediaDeliverable) mediaDeliverables
                .get(0)).createDeliverableId());
        // If no delivery contains that media, the transaction writes nothing.
        if (delivery == null) {
            return;
        }
        // The delivery obtained for timestamp gets every item of the found delivery appended. Each
        // deliverable is then updated against it.
        Delivery delivery2 = (Delivery) realm.createObject(Delivery.class, this.timestamp);
        delivery2.getRecipients().addAll(delivery.getRecipients());
        mediaDeliverables.stream().forEach(new DeliveryMediaUpdater(realm, str, delivery2));
    }

    public TaskAdapter(ArrayList mediaDeliverables, long timestamp, String str) {
        this.second = mediaDeliverables;
        this.timestamp = timestamp;
        this.first = str;
    }
}
