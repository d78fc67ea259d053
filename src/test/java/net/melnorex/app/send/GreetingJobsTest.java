package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AAdjustGreeting;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;
import org.junit.Test;

/** Making and sending a greeting (issue 19). */
public class GreetingJobsTest extends SendScreens {

    /** Job: greetings mode makes a greeting of a photo; it reaches the frame as a greeting with its template. */
    @Test
    public void greetingOfAPhotoReachesTheFrame() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        user.tap("Greetings");
        user.tap("Show me"); // the greetings intro
        AAddRecipients recipients = (AAddRecipients) user.tap(picker.binding.floatingActionButton); // a greeting of the photo shown
        long id = recipients.delivery.getId();
        AAdjustGreeting greeting = (AAdjustGreeting) sendTo(recipients);
        user.tap(greeting.binding.confirmButton);
        send(id, 1);
        FrameStandIn.Stored sent = frames.get(0).media.values().iterator().next();
        assertEquals(PBMediaTransfer.Media.Type.GREETING, sent.media.getType());
        assertEquals("zip", sent.media.getExtra(0).getFileExtension());
    }
}
