/*
 * Runs one peer-level operation chosen by actionType against the SDGController singleton. Most
 * branches send an empty request message of a fixed numeric type to peerId and return null. Others
 * disconnect the peer, remove its pairing, try remote pairing or report how it is connected. The
 * return value depends on the action: a Boolean for pairing, a set of connection types for the
 * connection query, and otherwise null, so callers must cast according to the actionType they
 * passed.
 */
package net.melnorex.app.sdg;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import java.util.HashSet;
import java.util.concurrent.Callable;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBRemoteManage;

public final class SdgPeerActionTask implements Callable {
    public final String peerId;
    public final int actionType;

    public SdgPeerActionTask(String peerId, int actionType) {
        this.actionType = actionType;
        this.peerId = peerId;
    }

    @Override
    public Object call() {
        ThreadSafeSDGController instance;
        SDGController sdgController;
        // Shared by every sending branch, so requests are not tied to a local or remote link.
        SDGController.CONNECTION_TYPE ethernetType = SDGController.CONNECTION_TYPE.ANY;

        switch (this.actionType) {
            case 0:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 0 sends an empty GetBackupStatus as type 18. The other sending branches
                // follow the same pattern with an empty message, and only the type differs.
                sdgController.sendMessage2(this.peerId,
                        18,
                        ((PBBackup.GetBackupStatus) ((PBBackup.GetBackupStatus.Builder) PBBackup.GetBackupStatus.newBuilder()).build()).toByteArray(),
                        ethernetType);
                return null;
            case 1:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 1 closes the peer's connection instead of sending anything.
                sdgController.disconnectPeer(this.peerId);
                return null;
            case 2:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                sdgController.sendMessage2(this.peerId,
                        20,
                        ((PBBackup.InitiateRestore) ((PBBackup.InitiateRestore.Builder) PBBackup.InitiateRestore.newBuilder()).build()).toByteArray(),
                        ethernetType);
                return null;
            case 3:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 3 drops the stored pairing through the client rather than through the
                // controller itself.
                sdgController.client.removePairing(this.peerId);
                return null;
            case 4:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Starts true so that a pairRemote call that returns normally reports success.
                // Only an MdgLibException turns it false; any other exception propagates out of
                // call.
                boolean localPairingStatus = true;
                try {
                    sdgController.client.mdgLib.pairRemote(this.peerId);
                } catch (MdgLibException e) {
                    LogHelper.warn("SDGController", String.format(
                            "Could not connect with otp [%s] got MdgLibException [%d]",
                            this.peerId.substring(0, 6), e.errorCode));
                    localPairingStatus = false;
                }
                return localPairingStatus;
            case 5:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                sdgController.sendMessage2(this.peerId,
                        28,
                        ((PBBackup.RestoreStatus) ((PBBackup.RestoreStatus.Builder) PBBackup.RestoreStatus.newBuilder()).build()).toByteArray(),
                        ethernetType);
                return null;
            case 6:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                sdgController.sendMessage2(this.peerId,
                        24,
                        ((PBRemoteManage.GetMedia) ((PBRemoteManage.GetMedia.Builder) PBRemoteManage.GetMedia.newBuilder()).build()).toByteArray(),
                        ethernetType);
                return null;
            case 7:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Action 7 uses a set so that several connections of the same kind collapse into
                // one entry, giving at most LOCAL and REMOTE. An empty set means no connection
                // matched peerId.
                HashSet<SDGController.CONNECTION_TYPE> connections = new HashSet<>();
                for (MdgLib.MdgPeerConnection connection : (HashSet<MdgLib.MdgPeerConnection>) sdgController.connections) {
                    // Peer ids are compared ignoring case.
                    if (!connection.peerId.equalsIgnoreCase(this.peerId)) {
                        continue;
                    }
                    MdgLib.MdgPeerConnection mdgPeerConnection = (MdgLib.MdgPeerConnection) connection;
                    // A connection whose address is exactly framedump_local counts as LOCAL, and
                    // any other address counts as REMOTE.
                    connections.add("framedump_local".equals(
                            mdgPeerConnection.address) ? SDGController.CONNECTION_TYPE.LOCAL : SDGController.CONNECTION_TYPE.REMOTE);
                }
                return connections;
            default:
                instance = ThreadSafeSDGController.instance;
                sdgController = SDGController.instance;
                // Any actionType outside 0 to 7 sends a GetPairingCode request as type 7.
                sdgController.sendMessage2(this.peerId,
                        7,
                        ((PBBasic.GetPairingCode) ((PBBasic.GetPairingCode.Builder) PBBasic.GetPairingCode.newBuilder()).build()).toByteArray(),
                        ethernetType);
                return null;
        }
    }
}
