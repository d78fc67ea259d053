/*
 * Runs inside a Realm write transaction and picks one of two jobs by variant. For 20, it first
 * moves DeliveryInfo and Delivery rows from state 2 back to 1, then sets to 3 those in state 1
 * whose remaining recipients test empty. Next it deletes, together with the objects in their
 * lists, the state-0 deliveries and the deliveries without recipients that carry content, sparing
 * the delivery whose id is LocalData's image id, and it ends with RealmCleanupHelper. Every other
 * variant trashes and deletes the delivery found for LocalData's profile picture id.
 */
package unnamed;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Iterator;

import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.ModelIdBase;
import net.melnorex.app.utilities.helpers.RealmFieldNameBuilder;

/**
 * TaggedCallback2's Realm transaction: variant 20 repairs and prunes delivery state at app start,
 * every other variant deletes the profile picture delivery. Its callers use it without the rest of
 * the merged class.
 */
public final class DeliveryCleanupTransaction implements Realm.Transaction {
    public final byte variant;

    public DeliveryCleanupTransaction(byte variant) {
        this.variant = variant;
    }

    @Override
    public void execute(Realm realm) {
        switch (this.variant) {
            case 20:
                // Put deliveries left in state 2 back to state 1.
                RealmQuery f0 = realm.where(DeliveryInfo.class);
                // RealmQuery conditions change the query in place and return it, so the returned
                // value need not be kept. Conditions added one after another are combined with
                // AND.
                f0.equalTo("state", 2);
                Iterator it = f0.findAll().iterator();
                while (it.hasNext()) {
                    ((DeliveryInfo) it.next()).setState(1);
                }
                RealmQuery f02 = realm.where(Delivery.class);
                f02.equalTo("state", 2);
                Iterator it2 = f02.findAll().iterator();
                while (it2.hasNext()) {
                    ((Delivery) it2.next()).setState(1);
                }
                // Runs after the resets above, so a row just moved from 2 to 1 with empty
                // remaining recipients ends in state 3 within the same transaction.
                RealmQuery f03 = realm.where(DeliveryInfo.class);
                f03.equalTo("state", 1);
                f03.isEmpty("remainingRecipients");
                Iterator it3 = f03.findAll().iterator();
                while (it3.hasNext()) {
                    ((DeliveryInfo) it3.next()).setState(3);
                }
                // A Delivery in state 1 becomes 3 only when all five link paths test empty:
                // images, videos, greetings, mediaUpdates and calendarEvents, each leading through
                // deliveryInfo to remainingRecipients.
                RealmQuery f04 = realm.where(Delivery.class);
                f04.equalTo("state", 1);
                RealmFieldNameBuilder realmFieldNameBuilder = new RealmFieldNameBuilder("images");
                realmFieldNameBuilder.appendField("deliveryInfo");
                realmFieldNameBuilder.appendField("remainingRecipients");
                f04.isEmpty(realmFieldNameBuilder.mRealField.toString());
                RealmFieldNameBuilder realmFieldNameBuilder2 = new RealmFieldNameBuilder("videos");
                realmFieldNameBuilder2.appendField("deliveryInfo");
                realmFieldNameBuilder2.appendField("remainingRecipients");
                f04.isEmpty(realmFieldNameBuilder2.mRealField.toString());
                RealmFieldNameBuilder realmFieldNameBuilder3 = new RealmFieldNameBuilder("greetings");
                realmFieldNameBuilder3.appendField("deliveryInfo");
                realmFieldNameBuilder3.appendField("remainingRecipients");
                f04.isEmpty(realmFieldNameBuilder3.mRealField.toString());
                RealmFieldNameBuilder realmFieldNameBuilder4 = new RealmFieldNameBuilder("mediaUpdates");
                realmFieldNameBuilder4.appendField("deliveryInfo");
                realmFieldNameBuilder4.appendField("remainingRecipients");
                f04.isEmpty(realmFieldNameBuilder4.mRealField.toString());
                RealmFieldNameBuilder realmFieldNameBuilder5 = new RealmFieldNameBuilder("calendarEvents");
                realmFieldNameBuilder5.appendField("deliveryInfo");
                realmFieldNameBuilder5.appendField("remainingRecipients");
                f04.isEmpty(realmFieldNameBuilder5.mRealField.toString());
                Iterator it4 = f04.findAll().iterator();
                while (it4.hasNext()) {
                    ((Delivery) it4.next()).setState(3);
                }
                // When LocalData has no image id, the state-0 deletion is skipped and the query
                // below gets no id exclusion.
                ModelIdBase u = LocalData.getInstance().getImageId();
                if (u != null) {
                    RealmQuery f05 = realm.where(Delivery.class);
                    f05.equalTo("state", 0);
                    // The delivery whose id equals the stored image id is kept even in state 0.
                    f05.notEqualTo("id", u.modelId);
                    RealmResults m = f05.findAll();
                    Iterator it5 = m.iterator();
                    while (it5.hasNext()) {
                        Delivery delivery = (Delivery) it5.next();
                        // Realm does not cascade deletes, so the objects in each list are deleted
                        // before the Delivery rows themselves. Otherwise those objects would stay
                        // in the database with nothing referring to them.
                        delivery.getImages().deleteAllFromRealm();
                        delivery.getVideos().deleteAllFromRealm();
                        delivery.getGreetings().deleteAllFromRealm();
                        // The events inside each calendar event delivery are deleted first,
                        // because once those objects are deleted their event lists can no longer
                        // be read.
                        Iterator it6 = delivery.getCalendarEvents().iterator();
                        while (it6.hasNext()) {
                            ((CalendarEventDelivery) it6.next()).getEvents().deleteAllFromRealm();
                        }
                        delivery.getCalendarEvents().deleteAllFromRealm();
                    }
                    m.deleteAllFromRealm();
                }
                // Selects deliveries without recipients that carry videos, greetings or calendar
                // events, or that have an image whose deliveryInfo type is 1.
                RealmQuery f06 = realm.where(Delivery.class);
                f06.isEmpty("recipients");
                // The group makes the empty-recipients condition apply to every alternative;
                // without it, the OR would split the later alternatives off from that condition.
                f06.beginGroup();
                f06.isNotEmpty("videos");
                f06.or();
                f06.isNotEmpty("greetings");
                f06.or();
                RealmFieldNameBuilder realmFieldNameBuilder6 = new RealmFieldNameBuilder("images");
                realmFieldNameBuilder6.appendField("deliveryInfo");
                realmFieldNameBuilder6.appendField("type");
                f06.equalTo(realmFieldNameBuilder6.mRealField.toString(), 1);
                f06.or();
                f06.isNotEmpty("calendarEvents");
                f06.endGroup();
                // The same exclusion as in the state-0 deletion, applied only when an image id
                // exists.
                if (u != null) {
                    f06.notEqualTo("id", u.modelId);
                }
                RealmResults m2 = f06.findAll();
                Iterator it7 = m2.iterator();
                while (it7.hasNext()) {
                    Delivery delivery2 = (Delivery) it7.next();
                    delivery2.getImages().deleteAllFromRealm();
                    delivery2.getVideos().deleteAllFromRealm();
                    delivery2.getGreetings().deleteAllFromRealm();
                    delivery2.getMediaUpdates().deleteAllFromRealm();
                    Iterator it8 = delivery2.getCalendarEvents().iterator();
                    while (it8.hasNext()) {
                        ((CalendarEventDelivery) it8.next()).getEvents().deleteAllFromRealm();
                    }
                    delivery2.getCalendarEvents().deleteAllFromRealm();
                }
                // Deletes the matched deliveries once the objects in their lists are gone.
                m2.deleteAllFromRealm();
                // cleanUp runs inside this same transaction, after all the deletions above.
                RealmCleanupHelper.cleanUp(realm);
                return;
            default:
                // Any variant other than 20 ends up here. When no delivery matches the profile
                // picture id, nothing changes.
                Delivery findDelivery = DeliveryRepository.findDelivery(realm, LocalData.getInstance().getProfilePictureId());
                if (findDelivery != null) {
                    findDelivery.setTrashed(true);
                    DeliveryRepository.deleteDeliveryAndMedia(findDelivery);
                    return;
                }
                return;
        }
    }
}
