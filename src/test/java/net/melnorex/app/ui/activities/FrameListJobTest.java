package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;

public class FrameListJobTest extends FrameJourney {

    /** Job: two frames paired; the list shows both online; a frame going offline shows so in the open list and details. */
    @Test
    public void listTwoFramesOnline() throws Exception {
        FrameStandIn hall = new FrameStandIn("Hall", "hall-licence");
        try {
            paired(null);
            user.tap("Share");
            UserJourney.trust("hall-licence");
            user.addFrame(hall);
            AAdministrateFriends list = (AAdministrateFriends) user.current();
            // addFrame's wait can see the frame's info before its commit has reached the list
            assertTrue(UserJourney.awaitRunning(() -> FrameJobsTest.row(list, "Hall") != null));
            assertEquals("Online", FrameJobsTest.row(list, "Kitchen").binding.status.getText().toString());
            assertEquals("Online", FrameJobsTest.row(list, "Hall").binding.status.getText().toString());
            hall.stop();
            assertTrue(UserJourney.await(() -> !"Online".equals(FrameJobsTest.row(list, "Hall").binding.status.getText().toString())));
            AAdministrateFriend details = (AAdministrateFriend) user.tap("Kitchen");
            assertTrue(UserJourney.await(() -> "Online".equals(details.binding.statusText.getText().toString())));
            frame.stop();
            assertTrue(UserJourney.await(() -> !"Online".equals(details.binding.statusText.getText().toString())));
        } finally {
            hall.stop();
        }
    }
}
