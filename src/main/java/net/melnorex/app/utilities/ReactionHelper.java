/*
 * Handles a reaction from a peer on a media item. It checks that the item exists locally and drops
 * the reaction if an equal or higher pushIndex from the same peer is already stored. Otherwise it
 * records delivery in a transaction and then either cancels the reaction notification or stores
 * the reaction and shows it. Every Realm access opens and closes its own instance through
 * RealmHelper, so no instance is held between steps.
 */
package net.melnorex.app.utilities;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Objects;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.utilities.notifications.NotificationHelper;
import net.melnorex.protocol.PBReaction;
import unnamed.MediaDeliveryTransaction;
import unnamed.TaggedCallback;

public class ReactionHelper {

    public static ReactionHelper instance;

    /** Handle a received reaction */
    public static void handleReaction(PBReaction.Reaction reaction, String peerId) {
        // Both flags must be true before anything is written or notified.
        boolean validDeliveryId; boolean needsNotification;
        Realm r0 = RealmHelper.getInstance().openRealm();
        MediaDeliverable targetDeliverable = DeliveryRepository.findMediaDeliverable(r0, new MediaDeliverable.MediaDeliverableId(reaction.getMediaId()));
        validDeliveryId = targetDeliverable != null;
        RealmHelper.getInstance().closeRealm(r0);
        r0 = RealmHelper.getInstance().openRealm();
        targetDeliverable = DeliveryRepository.findMediaDeliverable(r0, new MediaDeliverable.MediaDeliverableId(reaction.getMediaId()));
        if (targetDeliverable == null) {
            needsNotification = true;
            RealmHelper.getInstance().closeRealm(r0);
        } else {
            // Finds the newest stored reaction from this peer on this item by sorting pushIndex
            // descending and taking the first match.
            RealmQuery<Reaction> rq = r0.where(Reaction.class);
            rq.equalTo("friend.peerID", peerId);
            rq.and();
            rq.equalTo("mediaDeliveryInfo.id", targetDeliverable.getMediaInfo().getMediaDeliveryInfoId().modelId);
            rq.sort("pushIndex", Sort.DESCENDING);
            Reaction latestReaction = rq.findFirst();

            if (latestReaction != null) {
                // The comparison is strict, so a reaction whose v equals the newest stored pushIndex
                // counts as already seen and is dropped.
                needsNotification = reaction.getPushIndex() > latestReaction.getPushIndex();
                RealmHelper.getInstance().closeRealm(r0);
            } else {
                // In this branch no earlier reaction exists from this peer on this item, so the
                // incoming one counts as new.
                RealmHelper.getInstance().closeRealm(r0);
                needsNotification = true;
            }
        }
        if (validDeliveryId && needsNotification) {
            MediaDeliverable.MediaDeliverableId deliverableId = new MediaDeliverable.MediaDeliverableId(reaction.getMediaId());
            r0 = RealmHelper.getInstance().openRealm();
            // Delivery for this peer is written in its own transaction before any notification
            // work.
            r0.executeTransaction(new MediaDeliveryTransaction(deliverableId, peerId, (byte) 1));
            RealmHelper.getInstance().closeRealm(r0);
            // The hash depends only on the peer id and media id, so every reaction from one peer
            // on one item gets the same notification id, and cancel and show act on one
            // notification.
            int notificationId = Objects.hash(peerId, reaction.getMediaId());
            PBReaction.Reaction.ReactionType rt;
            // A type number with no matching enum constant becomes UNRECOGNIZED rather than
            // staying null.
            if ((rt = PBReaction.Reaction.ReactionType.forNumber(reaction.getTypeValue())) == null) {
                rt = PBReaction.Reaction.ReactionType.UNRECOGNIZED;}
            // NONE saves nothing and only calls NotificationHelper.cancelNotification with the same id.
            if (rt == PBReaction.Reaction.ReactionType.NONE) {
                NotificationHelper.cancelNotification(notificationId);
            } else {
                r0 = RealmHelper.getInstance().openRealm();
                long id = reaction.getReactionId();
                RealmQuery<Reaction> rq = r0.where(Reaction.class);
                rq.equalTo("id", id);
                Reaction existingReaction = rq.findFirst();
                // A reaction id that is already stored is not written again, so a repeated
                // delivery creates no duplicate row, but the notification below is still shown.
                if (existingReaction == null) {
                    r0.executeTransaction(new TaggedCallback(r0, reaction, peerId));
                }
                RealmHelper.getInstance().closeRealm(r0);
                NotificationHelper.showReactionNotification(notificationId, reaction.getReactionId());
            }
        }
    }
}
