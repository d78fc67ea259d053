package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.app.ui.activities.calendar.ASendEventTo;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import io.realm.Realm;
import org.junit.Test;

/** A calendar event sent to a frame (issue 19). */
public class EventJobsTest extends SendScreens {

    /** Job: a Plus user sends an event from the Calendar tab; the frame holds it with its title, and it is delivered. */
    @Test
    public void eventReachesTheFrame() throws Exception {
        user.logIn(ApiServerStandIn.onDefaultPort(), "melnorex_plus_subscription");
        user.tap("Skip");
        UserJourney.trust("lic-send");
        FrameStandIn kitchen = new FrameStandIn("Kitchen", "lic-send");
        frames.add(kitchen);
        user.addFrame(kitchen);
        user.tap("Calendar");
        user.tap("Send event to");
        ASendEventTo sendTo = (ASendEventTo) user.tap("Kitchen");
        ACreateEvent create = (ACreateEvent) user.tap(sendTo.binding.sendButton);
        create.binding.titleInput.setText("Picnic"); // the title field shows no label to find it by
        user.tap("Continue");
        user.tap("Continue");
        long id;
        try (Realm realm = Realm.getDefaultInstance()) {
            id = realm.where(CalendarEventDelivery.class).equalTo("title", "Picnic").findFirst().getId();
        }
        startSendService(id);
        assertTrue(UserJourney.await(() -> kitchen.events.size() == 1));
        assertEquals("Picnic", kitchen.events.get(id).getTitle());
        assertTrue(UserJourney.await(() -> delivery(id).getState() == 0
                && delivery(id).getCalendarEvents().get(0).getDeliveryInfo().getRemainingRecipients().isEmpty()));
    }
}
