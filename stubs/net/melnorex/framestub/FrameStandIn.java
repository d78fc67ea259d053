/*
 * Stand-in for a Melnorex photo frame, whose own software is not part of this project. It is one
 * peer on this machine over the loopback MDG transport (stubs/com/obnefen/mdglib/MdgLibNative) and
 * answers the app's SDG protocol from the frame's side with the net.melnorex.protocol PB* messages:
 * it shows pairing codes and hands them out on request (GetPairingCode 7 -> PairingCode 8), sends
 * its FrameInfo (2) on GetInfo (1), receives media (Media 4 + MediaDataSegment 5) and acknowledges
 * the last segment (AcknowledgeReceipt 6), keeps what it received, answers media lists (24 -> 32),
 * GetMedia (23 -> 4 + 5), ResumeTransfer (13 -> 14), hide/show (33) and delete (34) requests, and
 * sends a Reaction (10) when asked. Replies whose PB classes keep no public setters are written
 * with the protobuf wire format under those classes' field numbers. No screen.
 */
package net.melnorex.framestub;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.obnefen.mdglib.MdgConfiguration;
import com.obnefen.mdglib.MdgLib;
import com.obnefen.mdglib.MdgLibException;
import com.obnefen.mdglib.MdgLibNative;
import com.obnefen.mdglib.MdgLibUser;
import com.obnefen.mdglib.MdgLibUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.melnorex.protocol.PBBasic;
import net.melnorex.protocol.PBCommon;
import net.melnorex.protocol.PBMediaTransfer;
import net.melnorex.protocol.PBReaction;
import net.melnorex.protocol.PBRemoteManage;

public class FrameStandIn extends MdgLib implements MdgLibUser {
    public static final int VERSION = 12;
    public static final int SEGMENT_SIZE = 16000;

    public final String name;
    public final String peerId;
    private final MdgLibNative mdg;
    private final MdgConfiguration configuration;
    /** Connection id to the peer id on the other end. */
    private final Map<Integer, String> connections = new ConcurrentHashMap<>();
    /** Media being received, by sending peer. */
    private final Map<String, Stored> receiving = new ConcurrentHashMap<>();
    /** Media kept on the frame, by media id. */
    public final Map<Long, Stored> media = new ConcurrentHashMap<>();
    public final BlockingQueue<MdgLib.PairingState> pairingStates = new LinkedBlockingQueue<>();
    public final BlockingQueue<Long> acknowledged = new LinkedBlockingQueue<>();
    /** Peers paired with this frame, in pairing order. */
    public final List<String> pairings = new CopyOnWriteArrayList<>();
    private volatile String pairingCode;
    private final BlockingQueue<String> codeRequests = new LinkedBlockingQueue<>();
    private long nextReactionId = 1;

    public static final class Stored {
        public final PBMediaTransfer.Media media;
        public final ByteArrayOutputStream data = new ByteArrayOutputStream();
        public final long receiveDate = System.currentTimeMillis();
        public volatile boolean visible = true;

        Stored(PBMediaTransfer.Media media) {
            this.media = media;
        }
    }

    /** licence is what this frame presents to peers as its SDG licence. */
    public FrameStandIn(String name, String licence) {
        this.name = name;
        ArrayList<String> extras = new ArrayList<>();
        extras.add(licence);
        this.configuration = new MdgConfiguration(null, extras, SEGMENT_SIZE);
        this.mdg = MdgLibNative.getInstance(this);
        check(this.mdg.mdgEncodeAndSetConfiguration(this.configuration));
        check(this.mdg.init());
        byte[] id = new byte[32];
        check(this.mdg.whoAmI(id));
        this.peerId = MdgLibUtils.bytesToHex(id);
        this.mdg.setConnectSwitch(true);
    }

    private static void check(int code) {
        if (code != 0) {
            throw new MdgLibException(code);
        }
    }

    /** Shows a new pairing code for ttlSeconds, as the frame's screen would, and returns it. */
    public String showPairingCode(int ttlSeconds) throws InterruptedException {
        this.pairingCode = null;
        check(this.mdg.mdg_enable_pairing_mode(ttlSeconds));
        long end = System.currentTimeMillis() + 5000;
        while (this.pairingCode == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return this.pairingCode;
    }

    public void stop() {
        this.mdg.mdg_disable_pairing_mode();
        this.mdg.setConnectSwitch(false);
        for (Integer id : this.connections.keySet()) {
            this.mdg.closeRoutingConnection(id);
        }
    }

    public boolean isConnected(String peer) {
        return this.connections.containsValue(peer);
    }

    /** Sends a reaction to a media item to the peer that sent it; returns the reaction id. */
    public long sendReaction(String peer, long mediaId, PBReaction.Reaction.ReactionType type) throws IOException {
        long reactionId = this.nextReactionId++;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBReaction.Reaction.REACTION_ID_FIELD_NUMBER, reactionId);
        out.writeSInt64(PBReaction.Reaction.MEDIA_ID_FIELD_NUMBER, mediaId);
        out.writeEnum(PBReaction.Reaction.TYPE_FIELD_NUMBER, type.getNumber());
        out.writeInt64(PBReaction.Reaction.REQUIRES_ACKNOWLEDGE_RECEIPT_ID_FIELD_NUMBER, reactionId);
        out.flush();
        send(peer, 10, bytes.toByteArray());
        return reactionId;
    }

