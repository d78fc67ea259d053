package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.utilities.ProfilePictureHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A profile picture that cannot be loaded: the header keeps working without it, and a picture
 * that fails to download is neither stored nor reported as updated.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProfilePictureLoadTest {

    @Test
    public void headerSurvivesAMissingPictureFile() {
        LocalData.getInstance().preferences.edit().putLong("PROFILE_PICTURE_ID", 42L).apply();
        assertFalse(ProfilePictureHelper.getProfilePictureFile().exists());
        AMoreMenu menu = Robolectric.buildActivity(AMoreMenu.class).setup().resume().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(menu.binding.settingsProfileHeader);
        assertFalse(menu.isFinishing());
    }

    @Test
    public void failedDownloadIsNotStored() throws Exception {
        AtomicBoolean updated = new AtomicBoolean(false);
        Uri missing = Uri.fromFile(new File("/nonexistent/picture.jpg"));
        ProfilePictureHelper.updateProfilePicture(missing, () -> updated.set(true));
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertFalse(updated.get());
        assertFalse(ProfilePictureHelper.getProfilePictureFile().exists());
    }
}
