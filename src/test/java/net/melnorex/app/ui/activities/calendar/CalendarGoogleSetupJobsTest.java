package net.melnorex.app.ui.activities.calendar;

import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.chooseAndAccept;
import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.providersFor;
import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.step;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.idpstub.CalendarSignInStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Two Google calendars connected to a paired frame from the app's start (its own JVM: a fresh launch). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarGoogleSetupJobsTest {
    @Test
    public void googleCalendarsAreSetUpAndListed() throws Exception {
        ApiServerStandIn.onDefaultPort();
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        frame.autoAcceptCalendars = false;
        try {
            UserJourney u = providersFor(frame);
            CalendarSignInStandIn.addCalendar("google", "ann@gmail.test", "family@group", "Family");
            CalendarSignInStandIn.addCalendar("google", "ann@gmail.test", "work@group", "Work");
            u.tap("Google");
            UserJourney.awaitRunning(() -> step(u) instanceof ChooseNativeCalendarFragment);
            chooseAndAccept(u, frame, "Family", "Work");
            u.tap("Done"); // the frame's calendars
            assertTrue(UserJourney.await(() -> UserJourney.texts().containsAll(List.of("Family", "Work"))));
            assertTrue(UserJourney.shownWhole("Family") && UserJourney.shownWhole("Work"));
        } finally {
            frame.stop();
        }
    }
}