    private void send(String peer, int type, byte[] payload) {
        for (Map.Entry<Integer, String> entry : this.connections.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(peer)) {
                byte[] message = ByteBuffer.allocate(8 + payload.length).putInt(VERSION).putInt(type).put(payload).array();
                check(this.mdg.mdgSendToPeer(entry.getKey(), message, 0, message.length));
                return;
            }
        }
        throw new MdgLibException(11);
    }

    /** Handles one SDG message from a peer: version and type ints, then the PB payload. */
    public void handle(String peer, byte[] data) throws IOException {
        if (data.length < 8) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.getInt();
        int type = buffer.getInt();
        byte[] payload = Arrays.copyOfRange(data, 8, data.length);
        switch (type) {
            case 1:
                send(peer, 2, frameInfo());
                break;
            case 4: {
                PBMediaTransfer.Media incoming = PBMediaTransfer.Media.parseFrom(payload);
                this.receiving.put(peer, new Stored(incoming));
                break;
            }
            case 5: {
                PBMediaTransfer.MediaDataSegment segment = PBMediaTransfer.MediaDataSegment.parseFrom(payload);
                Stored stored = this.receiving.get(peer);
                if (stored == null) {
                    break;
                }
                segment.getData().writeTo(stored.data);
                long receipt = segment.getRequiresAcknowledgeReceiptId();
                if (receipt != 0) {
                    this.receiving.remove(peer);
                    this.media.put(stored.media.getId(), stored);
                    acknowledge(peer, receipt);
                }
                break;
            }
            case 6:
                this.acknowledged.add(PBCommon.AcknowledgeReceipt.parseFrom(payload).getAcknowledgeId());
                break;
            case 7:
                // The code comes back through onPairingStateChanged, which answers the peers waiting.
                this.codeRequests.add(peer);
                check(this.mdg.mdg_enable_pairing_mode(600));
                break;
            case 13: {
                PBMediaTransfer.ResumeTransfer resume = PBMediaTransfer.ResumeTransfer.parseFrom(payload);
                Stored stored = this.receiving.get(peer);
                boolean same = stored != null && stored.media.getId() == resume.getMediaId();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                out.writeSInt64(PBMediaTransfer.ResumeTransferResponse.MEDIA_ID_FIELD_NUMBER, resume.getMediaId());
                out.writeSInt64(PBMediaTransfer.ResumeTransferResponse.CONTENT_ID_FIELD_NUMBER, resume.getContentId());
                out.writeInt32(PBMediaTransfer.ResumeTransferResponse.RECEIVED_BYTES_FIELD_NUMBER, same ? stored.data.size() : 0);
                out.flush();
                send(peer, 14, bytes.toByteArray());
                break;
            }
            case 23: {
                Stored stored = this.media.get(PBRemoteManage.GetMedia.parseFrom(payload).getMediaId());
                if (stored == null) {
                    break;
                }
                send(peer, 4, stored.media.toByteArray());
                byte[] content = stored.data.toByteArray();
                for (int offset = 0; offset < content.length || offset == 0; offset += SEGMENT_SIZE) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                    out.writeBytes(PBMediaTransfer.MediaDataSegment.DATA_FIELD_NUMBER,
                            ByteString.copyFrom(content, offset, Math.min(SEGMENT_SIZE, content.length - offset)));
                    out.flush();
                    send(peer, 5, bytes.toByteArray());
                    if (content.length == 0) {
                        break;
                    }
                }
                break;
            }
            case 24:
                send(peer, 32, allMediaMetaData());
                break;
            case 33: {
                PBRemoteManage.ChangeMediaVisibility change = PBRemoteManage.ChangeMediaVisibility.parseFrom(payload);
                for (Long id : change.getMediaIdsList()) {
                    Stored stored = this.media.get(id);
                    if (stored != null) {
                        stored.visible = change.getIsVisible();
                    }
                }
                acknowledge(peer, change.getRequiresAcknowledgeReceiptId());
                break;
            }
            case 34: {
                PBRemoteManage.DeleteMedia delete = PBRemoteManage.DeleteMedia.parseFrom(payload);
                for (Long id : delete.getMediaIdsList()) {
                    this.media.remove(id);
                }
                acknowledge(peer, delete.getRequiresAcknowledgeReceiptId());
                break;
            }
            default:
                break;
        }
    }

    private void acknowledge(String peer, long receipt) throws IOException {
        if (receipt == 0) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(PBCommon.AcknowledgeReceipt.ACKNOWLEDGE_ID_FIELD_NUMBER, receipt);
        out.flush();
        send(peer, 6, bytes.toByteArray());
    }

    private byte[] frameInfo() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(PBBasic.FrameInfo.NAME_FIELD_NUMBER, this.name);
        out.writeInt32(PBBasic.FrameInfo.SCREEN_WIDTH_FIELD_NUMBER, 1280);
        out.writeInt32(PBBasic.FrameInfo.SCREEN_HEIGHT_FIELD_NUMBER, 800);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_SHARE_PAIRING_FIELD_NUMBER, true);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_VIEW_PHOTOS_FIELD_NUMBER, true);
        out.writeBool(PBBasic.FrameInfo.HAS_PERMISSION_MANAGE_PHOTOS_FIELD_NUMBER, true);
        out.flush();
        return bytes.toByteArray();
    }

    private byte[] allMediaMetaData() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (Stored stored : this.media.values()) {
            ByteArrayOutputStream item = new ByteArrayOutputStream();
            CodedOutputStream itemOut = CodedOutputStream.newInstance(item);
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.MEDIA_ID_FIELD_NUMBER, stored.media.getId());
            itemOut.writeBool(PBRemoteManage.MediaMetaData.IS_VISIBLE_FIELD_NUMBER, stored.visible);
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.CAPTURE_DATE_FIELD_NUMBER, stored.media.getCaptureDate());
            itemOut.writeSInt64(PBRemoteManage.MediaMetaData.RECEIVE_DATE_FIELD_NUMBER, stored.receiveDate);
            itemOut.flush();
            out.writeByteArray(PBRemoteManage.AllMediaMetaData.MEDIA_META_DATA_ITEMS_FIELD_NUMBER, item.toByteArray());
        }
        out.flush();
        return bytes.toByteArray();
    }

    @Override
    public void incomingDataCallback(int i, byte[] bArr) {
        String peer = this.connections.get(i);
        if (peer == null) {
            return;
        }
        try {
            handle(peer, bArr);
        } catch (IOException | RuntimeException e) {
            onError(e);
        }
    }

    @Override
    public void routingStateChanged(int i, int i2, byte[] bArr, String str, String str2) {
        if (i2 == 1 && bArr != null) {
            this.connections.put(i, MdgLibUtils.bytesToHex(bArr));
        } else {
            this.connections.remove(i);
        }
    }

    @Override
    public void controlStateChanged(int i) {
    }

    @Override
    public void addPairing(String peer) {
        if (!this.pairings.contains(peer)) {
            this.pairings.add(peer);
        }
    }

    @Override
    public String getPairing(int index) {
        return index < this.pairings.size() ? this.pairings.get(index) : null;
    }

    @Override
    public boolean hasPairing(String peer) {
        return this.pairings.contains(peer);
    }

    @Override
    public void removePairing(String peer) {
        this.pairings.remove(peer);
        this.mdg.mdgNotifyPairingsChanged();
    }

    @Override
    public boolean acceptsProtocol(String protocol) {
        return protocol.startsWith("framedump");
    }

    @Override
    public MdgConfiguration getConfiguration() {
        return this.configuration;
    }

    @Override
    public String getDeviceName() {
        return this.name;
    }

    @Override
    public Properties getProperties() {
        Properties properties = new Properties();
        properties.put("client_type", "frame");
        return properties;
    }

    @Override
    public boolean isFeatureEnabled(String str) {
        return false;
    }

    @Override
    public void onControlStateChanged(MdgLib.MdgControlState mdgControlState) {
    }

    @Override
    public void onDataReceived(MdgLib.MdgPeerConnection mdgPeerConnection, byte[] bArr) {
    }

    @Override
    public void onError(Throwable th) {
        System.err.println("FrameStandIn: " + th);
    }

    @Override
    public void onErrorMessage(String str) {
        System.err.println("FrameStandIn: " + str);
    }

    @Override
    public void onPairingStateChanged(MdgLib.PairingState pairingState) {
        if (pairingState.status == MdgLib.PairingStatus.mdg_pairing_otp_ready) {
            this.pairingCode = pairingState.otp;
            for (String peer = this.codeRequests.poll(); peer != null; peer = this.codeRequests.poll()) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                    out.writeString(PBBasic.PairingCode.PAIRING_CODE_FIELD_NUMBER, pairingState.otp);
                    out.writeInt64(PBBasic.PairingCode.TTL_FIELD_NUMBER, (pairingState.endTime - pairingState.startTime) / 1000);
                    out.flush();
                    send(peer, 8, bytes.toByteArray());
                } catch (IOException | RuntimeException e) {
                    onError(e);
                }
            }
        }
        this.pairingStates.add(pairingState);
    }

    @Override
    public void onRoutingStateChanged(MdgLib.MdgPeerConnection mdgPeerConnection, MdgLib.MdgPeerConnectionState mdgPeerConnectionState) {
    }

    @Override
    public void onStatusMessage(String str) {
    }

    /** Runs a frame until the process ends: prints its peer id and a pairing code valid for ten minutes. */
    public static void main(String[] args) throws Exception {
        FrameStandIn frame = new FrameStandIn(args.length > 0 ? args[0] : "Frame", args.length > 1 ? args[1] : "");
        System.out.println("peer " + frame.peerId);
        System.out.println("pairing code " + frame.showPairingCode(600));
        while (true) {
            MdgLib.PairingState state = frame.pairingStates.poll(1, TimeUnit.HOURS);
            if (state != null) {
                System.out.println(state);
            }
        }
    }
}
