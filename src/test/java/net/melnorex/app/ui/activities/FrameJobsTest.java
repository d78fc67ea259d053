package net.melnorex.app.ui.activities;

import static net.melnorex.app.UserJourney.await;
import static net.melnorex.app.sdg.FramePairingTest.connectPeerLink;
import static net.melnorex.app.sdg.FramePairingTest.isStored;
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
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.melnorex.app.R;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.sdg.Event;
import net.melnorex.app.sdg.EventListener;
import net.melnorex.app.sdg.EventNotifier;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.app.sdg.SDGMessageCoder;
import net.melnorex.app.utilities.FriendAdapter;
import net.melnorex.app.utilities.QrCodeScanner;
import net.melnorex.codescannerstub.CodeScannerStandIn;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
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
 * The peer licence check stays in force: a frame whose licence the test does not trust is dropped as
 * soon as its connection is reported. The jobs with a connected frame run from the app's launch in
 * the FrameJourney classes; here, screens of a frame paired earlier read it from Realm as its
 * FrameInfo stored it, and a frame's premium request comes by push.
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


    @Before
    public void setUp() throws Exception {
        ApiServerStandIn.onDefaultPort();
        EventNotifier.instance.registerListener(listener);
        frame = new FrameStandIn("Kitchen", "frame-licence");
        connectPeerLink();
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

    /** A frame paired earlier, as the list stores it (not connected since), with its FrameInfo's values. */
    private static String storeFrame(String name, Consumer<Friend> info) {
        String peerId = (UUID.randomUUID() + "" + UUID.randomUUID()).replace("-", "");
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            Friend friend = new Friend();
            friend.setPeerId(peerId);
            friend.setOrigin("SDG");
            friend.setName(name);
            friend.setProtocolVersion(10);
            friend.setHasPermissionSharePairingCode(true);
            info.accept(friend);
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

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The list row showing the frame of that name. */
    static FriendAdapter.ViewHolder row(AAdministrateFriends screen, String name) {
        RecyclerView list = screen.binding.friendsRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            FriendAdapter.ViewHolder row = (FriendAdapter.ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (name.equals(row.binding.name.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Signed in with the store's premium product: frames get premium access one by one. */
    private static String signInPremium(ApiServerStandIn server) throws Exception {
        String email = SubscriptionJobsTest.signIn(server, false);
        server.setSubscription(email, "melnorex_premium_subscription", Instant.now().plus(Duration.ofDays(30)));
        assertTrue(UserRepository.applyProfile(UserAuthorizedApi.getInstance().accountApi.getAccount().execute().body()));
        return email;
    }

    /** The frame's PermissionRequest (27) as Firebase hands an encrypted_message push to the service. */
    private static void pushPermissionRequest(String peerId, int reason) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeEnum(PBBasic.PermissionRequest.TYPES_FIELD_NUMBER, PBBasic.PermissionType.VIEW_PHOTOS.getNumber());
        out.writeEnum(PBBasic.PermissionRequest.REASON_FIELD_NUMBER, reason);
        out.flush();
        String message = Base64.encodeToString(SDGMessageCoder.encode(27, bytes.toByteArray()), Base64.NO_WRAP);
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "encrypted_message")
                .addData("sender", peerId).addData("message", message).build();
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(push);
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
        String peerId = storeFrame("Attic", f -> { });
        AAdministrateFriend screen = detailsScreen(peerId);
        assertEquals("Attic", screen.binding.nameText.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.delete_menu_item);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(await(() -> !isStored(peerId)));
    }

    /** Frame photos are a premium feature: unpaid, the button opens the subscription screen. */
    @Test
    public void framePhotosAskForSubscriptionWhenUnpaid() throws Exception {
        SubscriptionJobsTest.signIn(ApiServerStandIn.onDefaultPort(), false);
        AAdministrateFriend screen = detailsScreen(storeFrame("Loft", f -> { }));
        screen.binding.framePhotosButton.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ASubscription.class.getName(), started.getComponent().getClassName());
    }

    /** The list shows each frame's status (adopted, last seen); a row opens the frame's details. */
    @Test
    public void listFramesWithTheirStatus() {
        storeFrame("Aa Hall", f -> { f.setOrigin("MANAGED_PAIRINGS"); f.setProtocolVersion(5); });
        String porch = storeFrame("Ab Porch", f -> f.setLastSeenMillis(System.currentTimeMillis() - 3 * 3600000L));
        AAdministrateFriends screen = framesScreen();
        assertEquals("Adopted", row(screen, "Aa Hall").binding.status.getText().toString());
        assertEquals("3 hours ago", row(screen, "Ab Porch").binding.status.getText().toString());
        row(screen, "Ab Porch").itemView.performClick();
        assertEquals(porch, shadowOf(screen).getNextStartedActivity().getStringExtra("INTENT_EXTRA_PEER_ID"));
    }

    /** Details: name, last seen; unpaid, frame photos are dimmed; sharing is offered as the frame allows. */
    @Test
    public void frameDetails() throws Exception {
        SubscriptionJobsTest.signIn(ApiServerStandIn.onDefaultPort(), false);
        AAdministrateFriend screen = detailsScreen(storeFrame("Study", f -> {
            f.setLastSeenMillis(System.currentTimeMillis() - 2 * 86400000L);
            f.setHasPermissionViewPhotos(true);
        }));
        assertEquals("Study", screen.binding.nameText.getText().toString());
        assertEquals("2 days ago", screen.binding.statusText.getText().toString());
        assertEquals(0.5f, screen.binding.framePhotosButton.getAlpha(), 0f);
        assertEquals(1f, screen.binding.shareButton.getAlpha(), 0f);
        assertEquals(0.5f, detailsScreen(storeFrame("Stall", f -> f.setHasPermissionSharePairingCode(false))).binding.shareButton.getAlpha(), 0f);
    }

    /** A frame older than protocol 3 can't hand out a code: the incompatible-frame dialog. */
    @Test
    public void shareOldFrameIsIncompatible() {
        AAdministrateFriend screen = detailsScreen(storeFrame("Shed", f -> f.setProtocolVersion(2)));
        screen.binding.shareButton.performClick();
        assertEquals(screen.getString(R.string.dialog_frame_incompatible_message), message(latestDialog()));
    }

    /** Premium access needs frame protocol 16: an older frame's request ends in the update dialog. */
    @Test
    public void premiumRequestFromOldFrameAsksForUpdate() throws Exception {
        ApiServerStandIn server = ApiServerStandIn.onDefaultPort();
        String email = signInPremium(server);
        String peerId = storeFrame("Alcove", f -> f.setProtocolVersion(15));
        AAdministrateFriends screen = framesScreen();
        pushPermissionRequest(peerId, PBBasic.PermissionRequest.PermissionRequestReason.ACCESS_EXPIRED.getNumber());
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        String update = screen.getString(R.string.dialog_frame_update_required_message);
        assertTrue(await(() -> update.equals(message(ShadowDialog.getLatestDialog()))));
        assertTrue(server.premiumFrames(email).isEmpty());
    }

    /** A request without a reason offers Plus: its button opens the subscription screen. */
    @Test
    public void premiumRequestWithoutReasonOpensPlus() throws Exception {
        String peerId = storeFrame("Bay", f -> f.setProtocolVersion(16));
        AAdministrateFriends screen = framesScreen();
        pushPermissionRequest(peerId, 0);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ASubscription.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Offline, photos open only from the list the frame sent before: none, or an empty one, is said so. */
    @Test
    public void framePhotosOfflineNeedTheFramesList() throws Exception {
        SubscriptionJobsTest.signIn(ApiServerStandIn.onDefaultPort(), true);
        AAdministrateFriend screen = detailsScreen(storeFrame("Cellar", f -> f.setHasPermissionViewPhotos(true)));
        screen.binding.framePhotosButton.performClick();
        assertEquals(screen.getString(R.string.dialog_frame_not_connected_message), message(latestDialog()));
        FrameMediaRepository.getInstance().saveCachedMediaIds(screen.friend.getPeerId(), new ArrayList<>());
        screen.binding.framePhotosButton.performClick();
        assertEquals(screen.getString(R.string.frame_media_empty), message(latestDialog()));
    }
}
