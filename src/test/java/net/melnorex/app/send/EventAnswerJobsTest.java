package net.melnorex.app.send;

import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.protocol.PBCalendar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** A frame's answer to an event, shown on the event's history screen (issue 20, item 8). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventAnswerJobsTest extends SendScreens {

    /** Job: the frame declines the event; the Interactions tab's event row opens the event, which shows "Declined". */
    @Test
    public void framesAnswerShowsOnTheEvent() throws Exception {
        long id = EventJobsTest.sendPicnic(this);
        frames.get(0).answerEvent(frames.get(0).pairings.get(0), id, PBCalendar.SendCalendarEventResponse.EventAnswer.DECLINED);
        user.tap("Interactions");
        user.tap("Picnic");
        assertTrue(UserJourney.await(() -> UserJourney.texts().contains("Declined")));
        UserJourney.screenshot("event-answer");
    }
}
