/*
 * Tidies the database in two phases. Trashed deliveries that are finished are deleted, and the
 * others are reset so they can be sent again. Records that no delivery reaches any more are then
 * deleted, in an order where each deletion can leave the next records unlinked. Realm only allows
 * these setters and deletions inside a write transaction, so cleanUp must be called from one.
 * queryUnlinked supplies the queries for records with no incoming link.
 */
package net.melnorex.app.data.helper;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;


import unnamed.SendFlowActionConsumer;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.GreetingDelivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.MediaUpdate;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.data.model.VideoDelivery;

public class RealmCleanupHelper {

    public static void cleanUp(Realm realm) {
        // Delete completed trashed deliveries, reset the rest
        RealmQuery<Delivery> deliveryRealmQuery = realm.where(Delivery.class);
        deliveryRealmQuery.equalTo("isTrashed", true);
        for (Delivery delivery : deliveryRealmQuery.findAll()) {
            for(Deliverable deliverable : delivery.getAllDeliverables()) {
                if (deliverable == null) {
                    continue;
                }

                DeliveryInfo deliveryInfo = deliverable.getDeliveryInfo();

                // A deliverable is unfinished only if its state isn't 4 and recipients remain. The
                // loop can clear the completed flag but never sets it, so only a delivery already
                // marked completed, with no unfinished deliverable, gets deleted.
                if(deliveryInfo.getState() != 4 &&
                        !deliveryInfo.getRemainingRecipients().isEmpty()) {
                    delivery.setCompleted(false);
                }
            }

            if(delivery.isCompleted()) {
                delivery.deleteFromRealm();
            } else {
                // A trashed delivery that isn't finished returns to state 1 with its completion
                // count at zero.
                delivery.setCompleted(false);
                delivery.setState(1);
                delivery.setCompletionCount(0);

                // The recipient list is rebuilt as the union of every deliverable's remaining
                // recipients, with duplicates skipped. Remaining {A, B} and {B, C} give A, B, C.
                delivery.getRecipientsH().clear();
                for ( Deliverable deliverable : delivery.getAllDeliverables()) {
                    DeliveryInfo deliveryInfo = deliverable.getDeliveryInfo();
                    deliveryInfo.setState(1);

                    for(Friend friend : deliveryInfo.getRemainingRecipients()) {
                        if(!delivery.getRecipientsH().contains(friend)) {
                            delivery.getRecipientsH().add(friend);
                        }
                    }
                }
            }
        }

        // Clean up orphans
        RealmResults<ImageDelivery> imagesWithoutDelivery = queryUnlinked(realm, ImageDelivery.class);
        RealmResults<VideoDelivery> videosWithoutDelivery = queryUnlinked(realm, VideoDelivery.class);
        RealmResults<GreetingDelivery> greetingsWithoutDelivery = queryUnlinked(realm, GreetingDelivery.class);

        // The per-item action runs before the deletions below, because the objects are invalid
        // once they are deleted from the realm.
        imagesWithoutDelivery.forEach(new SendFlowActionConsumer((byte) 14));
        videosWithoutDelivery.forEach(new SendFlowActionConsumer((byte) 11));
        greetingsWithoutDelivery.forEach(new SendFlowActionConsumer((byte) 12));

        imagesWithoutDelivery.deleteAllFromRealm();
        videosWithoutDelivery.deleteAllFromRealm();
        greetingsWithoutDelivery.deleteAllFromRealm();

        RealmQuery<MediaUpdate> updatesWithoutMedia = realm.where(MediaUpdate.class);
        // Selects updates whose media info no image, video or greeting delivery points to. Updates
        // that nothing links to at all are removed in the next steps.
        updatesWithoutMedia.rawPredicate("mediaDeliveryInfo.@links.ImageDelivery.mediaDeliveryInfo.@count == 0 and " +
                "mediaDeliveryInfo.@links.VideoDelivery.mediaDeliveryInfo.@count == 0 " +
                "and mediaDeliveryInfo.@links.GreetingDelivery.mediaDeliveryInfo.@count == 0");
        updatesWithoutMedia.findAll().deleteAllFromRealm();
        queryUnlinked(realm, MediaUpdate.class).deleteAllFromRealm();
        queryUnlinked(realm, DeliveryInfo.class).deleteAllFromRealm();

        // This runs after orphan deliverables are deleted, so the media infos those deliverables
        // held are now unlinked and are deleted here too.
        RealmQuery<MediaDeliveryInfo> infosWithoutDeliverable = realm.where(MediaDeliveryInfo.class);
        infosWithoutDeliverable.rawPredicate("@links.ImageDelivery.mediaDeliveryInfo.@count == 0 and " +
                "@links.VideoDelivery.mediaDeliveryInfo.@count == 0 and " +
                "@links.GreetingDelivery.mediaDeliveryInfo.@count == 0");
        infosWithoutDeliverable.findAll().deleteAllFromRealm();

        RealmQuery<Reaction> reactionsWithoutDeliverable = realm.where(Reaction.class);
        // Realm sets links to deleted objects to null, so reactions whose media info was just
        // deleted are caught by this null check.
        reactionsWithoutDeliverable.isNull("mediaDeliveryInfo");
        reactionsWithoutDeliverable.findAll().deleteAllFromRealm();

        RealmQuery<Delivery> deliveriesWithoutMedia = realm.where(Delivery.class);
        // Conditions chained on a Realm query are joined with AND, so only deliveries whose four
        // lists are all empty are deleted.
        deliveriesWithoutMedia.isEmpty("images");
        deliveriesWithoutMedia.isEmpty("videos");
        deliveriesWithoutMedia.isEmpty("greetings");
        deliveriesWithoutMedia.isEmpty("mediaUpdates");
        deliveriesWithoutMedia.findAll().deleteAllFromRealm();
    }

    public static <T extends RealmModel> RealmResults<T> queryUnlinked(Realm realm, Class<T> clazz) {
        RealmQuery<T> query = realm.where(clazz);
        // The @links.@count predicate counts incoming links from every class, so a record is kept
        // if any object points to it.
        query.rawPredicate("@links.@count == 0");
        return query.findAll();
    }
}
