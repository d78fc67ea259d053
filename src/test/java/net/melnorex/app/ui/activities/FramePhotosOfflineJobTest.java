package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertTrue;

import net.melnorex.app.R;
import net.melnorex.app.UserJourney;

import org.junit.Test;

public class FramePhotosOfflineJobTest extends FrameJourney {

    /** Job: with Plus, an offline frame's photos need the list the frame sent before: none yet, or an empty one, is said so. */
    @Test
    public void framePhotosOfflineNeedTheFramesList() throws Exception {
        paired("melnorex_plus_subscription");
        user.tap("Frames");
        AAdministrateFriend details = (AAdministrateFriend) user.tap("Kitchen");
        frame.stop();
        assertTrue(UserJourney.await(() -> !"Online".equals(details.binding.statusText.getText().toString())));
        user.tap("Photos on this frame");
        UserJourney.find(details.getString(R.string.dialog_frame_not_connected_message));
        user.tap("OK");
        // the app calls its frames every 10 s
        frame.start();
        assertTrue(UserJourney.awaitRunning(() -> "Online".equals(details.binding.statusText.getText().toString())));
        user.tap("Photos on this frame");
        assertTrue(UserJourney.awaitRunning(() -> UserJourney.texts().contains(details.getString(R.string.frame_media_empty))));
        user.tap("OK");
        frame.stop();
        assertTrue(UserJourney.await(() -> !"Online".equals(details.binding.statusText.getText().toString())));
        user.tap("Photos on this frame");
        UserJourney.find(details.getString(R.string.frame_media_empty));
    }
}
