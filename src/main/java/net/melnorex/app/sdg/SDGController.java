/*
 * Drives peer connections through the MdgLib client. startDiscovery subscribes this object to chat
 * callbacks, switches connecting on, starts mDNS discovery and runs callFriends on the handler;
 * callFriends then repeats every ten seconds, calling each active friend that has no connection.
 * Library callbacks are posted to the handler: routing changes update the connection set and clear
 * pending calls, and pairing results are broadcast through EventNotifier. Outgoing data is framed
 * by sendPacket and sent over the connection findConnection picks, while disconnectAll ends the
 * loop and closes every connection.
 */
package net.melnorex.app.sdg;

import android.net.nsd.NsdManager;
import android.os.Bundle;
import android.os.Handler;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import io.realm.Realm;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.melnorex.app.data.FriendRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Friend;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.app.utilities.TimeLogging;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCommon;

/**
 * SDGController is the class handling all operations concerning SDG, send message using SDG and
 * receiving messages from SDG.
 */
public class SDGController extends SdgLibMelnorexClient.ChatCallbacks implements SDGControllerInterface {
  public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

  /**
   * findConnection never matches ANY exactly, so ANY always takes its fallback choice.
   */
  public enum CONNECTION_TYPE {
    ANY,
    LOCAL,
    REMOTE
  }

  /**
   * Told whether the peer acknowledged a request without an error.
   */
  public interface SuccessCallback {
    void onResult(boolean success);
  }

  /**
   * Both names refer to the same single object.
   */
  public static final SDGController INSTANCE = new SDGController();
  public static final SDGController instance = INSTANCE;

  // SDG specific variables
  public Handler handler;
  /**
   * This object subscribes through its chatCallbacks list, and its mdgLib places calls and toggles
   * connecting.
   */
  public SdgLibMelnorexClient client;
  /**
   * The latest state from onControlStateChanged, written on the handler thread.
   */
  public MdgLib.MdgControlState controlState;
  /**
   * Supplies locally resolved peers, looked up by peer id in callFriends.
   */
  public MdnsDiscoveryDelegate discoveryDelegate;
  /**
   * disconnectAll sets it and startDiscovery clears it; while it is true, callFriends returns
   * without scheduling itself again, which ends the loop.
   */
  public boolean isStopped;
  /**
   * Connections that reached the routing-connected state, added and removed in
   * onRoutingStateChanged and closed in disconnectPeer; one peer may have both a local and a
   * remote entry.
   */
  public HashSet<MdgLib.MdgPeerConnection> connections;

  /**
   * The time of the latest callFriends pass, 0 until the first pass.
   */
  public long lastUpdate = 0;

  // Pending calls that we initiated, by peer id, with the time at which they time out.
  public HashMap<String, Long> pendingLocalCalls;
  /**
   * An entry blocks a repeat call to that peer until removeExpired drops it or a routing change
   * removes it.
   */
  public HashMap<String, Long> pendingRemoteCalls;

  // Posted on the handler when discovery starts.
  public final Runnable timeoutRunnable = this::callFriends;

  /**
   * Times each remote connect attempt under a key made of the prefix and the peer id, and stops
   * when routing connects.
   */
  public final TimeLogging timeLogging = TimeLogging.INSTANCE;

  // Callbacks waiting for an AcknowledgeReceipt, by the acknowledge id their request carried.
  public final HashMap<Long, SuccessCallback> acknowledgeCallbacks = new HashMap<>();

