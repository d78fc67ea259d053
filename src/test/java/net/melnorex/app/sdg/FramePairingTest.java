package net.melnorex.app.sdg;

import static net.melnorex.app.UserJourney.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.framestub.FrameStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pairing a frame by code through the app's own SDG path (SdgTask 1, the pairing state callback,
 * the FRIEND_ADDED / OTP_PAIRING_ERROR events) with the frame stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePairingTest {
    /**
     * The listener appends here while await lambdas read the list, so a copy-on-write list lets
     * reads and writes overlap without a ConcurrentModificationException.
     */
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final EventListener listener = new EventListener() {
        @Override
        public void onEvent(Event type, Bundle extras) {
            events.add(type);
        }
    };
    private FrameStandIn frame;

    @Before
    public void setUp() throws Exception {
        EventNotifier.instance.registerListener(listener);
        frame = new FrameStandIn("Kitchen", "frame-licence");
        connectPeerLink();
    }

    @After
    public void tearDown() {
        EventNotifier.instance.unregisterListener(listener);
        frame.stop();
    }

    /** Waits for the peer thread's client (made after the start), switches the link on and hears its chats. */
    public static void connectPeerLink() throws InterruptedException {
        // The client exists only once the peer thread has started, so this wait must come before
        // the client is used below.
        assertTrue(await(() -> SDGController.INSTANCE.client != null));
        SDGController.INSTANCE.client.mdgLib.setConnectSwitch(true);
        // Removing before adding keeps the controller in chatCallbacks only once, even if it was
        // already registered.
        SDGController.INSTANCE.client.chatCallbacks.remove(SDGController.INSTANCE);
        SDGController.INSTANCE.client.chatCallbacks.add(SDGController.INSTANCE);
    }

    public static boolean isStored(String peerId) {
        Realm realm = RealmHelper.getInstance().openDefaultRealm();
        boolean stored = FriendRepository.getFriendByPeerId(realm, peerId) != null;
        // Each call opens and closes its own realm, so no realm stays open across tests.
        RealmHelper.getInstance().closeRealm(realm);
        return stored;
    }

    @Test
    public void rightCodePairsTheFrame() throws Exception {
        String code = frame.showPairingCode(60);
        assertNotNull(code);
        assertTrue(ThreadSafeSDGController.instance.callForBoolean(new SdgTask(code, 1)));
        assertTrue(await(() -> events.contains(Event.FRIEND_ADDED)));
        // This is checked only after FRIEND_ADDED has arrived, so an error event posted later
        // would go unseen.
        assertFalse(events.contains(Event.OTP_PAIRING_ERROR));
        // The frame keeps the app as its paired peer.
        assertFalse(frame.pairings.isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = frame.showPairingCode(60);
        // Only the last character changes and the length stays the same: a code ending in 0 ends
        // in 1 instead, and any other ends in 0, so 4827 becomes 4820.
        String wrong = code.substring(0, code.length() - 1) + (code.endsWith("0") ? "1" : "0");
        ThreadSafeSDGController.instance.callForBoolean(new SdgTask(wrong, 1));
        assertTrue(await(() -> events.contains(Event.OTP_PAIRING_ERROR)));
        assertFalse(events.contains(Event.FRIEND_ADDED));
        assertFalse(isStored(frame.peerId));
    }

    @Test
    public void expiredCodeIsRefused() throws Exception {
        String code = frame.showPairingCode(1);
        // The lifetime argument of 1 and this wait are all that differ from the right-code case,
        // so the refusal is put down to the code having lapsed.
        Thread.sleep(1500);
        ThreadSafeSDGController.instance.callForBoolean(new SdgTask(code, 1));
        assertTrue(await(() -> events.contains(Event.OTP_PAIRING_ERROR)));
        assertFalse(isStored(frame.peerId));
    }

    @Test
    public void lostConnectionLeavesNoConnection() throws Exception {
        // The test's own call behind the licence check: the frame stays connected until it is lost.
        SDGController.INSTANCE.client.trustedIssuers.add("frame-licence");
        String code = frame.showPairingCode(60);
        ThreadSafeSDGController.instance.callForBoolean(new SdgTask(code, 1));
        assertTrue(await(() -> ThreadSafeSDGController.instance.isPeerConnected(frame.peerId)));
        frame.stop();
        assertTrue(await(() -> !ThreadSafeSDGController.instance.isPeerConnected(frame.peerId)));
        // An empty payload is enough here, because only whether the controller still routes to the
        // lost peer is tested.
        assertFalse(ThreadSafeSDGController.instance.sendMessage(frame.peerId, 1, new byte[0], SDGController.CONNECTION_TYPE.ANY));
        assertEquals(0, SDGController.INSTANCE.getConnectedPeerIds().length);
    }
}
