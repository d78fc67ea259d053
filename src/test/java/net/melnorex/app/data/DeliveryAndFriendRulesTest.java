/*
 * Checks delivery states, the sent and unsent queries, and friend updates from frame pushes on the
 * app's default realm, which is opened per test instance and closed after each test. The helpers
 * build frames as Friend objects and photo deliveries inside an open transaction. The tests then
 * drive those deliveries through DeliveryRepository.removeRecipient, DeliverableResultTransaction
 * and FCM pushes handed to the messaging service. Results are read through
 * findInProgressDeliveries, the unsent list, and findNonEmptyDeliveries, the sent history. Nothing
 * here clears the default realm, so ids from generateRandomId, and peer IDs built from them, keep
 * each test's objects apart.
 */
package net.melnorex.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.google.firebase.messaging.RemoteMessage;
import com.google.protobuf.CodedOutputStream;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import net.melnorex.app.data.helper.RealmCleanupHelper;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Deliverable;
import net.melnorex.app.data.model.Delivery;
import net.melnorex.app.data.model.DeliveryInfo;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.data.model.ImageDelivery;
import net.melnorex.app.data.model.MediaDeliveryInfo;
import net.melnorex.app.firebase_cloud_msg.MelnorexFirebaseMessagingService;
import net.melnorex.app.utilities.sending.DeliverableResultTransaction;
import net.melnorex.app.utilities.sending.DeliverySender;
import net.melnorex.framestub.FrameStandIn;
import net.melnorex.protocol.PBBasic;

