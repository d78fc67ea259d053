/*
 * Finds the reactions attached to the visual media of a delivery.
 */
package net.melnorex.app.data;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.MediaDeliverable;
import net.melnorex.app.data.model.Reaction;

public class ReactionRepository extends DataRepository
{
    public static RealmResults<Reaction> getReactionsForDelivery(Realm realm, Delivery delivery) {
        // Only visual deliverables count; each contributes its media delivery info id, and
        // reactions whose mediaDeliveryInfo.id is among those ids are returned.
        final ArrayList<MediaDeliverable> mediaDeliverables = delivery.getVisualDeliverables();
        ArrayList<Long> mediaDeliveryInfoIds = new ArrayList<>(mediaDeliverables.size());
        for (MediaDeliverable item : mediaDeliverables) {
            mediaDeliveryInfoIds.add(item.getMediaInfo().getMediaDeliveryInfoId().modelId);
        }
        final Long[] mediaDeliveryInfoIdsArray = mediaDeliveryInfoIds.toArray(new Long[0]);
        final RealmQuery<Reaction> query = realm.where(Reaction.class);
        query.in("mediaDeliveryInfo.id", mediaDeliveryInfoIdsArray);
        return query.findAll();
    }
}
