package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import java.util.function.Supplier;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AccountJobsTest;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBMediaTransfer;
import org.junit.Before;
import org.junit.Test;

/** Sending photos to frames. */
public class PhotoSendJobsTest extends SendScreens {

    /** Each job starts as a fresh install; the app's singletons outlive a test. */
    @Before
    public void signedOut() {
        AccountJobsTest.signedOut();
    }

    /**
     * Job: two photos picked, both frames chosen, sent: each frame holds both, as photos, the sending notification
     * comes to its full progress at the last frame and the delivery is done.
     * The gallery's tip names a frame by name (place); each frame's row shows its status under its name.
     */
    @Test
    public void twoPhotosReachBothFrames() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen", "Hall");
        String tip = "You can share the pairing code of Kitchen (Upstairs) with your family and friends.";
        assertTrue(UserJourney.texts().toString(), UserJourney.await(() -> UserJourney.texts().contains(tip)));
        AAddRecipients recipients = pick(picker, 2);
        View name = UserJourney.find("Hall");
        TextView status = ((View) name.getParent()).findViewById(R.id.status);
        assertEquals("Online", status.getText().toString());
        assertTrue(status.getTop() >= name.getBottom());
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
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Supplier<String> shown = () -> {
            Bundle extras = shadowOf(notifications).getAllNotifications().get(0).extras;
            return extras.getCharSequence(Notification.EXTRA_TEXT) + " at " + extras.getInt(Notification.EXTRA_PROGRESS) + "%";
        };
        assertTrue(shown.get(), UserJourney.await(() -> shown.get().equals("Sending 2 of 2 at 100%")));
        boolean settled = UserJourney.await(() -> delivery(id).getState() == 0 && delivery(id).getMediaDeliverables().stream()
                .allMatch(item -> item.getDeliveryInfo().getRemainingRecipients().isEmpty()));
        assertTrue("state " + delivery(id).getState() + ", recipients left " + delivery(id).getMediaDeliverables().stream()
                .map(item -> item.getDeliveryInfo().getRemainingRecipients().size()).toList(), settled);
    }

    /** Job: back in the gallery's multi-select mode leaves that mode, not the gallery. */
    @Test
    public void backLeavesMultiSelect() throws Exception {
        AGalleryPicker picker = guestWithFrames("Kitchen");
        user.tap(picker.binding.multiSelectButton);
        assertEquals(AGalleryPicker.Mode.MULTI_SELECT, picker.mode);
        assertTrue(user.back() instanceof AGalleryPicker);
        assertEquals(AGalleryPicker.Mode.DEFAULT, picker.mode);
    }
}
