package net.melnorex.app.sdg;

import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Callable;

import net.melnorex.app.utilities.LogHelper;
import net.melnorex.frame.model.proto.ProtoBufModel;

public final class SdgTask implements Callable {
    public final String peerId;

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
        switch (i) {
            case 0:
                ThreadSafeSDGController threadSafeSDGController = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 28, ((ProtoBufModel.RestoreStatus) ((ProtoBufModel.RestoreStatus.Builder) ProtoBufModel.RestoreStatus.DEFAULT_INSTANCE.o()).f()).d(), any);
                return null;
            case 1:
                ThreadSafeSDGController threadSafeSDGController2 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                try {
                    controller.client.mdgLib.pairRemote(pairingCode);
                    success = true;
                } catch (MdgLibException e) {
                    LogHelper.logWarning("SDGController", String.format("Could not connect with otp [%s] got MdgLibException [%d]", pairingCode.substring(0, 6), Integer.valueOf(e.a)));
                    success = false;
                }
                return Boolean.valueOf(success);
            case 2:
                ThreadSafeSDGController threadSafeSDGController3 = ThreadSafeSDGController.instance;
                SDGController.INSTANCE.client.m(pairingCode);
                return null;
            case 3:
                ThreadSafeSDGController threadSafeSDGController4 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 7, ((ProtoBufModel.GetPairingCode) ((ProtoBufModel.GetPairingCode.Builder) ProtoBufModel.GetPairingCode.DEFAULT_INSTANCE.o()).f()).d(), any);
                return null;
            case 4:
                ThreadSafeSDGController threadSafeSDGController5 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                controller.sendMessage2(
                        pairingCode, 24, ((ProtoBufModel.GetMedia) ((ProtoBufModel.GetMedia.Builder) ProtoBufModel.GetMedia.DEFAULT_INSTANCE.o()).f()).d(), any);
                return null;
            case 5:
                ThreadSafeSDGController threadSafeSDGController6 = ThreadSafeSDGController.instance;
                controller = SDGController.INSTANCE;
                controller.getClass();
                HashSet<SDGController.CONNECTION_TYPE> types = new HashSet<>();
                Iterator it = controller.connections.iterator();
                while (it.hasNext()) {
                    MdgLib.MdgPeerConnection conn = (MdgLib.MdgPeerConnection) it.next();
                    if (conn.b.equalsIgnoreCase(pairingCode)) {
                        types.add("framedump_local".equals(conn.c)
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
                        pairingCode, 18, ((ProtoBufModel.GetBackupStatus) ((ProtoBufModel.GetBackupStatus.Builder) ProtoBufModel.GetBackupStatus.DEFAULT_INSTANCE.o()).f()).d(), any);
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
                        pairingCode, 20, ((ProtoBufModel.InitiateRestore) ((ProtoBufModel.InitiateRestore.Builder) ProtoBufModel.InitiateRestore.DEFAULT_INSTANCE.o()).f()).d(), any);
                return null;
        }
    }
}
