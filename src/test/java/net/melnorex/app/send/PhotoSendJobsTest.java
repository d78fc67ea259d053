package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;
import org.junit.Test;

/** Sending photos to frames (issue 19). */
public class PhotoSendJobsTest extends SendScreens {

    /** Job: two photos picked, both frames chosen, sent: each frame holds both, as photos, and the delivery is done. */
    @Test
    public void twoPhotosReachBothFrames() throws Exception {
        AAddRecipients recipients = pick(guestWithFrames("Kitchen", "Hall"), 2);
        long id = recipients.delivery.getId();
        sendTo(recipients);
        user.tap("OK"); // the adjust screen's help
        user.tap("Send 2 photos");
        send(id, 2);
        for (FrameStandIn frame : frames) {
            for (FrameStandIn.Stored photo : frame.media.values()) {
                assertEquals(PBMediaTransfer.Media.Type.PICTURE, photo.media.getType());
                assertEquals("", photo.media.getCaption());
                assertTrue(photo.data.size() > 0);
                assertEquals(photo.media.getSize(), photo.data.size());
            }
        }
        assertTrue(UserJourney.await(() -> delivery(id).getState() == 0 && delivery(id).getMediaDeliverables().stream()
                .allMatch(item -> item.getDeliveryInfo().getRemainingRecipients().isEmpty())));
    }
}
