package net.melnorex.app.send;

import static org.junit.Assert.assertArrayEquals;

import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;

/** Forwarding a sent photo from the history (issue 19). */
public class ForwardJobsTest extends SendScreens {

    /** Job: a photo sent to the kitchen frame is forwarded from its history item to the hall frame, which then holds the same picture. */
    @Test
    public void sentPhotoForwardedFromTheHistoryReachesAnotherFrame() throws Exception {
        sendPhotoAndOpenHistory(guestWithFrames("Kitchen", "Hall"), frames.get(0));
        FrameStandIn kitchen = frames.get(0), hall = frames.get(1);
        AHistoryItem item = (AHistoryItem) user.tap("Kitchen");
        AAddRecipients recipients = (AAddRecipients) user.tap(item.binding.actionButton);
        long id = recipients.delivery.getId();
        sendTo(recipients, hall);
        user.tap("Next");
        send(id, 1);
        assertArrayEquals(kitchen.media.values().iterator().next().data.toByteArray(), hall.media.values().iterator().next().data.toByteArray());
    }
}
