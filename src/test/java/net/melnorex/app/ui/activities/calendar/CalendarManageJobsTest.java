package net.melnorex.app.ui.activities.calendar;

import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.icalSetUp;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A frame's calendar, set up from the app's start, removed from its details screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarManageJobsTest {
    /** Removed and confirmed: the frame drops the calendar and the details screen closes without an error note. */
    @Test
    public void removedCalendarLeavesTheFrame() throws Exception {
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        frame.autoAcceptCalendars = false;
        try {
            UserJourney u = icalSetUp(frame);
            u.tap("Done"); // the frame's calendars
            u.tap(CalendarSetupJobsTest.icalLink());
            assertTrue(u.current() instanceof ACalendarDetails);
            shadowOf(u.current()).clickMenuItem(R.id.delete);
            UserJourney.settle();
            u.tap("Remove");
            assertTrue(UserJourney.awaitRunning(() -> frame.calendars.isEmpty() && u.current().isFinishing()));
            assertNull(ShadowToast.getTextOfLatestToast());
        } finally {
            frame.stop();
        }
    }
}