  /**
   * Drops each entry whose deadline has passed. For example, at now = 20000 an entry of 19000
   * goes, while one of 25000 stays and still blocks a new call.
   */
  public static void removeExpired(HashMap<String, Long> calls) {
    long now = System.currentTimeMillis();

    // Removing through the iterator lets the map shrink during the walk without a
    // ConcurrentModificationException.
    Iterator<Map.Entry<String, Long>> iterator = calls.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Long> value = iterator.next();
      if (now > value.getValue()) {
        // Expired call.
        iterator.remove();
      } else {
        String.format("Trying to call [%s], timeout [%d]", value.getKey(), value.getValue());
        LogHelper.isLoggingEnabled();
      }
    }
  }


  /**
   * Sends an empty GetInfo message as command 1, and the send result is ignored.
   */
  public static void sendGetInfo(MdgLib.MdgPeerConnection connection) {
    final PBBasic.GetInfo getInfo = (PBBasic.GetInfo) ((PBBasic.GetInfo.Builder)
        PBBasic.GetInfo.newBuilder()).build();
    final byte[] data = getInfo.toByteArray();

    LogHelper.logDebugTrace("Sending GET_INFO to: " + connection.peerId);
    sendPacket(connection, 1, data);
  }

  /**
   * Frames the payload as version 12 and the command, each a four-byte big-endian int, followed by
   * the payload, so a 10-byte payload becomes 18 bytes. It returns true only when the library
   * accepted the send.
   */
  public static boolean sendPacket(MdgLib.MdgPeerConnection connection, int command, byte[] protobufMessage) {
    byte[] message;
    ByteBuffer byteBuffer = ByteBuffer.allocate(
        8 + protobufMessage.length);
    byteBuffer.putInt(12);
    byteBuffer.putInt(command);
    byteBuffer.put(protobufMessage);
    message = byteBuffer.array();

    try {
      if (message == null) {
        return false;
      }
      // Larger messages are still sent, and the size only causes a warning.
      if (message.length > 16416) {
        LogHelper.logWarning("SDGController", String.format("Sending [%d bytes] with buffer size [%d]", message.length, 16416));
      }
      connection.send(message.length, message);
      return true;
    } catch (MdgLibException e) {
      LogHelper.logException(e);
      LogHelper.logInfoTrace("Could not send message : " + Arrays.toString(message) + " to " + connection);
    }

    return false;
  }

  /**
   * Handles changes of the control state on the handler thread.
   */
  @Override
  public final void onControlStateChanged(MdgLib.MdgControlState state) {
    LogHelper.logDebugTrace("New mdgControlState: " + state);
    // Posting keeps the write on the handler thread, the same thread on which the callbacks below
    // change state.
    handler.post(() -> this.controlState = state);
  }

  /**
   * Handles all incoming messages from the active peer connection.
   */
  @Override
  public final void onIncomingData(final MdgLib.MdgPeerConnection connection, final byte[] protobufMessage) {
    handler.post(() -> {
      // Each received message counts as a sighting of the peer before it is decoded, and a false
      // result means no handler took it.
      saveConnectionState(connection);
      if (!SDGMessageHandler.getInstance().handleMessage(protobufMessage, connection.peerId, SDGMessageHandler.MESSAGE_SOURCE.SDG)) {
        LogHelper.logWithTag("SDGController", "Unknown message received. Thrown away. Sent by [" + connection + "]");
      }
    });
  }

  @Override
  public final void onPairingStateChanged(MdgLib.PairingState state) {
    handler.post(() -> {
      // Only completion and the two failure statuses lead to action; any other status is ignored.
      if (state.status == MdgLib.PairingStatus.mdg_pairing_completed) {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PEER_ID", state.peerId);
        EventNotifier.instance.notifyEvent(Event.FRIEND_ADDED, bundle);
        // The new friend is called at once instead of at the next pass.
        handler.removeCallbacks(timeoutRunnable);
        handler.post(timeoutRunnable);
      } else if (state.status == MdgLib.PairingStatus.mdg_pairing_failed_generic || state.status == MdgLib.PairingStatus.mdg_pairing_failed_otp) {
        EventNotifier.instance.notifyEvent(Event.OTP_PAIRING_ERROR, null);
      }
    });
  }

  @Override
  public final void onRoutingStateChanged(final MdgLib.MdgPeerConnection connection, final MdgLib.MdgPeerConnectionState state) {
    handler.post(() -> {
      // A connected route stops the connect timer, records the sighting, announces the connection
      // and asks the peer for its info.
      if (state == MdgLib.MdgPeerConnectionState.mdg_routing_connected) {
        timeLogging.stop("connect_to_peer_duration_" + connection.peerId);
        connections.add(connection);
        saveConnectionState(connection);
        EventNotifier.instance.notifyEvent(Event.FRIEND_CONNECTION_ESTABLISHED, null);
        sendGetInfo(connection);
      } else {
        // Every state other than connected removes the connection.
        connections.remove(connection);
        // A dropped link is stored as the frame's last sight, so the screens showing the frame rebind.
        if (state == MdgLib.MdgPeerConnectionState.mdg_routing_disconnected) {
          saveConnectionState(connection);
        }
      }
      // Runs for every state, so the peer never stays pending.
      pendingLocalCalls.remove(connection.peerId);
      pendingRemoteCalls.remove(connection.peerId);
    });
  }

  /**
   * Closes and removes every connection whose peer id matches without regard to case, local and
   * remote alike; the iterator keeps removal valid inside the loop.
   */
  public final void disconnectPeer(String peerId) {
    for (Iterator<MdgLib.MdgPeerConnection> iterator = connections.iterator(); iterator.hasNext();) {
      MdgLib.MdgPeerConnection connection = iterator.next();

      if (connection.peerId.equalsIgnoreCase(peerId)) {
        connection.close();
        iterator.remove();
      }
    }
  }

  /**
   * Returns a fresh array with one id per connection, so callers such as disconnectAll can close
   * connections while walking it.
   */
  public final String[] getConnectedPeerIds() {
    List<String> peerIds = new ArrayList<>();
    for (MdgLib.MdgPeerConnection connection : this.connections) {
      peerIds.add(connection.peerId);
    }
    return peerIds.toArray(new String[0]);
  }

  /**
   * Returns the peer's first connection of the wanted kind; failing that, a local connection, else
   * the first remote one found, else null. For example, with ANY and a remote connection followed
   * by a local one, the remote is taken as fallback first, then replaced by the local, which is
   * returned.
   */
  public final MdgLib.MdgPeerConnection findConnection(String peerID, CONNECTION_TYPE connectionType) {
    MdgLib.MdgPeerConnection fallbackConnection = null;

    for (MdgLib.MdgPeerConnection connection : this.connections) {
      if (!connection.peerId.equalsIgnoreCase(peerID)) continue;

      // An address of framedump_local marks a connection as local, and any other address counts as
      // remote.
      boolean isLocal = "framedump_local".equals(connection.address);

      if (connectionType == (isLocal ? CONNECTION_TYPE.LOCAL : CONNECTION_TYPE.REMOTE)) {
        return connection;
      }

      if ((fallbackConnection == null) || "framedump_local".equals(connection.address)) {
        fallbackConnection = connection;
      }
    }

    return fallbackConnection;
  }

  /**
   * True only for a local connection of that peer, since remote ones are skipped.
   */
  public final boolean isLocalConnected(String peerId) {
    for (MdgLib.MdgPeerConnection connection : this.connections) {
      boolean isLocal = "framedump_local".equals(connection.address);
      if (!isLocal) continue;

      if (connection.peerId.equalsIgnoreCase(peerId)) return true;
    }

    return false;
  }

  /**
   * Calls the peer at its resolved address and marks it pending for 9 seconds, one second less
   * than the pass interval, so by the next scheduled pass the entry has expired and the call can
   * be retried.
   */
  public final void placeLocalCall(Friend peer, LocalPeerConnectionInfo peerConnectionInfo) {
    String.format("Place call local to [%s] with local connection info [%s]", peer.getPeerId(), peerConnectionInfo);
    LogHelper.isLoggingEnabled();
    client.mdgLib.placeCallLocal(peer.getPeerId(), "framedump_local", peerConnectionInfo.ip, peerConnectionInfo.port, 9);

    final long validTil = System.currentTimeMillis() + 9000;
    pendingLocalCalls.put(peer.getPeerId(), validTil);
  }

  /**
   * The connect timer starts only if it is not already running, so a retried call keeps measuring
   * from the first attempt.
   */
  public final void placeRemoteCall(Friend peer) {
    LogHelper.logInfoTrace("Place call remote to [" + peer.getPeerId() + "]");
    String logKeyTag = "connect_to_peer_duration_" + peer.getPeerId();
    if (!timeLogging.isRunning(logKeyTag)) {
      timeLogging.start(logKeyTag);
    }

    client.mdgLib.placeCallRemote(peer.getPeerId(), "framedump", 9);

    final long validTil = System.currentTimeMillis() + 9000;
    pendingRemoteCalls.put(peer.getPeerId(), validTil);
  }

  /**
   * Inject a message into SDG.
   */
  public final boolean sendMessage2(String peerID, int command, byte[] protobufMessage, CONNECTION_TYPE connectionType) {
    LogHelper.logDebugTrace("sendMessage() called with: peerID = [" + peerID + "], command = [" + command + "], protobufMessage = [" + protobufMessage + "], connectionType = [" + connectionType + "]");

    MdgLib.MdgPeerConnection conn = this.findConnection(peerID, connectionType);
    return conn != null && sendPacket(conn, command, protobufMessage);
  }

  public final boolean sendMessage(String peerID, int command, byte[] protobufMessage, CONNECTION_TYPE connectionType) {
    // Behaves exactly like sendMessage2.
    return sendMessage2(peerID, command, protobufMessage, connectionType);
  }

  public final void startDiscovery() {
    LogHelper.isLoggingEnabled();

    // Removing first keeps this object subscribed only once across repeated starts.
    client.chatCallbacks.remove(this);//Dont allow a subscription multiple times
    client.chatCallbacks.add(this);

    client.mdgLib.setConnectSwitch(true);
    // Cleared so that the callFriends pass posted below calls friends instead of returning.
    this.isStopped = false;

    // Removing first leaves one scheduled pass, and it runs now rather than up to ten seconds
    // later.
    this.handler.removeCallbacks(timeoutRunnable);
    this.handler.post(timeoutRunnable);

    // Ends any earlier browse and empties discoveredPeers; it also nulls the listener, so a new
    // one is built below.
    discoveryDelegate.stopDiscovery();

    if (discoveryDelegate.discoveryListener == null) {
      discoveryDelegate.discoveryListener = new MdnsDiscoveryListener(discoveryDelegate);
    }

    discoveryDelegate.nsdManager.discoverServices("_melnorex._tcp.", NsdManager.PROTOCOL_DNS_SD, discoveryDelegate.discoveryListener);
    LogHelper.isLoggingEnabled();
  }


  /**
   * Reverses startDiscovery: it unsubscribes, switches connecting off and sets isStopped so the
   * next callFriends pass ends the loop, then closes every connection and clears the pending
   * remote calls.
   */
  public final void disconnectAll() {
    LogHelper.isLoggingEnabled();
    client.chatCallbacks.remove(this);
    client.mdgLib.setConnectSwitch(false);
    this.isStopped = true;

    discoveryDelegate.stopDiscovery();


    // The loop walks a copied id array because disconnectPeer removes from connections.
    for (String peerId : Arrays.asList(this.getConnectedPeerIds())) {
      this.disconnectPeer(peerId);
    }

    pendingRemoteCalls.clear();
  }


  /**
   * Stamps the matching friend with the current time and the connection's address in one Realm
   * transaction, changing nothing for an unknown peer id, and closes the realm afterwards.
   */
  public final void saveConnectionState(MdgLib.MdgPeerConnection connection) {
    Realm realm = RealmHelper.getInstance().openDefaultRealm();
    realm.executeTransaction(r -> {
      Friend friend = FriendRepository.getFriendByPeerId(r, connection.peerId);
      if (friend != null) {
        friend.setLastSeenMillis(System.currentTimeMillis());
        friend.setLastSeenProtocol(connection.address);
      }
    });
    RealmHelper.getInstance().closeRealm(realm);
  }

  /**
   * One pass of the timeout runnable: drops expired calls, calls every active friend that has no
   * connection and no pending call (locally when discovery resolved it, else remotely) and comes
   * back after ten seconds until the controller is stopped.
   */
  public final void callFriends() {
    if (isStopped) {
      return;
    }
    // Expired entries go first; otherwise a peer whose call timed out would never be called again.
    removeExpired(pendingLocalCalls);
    removeExpired(pendingRemoteCalls);
    Realm realm = RealmHelper.getInstance().openDefaultRealm();
    for (Friend friend : FriendRepository.queryActiveFriends(realm).findAll()) {
      String peerId = friend.getPeerId();
      // discoveredPeers is keyed by service name, so a local call happens only when the advertised
      // name equals the friend's peer id.
      LocalPeerConnectionInfo info = discoveryDelegate.discoveredPeers.get(peerId);
      // Any existing connection, local or remote, means the friend is skipped.
      if (findConnection(peerId, CONNECTION_TYPE.ANY) != null) {
        continue;
      }
      if (info != null) {
        if (!pendingLocalCalls.containsKey(peerId)) {
          placeLocalCall(friend, info);
        }
      } else if (!pendingRemoteCalls.containsKey(peerId)) {
        placeRemoteCall(friend);
      }
    }
    RealmHelper.getInstance().closeRealm(realm);
    lastUpdate = System.currentTimeMillis();
    // Removing first keeps a single scheduled pass even when callFriends was also posted directly.
    handler.removeCallbacks(timeoutRunnable);
    handler.postDelayed(timeoutRunnable, 10000);
  }

  /**
   * Hands a receipt to the callback registered under its id, once. A receipt carrying an error
   * (also the empty one built locally when sending failed) counts as failure.
   */
  public final void onAcknowledgeReceipt(PBCommon.AcknowledgeReceipt receipt) {
    // Removing the callback makes it fire at most once per id, and unknown or repeated ids are
    // ignored.
    SuccessCallback callback = acknowledgeCallbacks.remove(receipt.getAcknowledgeId());
    if (callback != null) {
      callback.onResult(!receipt.hasError());
    }
  }
}
