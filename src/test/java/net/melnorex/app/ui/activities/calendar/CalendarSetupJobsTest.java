package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Connecting a calendar to a paired frame, from the app's start, through the calendar tab's setup sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarSetupJobsTest {
    private static final String ICS = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nSUMMARY:Dentist\r\n"
            + "DTSTART:20270101T100000Z\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";

    /** The setup sheet's shown step. */
    static Fragment step(UserJourney u) {
        CalendarSetupBottomSheet sheet = (CalendarSetupBottomSheet) ((FragmentActivity) u.current())
                .getSupportFragmentManager().findFragmentByTag("CalendarSetupBottomSheet");
        return sheet == null ? null : sheet.getChildFragmentManager().findFragmentById(R.id.calendarSetupComponent);
    }

    /** A guest pairs the frame, opens the calendar tab's setup sheet and picks the frame: the providers show. */
    static UserJourney providersFor(FrameStandIn frame) throws Exception {
        UserJourney u = new UserJourney();
        u.guest("Ann");
        UserJourney.trust("lic-cal");
        u.addFrame(frame);
        u.tap("Calendar");
        u.tap("Show a calendar");
        u.tap("Kitchen"); // the app asks the frame for its calendar status first
        assertTrue(UserJourney.awaitRunning(() -> ((SelectFrameFragment) step(u)).selectedPeerIds.contains(frame.peerId)));
        u.tap("Next");
        return u;
    }

    /** The calendar link the test's calendar is served under. */
    static String icalLink() throws Exception {
        return ApiServerStandIn.onDefaultPort().putCalendar("dentist.ics", ICS);
    }

    /** From the app's start, an iCal calendar set up on the frame until the sheet's "complete" step. */
    static UserJourney icalSetUp(FrameStandIn frame) throws Exception {
        UserJourney u = providersFor(frame);
        u.tap("iCal link");
        u.type("Calendar link", icalLink());
        u.tap("Submit");
        assertTrue(UserJourney.awaitRunning(() -> step(u) instanceof WaitingForAcceptFragment));
        frame.acceptCalendar(frame.calendars.keySet().iterator().next()); // the person at the frame
        assertTrue(UserJourney.awaitRunning(() -> step(u) instanceof SetupCompleteFragment));
        UserJourney.find("The calendar now shows on Kitchen.");
        return u;
    }

    /** iCal link: the frame accepts the calendar and the sheet ends on its "complete" step; the frame's last
     *  slot is taken then, so adding another from its calendars (a guest without Plus) ends on the limit screen, whose Close closes the sheet. */
    @Test
    public void icalCalendarIsSetUpToCompleteThenTheLimitShows() throws Exception {
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        frame.autoAcceptCalendars = false;
        frame.maxCalendarCount = 1;
        try {
            UserJourney u = icalSetUp(frame);
            UserJourney.screenshot("calendar-setup-complete");
            u.tap("Done"); // the frame's calendars
            u.tap("Continue");
            assertTrue(UserJourney.awaitRunning(() -> step(u) instanceof LimitReachedFragment));
            UserJourney.find("Calendar limit reached");
            UserJourney.screenshot("calendar-limit");
            u.tap("Close");
            assertTrue(UserJourney.awaitRunning(() -> step(u) == null));
        } finally {
            frame.stop();
        }
    }

    /** Picks the listed calendars, confirms them, and the person at the frame accepts them: the sheet ends on "complete". */
    static void chooseAndAccept(UserJourney u, FrameStandIn frame, String... calendars) throws Exception {
        for (String calendar : calendars) u.tap(calendar);
        u.tap("Confirm");
        assertTrue(UserJourney.awaitRunning(() -> step(u) instanceof WaitingForAcceptFragment));
        for (long id : frame.calendars.keySet()) frame.acceptCalendar(id);
        assertTrue(UserJourney.awaitRunning(() -> step(u) instanceof SetupCompleteFragment));
        UserJourney.find("The calendar now shows on Kitchen.");
    }
}
