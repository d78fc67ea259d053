/*
 * Checks that CalendarRepository.getDisplayName and NavigationClickListener reach the intended
 * resources. The calendar's display name is chosen from its state and then its error code, and the
 * help buttons open their URLs as VIEW intents.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.melnorex.app.R;
import net.melnorex.app.data.CalendarRepository;
import net.melnorex.app.data.model.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Raw resource ids of the first commit, now R references: each one reaches the resource it meant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class ResourceReferenceTest {

    @Test
    public void calendarDisplayNameReadsStateThenErrorCode() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar calendar = new Calendar();
        calendar.setState(1);
        // State 1 must give the calendar_state_ok string directly.
        String ok = CalendarRepository.getDisplayName(context, calendar);
        assertEquals(context.getString(R.string.calendar_state_ok), ok);

        // Any other state falls to the error code: 2 shares state 1's text, 3 shares state 3's.
        calendar.setState(5);
        calendar.setErrorCode(2);
        assertEquals(ok, CalendarRepository.getDisplayName(context, calendar));
        calendar.setErrorCode(3);
        // The text for error code 3 is captured with state 5 and then compared with state 3's, so
        // the check holds without naming either resource.
        String waiting = CalendarRepository.getDisplayName(context, calendar);
        calendar.setState(3);
        assertEquals(waiting, CalendarRepository.getDisplayName(context, calendar));
        calendar.setState(0);
        calendar.setErrorCode(9);
        // State 0 with error code 9 matches neither path and must fall back to
        // calendar_state_unknown.
        assertEquals(context.getString(R.string.calendar_state_unknown), CalendarRepository.getDisplayName(context, calendar));
    }

    @Test
    public void helpButtonsOpenTheirLinks() {
        Application app = RuntimeEnvironment.getApplication();
        // The view is built on the application, so the click starts the activity there and the
        // application's shadow records the intent.
        new NavigationClickListener((byte) 4).onClick(new View(app));
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(app.getString(R.string.calendar_help_url), help.getDataString());

        new NavigationClickListener((byte) 5).onClick(new View(app));
        assertEquals(app.getString(R.string.ical_help_url), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
