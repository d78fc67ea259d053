package net.melnorex.app.send;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.badge.BadgeDrawable;

import java.util.List;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AHistory;
import net.melnorex.protocol.PBCalendar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A frame's answer to an event, shown on the event's history screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventAnswerJobsTest extends SendScreens {

    /** Job: one frame declines the event, the other accepts it; the Interactions tab's event row opens the event,
     *  which shows both answers; once the event's screen is left, the answers are seen and the tab's badge goes. */
    @Test
    public void framesAnswersShowOnTheEvent() throws Exception {
        long id = EventJobsTest.sendPicnic(this, "Kitchen", "Hall");
        frames.get(0).answerEvent(frames.get(0).pairings.get(0), id, PBCalendar.SendCalendarEventResponse.EventAnswer.DECLINED);
        frames.get(1).answerEvent(frames.get(1).pairings.get(0), id, PBCalendar.SendCalendarEventResponse.EventAnswer.ACCEPTED);
        BadgeDrawable badge = ((AHistory) user.tap("Interactions")).navBarNavigation.bottomNav.getOrCreateBadge(R.id.nav_interactions);
        assertTrue(UserJourney.await(badge::isVisible));
        user.tap("Picnic");
        assertTrue(UserJourney.await(() -> UserJourney.texts().containsAll(List.of("Declined", "Accepted"))));
        assertTrue(UserJourney.shownWhole("Declined") && UserJourney.shownWhole("Accepted"));
        UserJourney.screenshot("event-answer");
        user.back();
        assertFalse(badge.isVisible());
    }
}
