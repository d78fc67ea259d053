package net.melnorex.app.ui.activities.calendar;

import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.ASubscription;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The send gate of ASendEventTo (sending an event to a frame runs in EventJobsTest). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarEventJobsTest {
    /** Sending an event needs the subscription: a guest's "Send event to" on the Calendar tab opens the subscription screen. */
    @Test
    public void sendEventToWithoutSubscriptionOpensThePaywall() throws Exception {
        UserJourney u = new UserJourney();
        u.guest("Ann");
        u.tap("Calendar");
        assertTrue(u.tap("Send event to") instanceof ASubscription);
    }
}
