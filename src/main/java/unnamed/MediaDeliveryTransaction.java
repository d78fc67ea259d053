/*
 * Performs one of two Realm write steps for a single media delivery and peer. Realm runs execute
 * inside a write transaction, so each branch commits or rolls back as a unit. Variant 0 drops the
 * peer from the delivery's recipient list, and any other variant deletes matching Reaction rows
 * instead.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;

public final class MediaDeliveryTransaction implements Realm.Transaction {
    public final byte variant;
    public final String peerId;
    public final MediaDeliverable.MediaDeliverableId transactionId;

    public MediaDeliveryTransaction(MediaDeliverable.MediaDeliverableId mediaDeliverableId, String str, byte variant) {
        this.variant = variant;
        this.transactionId = mediaDeliverableId;
        this.peerId = str;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        byte variant = this.variant;
        String str = this.peerId;
        MediaDeliverable.MediaDeliverableId mediaDeliverableId = this.transactionId;
        switch (variant) {
            case 0:
                // When no deliverable matches the id, nothing is changed.
                Deliverable foundDeliverable = DeliveryRepository.findMediaDeliverable(realm, mediaDeliverableId);
                if (foundDeliverable != null) {
                    DeliveryRepository.removeRecipient(foundDeliverable.getDeliveryInfo(), str);
                    return;
                }
                return;
            default:
                MediaDeliverable deliverable = DeliveryRepository.findMediaDeliverable(realm, mediaDeliverableId);
                if (deliverable != null) {
                    // Removes the peer's reactions to this delivery.
                    RealmQuery query = realm.where(Reaction.class);
                    query.equalTo("friend.peerID", str);
                    query.and();
                    // Reactions are matched by the media delivery info's model id, not by the
                    // deliverable id itself, and a row is deleted only when both conditions hold.
                    query.equalTo("mediaDeliveryInfo.id", deliverable.getMediaInfo().getMediaDeliveryInfoId().modelId);
                    query.findAll().deleteAllFromRealm();
                    return;
                }
                return;
        }
    }
}
