package net.melnorex.app.utilities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import net.melnorex.app.utilities.media.LocalFolder;
import net.melnorex.app.utilities.media.LocalMedia;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.LocalFolderPredicate;

/** The gallery's folder choice: which photos a chosen folder lists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalleryFolderTest {

    /** A chosen folder lists its own photos (its subfolders' too), not those of a folder whose name starts alike. */
    @Test
    public void aFolderListsOnlyItsOwnPhotos() {
        LocalFolderPredicate inCamera = new LocalFolderPredicate(new LocalFolder(new File("/sdcard/DCIM/Camera")), (byte) 2);
        assertTrue(inCamera.test(LocalMedia.fromPath("/sdcard/DCIM/Camera/IMG_1.jpg")));
        assertTrue(inCamera.test(LocalMedia.fromPath("/sdcard/DCIM/Camera/Trip/IMG_2.jpg")));
        assertFalse(inCamera.test(LocalMedia.fromPath("/sdcard/DCIM/Camera2/IMG_3.jpg")));
    }
}
