package net.melnorex.app.send;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;

import org.junit.Test;

/** A sent event deleted from its history screen. */
public class EventDeleteJobsTest extends SendScreens {

    /** Job: the Interactions tab's event row opens the event, whose menu deletes it once confirmed; its row and delivery are gone. */
    @Test
    public void deliveredEventDeletedFromItsScreenIsGone() throws Exception {
        long id = EventJobsTest.sendPicnic(this, "Kitchen");
        user.tap("Interactions");
        user.tap("Picnic");
        user.tap("More options");
        user.tap("Delete");
        user.tap("Delete"); // the dialog's button
        assertTrue(UserJourney.await(() -> !UserJourney.texts().contains("Picnic")));
        try (Realm realm = Realm.getDefaultInstance()) {
            assertNull(DeliveryRepository.findDelivery(realm, new Delivery.DeliveryId(id)));
        }
    }
}
