/*
 * Handles a reaction received for a sent media item. It decides whether the sender is a recipient
 * of the delivery holding that media, and whether the reaction is newer than the last one stored
 * from that sender. Only when both hold does it record delivery state, store the reaction and show
 * the notification, or cancel it when the reaction is NONE. Each step opens the default realm
 * through RealmHelper and closes it before the next step opens it again.
 */
package net.melnorex.app.data.helper;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Objects;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.utilities.notifications.NotificationHelper;
import net.melnorex.protocol.PBReaction;
import unnamed.MediaDeliveryTransaction;
import unnamed.TaggedCallback;

public class ReactionHelper {

    public static ReactionHelper instance = null;

    /** The name SDGMessageHandler uses for {@link #handleIncomingReaction}. */
    public static void saveReaction(PBReaction.Reaction reaction, String senderPeerId) {
        handleIncomingReaction(reaction, senderPeerId);
    }

    public static void handleIncomingReaction(PBReaction.Reaction reaction, String senderPeerId) {
        boolean shouldShowNotification;

        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        MediaDeliverable.MediaDeliverableId id = new MediaDeliverable.MediaDeliverableId(reaction.getMediaId());
        MediaDeliverable mediaDeliverable = DeliveryRepository.findMediaDeliverable(realm, id);
        Delivery delivery = DeliveryRepository.findDeliveryContaining(realm, id);
        // This is false when the deliverable or its delivery is missing, so an unknown media id
        // never leads to a notification.
        boolean senderIsRecipient = mediaDeliverable != null && delivery != null && delivery.getRecipientsH().stream().anyMatch(new PeerIdPredicate(senderPeerId, 0));
        RealmHelper.getInstance().closeRealm(realm);

        realm = RealmHelper.getInstance().openDefaultRealm();
        // Starts true so that a first reaction, with nothing stored to compare against, counts as
        // in order.
        boolean receivedInOrder = true;
        MediaDeliverable mediaDeliverableRealm = DeliveryRepository.findMediaDeliverable(realm, new MediaDeliverable.MediaDeliverableId(reaction.getMediaId()));
        if(mediaDeliverableRealm == null) {
            RealmHelper.getInstance().closeRealm(realm);
        } else {
            RealmQuery<Reaction> reactionRealmQuery = realm.where(Reaction.class);
            reactionRealmQuery.equalTo("friend.peerID", senderPeerId);
            reactionRealmQuery.and();
            reactionRealmQuery.equalTo("mediaDeliveryInfo.id", mediaDeliverableRealm.getMediaInfo().getMediaDeliveryInfoId().modelId);
            // Sorting by pushIndex descending makes findFirst return the sender's highest stored
            // index for this media.
            reactionRealmQuery.sort("pushIndex", Sort.DESCENDING);
            Reaction lastReactionRealm = reactionRealmQuery.findFirst();
            if(lastReactionRealm != null) {
                // The comparison is strict: with 5 stored, an incoming 6 passes, while a repeated
                // 5 or a late 4 is treated as stale and shows nothing.
                receivedInOrder = reaction.getPushIndex() > lastReactionRealm.getPushIndex();
                RealmHelper.getInstance().closeRealm(realm);
            } else {
                RealmHelper.getInstance().closeRealm(realm);
                receivedInOrder = true;
            }
        }
        shouldShowNotification = senderIsRecipient && receivedInOrder;

        if(shouldShowNotification) {
            net.melnorex.app.data.model.MediaDeliverable.MediaDeliverableId mediaId = new net.melnorex.app.data.model.MediaDeliverable.MediaDeliverableId(reaction.getMediaId());
            realm = RealmHelper.getInstance().openDefaultRealm();
            realm.executeTransaction(new MediaDeliveryTransaction(mediaId, senderPeerId, (byte) 1));
            RealmHelper.getInstance().closeRealm(realm);
        }

        if(shouldShowNotification) {
            // The id depends only on sender and media, so a later reaction from the same friend to
            // the same item replaces or cancels the same notification.
            int notificationId = Objects.hash(senderPeerId, reaction.getMediaId());
            PBReaction.Reaction.ReactionType reactionType = PBReaction.Reaction.ReactionType.forNumber(reaction.getTypeValue());
            // forNumber returns null for a number this enum doesn't define, so unknown types are
            // mapped to UNRECOGNIZED and still take the storing branch below.
            if (reactionType == null) reactionType = PBReaction.Reaction.ReactionType.UNRECOGNIZED;
            // A NONE reaction isn't stored; it only removes the notification posted earlier under
            // the same id.
            if (reactionType != PBReaction.Reaction.ReactionType.NONE) {
                realm = RealmHelper.getInstance().openDefaultRealm();
                // The write runs in its own transaction, and the realm is closed before the
                // notification is posted.
                realm.executeTransaction(new TaggedCallback(realm, reaction, senderPeerId));
                RealmHelper.getInstance().closeRealm(realm);

                NotificationHelper.showReactionNotification(notificationId, reaction.getReactionId());
            } else {
                NotificationHelper.cancelNotification(notificationId);
            }
        }
    }
}
