package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.TimeZone;

import net.melnorex.app.UserJourney;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.ui.activities.calendar.ACreateEvent;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.serverstub.ApiServerStandIn;

import io.realm.Realm;
import org.junit.Test;

import unnamed.DatePickerListener;

/** A calendar event sent to a frame. */
public class EventJobsTest extends SendScreens {

    /** Job: a Plus user sends an event from the Calendar tab, its start moved in the date picker; the frame holds it
     *  with its title and that date, and it is delivered. */
    @Test
    public void eventReachesTheFrame() throws Exception {
        long id = sendPicnic(this, "Kitchen");
        PBCalendar.SendCalendarEvent event = frames.get(0).events.get(id);
        assertEquals("Picnic", event.getTitle());
        assertEquals(LocalDate.of(2030, 7, 15), Instant.ofEpochMilli(event.getStartDate()).atZone(ZoneId.systemDefault()).toLocalDate());
        assertTrue(UserJourney.await(() -> delivery(id).getState() == 0
                && delivery(id).getCalendarEvents().get(0).getDeliveryInfo().getRemainingRecipients().isEmpty()));
    }

    /** The date picker answers with the picked day's UTC midnight; west of UTC (New York) the event keeps that day. */
    @Test
    public void pickedDayKeepsItsDateWestOfUtc() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            int[] picked = new int[1];
            new DatePickerListener((view, year, month, day) -> picked[0] = year * 10000 + month * 100 + day)
                    .onPositiveButtonClick(LocalDate.of(2030, 7, 15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
            assertEquals(2030 * 10000 + 6 * 100 + 15, picked[0]); // MONTH is zero-based
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** From the launch: a Plus user pairs frames with these names and sends them the event "Picnic" (Continue without a
     *  title shows the missing title), its start date typed into the date picker as 15 July 2030; returns the event's id
     *  once the frames hold it. */
    static long sendPicnic(SendScreens test, String... names) throws Exception {
        UserJourney user = test.user;
        user.logIn(ApiServerStandIn.onDefaultPort(), "melnorex_plus_subscription");
        user.tap("Skip");
        UserJourney.trust("lic-send");
        for (String name : names) {
            test.frames.add(new FrameStandIn(name, "lic-send"));
            user.addFrame(test.frames.get(test.frames.size() - 1));
        }
        user.tap("Calendar");
        user.tap("Send event to");
        for (String name : names) user.tap(name);
        ACreateEvent create = (ACreateEvent) user.tap("Send");
        UserJourney.find("Add a picture");
        user.tap("Continue");
        UserJourney.find("Please enter a title for the event.");
        user.type("Title", "Picnic");
        user.tap(create.binding.startDateText);
        user.tap("Switch to text input mode");
        user.type("Date", "07/15/2030");
        user.tap("OK");
        user.tap(create.binding.startTimeText); // the time picker opens and keeps the time
        user.tap("OK");
        user.tap("Continue");
        user.tap("Continue");
        long id;
        try (Realm realm = Realm.getDefaultInstance()) {
            id = realm.where(CalendarEventDelivery.class).equalTo("title", "Picnic").findFirst().getId();
        }
        startSendService(id);
        assertTrue(UserJourney.await(() -> test.frames.stream().allMatch(frame -> frame.events.size() == 1)));
        return id;
    }
}
