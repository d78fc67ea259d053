package net.melnorex.app.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.CheckBox;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import io.realm.Realm;
import net.melnorex.app.R;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.ui.activities.AAddRecipients;
import net.melnorex.app.utilities.sending.SendMediaService;
import net.melnorex.app.ui.activities.AGalleryPicker;
import net.melnorex.serverstub.ApiServerStandIn;
import net.melnorex.app.UserJourney;
import net.melnorex.framestub.FrameStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Sending jobs, from the gallery picker the app opens for a guest to the delivery sender: a guest with
 * three photos on the device, and the steps the job tests share. One job per test class: the gallery's singletons
 * (its media thread) do not outlive a test, and each test class runs in a fresh JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w411dp-h891dp")
public abstract class SendScreens {

    /** The device's media store: rows of the files a test put on the device. */
    public static class MediaRows extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".jpg") ? "image/jpeg" : "text/plain"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app;
    final UserJourney user = new UserJourney();
    final List<FrameStandIn> frames = new ArrayList<>();
    /** The frames the last send went to. */
    List<FrameStandIn> chosen = frames;

    @Before
    public void deviceWithPhotos() throws IOException {
        ApiServerStandIn.onDefaultPort();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MediaRows.rows.clear();
        for (int i = 0; i < 3; i++) photo("IMG_" + i + ".jpg", i);
    }

    @After
    public void stopFrames() {
        frames.forEach(FrameStandIn::stop);
    }

    /** From the launch: a guest, behind the licence check the test's own call opens, pairs frames with these names, set upstairs. */
    AGalleryPicker guestWithFrames(String... names) throws Exception {
        user.guest("Ann");
        UserJourney.trust("lic-send");
        for (String name : names) {
            frames.add(new FrameStandIn(name, "lic-send"));
            frames.get(frames.size() - 1).place = "Upstairs";
            user.addFrame(frames.get(frames.size() - 1));
        }
        return (AGalleryPicker) user.current();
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

    /** The next start of the send service, or null when the app started none. */
    static Intent sendService() {
        Intent intent;
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (intent != null && !SendMediaService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /** Runs the send service the screen started, as Android would, until each frame holds this many items. */
    void send(long deliveryId, int items) throws Exception {
        startSendService(deliveryId);
        assertTrue("frames hold " + frames.stream().map(frame -> frame.media.size()).toList() + ", delivery " + delivery(deliveryId),
                UserJourney.await(() -> chosen.stream().allMatch(frame -> frame.media.size() == items)));
    }

    static void startSendService(long deliveryId) {
        Intent intent = sendService();
        assertEquals(deliveryId, intent.getLongExtra("DELIVERY_ID", -1));
        Robolectric.buildService(SendMediaService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Picks the first photos of the gallery (item 0 is the camera entry) in select mode, by their selection marks,
     * and goes on to the recipients.
     */
    AAddRecipients pick(AGalleryPicker picker, int count) throws Exception {
        user.tap("Select");
        for (int i = 1; i <= count; i++) {
            user.tap(picker.binding.galleryRecyclerView.getChildAt(i).findViewById(R.id.selection_indicator));
        }
        return (AAddRecipients) user.tap(picker.binding.floatingActionButton);
    }

    /** On the recipients screen: ticks each frame by its name and touches Send; returns the screen that opens. */
    Activity sendTo(AAddRecipients recipients, FrameStandIn... to) throws Exception {
        chosen = to.length == 0 ? frames : List.of(to);
        for (FrameStandIn frame : chosen) {
            View row = UserJourney.find(frame.name);
            while (row.findViewById(R.id.checkbox) == null) row = (View) row.getParent();
            if (!((CheckBox) row.findViewById(R.id.checkbox)).isChecked()) user.tap(frame.name); // a lone frame comes ticked
        }
        return user.tap("Send");
    }

    /** Sends one photo to the frames; from the sending notification, opens the history. */
    Activity sendPhotoAndOpenHistory(AGalleryPicker picker, FrameStandIn... to) throws Exception {
        AAddRecipients recipients = pick(picker, 1);
        long id = recipients.delivery.getId();
        sendTo(recipients, to);
        user.tap("OK"); // the adjust screen's help
        user.tap("Next");
        send(id, 1);
        return openHistory();
    }

    /** Taps the sending notification, which opens the history. */
    Activity openHistory() throws Exception {
        Notification sending = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        return user.follow(shadowOf(sending.contentIntent).getSavedIntent());
    }

    /** How the delivery's first media item stands with its recipients. */
    static DeliveryInfo info(long deliveryId) {
        return delivery(deliveryId).getMediaDeliverables().get(0).getDeliveryInfo();
    }

    static Delivery delivery(long id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(DeliveryRepository.findDelivery(realm, new Delivery.DeliveryId(id)));
        }
    }
}
