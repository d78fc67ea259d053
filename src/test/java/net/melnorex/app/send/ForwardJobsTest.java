package net.melnorex.app.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AHistoryItem;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;

/** Forwarding a sent photo from the history. */
public class ForwardJobsTest extends SendScreens {

    /** Job: a photo shared in and sent to the kitchen frame is forwarded from its history item to the hall frame (the phone's gallery is empty, so no photo is focused there). */
    @Test
    public void sentPhotoForwardedFromTheHistoryReachesAnotherFrame() throws Exception {
        String path = photo("A.jpg", 5).getPath();
        MediaRows.rows.clear();
        guestWithFrames("Kitchen", "Hall");
        FrameStandIn kitchen = frames.get(0), hall = frames.get(1);
        AAddRecipients shared = (AAddRecipients) user.follow(new Intent(Intent.ACTION_SEND).setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media" + path)).setClassName(app, AAddRecipients.class.getName()));
        assertTrue(UserJourney.await(() -> shared.delivery != null)); // the shared photo is copied in first
        long sent = shared.delivery.getId();
        sendTo(shared, kitchen);
        user.tap("OK"); // the adjust screen's help
        user.tap("Next");
        send(sent, 1);
        openHistory();
        AHistoryItem item = (AHistoryItem) user.tap("Kitchen");
        AAddRecipients recipients = (AAddRecipients) user.tap(item.binding.actionButton);
        long id = recipients.delivery.getId();
        sendTo(recipients, hall);
        user.tap("Next");
        send(id, 1);
        assertArrayEquals(kitchen.media.values().iterator().next().data.toByteArray(), hall.media.values().iterator().next().data.toByteArray());
    }
}
