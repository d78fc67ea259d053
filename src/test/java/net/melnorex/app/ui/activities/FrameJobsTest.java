package net.melnorex.app.ui.activities;

import static net.melnorex.app.sdg.FramePairingTest.isStored;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.melnorex.app.UserJourney;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;

import org.junit.Test;

/** Pairing by the code the frame shows, behind the licence check: this test does not trust the frame's licence. */
public class FrameJobsTest extends FrameJourney {

    /** Job: Connect without a code leaves the input open; a wrong code ends in the error dialog, whose Retry reopens the input with it; the right code pairs the frame, which the licence check drops. */
    @Test
    public void pairByCodeRetriedThenLicenceCheckDropsTheFrame() throws Exception {
        List<Event> events = new CopyOnWriteArrayList<>();
        EventNotifier.instance.registerListener(new EventListener() {
            @Override
            public void onEvent(Event type, Bundle extras) {
                events.add(type);
            }
        });
        user.guest("Ann");
        String code = frame.showPairingCode(60);
        String wrong = code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0");
        user.tap("Add frame");
        user.tap("Connect"); // no code yet: the input stays open
        user.type("Pairing code", wrong);
        user.tap("Connect");
        user.tap("Retry");
        assertTrue(UserJourney.find(wrong) instanceof EditText);
        assertFalse(events.contains(Event.FRIEND_ADDED));
        user.type("Pairing code", code);
        user.tap("Connect");
        assertTrue(UserJourney.await(() -> events.contains(Event.FRIEND_ADDED)));
        assertFalse(frame.pairings.isEmpty());
        // Stops here: the frame's issuer is not trusted, so it is removed on connection.
        assertTrue(UserJourney.await(() -> !isStored(frame.peerId)));
    }
}
