package net.melnorex.app.ui.activities;

import static net.melnorex.app.ui.activities.ProfilePictureJobsTest.choose;
import static net.melnorex.app.ui.activities.ProfilePictureJobsTest.photoFile;
import static net.melnorex.app.ui.activities.ProfilePictureJobsTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.R;
import net.melnorex.app.UserJourney;
import net.melnorex.app.data.LocalData;
import net.melnorex.framestub.FrameStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Removing the profile picture, from the launch (a class of its own, as ProfilePictureJobsTest says). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureRemoveJobsTest {
    private final FrameStandIn frame = new FrameStandIn("Kitchen", "lic-profile");

    @After
    public void stopFrame() {
        frame.stop();
    }

    @Test
    public void removingThePictureForgetsIt() throws Exception {
        UserJourney user = new UserJourney();
        AMoreMenu more = ProfilePictureJobsTest.moreTab(user, frame);
        pick(user, more, "Choose a photo");
        choose(more, photoFile(more));
        // Waits until the stored id is non-zero, so there is a picture to remove before the remove
        // entry is picked.
        assertTrue(UserJourney.await(() -> LocalData.getInstance().getProfilePictureId().modelId != 0L));
        // Picking the menu entry only asks a question; the confirming tap comes next.
        pick(user, more, "Remove photo");
        user.tap("Remove photo"); // the question's button
        // Removal is stored two ways: a flag set to true, and the picture id key deleted outright
        // rather than reset.
        assertTrue(LocalData.getInstance().preferences.getBoolean("KEY_PROFILE_PHOTO_REMOVED", false));
        assertFalse(LocalData.getInstance().preferences.contains("PROFILE_PICTURE_ID"));
        assertEquals(more.getString(R.string.profile_photo_removed), ShadowToast.getTextOfLatestToast());
    }
}
