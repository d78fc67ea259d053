package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.realm.Realm;

import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import net.melnorex.app.R;
import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.utilities.QrCodeScanner;
import net.melnorex.codescannerstub.CodeScannerStandIn;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The frame jobs from the screens the app opens for them, with the frame stand-in on this machine.
 * The peer licence check stays in force: SdgLicence names no trusted issuer, so a paired frame is
 * dropped as soon as its connection is reported; jobs that need a connected frame stop there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FrameJobsTest {
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final EventListener listener = new EventListener() {
        @Override
        public void onEvent(Event type, Bundle extras) {
            events.add(type);
        }
    };
    private FrameStandIn frame;
    /** Screens opened by a test; closed after it, so their Realm listeners end with it. */
    private static final List<ActivityController<? extends Activity>> screens = new CopyOnWriteArrayList<>();

    /** Crashlytics ends the process on a thread's death unless a handler was set before it. */
    @BeforeClass
    public static void printThreadDeaths() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace(System.out));
    }

    @Before
    public void setUp() throws Exception {
        ApiServerStandIn.onDefaultPort();
        EventNotifier.instance.registerListener(listener);
        frame = new FrameStandIn("Kitchen", "frame-licence");
        SDGController.INSTANCE.client.mdgLib.setConnectSwitch(true);
        SDGController.INSTANCE.client.chatCallbacks.remove(SDGController.INSTANCE);
        SDGController.INSTANCE.client.chatCallbacks.add(SDGController.INSTANCE);
    }

    @After
    public void tearDown() {
        EventNotifier.instance.unregisterListener(listener);
        frame.stop();
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static boolean isStored(String peerId) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        boolean stored = FriendRepository.getFriendByPeerId(realm, peerId) != null;
        RealmHelper.getInstance().closeRealm(realm);
        return stored;
    }

    /** A frame paired earlier, as the list stores it (never connected since). */
    private static String storeFrame(String name, int protocol, boolean mayShare) {
        String peerId = (UUID.randomUUID() + "" + UUID.randomUUID()).replace("-", "");
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            Friend friend = new Friend();
            friend.setPeerId(peerId);
            friend.setOrigin("SDG");
            friend.setName(name);
            friend.setProtocolVersion(protocol);
            friend.setHasPermissionSharePairingCode(mayShare);
            r.copyToRealmOrUpdate(friend);
        });
        RealmHelper.getInstance().closeRealm(realm);
        return peerId;
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AAdministrateFriends framesScreen() {
        return open(AAdministrateFriends.class, null);
    }

    private static AAdministrateFriend detailsScreen(String peerId) {
        Intent intent = AAdministrateFriend.createIntent(RuntimeEnvironment.getApplication(), peerId);
        return open(AAdministrateFriend.class, intent);
    }

    /** Types the code into the pairing dialog the "add frame" menu item opens and connects. */
    private static void enterCode(Activity screen, String code) {
        shadowOf(screen).clickMenuItem(R.id.action_add_friend);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.pairing_code_input)).setText(code);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void pairByCodeThenLicenceCheckDropsTheFrame() throws Exception {
        enterCode(framesScreen(), frame.showPairingCode(60));
        assertTrue(await(() -> events.contains(Event.FRIEND_ADDED)));
        assertFalse(frame.pairings.isEmpty());
        // Stops here: the frame's issuer is not trusted, so it is removed on connection.
        assertTrue(await(() -> !isStored(frame.peerId)));
    }

    @Test
    public void pairByScannedQrCode() throws Exception {
        AAdministrateFriends screen = framesScreen();
        String text = screen.getString(R.string.pairing_code_qr_code_format, frame.showPairingCode(60));
        Bitmap qr = QrCodeScanner.generateQrCodeBitmap(300, text);
        try (FileOutputStream out = new FileOutputStream(CodeScannerStandIn.cameraImage(screen))) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).clickMenuItem(R.id.action_scan_pairing_code);
        assertTrue(await(() -> events.contains(Event.FRIEND_ADDED)));
        assertFalse(frame.pairings.isEmpty());
    }

    @Test
    public void pairFromLink() throws Exception {
        LocalData.getInstance().preferences.edit().putString("USERNAME", "Tester")
                .putBoolean("HAS_SETUP_BEEN_SHOWN", true).commit();
        UserAccountData.getInstance().preferences.edit().putInt("KEY_USER_TYPE", 0).commit();
        NoBackupData.getInstance().preferences.edit().putBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", true).commit();
        Uri link = Uri.parse("https://localhost/pair#code=" + frame.showPairingCode(60));
        Activity picker = open(AGalleryPicker.class, new Intent(Intent.ACTION_VIEW, link));
        assertTrue(String.valueOf(shadowOf(picker).peekNextStartedActivity()), await(() -> events.contains(Event.FRIEND_ADDED)));
        assertFalse(frame.pairings.isEmpty());
    }

    /** A wrong or expired code ends in the error dialog; its retry reopens the input with the code. */
    @Test
    public void refusedCodeOffersRetryWithTheCode() throws Exception {
        AAdministrateFriends screen = framesScreen();
        String code = frame.showPairingCode(1);
        Thread.sleep(1500);
        enterCode(screen, code);
        assertTrue(await(() -> events.contains(Event.OTP_PAIRING_ERROR)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(code, ((EditText) latestDialog().findViewById(R.id.pairing_code_input)).getText().toString());
        assertFalse(events.contains(Event.FRIEND_ADDED));
        assertFalse(isStored(frame.peerId));
    }

    @Test
    public void removeFrameFromDetails() throws Exception {
        String peerId = storeFrame("Attic", 10, true);
        AAdministrateFriend screen = detailsScreen(peerId);
        assertEquals("Attic", screen.binding.nameText.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.delete_menu_item);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(await(() -> !isStored(peerId)));
    }

    /** Sharing needs the frame online; with the licence check no frame stays connected. */
    @Test
    public void shareFrameStopsAtOfflineFrame() {
        AAdministrateFriend screen = detailsScreen(storeFrame("Den", 10, true));
        screen.binding.shareButton.performClick();
        assertTrue(latestDialog().isShowing());
        assertFalse(screen.pendingPairingPeers.contains(screen.friend.getPeerId()));
    }

    /** Frame photos are a premium feature: unpaid, the button opens the subscription screen. */
    @Test
    public void framePhotosAskForSubscriptionWhenUnpaid() {
        AAdministrateFriend screen = detailsScreen(storeFrame("Loft", 10, true));
        screen.binding.framePhotosButton.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ASubscription.class.getName(), started.getComponent().getClassName());
    }
}
