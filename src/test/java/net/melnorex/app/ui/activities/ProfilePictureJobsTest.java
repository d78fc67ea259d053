package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.ui.fragments.ProfilePictureOptionsMenuFragment;
import net.melnorex.app.utilities.ProfilePictureHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile picture menu of the more tab's header: a photo from the gallery or the camera, and removal. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilePictureJobsTest {
    private AMoreMenu menu;

    @Before
    public void openTheMoreTab() {
        menu = Robolectric.buildActivity(AMoreMenu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the header's picture and picks the menu entry, as the header's popup hands it on. */
    private void pick(int item) {
        menu.binding.settingsProfileHeader.avatarView.performClick();
        PopupMenu popup = new PopupMenu(menu, menu.binding.settingsProfileHeader.avatarView);
        popup.inflate(R.menu.menu_profile_picture);
        menu.binding.settingsProfileHeader.getProfilePictureFragment().onMenuItemSelected(popup.getMenu().findItem(item));
    }

    /** A photo as the camera or the gallery leaves it. */
    private static File photo(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the picture's persisting thread to store the new picture's id. */
    private static void awaitStored() throws InterruptedException {
        for (int i = 0; i < 100 && LocalData.getInstance().getProfilePictureId().modelId == 0L; i++) Thread.sleep(100);
        assertTrue(ProfilePictureHelper.getProfilePictureFile().length() > 0);
    }

    /** The gallery's photo is saved as the profile picture and becomes a delivery to the frames. */
    @Test
    public void chosenPhotoBecomesTheProfilePicture() throws Exception {
        File photo = photo(new File(menu.getCacheDir(), "chosen.png"));
        pick(R.id.profile_picture_choose_photo);
        Intent gallery = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(menu).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        awaitStored();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        Delivery delivery = DeliveryRepository.findDelivery(realm, LocalData.getInstance().getProfilePictureId());
        ImageDelivery image = delivery.getImageDeliveries().first();
        assertEquals(ProfilePictureHelper.getProfilePictureFile().getAbsolutePath(), image.getMediaDeliveryInfo().getPath());
        RealmHelper.getInstance().closeRealm(realm);
    }

    /** A picture that cannot be loaded is neither saved nor stored as the profile picture. */
    @Test
    public void unreadablePhotoChangesNothing() throws Exception {
        pick(R.id.profile_picture_choose_photo);
        Intent gallery = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(menu.getCacheDir(), "gone.png"))));
        // The app tries the load on its persisting thread; once that ends, nothing was kept.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().equals("persist_profile_picture_thread")) t.join();
        assertEquals(0L, LocalData.getInstance().getProfilePictureId().modelId);
        assertFalse(ProfilePictureHelper.getProfilePictureFile().exists());
    }

    /** The camera needs its permission first; then its photo, written to the shared capture file, is taken. */
    @Test
    public void photoTakenWithTheCameraAfterItsPermission() throws Exception {
        LocalData.getInstance().preferences.edit().remove("PROFILE_PICTURE_ID").commit();
        pick(R.id.profile_picture_take_photo);
        assertEquals(Manifest.permission.CAMERA, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(R.id.profile_picture_take_photo);
        Intent camera = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(ProfilePictureOptionsMenuFragment.getCaptureFile(menu));
        assertEquals(ProfilePictureOptionsMenuFragment.getCaptureFile(menu).length(), menu.getContentResolver().openInputStream(output).available());
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, null);
        awaitStored();
    }

    @Test
    public void removingThePictureForgetsIt() {
        LocalData.getInstance().putLong("PROFILE_PICTURE_ID", 42L);
        pick(R.id.profile_picture_remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocalData.getInstance().preferences.getBoolean("KEY_PROFILE_PHOTO_REMOVED", false));
        assertFalse(LocalData.getInstance().preferences.contains("PROFILE_PICTURE_ID"));
        assertEquals(menu.getString(R.string.profile_photo_removed), ShadowToast.getTextOfLatestToast());
    }
}
