package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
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
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import net.melnorex.app.AMoreMenu;
import net.melnorex.app.R;
import net.melnorex.app.data.DataRepository;
import net.melnorex.app.data.DeliveryRepository;
import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.helper.ReactionHelper;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.CalendarEventDelivery;
import net.melnorex.app.data.model.CalendarEventResponse;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.data.model.Reaction;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.app.sdg.SDGController;
import net.melnorex.app.sdg.SDGMessageHandler;
import net.melnorex.app.sdg.ThreadSafeSDGController;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBCalendar;
import net.melnorex.protocol.PBReaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * History, reactions and push through the app's own screens and handlers, on deliveries stored as
 * the sending job leaves them (the peer licence check stops real sends to the frame stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryJobsTest {

    /** One image delivery to a new frame; sent: the frame has it, else it is still to go. */
    private static long[] storeImageDelivery(String frameName, boolean sent) throws IOException {
        return storeDelivery(sent ? frameName : null, sent ? null : frameName, null);
    }

    /** An image delivery to a frame that has it and/or one it has still to reach (peer: the first's id). */
    private static long[] storeDelivery(String received, String pending, String peer) throws IOException {
        long id = DataRepository.generateRandomId();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), id + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            DeliveryInfo info = DeliveryRepository.createDeliveryInfo(r, 0); // a photo, as the recipients screen creates it
            Delivery delivery = r.createObject(Delivery.class, id);
            for (String name : new String[]{received, pending}) {
                if (name != null) {
                    Friend frame = r.createObject(Friend.class, name == pending && received != null ? "pending-" + id : peer != null ? peer : "peer-" + id);
                    frame.setName(name);
                    frame.setOrigin("SDG");
                    delivery.getRecipients().add(frame);
                    info.getRemainingRecipients().add(frame);
                }
            }
            if (received != null) { // the frame's acknowledgement, as the sender takes it
                DeliveryRepository.removeRecipient(info, delivery.getRecipients().get(0).getPeerId());
            }
            MediaDeliveryInfo media = r.createObject(MediaDeliveryInfo.class, id + 2);
            media.setMediaPath(photo.getPath());
            ImageDelivery image = r.createObject(ImageDelivery.class, id + 3);
            image.setDeliveryInfo(info);
            image.setMediaDeliveryInfo(media);
            delivery.setCreatedAt(new Date());
            delivery.setState(pending == null ? 0 : 1);
            delivery.getImages().add(image);
        });
        RealmHelper.getInstance().closeRealm(realm);
        return new long[]{id, id + 3};
    }

    /** A frame's Reaction (10) payload in the protobuf wire format, as the frame writes it. */
    private static byte[] reaction(long id, long mediaId, PBReaction.Reaction.ReactionType type, long pushIndex) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBReaction.Reaction.REACTION_ID_FIELD_NUMBER, id);
        out.writeSInt64(PBReaction.Reaction.MEDIA_ID_FIELD_NUMBER, mediaId);
        out.writeEnum(PBReaction.Reaction.TYPE_FIELD_NUMBER, type.getNumber());
        out.writeInt64(PBReaction.Reaction.PUSH_INDEX_FIELD_NUMBER, pushIndex);
        out.flush();
        return bytes.toByteArray();
    }

    /** The frame's reaction as Firebase hands an encrypted_message push to the service. */
    private static void pushReaction(String peer, long reactionId, long mediaId, PBReaction.Reaction.ReactionType type, long pushIndex) throws IOException {
        byte[] payload = reaction(reactionId, mediaId, type, pushIndex);
        push(peer, ByteBuffer.allocate(8 + payload.length).putInt(FrameStandIn.VERSION).putInt(10).put(payload).array());
    }

    private static void push(String peer, byte[] message) {
        RemoteMessage push = new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "encrypted_message")
                .addData("sender", peer).addData("message", Base64.encodeToString(message, Base64.NO_WRAP)).build();
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Screens opened by a test; closed after it, so their Realm listeners go with them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private AHistory openHistory() {
        AHistory history = open(AHistory.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return history;
    }

    /** The history row that names this frame. */
    private View row(AHistory history, String frameName) {
        RecyclerView list = history.binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView recipients = list.getChildAt(i).findViewById(R.id.history_recipients);
            if (recipients != null && frameName.contentEquals(recipients.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static <T> T find(Class<T> type, long id) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        Object found = realm.where((Class) type).equalTo("id", id).findFirst();
        T copy = found == null ? null : (T) realm.copyFromRealm((io.realm.RealmModel) found);
        RealmHelper.getInstance().closeRealm(realm);
        return copy;
    }

    /** The notification posted under id once Glide has tried the thumbnail on its own threads. */
    private static Notification awaitNotification(int id) throws InterruptedException {
        for (int i = 0; i < 400 && shadowOf(notifications()).getNotification(id) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(notifications()).getNotification(id);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Job: a frame reacts over push; the history row counts it, its notification opens the item. */
    @Test
    public void frameReactionShowsInHistoryAndItsNotificationOpensTheItem() throws Exception {
        long[] ids = storeImageDelivery("Kitchen frame", true);
        String peer = "peer-" + ids[0];

        pushReaction(peer, ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.LOVE, 5L);

        Reaction stored = find(Reaction.class, ids[0] + 7);
        assertEquals(PBReaction.Reaction.ReactionType.LOVE.getNumber(), stored.getType());
        assertTrue(stored.isUnseen());
        Notification notification = awaitNotification(Objects.hash(peer, ids[1]));
        assertEquals("Kitchen frame loves your photo", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntents()[2];
        assertEquals(AHistoryItem.class.getName(), opens.getComponent().getClassName());
        assertEquals(ids[1], opens.getLongExtra("HISTORY_DELIVERY_CHILD_ID", -1));

        AHistory history = openHistory();
        View row = row(history, "Kitchen frame");
        assertEquals("1", ((TextView) row.findViewById(R.id.history_reaction_count)).getText().toString());
        row.findViewById(R.id.history_card).performClick();
        Intent item = shadowOf(history).getNextStartedActivity();
        assertEquals(ids[0], item.getLongExtra("HISTORY_DELIVERY_ID", -1));
        AHistoryItem screen = open(AHistoryItem.class, opens);
        assertEquals("1", screen.binding.reactionCount.getText().toString());
    }

    /** A newer reaction of the frame replaces the shown one; an older or repeated push index is dropped. */
    @Test
    public void reactionsKeepOnlyTheFramesLatestPushIndex() throws Exception {
        long[] ids = storeImageDelivery("Hall frame", true);
        String peer = "peer-" + ids[0];
        pushReaction(peer, ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.LOVE, 5L);
        assertNotNull(awaitNotification(Objects.hash(peer, ids[1])));
        pushReaction(peer, ids[0] + 8, ids[1], PBReaction.Reaction.ReactionType.SAD, 5L);
        assertNull(find(Reaction.class, ids[0] + 8));

        pushReaction(peer, ids[0] + 9, ids[1], PBReaction.Reaction.ReactionType.NONE, 6L);
        assertNull(find(Reaction.class, ids[0] + 9));
        assertNull(shadowOf(notifications()).getNotification(Objects.hash(peer, ids[1])));
    }

    @Test
    public void reactionIsStoredButNotNotifiedWhileReactionNotificationsAreOff() throws Exception {
        long[] ids = storeImageDelivery("Study frame", true);
        LocalData.getInstance().preferences.edit().putBoolean("REACTIONS_NOTIFICATIONS_ENABLED", false).commit();
        try {
            pushReaction("peer-" + ids[0], ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.SURPRISED, 1L);
        } finally {
            LocalData.getInstance().preferences.edit().putBoolean("REACTIONS_NOTIFICATIONS_ENABLED", true).commit();
        }
        assertTrue(find(Reaction.class, ids[0] + 7).isUnseen());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications()).getNotification(Objects.hash("peer-" + ids[0], ids[1])));
    }

    @Test
    public void reactionForUnknownDeliveryOrFromAnotherPeerIsDropped() throws IOException {
        long[] ids = storeImageDelivery("Attic frame", true);
        ReactionHelper.handleIncomingReaction(PBReaction.Reaction.parseFrom(reaction(ids[0] + 7, 4242L, PBReaction.Reaction.ReactionType.LAUGH, 1L)), "peer-" + ids[0]);
        ReactionHelper.handleIncomingReaction(PBReaction.Reaction.parseFrom(reaction(ids[0] + 8, ids[1], PBReaction.Reaction.ReactionType.LAUGH, 1L)), "peer-stranger");

        assertNull(find(Reaction.class, ids[0] + 7));
        assertNull(find(Reaction.class, ids[0] + 8));
        assertNull(shadowOf(notifications()).getNotification(Objects.hash("peer-stranger", ids[1])));
    }

    /** Job: cancel an unsent delivery from the list; retry while its frame is offline says so. */
    @Test
    public void unsentDeliveryIsCancelledAndRetryWhileOfflineExplains() throws IOException {
        long[] ids = storeImageDelivery("Garden frame", false);
        AHistory history = openHistory();
        View row = row(history, "Garden frame");

        row.findViewById(R.id.history_unsent_action_button).performClick();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(history.getString(R.string.offline_try_again_later), ((TextView) offline.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, find(Delivery.class, ids[0]).getState());

        row.findViewById(R.id.history_retry_button).performClick();
        assertEquals(2, find(Delivery.class, ids[0]).getState());
        // Cancelled (2) is not "being sent": the row keeps its status icon, no progress bar
        View cancelled = row(openHistory(), "Garden frame");
        assertEquals(View.GONE, cancelled.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.history_status_icon).getVisibility());
    }

    /** Job: the list shows each delivery's status: under the frames that have it, and as still to go to the rest. */
    @Test
    public void historyShowsWhichFramesHaveADeliveryAndWhichItIsStillToReach() throws IOException {
        storeDelivery("Bedroom frame", "Office frame", null);
        AHistory history = openHistory();

        View sent = row(history, "Bedroom frame");
        View unsent = row(history, "Office frame");
        assertEquals(View.VISIBLE, sent.findViewById(R.id.history_action_button).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.history_retry_button).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, unsent.findViewById(R.id.history_retry_button).getVisibility());
        assertEquals(View.GONE, unsent.findViewById(R.id.history_action_button).getVisibility());
    }

    private static final String KEY = "tdg.lib.private.key";

    /** Job: a push sealed by the frame for this phone is opened by SDGMessageHandler with the app's key. */
    @Test
    public void encryptedPushFromTheFrameIsOpenedAndHandled() throws Exception {
        FrameStandIn frame = new FrameStandIn("Loft frame", "frame-licence");
        try {
            long[] ids = storeDelivery("Loft frame", null, frame.peerId);
            String app = ThreadSafeSDGController.instance.getPeerId();
            // Each test gets a new Application while the SDG singletons live on: the key the app's
            // MDG holds goes where the handler reads it, as one app process keeps it in one place
            SDGMessageHandler.getInstance().encryptionHelper.sdgData.preferences.edit().putString(KEY,
                    SDGController.INSTANCE.client.getPreferences().getString(KEY, null)).commit();
            push(frame.peerId, frame.encryptedMessage(app, 10, reaction(ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.LAUGH, 1L)));
            assertEquals(PBReaction.Reaction.ReactionType.LAUGH.getNumber(), find(Reaction.class, ids[0] + 7).getType());

            // A message that does not open with the app's key (its nonce altered) is dropped
            byte[] forged = frame.encryptedMessage(app, 10, reaction(ids[0] + 8, ids[1], PBReaction.Reaction.ReactionType.SAD, 2L));
            forged[10] ^= 1;
            push(frame.peerId, forged);
            assertNull(find(Reaction.class, ids[0] + 8));
        } finally {
            frame.stop();
        }
    }

    /** The interactions tab's badge shows once a frame's reaction is unseen. */
    @Test
    public void navBarBadgeShowsForAnUnseenReaction() throws Exception {
        seeAll();
        AMoreMenu menu = open(AMoreMenu.class, null);
        assertFalse(menu.binding.navBar.getOrCreateBadge(R.id.nav_interactions).isVisible());

        long[] ids = storeImageDelivery("Nook frame", true);
        pushReaction("peer-" + ids[0], ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.LOVE, 1L);

        assertTrue(menu.binding.navBar.getBadge(R.id.nav_interactions).isVisible());
    }

    /** Reactions and answers stored by earlier tests marked seen, so a test's own show on the badge. */
    private static void seeAll() {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            r.where(Reaction.class).findAll().forEach(reaction -> reaction.setSent(false));
            r.where(CalendarEventResponse.class).findAll().forEach(answer -> answer.setPending(false));
        });
        RealmHelper.getInstance().closeRealm(realm);
    }

    /** Leaving a delivery's screen marks its reactions seen, an event's screen its answers; then the badge goes. */
    @Test
    public void reactionsAndAnswersAreSeenOnceTheirScreenWasLeft() throws Exception {
        seeAll();
        long[] ids = storeImageDelivery("Loft frame", true);
        pushReaction("peer-" + ids[0], ids[0] + 7, ids[1], PBReaction.Reaction.ReactionType.LOVE, 1L);
        long event = storeEvent();
        DeliveryRepository.saveCalendarEventResponse(event + 1, PBCalendar.SendCalendarEventResponse.EventAnswer.ACCEPTED.getNumber(), "peer-" + ids[0]);
        AMoreMenu menu = open(AMoreMenu.class, null);

        open(AHistoryItem.class, new Intent().putExtra("HISTORY_DELIVERY_ID", ids[0])).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(find(Reaction.class, ids[0] + 7).isUnseen());
        assertTrue(menu.binding.navBar.getBadge(R.id.nav_interactions).isVisible());

        open(AHistoryEventItem.class, new Intent().putExtra("HISTORY_DELIVERY_ID", event)).onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.binding.navBar.getBadge(R.id.nav_interactions).isVisible());
    }

    /** Job: forward a sent delivery from its item screen; the copy goes to AAddRecipients. */
    @Test
    public void forwardedDeliveryIsCopiedForNewRecipients() throws IOException {
        long[] ids = storeImageDelivery("Porch frame", true);
        AHistoryItem screen = open(AHistoryItem.class,
                new Intent().putExtra("HISTORY_DELIVERY_ID", ids[0]));

        screen.binding.actionButton.performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AAddRecipients.class.getName(), next.getComponent().getClassName());
        assertEquals("FORWARD_DELIVERY", next.getAction());
        Delivery copy = find(Delivery.class, LocalData.getInstance().getImageId().modelId);
        assertNotNull(copy);
        assertFalse(copy.getId() == ids[0]);
        assertTrue(copy.getRecipients().isEmpty());
        assertEquals(1, copy.getImages().size());
    }

    /** Job: clear the history; with nothing left the list gives way to the empty text. */
    @Test
    public void clearedHistoryShowsTheEmptyText() throws IOException {
        long[] ids = storeImageDelivery("Cellar frame", true);
        AHistory history = openHistory();
        assertEquals(View.VISIBLE, history.binding.recyclerView.getVisibility());

        shadowOf(history).clickMenuItem(R.id.menu_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(find(Delivery.class, ids[0]).isTrashed());
        assertNull(row(openHistory(), "Cellar frame"));
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> r.where(Delivery.class).findAll().deleteAllFromRealm());
        RealmHelper.getInstance().closeRealm(realm);
        history = openHistory();
        assertEquals(View.GONE, history.binding.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, history.binding.emptyText.getVisibility());
    }

    /** A delivered calendar event (its id + 1); returns the delivery's id. */
    private static long storeEvent() {
        long id = DataRepository.generateRandomId();
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        realm.executeTransaction(r -> {
            CalendarEventDelivery event = r.createObject(CalendarEventDelivery.class, id + 1);
            event.setTitle("Picnic");
            event.setDeliveryInfo(r.createObject(DeliveryInfo.class, id + 2));
            Delivery delivery = r.createObject(Delivery.class, id);
            delivery.setCreatedAt(new Date());
            delivery.getCalendarEvents().add(event);
        });
        RealmHelper.getInstance().closeRealm(realm);
        return id;
    }

    /** Job: delete one delivery from its item screen (in this version the calendar event's screen has the delete). */
    @Test
    public void deliveredEventDeletedFromItsScreenIsGone() {
        long id = storeEvent();
        AHistoryEventItem item = open(AHistoryEventItem.class, new Intent().putExtra("HISTORY_DELIVERY_ID", id));

        shadowOf(item).clickMenuItem(R.id.action_event_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(item.isFinishing());
        assertNull(find(Delivery.class, id));
    }

    /** A notice push as Firebase hands it to the service. */
    private static RemoteMessage notice(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", title);
        bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    @Test
    public void noticeIsNotShownWhileNotificationsAreOff() {
        MelnorexFirebaseMessagingService service = Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get();
        String body = "Your frame can now show videos " + DataRepository.generateRandomId();

        LocalData.getInstance().preferences.edit().putBoolean("NOTIFICATIONS_ENABLED", false).commit();
        service.onMessageReceived(notice("New frame features", body));
        assertFalse(shown(body));

        LocalData.getInstance().preferences.edit().putBoolean("NOTIFICATIONS_ENABLED", true).commit();
        service.onMessageReceived(notice("New frame features", body));
        assertTrue(shown(body));
    }

    private static boolean shown(String text) {
        return shadowOf(notifications()).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT))));
    }
}
