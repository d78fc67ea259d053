/*
 * Applies a new comment to each media item of a delivery and queues that change for sending. For
 * each deliverable given, it looks up the stored copy by id in the held Realm. If the copy is
 * found, it trims the title into the comment, creates a MediaUpdate addressed to the delivery's
 * recipients, and appends the update to the delivery. Items without a stored copy are skipped.
 * Realm's createObject needs an open write transaction on this realm, so accept must run inside
 * one.
 */
package unnamed;

import io.realm.Realm;

import java.util.function.Consumer;

import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.MediaUpdate;

public final class DeliveryMediaUpdater implements Consumer {
    public final Delivery delivery;
    public final Realm realm;
    public final String title;

    public DeliveryMediaUpdater(Realm realm, String str, Delivery delivery) {
        this.realm = realm;
        this.title = str;
        this.delivery = delivery;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        MediaDeliverable mediaDeliverable = (MediaDeliverable) obj;
        MediaDeliverable.MediaDeliverableId deliverableId = mediaDeliverable.createDeliverableId();
        Realm realm = this.realm;
        MediaDeliverable findMediaDeliverable = DeliveryRepository.findMediaDeliverable(realm, deliverableId);
        if (findMediaDeliverable != null) {
            findMediaDeliverable.getMediaInfo().setComment(this.title.trim());
            // Records the change as a new media update sent with this delivery
            MediaUpdate mediaUpdate = (MediaUpdate) realm.createObject(MediaUpdate.class, DataRepository.generateRandomId());
            mediaUpdate.setMediaDeliveryInfo(findMediaDeliverable.getMediaInfo());
            mediaUpdate.setDeliveryInfo(DeliveryRepository.createDeliveryInfo(realm, 100));
            // Copies the current recipients into the update, so recipients added to the delivery
            // later are not included.
            mediaUpdate.getDeliveryInfo().getRemainingRecipients().addAll(this.delivery.getRecipients());
            this.delivery.getMediaUpdates().add(mediaUpdate);
        }
    }
}
