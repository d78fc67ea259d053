package com.obnefen.mdglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnefen.mdglib.android.MdgLibUserBase;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.melnorex.app.sdg.SDGMessageCoder;
import net.melnorex.framestub.FrameStandIn;
import com.google.protobuf.ByteString;
import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCommon;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.protocol.PBReaction;
import net.melnorex.protocol.PBRemoteManage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's MdgLib talking to a frame stand-in over the loopback transport. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MdgLibLoopbackTest {
    private AppUser user;
    private MdgLib mdgLib;
    private FrameStandIn frame;

    static final class AppUser extends MdgLibUserBase {
        final BlockingQueue<MdgLib.PairingState> pairing = new LinkedBlockingQueue<>();
        final BlockingQueue<MdgLib.MdgPeerConnectionState> routing = new LinkedBlockingQueue<>();
        final BlockingQueue<byte[]> data = new LinkedBlockingQueue<>();
        final List<String> pairings = new CopyOnWriteArrayList<>();

        @Override
        public void addPairing(String peerId) {
            this.pairings.add(peerId);
        }

        @Override
        public String getPairing(int index) {
            return index < this.pairings.size() ? this.pairings.get(index) : null;
        }

        @Override
        public boolean hasPairing(String peerId) {
            return this.pairings.contains(peerId);
        }

        @Override
        public void removePairing(String peerId) {
            this.pairings.remove(peerId);
        }

        @Override
        public boolean acceptsProtocol(String protocol) {
            return "framedump".equals(protocol);
        }

        @Override
        public SharedPreferences getPreferences() {
            return RuntimeEnvironment.getApplication().getSharedPreferences("sdgLibFramedumpClient", Context.MODE_PRIVATE);
        }

        @Override
        public MdgConfiguration getConfiguration() {
            return new MdgConfiguration(null, null, 16416);
        }

        @Override
        public void onControlStateChanged(MdgLib.MdgControlState state) {
        }

        @Override
        public void onDataReceived(MdgLib.MdgPeerConnection connection, byte[] bytes) {
            this.data.add(bytes);
        }

        @Override
        public void onError(Throwable th) {
        }

        @Override
        public void onPairingStateChanged(MdgLib.PairingState state) {
            if (state.status != MdgLib.PairingStatus.mdg_pairing_starting) {
                this.pairing.add(state);
            }
        }

        @Override
        public void onRoutingStateChanged(MdgLib.MdgPeerConnection connection, MdgLib.MdgPeerConnectionState state) {
            this.routing.add(state);
        }
    }

    @Before
    public void setUp() {
        MdgLib.instance = null;
        this.user = new AppUser();
        this.mdgLib = MdgLib.getInstance(this.user);
        this.mdgLib.setConnectSwitch(true);
        this.frame = new FrameStandIn("Kitchen", "frame-licence");
    }

    @After
    public void tearDown() {
        this.frame.stop();
        this.mdgLib.setConnectSwitch(false);
    }

    private MdgLib.PairingState pair(String code) throws InterruptedException {
        this.mdgLib.pairRemote(code);
        return this.user.pairing.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void keyIsKeptAndPeerIdComesFromIt() {
        String key = this.user.getPreferences().getString("tdg.lib.private.key", null);
        assertEquals(64, key.length());
        assertEquals(64, this.mdgLib.whoAmI().length());
        assertEquals(key, this.user.getDeviceName());
    }

    @Test
    public void rightCodePairsAndFrameAnswersGetInfo() throws Exception {
        String code = this.frame.showPairingCode(60);
        MdgLib.PairingState state = pair(code);
        assertEquals(MdgLib.PairingStatus.mdg_pairing_completed, state.status);
        assertEquals(this.frame.peerId, state.peerId);

        MdgLib.MdgPeerConnection connection = this.mdgLib.placeCallRemote(this.frame.peerId, "framedump", 9);
        assertEquals(MdgLib.MdgPeerConnectionState.mdg_routing_connected, this.user.routing.poll(5, TimeUnit.SECONDS));
        assertEquals(this.frame.peerId, connection.peerId);
        assertEquals("framedump", connection.address);
        assertEquals("frame-licence", connection.name);

        byte[] getInfo = SDGMessageCoder.encode(1, PBBasic.GetInfo.getDefaultInstance().toByteArray());
        connection.send(getInfo.length, getInfo);
        byte[] reply = this.user.data.poll(5, TimeUnit.SECONDS);
        assertEquals(2, ByteBuffer.wrap(reply).getInt(4));
        PBBasic.FrameInfo info = PBBasic.FrameInfo.parseFrom(Arrays.copyOfRange(reply, 8, reply.length));
        assertEquals("Kitchen", info.getName());
    }

    @Test
    public void wrongCodeIsRefusedAndUnpairedCallIsRejected() throws Exception {
        String code = this.frame.showPairingCode(60);
        String wrong = code.equals("000000") ? "000001" : "000000";
        this.frame.pairingStates.clear();
        assertEquals(MdgLib.PairingStatus.mdg_pairing_failed_otp, pair(wrong).status);
        assertNull(this.frame.pairingStates.poll(200, TimeUnit.MILLISECONDS));

        this.mdgLib.placeCallRemote(this.frame.peerId, "framedump", 9);
        assertEquals(MdgLib.MdgPeerConnectionState.mdg_routing_peer_not_paired, this.user.routing.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void frameHandsOutAPairingCodeToAPairedPeer() throws Exception {
        assertEquals(MdgLib.PairingStatus.mdg_pairing_completed, pair(this.frame.showPairingCode(60)).status);
        MdgLib.MdgPeerConnection connection = this.mdgLib.placeCallRemote(this.frame.peerId, "framedump", 9);
        assertEquals(MdgLib.MdgPeerConnectionState.mdg_routing_connected, this.user.routing.poll(5, TimeUnit.SECONDS));

        byte[] request = SDGMessageCoder.encode(7, PBBasic.GetPairingCode.getDefaultInstance().toByteArray());
        connection.send(request.length, request);
        byte[] reply = this.user.data.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(8, ByteBuffer.wrap(reply).getInt(4));
        PBBasic.PairingCode pairingCode = PBBasic.PairingCode.parseFrom(Arrays.copyOfRange(reply, 8, reply.length));
        assertEquals(6, pairingCode.getPairingCode().length());
        assertEquals(600, pairingCode.getTtl());
    }

    private MdgLib.MdgPeerConnection connectToFrame() throws InterruptedException {
        assertEquals(MdgLib.PairingStatus.mdg_pairing_completed, pair(this.frame.showPairingCode(60)).status);
        MdgLib.MdgPeerConnection connection = this.mdgLib.placeCallRemote(this.frame.peerId, "framedump", 9);
        assertEquals(MdgLib.MdgPeerConnectionState.mdg_routing_connected, this.user.routing.poll(5, TimeUnit.SECONDS));
        return connection;
    }

    private byte[] exchange(MdgLib.MdgPeerConnection connection, int type, byte[] payload, int replyType) throws InterruptedException {
        if (payload != null) {
            byte[] message = SDGMessageCoder.encode(type, payload);
            connection.send(message.length, message);
        }
        byte[] reply = this.user.data.poll(5, TimeUnit.SECONDS);
        assertNotNull(reply);
        assertEquals(replyType, ByteBuffer.wrap(reply).getInt(4));
        return Arrays.copyOfRange(reply, 8, reply.length);
    }

    @Test
    public void frameKeepsSentMediaAndAnswersManageRequests() throws Exception {
        MdgLib.MdgPeerConnection connection = connectToFrame();
        byte[] content = "webp image bytes".getBytes(MdgLibNative.UTF8);
        PBMediaTransfer.Media media = PBMediaTransfer.Media.newBuilder().setId(77L).setCaption("Hallo").setSize(content.length)
                .setFileExtension("webp").setTypeValue(0).setCaptureDate(1000L).setExtra(null).build();
        byte[] metadata = SDGMessageCoder.encode(4, media.toByteArray());
        connection.send(metadata.length, metadata);
        byte[] segment = PBMediaTransfer.MediaDataSegment.newBuilder().setData(ByteString.copyFrom(content))
                .setRequiresAcknowledgeReceiptId(555L).build().toByteArray();
        assertEquals(555L, PBCommon.AcknowledgeReceipt.parseFrom(exchange(connection, 5, segment, 6)).getAcknowledgeId());

        PBRemoteManage.AllMediaMetaData all = PBRemoteManage.AllMediaMetaData.parseFrom(
                exchange(connection, 24, PBRemoteManage.GetAllMediaIds.getDefaultInstance().toByteArray(), 32));
        assertEquals(1, all.getMediaMetaDataItemsCount());
        assertEquals(77L, all.getMediaMetaDataItems(0).getMediaId());
        assertEquals(true, all.getMediaMetaDataItems(0).getIsVisible());

        byte[] hide = PBRemoteManage.ChangeMediaVisibility.newBuilder().addAllMediaIds(Arrays.asList(77L)).setIsVisible(false)
                .setRequiresAcknowledgeReceiptId(556L).build().toByteArray();
        assertEquals(556L, PBCommon.AcknowledgeReceipt.parseFrom(exchange(connection, 33, hide, 6)).getAcknowledgeId());
        assertEquals(false, this.frame.media.get(77L).visible);

        byte[] get = PBRemoteManage.GetMedia.newBuilder().setMediaId(77L).build().toByteArray();
        assertEquals("Hallo", PBMediaTransfer.Media.parseFrom(exchange(connection, 23, get, 4)).getCaption());
        assertEquals(ByteString.copyFrom(content), PBMediaTransfer.MediaDataSegment.parseFrom(exchange(connection, 0, null, 5)).getData());

        long reactionId = this.frame.sendReaction(this.mdgLib.whoAmI(), 77L, PBReaction.Reaction.ReactionType.LOVE);
        PBReaction.Reaction reaction = PBReaction.Reaction.parseFrom(exchange(connection, 0, null, 10));
        assertEquals(77L, reaction.getMediaId());
        assertEquals(PBReaction.Reaction.ReactionType.LOVE, reaction.getType());
        assertEquals(reactionId, reaction.getRequiresAcknowledgeReceiptId());

        byte[] delete = PBRemoteManage.DeleteMedia.newBuilder().addAllMediaIds(Arrays.asList(77L))
                .setRequiresAcknowledgeReceiptId(557L).build().toByteArray();
        assertEquals(557L, PBCommon.AcknowledgeReceipt.parseFrom(exchange(connection, 34, delete, 6)).getAcknowledgeId());
        assertEquals(0, this.frame.media.size());
    }
}
