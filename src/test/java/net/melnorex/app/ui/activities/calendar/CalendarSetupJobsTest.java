package net.melnorex.app.ui.activities.calendar;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarSetupJobsTest {
    @Test
    public void explore() throws Exception {
        FrameStandIn frame = new FrameStandIn("Kitchen", "lic-cal");
        UserJourney u = new UserJourney();
        ApiServerStandIn.onDefaultPort();
        u.guest("Ann");
        UserJourney.trust("lic-cal");
        u.addFrame(frame);
        System.out.println("AFTER ADD " + u.current() + UserJourney.texts());
        u.follow(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ACalendarMenu.class));
        System.out.println("CAL " + u.current() + UserJourney.texts());
        u.tap("New event");
        System.out.println("NEW " + u.current() + UserJourney.texts());
        u.tap("Kitchen");
        System.out.println("FRAME " + u.current() + UserJourney.texts());
        u.tap("Next");
        System.out.println("NEXT " + u.current() + UserJourney.texts());
        u.tap("iCal");
        System.out.println("ICAL " + u.current() + UserJourney.texts());
    }
}