import unnamed.DeliveryMediaUpdater;
import unnamed.DeliveryProfilePictureTransaction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Delivery states, the history queries and friend updates from frames, on the app's default realm. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DeliveryAndFriendRulesTest {

    /**
     * Opened when the test instance is built, so each test and helper works on this one realm on
     * the test thread.
     */
    private final Realm realm = RealmHelper.getInstance().openDefaultRealm();

    @After
    public void close() {
        RealmHelper.getInstance().closeRealm(realm);
    }

    private Friend frame(String peerId, String name) {
        // The peer ID is the primary key, so this must run inside an open transaction, and a
        // second call with the same ID would fail.
        Friend friend = realm.createObject(Friend.class, peerId);
        friend.setName(name);
        friend.setOrigin("SDG");
        friend.setSyncState("COMMITTED");
        // The protocol version is set to FrameStandIn.VERSION, the same version that pushFrameInfo
        // writes into its header.
        friend.setProtocolVersion(FrameStandIn.VERSION);
        return friend;
    }

    /** A photo delivery (type 0, as the recipients screen creates it) created at the given time, still to go to every recipient. */
    private Delivery imageDelivery(long id, Date created, Friend... recipients) {
        DeliveryInfo info = DeliveryRepository.createDeliveryInfo(realm, 0);
        // The image takes id + 1 as its key, so two deliveries made here need ids at least 2
        // apart; the first test uses id and id + 10.
        ImageDelivery image = realm.createObject(ImageDelivery.class, id + 1);
        image.setDeliveryInfo(info);
        image.setMediaDeliveryInfo(DeliveryRepository.createMediaDeliveryInfo(realm, "/photos/" + id + ".jpg"));
        Delivery delivery = realm.createObject(Delivery.class, id);
        delivery.setCreatedAt(created);
        // State 1 is the value the first test asserts while the delivery is still unsent.
        delivery.setState(1);
        delivery.getImages().add(image);
        for (Friend recipient : recipients) {
            delivery.getRecipients().add(recipient);
            // Each recipient goes both into the delivery's recipients and into the info's
            // remaining recipients; removeRecipient later takes peers off the remaining ones.
            info.getRemainingRecipients().add(recipient);
        }
        return delivery;
    }

    /**
     * Keeps the query's order, so tests can check both membership and position.
     */
    private static List<Long> ids(List<Delivery> deliveries) {
        return deliveries.stream().map(Delivery::getId).collect(Collectors.toList());
    }

    @Test
    public void deliveryMovesFromUnsentToSentAsItsFramesReceiveIt() {
        long id = DataRepository.generateRandomId();
        realm.beginTransaction();
        Friend kitchen = frame("k-" + id, "Kitchen");
        Friend attic = frame("a-" + id, "Attic");
        // Created at 1000 ms after the epoch, so any newest-first ordering must place it after the
        // delivery made now.
        Delivery older = imageDelivery(id + 10, new Date(1000), kitchen);
        Delivery delivery = imageDelivery(id, new Date(), kitchen, attic);
        realm.commitTransaction();
        // Read after the commit; the managed object stays live, so later assertions see changes
        // made in later transactions.
        DeliveryInfo info = delivery.getImages().get(0).getDeliveryInfo();
        // Both frames still to reach: only in the unsent list
        assertTrue(ids(DeliveryRepository.findInProgressDeliveries(realm)).contains(id));
        assertFalse(ids(DeliveryRepository.findNonEmptyDeliveries(realm)).contains(id));

        // The kitchen frame acknowledged it: listed as sent too
        realm.executeTransaction(r -> DeliveryRepository.removeRecipient(info, kitchen.getPeerId()));
        assertTrue(ids(DeliveryRepository.findNonEmptyDeliveries(realm)).contains(id));
        assertTrue(ids(DeliveryRepository.findInProgressDeliveries(realm)).contains(id));

        // A resend finds the attic frame offline: it waits for the next automatic retry (1), still unsent
        List<Deliverable> run = new ArrayList<>(delivery.getImages());
        // The iterator is moved onto the single image, as the sender holds it while handling that
        // deliverable. The failure below leaves the image in run, and the later success removes it
        // through this iterator.
        Iterator<Deliverable> pending = run.iterator();
        pending.next();
        DeliverySender sender = new DeliverySender();
        sender.delivery = delivery;
        // A failure (the first false): afterwards the info and the delivery stay at state 1 and
        // the automatic retry count goes from 0 to 1.
        realm.executeTransaction(new DeliverableResultTransaction(sender, info, false, pending, false));
        assertEquals(1, info.getState());
        assertEquals(1, delivery.getState());
        assertEquals(1, info.getNumberOfAutomaticRetries());
        assertEquals(1, run.size());
        assertTrue(ids(DeliveryRepository.findInProgressDeliveries(realm)).contains(id));

        // The attic frame got it on the next resend: all reached (3), then settled and off the run
        realm.executeTransaction(r -> DeliveryRepository.removeRecipient(info, attic.getPeerId()));
        // Taking off the last remaining recipient sets the info to state 3 and drops the delivery
        // from the unsent list even before the sender settles it.
        assertEquals(3, info.getState());
        assertFalse(ids(DeliveryRepository.findInProgressDeliveries(realm)).contains(id));
        // A success: both states return to 0, the image leaves run, and the delivery stays in the
        // sent history.
        realm.executeTransaction(new DeliverableResultTransaction(sender, info, true, pending, true));
        assertEquals(0, info.getState());
        assertEquals(0, delivery.getState());
        assertTrue(run.isEmpty());
        assertTrue(ids(DeliveryRepository.findNonEmptyDeliveries(realm)).contains(id));

        // Newest first: the older delivery, once received, comes after this one
        realm.executeTransaction(r -> DeliveryRepository.removeRecipient(older.getImages().get(0).getDeliveryInfo(), kitchen.getPeerId()));
        List<Long> sent = ids(DeliveryRepository.findNonEmptyDeliveries(realm));
        assertTrue(sent.indexOf(id) < sent.indexOf(id + 10));
    }

    /** A caption written for a sent photo waits for an offline frame: a cleanup (another delivery done) keeps it. */
    @Test
    public void captionUpdateOfAStoredPhotoOutlivesACleanup() {
        long id = DataRepository.generateRandomId();
        realm.beginTransaction();
        Delivery delivery = imageDelivery(id, new Date(), frame("k-" + id, "Kitchen"));
        // The caption has leading and trailing spaces. The updater and the cleanup share one
        // transaction, and the single MediaUpdate the updater leaves on the delivery must survive
        // RealmCleanupHelper.cleanUp.
        new DeliveryMediaUpdater(realm, " Hi ", delivery).accept(delivery.getImages().get(0));
        RealmCleanupHelper.cleanUp(realm);
        realm.commitTransaction();
        assertEquals(1, delivery.getMediaUpdates().size());
    }

    @Test
    public void profilePictureDeliveryIsNeitherInHistoryNorUnsent() {
        long id = DataRepository.generateRandomId();
        realm.beginTransaction();
        Friend kitchen = frame("k-" + id, "Kitchen");
        frame("a-" + id, "Attic");
        // The transaction takes the delivery id and a second id, here id + 1, and runs inside the
        // open transaction; findDelivery then reaches the info of its first image.
        new DeliveryProfilePictureTransaction(id, id + 1).execute(realm);
        realm.commitTransaction();
        DeliveryInfo info = DeliveryRepository.findDelivery(realm, new Delivery.DeliveryId(id)).getImages().get(0).getDeliveryInfo();
        // Reached one frame, the other still to reach: a photo would be in both lists
        realm.executeTransaction(r -> DeliveryRepository.removeRecipient(info, kitchen.getPeerId()));
        // With one frame reached and one not, a photo delivery would be in both lists, as the
        // first test shows; this delivery must be in neither.
        assertFalse(ids(DeliveryRepository.findNonEmptyDeliveries(realm)).contains(id));
        assertFalse(ids(DeliveryRepository.findInProgressDeliveries(realm)).contains(id));
    }

    /** A frame's FrameInfo (2) as an encrypted_message push from the given peer. */
    private static void pushFrameInfo(String peer, String name, String placement, int width) throws IOException {
        // The FrameInfo fields are written straight to the wire format under their generated field
        // numbers: name, placement and screen width.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(PBBasic.FrameInfo.NAME_FIELD_NUMBER, name);
        out.writeString(PBBasic.FrameInfo.PLACEMENT_FIELD_NUMBER, placement);
        out.writeInt32(PBBasic.FrameInfo.SCREEN_WIDTH_FIELD_NUMBER, width);
        out.flush();
        byte[] payload = bytes.toByteArray();
        // The message is an 8-byte header of two big-endian ints, the protocol version and the
        // message type 2, followed by the protobuf payload. For a 20-byte payload the buffer is 28
        // bytes.
        byte[] message = ByteBuffer.allocate(8 + payload.length).putInt(FrameStandIn.VERSION).putInt(2).put(payload).array();
        // A new service is built for each push, and onMessageReceived is called directly with the
        // type, sender and Base64 message data, encoded without line breaks.
        Robolectric.buildService(MelnorexFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "encrypted_message").addData("sender", peer)
                        .addData("message", Base64.encodeToString(message, Base64.NO_WRAP)).build());
        // Runs what the main looper has queued, so the update has finished before the caller
        // refreshes its realm.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void frameInfoUpdatesOnlyAnActiveKnownFriendAndMarksItForSync() throws IOException {
        long id = DataRepository.generateRandomId();
        realm.beginTransaction();
        Friend hall = frame("h-" + id, "Hall");
        Friend archived = frame("x-" + id, "Cellar");
        // Archived inside the same transaction, so the push to this peer below must leave its name
        // alone.
        archived.setArchived(true);
        realm.commitTransaction();

        pushFrameInfo("h-" + id, "Lounge", "Living room", 1280);
        pushFrameInfo("x-" + id, "Garage", "Outside", 800);
        // A peer with no friend entry: the last assertion checks that the push creates none.
        pushFrameInfo("u-" + id, "Stranger", "Nowhere", 640);

        // The service writes through its own realm, so this realm must refresh to see those
        // commits.
        realm.refresh();
        assertEquals("Lounge", hall.getName());
        assertEquals("Living room", hall.getPlace());
        assertEquals(1280, hall.getScreenWidth());
        // A friend changed by the push is marked ADD so that it is synced to the account.
        assertEquals("ADD", hall.getSyncState());
        assertEquals("Cellar", archived.getName());
        // The same info again changes nothing the account keeps: the committed friend stays so
        realm.executeTransaction(r -> hall.setSyncState("COMMITTED"));
        pushFrameInfo("h-" + id, "Lounge", "Living room", 1280);
        realm.refresh();
        assertEquals("COMMITTED", hall.getSyncState());
        assertNull(FriendRepository.getFriendByPeerId(realm, "u-" + id));
    }
}
