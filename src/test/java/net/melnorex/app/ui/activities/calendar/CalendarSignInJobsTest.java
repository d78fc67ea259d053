package net.melnorex.app.ui.activities.calendar;

import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.providersFor;
import static net.melnorex.app.ui.activities.calendar.CalendarSetupJobsTest.step;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Outlook's sign-in cancelled, from the app's start (the setups that sign in run in Calendar*SetupJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarSignInJobsTest {
    /** No Outlook account on the device: the login page cancels and the sheet stays on the providers. */
    @Test
    public void cancelledOutlookLoginStaysOnTheProviders() throws Exception {
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        try {
            UserJourney u = providersFor(frame);
            u.tapForResult("Outlook");
            assertTrue(step(u) instanceof SelectProviderFragment);
            UserJourney.find("Outlook");
        } finally {
            frame.stop();
        }
    }
}
