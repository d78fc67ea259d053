package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;

/** Writing a caption for a sent photo (issue 19). */
public class CaptionJobsTest extends SendScreens {

    /** Job: a photo sent to the frame; from the sending notification to its history item, a caption typed: the frame's photo shows it. */
    @Test
    public void captionOfASentPhotoReachesTheFrame() throws Exception {
        AAddRecipients recipients = pick(guestWithFrames("Kitchen"), 1);
        long id = recipients.delivery.getId();
        sendTo(recipients);
        user.tap("OK");
        user.tap("Next");
        send(id, 1);
        android.app.Notification sending = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        user.follow(shadowOf(sending.contentIntent).getSavedIntent());
        user.tap("Kitchen");
        shadowOf(user.current()).clickMenuItem(R.id.recipients_menu_item);
        UserJourney.idle();
        ((android.widget.EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edittext_caption)).setText(" Happy birthday ");
        user.tap("OK");
        org.robolectric.Robolectric.buildService(net.melnorex.app.utilities.sending.SendMediaService.class, sendService()).create().startCommand(0, 2);
        FrameStandIn frame = frames.get(0);
        assertTrue(UserJourney.await(() -> frame.media.values().iterator().next().media.getCaption().equals("Happy birthday")));
    }
}
