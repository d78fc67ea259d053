/*
 * Runs one numbered action against a peer for ThreadSafeSDGController, which queues it through
 * runOnSdgThread. Actions 0, 3, 4 and 6, and any number not listed, send an empty protobuf request
 * to the peer over any connection. Action 1 pairs using a code, 2 unpairs, 5 reports how the peer
 * is connected and 7 disconnects it. Only actions 1 and 5 return a value, a Boolean and a set; the
 * rest return null.
 */
package net.melnorex.app.sdg;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.protocol.PBBackup;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBRemoteManage;

public final class SdgTask implements Callable {
    /**
     * Holds a peer id or, for action 1, a pairing code; call reads it under the name pairingCode.
     */
    public final String peerId;

    /**
     * Selects the branch in call; any value outside 0 to 7 falls to the default branch, which
     * sends an InitiateRestore request.
     */
    public final int action;

    public SdgTask(String peerId, int action) {
        this.action = action;
        this.peerId = peerId;
    }

    @Override
    public final Object call() {
        SDGController controller;
        boolean success;
        int i = action;
        String pairingCode = peerId;
        SDGController.CONNECTION_TYPE any = SDGController.CONNECTION_TYPE.ANY;
        // Every branch reads SDGController.INSTANCE directly, so the task must run on the SDG
        // thread, where that controller's state was set up.
        switch (i) {
            case 0:
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 28, ((PBBackup.RestoreStatus) ((PBBackup.RestoreStatus.Builder) PBBackup.RestoreStatus.newBuilder()).build()).toByteArray(), any);
                return null;
            case 1:
                ThreadSafeSDGController threadSafeSDGController2 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                try {
                    // Pairing failures come back as MdgLibException and turn into false; the log
                    // shows only the first six characters of the code.
                    controller.client.mdgLib.pairRemote(pairingCode);
                    success = true;
                } catch (MdgLibException e) {
                    LogHelper.logWarning("SDGController", String.format("Could not connect with otp [%s] got MdgLibException [%d]", pairingCode.substring(0, 6), Integer.valueOf(e.errorCode)));
                    success = false;
                }
                return Boolean.valueOf(success);
            case 2:
                ThreadSafeSDGController threadSafeSDGController3 = ThreadSafeSDGController.instance;
                // Goes through the client's removePairing, which itself runs action 7 and deletes
                // the friend record.
                SDGController.INSTANCE.client.removePairing(pairingCode);
                return null;
            case 3:
                ThreadSafeSDGController threadSafeSDGController4 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 7, ((PBBasic.GetPairingCode) ((PBBasic.GetPairingCode.Builder) PBBasic.GetPairingCode.newBuilder()).build()).toByteArray(), any);
                return null;
            case 4:
                ThreadSafeSDGController threadSafeSDGController5 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 24, ((PBRemoteManage.GetMedia) ((PBRemoteManage.GetMedia.Builder) PBRemoteManage.GetMedia.newBuilder()).build()).toByteArray(), any);
                return null;
            case 5:
                ThreadSafeSDGController threadSafeSDGController6 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                // A peer reachable both locally and remotely gives a set holding both types;
                // repeats collapse in the set, and a peer with no connection gives an empty set.
                HashSet<SDGController.CONNECTION_TYPE> types = new HashSet<>();
                Iterator it = controller.connections.iterator();
                while (it.hasNext()) {
                    MdgLib.MdgPeerConnection conn = (MdgLib.MdgPeerConnection) it.next();
                    if (conn.peerId.equalsIgnoreCase(pairingCode)) {
                        // Only a connection whose address is exactly "framedump_local" counts as
                        // LOCAL; any other address, null included, counts as REMOTE.
                        types.add("framedump_local".equals(conn.address)
                                ? SDGController.CONNECTION_TYPE.LOCAL
                                : SDGController.CONNECTION_TYPE.REMOTE);
                    }
                }
                return types;
            case 6:
                ThreadSafeSDGController threadSafeSDGController7 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 18, ((PBBackup.GetBackupStatus) ((PBBackup.GetBackupStatus.Builder) PBBackup.GetBackupStatus.newBuilder()).build()).toByteArray(), any);
                return null;
            case 7:
                ThreadSafeSDGController threadSafeSDGController8 = ThreadSafeSDGController.instance;
                SDGController.INSTANCE.disconnectPeer(pairingCode);
                return null;
            default:
                ThreadSafeSDGController threadSafeSDGController9 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 20, ((PBBackup.InitiateRestore) ((PBBackup.InitiateRestore.Builder) PBBackup.InitiateRestore.newBuilder()).build()).toByteArray(), any);
                return null;
        }
    }
}
