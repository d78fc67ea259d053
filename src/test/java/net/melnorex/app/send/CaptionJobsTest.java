package net.melnorex.app.send;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.utilities.sending.SendMediaService;
import net.melnorex.framestub.FrameStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Writing a caption for a sent photo. */
public class CaptionJobsTest extends SendScreens {

    /** Job: a photo sent to the frame; from the history to its item, a caption typed: the frame's photo shows it, trimmed. */
    @Test
    public void captionOfASentPhotoReachesTheFrame() throws Exception {
        sendPhotoAndOpenHistory(guestWithFrames("Kitchen"));
        user.tap("Kitchen");
        shadowOf(user.current()).clickMenuItem(R.id.recipients_menu_item);
        UserJourney.idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edittext_caption)).setText(" Happy birthday ");
        user.tap("OK");
        Robolectric.buildService(SendMediaService.class, sendService()).create().startCommand(0, 2);
        FrameStandIn frame = frames.get(0);
        assertTrue(UserJourney.await(() -> frame.media.values().iterator().next().media.getCaption().equals("Happy birthday")));
    }
}
