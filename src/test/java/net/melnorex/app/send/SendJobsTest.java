package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.FriendTransaction;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.app.utilities.GallerySelectionManager;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sending jobs (issue 7): from the gallery picker the app opens for a guest to the delivery sender. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SendJobsTest {

    /** The device's media store: rows of the files a test put on the device. */
    public static class MediaRows extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private Application app;

    @Before
    public void guestWithMedia() throws IOException {
        ApiServerStandIn.onDefaultPort();
        app = RuntimeEnvironment.getApplication();
        UserAccountData.getInstance().preferences.edit().putInt("KEY_USER_TYPE", 0).commit();
        LocalData.getInstance().preferences.edit().putString("USERNAME", "Ann").putBoolean("HAS_SETUP_BEEN_SHOWN", true).commit();
        NoBackupData.getInstance().preferences.edit().putBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MediaRows.rows.clear();
        GallerySelectionManager.getInstance().setSelectionMode(false);
        GallerySelectionManager.getInstance().clearSelection();
        for (int i = 0; i < 3; i++) photo("IMG_" + i + ".jpg", i);
    }

    /** A JPEG in the camera folder, listed by the media store. */
    static File photo(String name, int age) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MediaRows.rows.add(new Object[]{file.getPath(), 1, 0L, 1000L - age, 64, 48});
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Starts the screen an intent names, as Android would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static void waitIdle() throws InterruptedException {
        for (int i = 0; i < 10; i++) { Thread.sleep(100); idle(); }
    }

    /** Pick two photos in the gallery: the delivery is stored and the recipients screen shows it. */
    @Test
    public void pickTwoPhotosOpensRecipientsWithTheirDelivery() throws Exception {
        AGalleryPicker picker = Robolectric.buildActivity(AGalleryPicker.class).setup().get();
        waitIdle();
        RecyclerView grid = picker.binding.galleryRecyclerView;
        grid.getChildAt(1).findViewById(R.id.selection_indicator).performClick();
        grid.getChildAt(2).findViewById(R.id.selection_indicator).performClick();
        picker.binding.floatingActionButton.performClick();
        AAddRecipients recipients = (AAddRecipients) open(shadowOf(picker).getNextStartedActivity());
        waitIdle();
        assertEquals(2, recipients.delivery.getImageDeliveries().size());
    }
}
