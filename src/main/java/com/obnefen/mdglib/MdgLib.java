/*
 * Java front end to a native library, held as a process-wide singleton. getInstance stores the
 * MdgLibUser, binds MdgLibNative to the new instance, pushes the user's configuration and starts
 * the native side. The other methods check their arguments, call native_methods and turn a nonzero
 * status into MdgLibException. Native connection ids index routingConnections and transport ids
 * index transportConnections; both lists are padded with nulls as ids grow, so callbacks such as
 * routingStateChanged and incomingDataCallback find the Java object for an id directly. Results
 * come back through one-element int arrays that the native call fills, and 32-byte keys and peer
 * ids travel as 64-char hex strings.
 */
package com.obnefen.mdglib;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;


public class MdgLib {
    /**
     * Assigned in getInstance before MdgLibNative.getInstance is called, because that call is
     * given this same object.
     */
    static MdgLib instance = null;
    private static MdgLibNative native_methods;
    /**
     * Static target for every event the instance forwards. Only the call that creates the
     * singleton sets it.
     */
    static MdgLibUser user;
    /**
     * Slot i belongs to native connection id i. A null slot means no Java handle was made for that
     * id, or the handle was closed.
     */
    private List<MdgPeerConnection> routingConnections = new ArrayList();
    /**
     * Slot i holds the transport registered under native transport id i. Only
     * ensureCustomRoutingConnection writes to it.
     */
    private List<MdgLibCustomTransport> transportConnections = new ArrayList();

    public class MdgCustomPeerConnection extends MdgPeerConnection {
        public MdgCustomPeerConnection(int i) {
            super(i);
        }
    }

    /**
     * Java handle for one native connection id. routingStateChanged fills address, name and
     * peerId, and peerId is the hex form of the bytes the native side reports.
     */
    public class MdgPeerConnection {
        public final int connectionId;
        public String address;
        public String name;
        public String peerId;

        public MdgPeerConnection(int i) {
            this.connectionId = i;
        }

        /**
         * Closes the native connection only while this object still owns its slot. Once a later
         * call has stored another handle at the same id, closing this stale one does nothing, and
         * the newer connection stays open.
         */
        public final void close() {
            if (MdgLib.this.routingConnections.get(this.connectionId) == this) {
                MdgLib.native_methods.closeRoutingConnection(this.connectionId);
                MdgLib.this.routingConnections.set(this.connectionId, null);
            }
        }

        public final int getAvailableBuffers() {
            // The native side fills a two-slot stats array. This method returns slot 0 and
            // getSendQueueSize returns slot 1. Each call makes its own query, so two calls can see
            // different snapshots.
            int[] iArr = new int[2];
            int mdgGetConnectionStats = MdgLib.native_methods.mdgGetConnectionStats(this.connectionId, iArr);
            if (mdgGetConnectionStats == 0) {
                return iArr[0];
            }
            throw new MdgLibException(mdgGetConnectionStats);
        }

        public final int getSendQueueSize() {
            int[] iArr = new int[2];
            int mdgGetConnectionStats = MdgLib.native_methods.mdgGetConnectionStats(this.connectionId, iArr);
            if (mdgGetConnectionStats == 0) {
                return iArr[1];
            }
            throw new MdgLibException(mdgGetConnectionStats);
        }

        /**
         * Sends bytes 0 to i-1 of bArr, always from offset 0. A zero length returns before bArr is
         * touched, so a null array is allowed then. A negative length, or i larger than the array
         * (for example i=10 with an 8-byte array), throws before the native call.
         */
        public final void send(int i, byte[] bArr) {
            if (i == 0) {
                return;
            }
            if (i < 0) {
                throw new IllegalArgumentException("length cannot be negative.");
            } else if (bArr.length < i) {
                throw new IllegalArgumentException("offset+length exceeds data.length");
            } else {
                int mdgSendToPeer = MdgLib.native_methods.mdgSendToPeer(this.connectionId, bArr, 0, i);
                if (mdgSendToPeer != 0) {
                    throw new MdgLibException(mdgSendToPeer);
                }
            }
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("MdgPeerConnection{connection_id=");
            sb.append(this.connectionId);
            sb.append(",peer_id=");
            return sb.append(this.peerId).append('}').toString();
        }
    }

    /**
     * Unlike ensureRoutingConnection, this always stores a fresh handle at connection id i. It
     * also records the transport at its own id i2 so that findTransportId and getTransportById can
     * reach it; the two lists grow independently.
     */
    private MdgCustomPeerConnection ensureCustomRoutingConnection(int i, int i2, MdgLibCustomTransport mdgLibCustomTransport) {
        while (this.routingConnections.size() <= i) {
            this.routingConnections.add(null);
        }
        // A stale object in the slot is only replaced, not closed: the native side has already
        // given its id to the connection just made, which a close would tear down.
        MdgCustomPeerConnection mdgCustomPeerConnection = new MdgCustomPeerConnection(i);
        this.routingConnections.set(i, mdgCustomPeerConnection);
        while (this.transportConnections.size() <= i2) {
            this.transportConnections.add(null);
        }
        this.transportConnections.set(i2, mdgLibCustomTransport);
        return mdgCustomPeerConnection;
    }

    /**
     * Reuses any handle already at id i, so repeated events for one id share a single object; a
     * new handle is made only for an empty slot.
     */
    private MdgPeerConnection ensureRoutingConnection(int i) {
        while (this.routingConnections.size() <= i) {
            this.routingConnections.add(null);
        }
        MdgPeerConnection mdgPeerConnection = this.routingConnections.get(i);
        if (mdgPeerConnection == null) {
            MdgPeerConnection mdgPeerConnection2 = new MdgPeerConnection(i);
            this.routingConnections.set(i, mdgPeerConnection2);
            return mdgPeerConnection2;
        }
        return mdgPeerConnection;
    }

    /**
     * Linear search by identity, not equals; returns the first id holding this exact transport. A
     * transport never registered through customConnect throws.
     */
    private int findTransportId(MdgLibCustomTransport mdgLibCustomTransport) {
        for (int i = 0; i < this.transportConnections.size(); i++) {
            if (this.transportConnections.get(i) == mdgLibCustomTransport) {
                return i;
            }
        }
        throw new IllegalArgumentException("No transport known for transport " + mdgLibCustomTransport);
    }

    /**
     * Only the call that finds instance null uses its argument. Later calls return the existing
     * singleton and ignore the user passed, even a null one.
     */
    public static MdgLib getInstance(MdgLibUser mdgLibUser) {
        if (instance == null) {
            if (mdgLibUser == null) {
                throw new IllegalArgumentException("MdgLibUser cannot be null");
            }
            user = mdgLibUser;
            MdgLib mdgLib = new MdgLib();
            instance = mdgLib;
            native_methods = MdgLibNative.getInstance(mdgLib);
            MdgConfiguration configuration = user.getConfiguration();
            // The configuration must be set before init. A nonzero code throws, and init is then
            // never reached on this path.
            int mdgEncodeAndSetConfiguration = native_methods.mdgEncodeAndSetConfiguration(configuration);
            if (mdgEncodeAndSetConfiguration == 0) {
                native_methods.init();
            } else {
                throw new MdgLibException(mdgEncodeAndSetConfiguration);
            }
        }
        return instance;
    }

    /**
     * An id past the end of the list gives null instead of throwing, and the transport* methods
     * turn that null into -1.
     */
    private MdgLibCustomTransport getTransportById(int i) {
        if (i < this.transportConnections.size()) {
            return this.transportConnections.get(i);
        }
        return null;
    }

    /**
     * Passes the interest's byte (1 for read, 2 for write) under the transport's registered id. An
     * unknown transport throws IllegalArgumentException, and a native error throws
     * MdgLibException.
     */
    public void addInterest(MdgLibCustomTransport mdgLibCustomTransport, MdgInterest mdgInterest) {
        int findTransportId = findTransportId(mdgLibCustomTransport);
        int mdgAddInterest = native_methods.mdgAddInterest(findTransportId, mdgInterest.value);
        if (mdgAddInterest != 0) {
            throw new MdgLibException(mdgAddInterest);
        }
    }

    public void aggressivePing(int i) {
        int aggressivePing = native_methods.aggressivePing(i);
        if (aggressivePing != 0) {
            throw new MdgLibException(aggressivePing);
        }
    }

    /**
     * Maps codes 0 to 3 onto MdgControlState in declaration order and forwards the state to the
     * user. Any other code throws before the user is called.
     */
    public void controlStateChanged(int i) {
        MdgLibUser mdgLibUser = user;
        MdgControlState mdgControlState = MdgControlState.mdg_control_not_desired;
        switch (i) {
            case 0:
                mdgControlState = MdgControlState.mdg_control_not_desired;
                break;
            case 1:
                mdgControlState = MdgControlState.mdg_control_connecting;
                break;
            case 2:
                mdgControlState = MdgControlState.mdg_control_connected;
                break;
            case 3:
                mdgControlState = MdgControlState.mdg_control_failed;
                break;
            default:
                throw new IllegalArgumentException("No enum value for id=" + i);
        }
        mdgLibUser.onControlStateChanged(mdgControlState);
    }

    /**
     * Checks run in this order: peer id, protocol, transport. A wrong-length peer id is therefore
     * reported even when the protocol is missing. The native call returns the connection id in
     * iArr and the transport id in iArr2. Write interest (2, the value of mdg_write) is added on
     * that transport before any handle is stored; if it fails, the method throws and no handle or
     * transport is recorded.
     */
    public MdgCustomPeerConnection customConnect(String str, String str2, int i, MdgLibCustomTransport mdgLibCustomTransport) {
        MdgCustomPeerConnection mdgCustomPeerConnection;
        if (str != null && str.length() != 64) {
            throw new IllegalArgumentException("peer_id must be null or 64 chars.");
        } else if (str2 != null && str2.length() != 0) {
            if (mdgLibCustomTransport != null) {
                byte[] bArr = null;
                int[] iArr = new int[1];
                int[] iArr2 = new int[1];
                if (str != null) {
                    // A 64-char hex peer id becomes 32 bytes. A null peer id sends null to the
                    // native call.
                    bArr = MdgLibUtils.hexToBytes(32, str);
                }
                byte[] bytes = str2.getBytes(MdgLibNative.UTF8);
                int mdgCustomConnect = native_methods.mdgCustomConnect(bArr, bytes, iArr, iArr2, i);
                if (mdgCustomConnect == 0) {
                    int mdgAddInterest = native_methods.mdgAddInterest(iArr2[0], 2);
                    if (mdgAddInterest == 0) {
                        mdgCustomPeerConnection = ensureCustomRoutingConnection(iArr[0], iArr2[0], mdgLibCustomTransport);
                    } else {
                        throw new MdgLibException(mdgAddInterest);
                    }
                } else {
                    throw new MdgLibException(mdgCustomConnect);
                }
            } else {
                throw new IllegalArgumentException("transport is required.");
            }
        } else {
            throw new IllegalArgumentException("protocol is required.");
        }
        return mdgCustomPeerConnection;
    }

    public void disablePairingMode() {
        native_methods.mdg_disable_pairing_mode();
    }

    public void enablePairingMode(int i) {
        int mdg_enable_pairing_mode = native_methods.mdg_enable_pairing_mode(i);
        if (mdg_enable_pairing_mode != 0) {
            throw new MdgLibException(mdg_enable_pairing_mode);
        }
    }

    /**
     * Queries stats for id 0 and returns slot 0, the same slot getAvailableBuffers reads for a
     * real connection.
     */
    public int getGlobalBuffersAvailableCount() {
        int[] iArr = new int[2];
        int mdgGetConnectionStats = native_methods.mdgGetConnectionStats(0, iArr);
        if (mdgGetConnectionStats == 0) {
            return iArr[0];
        }
        throw new MdgLibException(mdgGetConnectionStats);
    }

    public Status getStatus() {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        boolean z5;
        int statusBits = native_methods.getStatusBits();
        // Only -1 counts as failure; any other value, negatives included, is decoded as flags. Bit
        // 1 is connectSwitch, 2 connectedToMdg, 4 pairingMode, 8 aggressivePing and 16
        // remoteLoggingEnabled. For example, 19 (1+2+16) sets connectSwitch, connectedToMdg and
        // remoteLoggingEnabled. Higher bits are ignored.
        if (statusBits != -1) {
            if ((statusBits & 1) != 0) {
                z = true;
            } else {
                z = false;
            }
            if ((statusBits & 2) != 0) {
                z2 = true;
            } else {
                z2 = false;
            }
            if ((statusBits & 4) != 0) {
                z3 = true;
            } else {
                z3 = false;
            }
            if ((statusBits & 8) != 0) {
                z4 = true;
            } else {
                z4 = false;
            }
            if ((statusBits & 16) != 0) {
                z5 = true;
            } else {
                z5 = false;
            }
            return new Status(z, z2, z3, z4, z5);
        }
        throw new MdgLibException(statusBits);
    }

    public String getVersion() {
        return native_methods.getVersion();
    }

    /**
     * Data for an id with no slot, or with a null slot, is dropped without notice. Otherwise the
     * array is handed to the user as received.
     */
    public void incomingDataCallback(int i, byte[] bArr) {
        if (this.routingConnections.size() > i) {
            MdgPeerConnection mdgPeerConnection = this.routingConnections.get(i);
            if (mdgPeerConnection != null) {
                user.onDataReceived(mdgPeerConnection, bArr);
            }
        }
    }

    /**
     * The native side writes a 32-byte key, which is returned as 64 hex chars. A nonzero status
     * gives null, not an exception.
     */
    public String mdgMakePrivateKey() {
        byte[] bArr = new byte[32];
        if (native_methods.mdgMakePrivateKey(bArr) == 0) {
            return MdgLibUtils.bytesToHex(bArr);
        }
        return null;
    }

    public void notifyPairingsChanged() {
        native_methods.mdgNotifyPairingsChanged();
    }

    /**
     * Checks the otp, then the ip, then that the port is in 1..65535, for example 0 or 70000
     * throws. Both strings go to the native call as UTF-8 bytes.
     */
    public void pairLocal(String str, String str2, int i) {
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("otp is required");
        } else if (str2 != null && str2.length() != 0) {
            if (i <= 0 || i > 65535) {
                throw new IllegalArgumentException("port must be [1;65535]");
            }
            byte[] bytes = str.getBytes(MdgLibNative.UTF8);
            byte[] bytes2 = str2.getBytes(MdgLibNative.UTF8);
            int pairLocal = native_methods.pairLocal(bytes, bytes2, i);
            if (pairLocal != 0) {
                throw new MdgLibException(pairLocal);
            }
        } else {
            throw new IllegalArgumentException("ip is required");
        }
    }

    public void pairRemote(String str) {
        if (str != null && str.length() != 0) {
            int pairRemote = native_methods.pairRemote(str.getBytes(MdgLibNative.UTF8));
            if (pairRemote != 0) {
                throw new MdgLibException(pairRemote);
            }
            return;
        }
        throw new IllegalArgumentException("otp is required");
    }

    /**
     * Here the peer id is optional, unlike in placeCallRemote. str2 is the protocol and str3 the
     * ip, and they are checked in that order. The native id comes back in iArr, and
     * ensureRoutingConnection keeps any handle that already exists at that id.
     */
    public MdgPeerConnection placeCallLocal(String str, String str2, String str3, int i, int i2) {
        MdgPeerConnection mdgPeerConnection;
        if (str != null && str.length() != 64) {
            throw new IllegalArgumentException("peer_id must be null or 64 chars.");
        } else if (str2 != null && str2.length() != 0) {
            if (str3 != null && str3.length() != 0) {
                int[] iArr = new int[1];
                byte[] hexToBytes = str != null ? MdgLibUtils.hexToBytes(32, str) : null;
                Charset charset = MdgLibNative.UTF8;
                byte[] bytes = str2.getBytes(charset);
                byte[] bytes2 = str3.getBytes(charset);
                int mdgPlaceCallLocal = native_methods.mdgPlaceCallLocal(hexToBytes, bytes, bytes2, i, iArr, i2);
                if (mdgPlaceCallLocal == 0) {
                    mdgPeerConnection = ensureRoutingConnection(iArr[0]);
                } else {
                    throw new MdgLibException(mdgPlaceCallLocal);
                }
            } else {
                throw new IllegalArgumentException("ip is required.");
            }
        } else {
            throw new IllegalArgumentException("protocol is required.");
        }
        return mdgPeerConnection;
    }

    /**
     * Requires a 64-char peer id. Unlike placeCallLocal, this always puts a new handle at the
     * returned id, so an older handle there becomes stale and its close no longer acts.
     */
    public MdgPeerConnection placeCallRemote(String str, String str2, int i) {
        MdgPeerConnection mdgPeerConnection;
        if (str != null && str.length() == 64) {
            if (str2 != null && str2.length() != 0) {
                int[] iArr = new int[1];
                byte[] hexToBytes = MdgLibUtils.hexToBytes(32, str);
                byte[] bytes = str2.getBytes(MdgLibNative.UTF8);
                int mdgPlaceCallRemote = native_methods.mdgPlaceCallRemote(hexToBytes, bytes, iArr, i);
                if (mdgPlaceCallRemote == 0) {
                    int i2 = iArr[0];
                    MdgPeerConnection mdgPeerConnection2 = new MdgPeerConnection(i2);
                    while (this.routingConnections.size() <= i2) {
                        this.routingConnections.add(null);
                    }
                    this.routingConnections.set(i2, mdgPeerConnection2);
                    mdgPeerConnection = mdgPeerConnection2;
                } else {
                    throw new MdgLibException(mdgPlaceCallRemote);
                }
            } else {
                throw new IllegalArgumentException("protocol is required.");
            }
        } else {
            throw new IllegalArgumentException("peer_id must be 64 chars.");
        }
        return mdgPeerConnection;
    }

    /**
     * A native failure is reported as false instead of an exception.
     */
    public boolean reloadPrivateKey() {
        if (native_methods.reloadPrivateKey() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps codes -3 to 1 onto connection states; any other code throws before any lookup. Only the
     * connected state creates a handle. Other states update an existing handle, or report nothing
     * to the user when the id is unknown.
     */
    public void routingStateChanged(int i, int i2, byte[] bArr, String str, String str2) {
        MdgPeerConnectionState mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_disconnected;
        switch (i2) {
            case -3:
                mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_peer_not_paired;
                break;
            case -2:
                mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_peer_not_available;
                break;
            case -1:
                mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_failed;
                break;
            case 0:
                mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_disconnected;
                break;
            case 1:
                mdgPeerConnectionState = MdgPeerConnectionState.mdg_routing_connected;
                break;
            default:
                throw new IllegalArgumentException("No enum value for id=" + i2);
        }
        MdgPeerConnectionState mdgPeerConnectionState2 = MdgPeerConnectionState.mdg_routing_connected;
        MdgPeerConnection mdgPeerConnection = null;
        if (mdgPeerConnectionState == mdgPeerConnectionState2) {
            mdgPeerConnection = ensureRoutingConnection(i);
        } else if (i < this.routingConnections.size()) {
            mdgPeerConnection = this.routingConnections.get(i);
        }
        if (mdgPeerConnection != null) {
            // peerId and name keep their old values when null is passed, but address is always
            // overwritten, even with null.
            if (bArr != null) {
                mdgPeerConnection.peerId = MdgLibUtils.bytesToHex(bArr);
            }
            if (str2 != null) {
                mdgPeerConnection.name = str2;
            }
            mdgPeerConnection.address = str;
            user.onRoutingStateChanged(mdgPeerConnection, mdgPeerConnectionState);
        }
    }

    public void setConnectSwitch(boolean z) {
        native_methods.setConnectSwitch(z);
    }

    public void setReconnectParameters(int i, int i2, int i3) {
        native_methods.mdgSetReconnectParameters(i, i2, i3);
    }

    /**
     * iArr carries i in and the native result out. The value written back is returned, and it may
     * differ from i.
     */
    public int startLocalListener(int i) {
        int[] iArr = {i};
        int startLocalListener = native_methods.startLocalListener(iArr);
        if (startLocalListener == 0) {
            return iArr[0];
        }
        throw new MdgLibException(startLocalListener);
    }

    public void stopLocalListener() {
        int stopLocalListener = native_methods.stopLocalListener();
        if (stopLocalListener != 0) {
            throw new MdgLibException(stopLocalListener);
        }
    }

    /**
     * Returns the state's code (0 to 3). It returns -1 when no transport is stored at id i or when
     * accept returns null.
     */
    public int transportAccept(int i, int i2) {
        MdgLibCustomTransport.CustomTransportConnectState accept;
        MdgLibCustomTransport transportById = getTransportById(i);
        return (transportById == null || (accept = transportById.accept()) == null) ? -1 : accept.code;
    }

    public int transportClose(int i) {
        MdgLibCustomTransport.CustomTransportConnectState close;
        MdgLibCustomTransport transportById = getTransportById(i);
        return (transportById == null || (close = transportById.close()) == null) ? -1 : close.code;
    }

    /**
     * z selects connectPersistent over connect. A missing transport and a null state both give -1.
     * For example, a transport that returns mdg_connection_connect_in_progress yields 1.
     */
    public int transportConnect(int i, boolean z) {
        MdgLibCustomTransport transportById = getTransportById(i);
        MdgLibCustomTransport.CustomTransportConnectState customTransportConnectState = null;
        if (transportById != null) {
            if (z) {
                customTransportConnectState = transportById.connectPersistent();
            } else {
                customTransportConnectState = transportById.connect();
            }
            if (customTransportConnectState != null) {
                return customTransportConnectState.code;
            }
            return -1;
        }
        return -1;
    }

    public int transportListen(int i) {
        MdgLibCustomTransport.CustomTransportConnectState listen;
        MdgLibCustomTransport transportById = getTransportById(i);
        return (transportById == null || (listen = transportById.listen()) == null) ? -1 : listen.code;
    }

    public byte[] transportRead(int i, int i2) {
        if (getTransportById(i) != null) {
            throw null;
        }
        return null;
    }

    public int transportWrite(int i, byte[] bArr) {
        MdgLibCustomTransport transportById = getTransportById(i);
        if (transportById != null) {
            transportById.flush();
            throw null;
        }
        return -1;
    }

    /**
     * Same pattern as mdgMakePrivateKey: 32 bytes out, 64 hex chars back, and null on failure.
     */
    public String whoAmI() {
        byte[] bArr = new byte[32];
        if (native_methods.whoAmI(bArr) == 0) {
            return MdgLibUtils.bytesToHex(bArr);
        }
        return null;
    }

    public static class PairingState {
        public final long endTime;
        public final String otp;
        public final String peerId;
        public final boolean remote;
        public final long startTime;
        public final PairingStatus status;

        public PairingState(PairingStatus pairingStatus, boolean isRemote, long startTime, long endTime, String otp, String peerId) {
            this.status = pairingStatus;
            this.remote = isRemote;
            this.startTime = startTime;
            this.endTime = endTime;
            this.otp = otp;
            this.peerId = peerId;
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("PairingState{status=");
            sb.append(this.status);
            sb.append(", isRemote=");
            sb.append(this.remote);
            sb.append(", start=");
            sb.append(this.startTime);
            sb.append(", end=");
            sb.append(this.endTime);
            sb.append(", otp=");
            sb.append(this.otp);
            sb.append(", peer_id=");
            return sb.append(this.peerId).append('}').toString();
        }
    }

    /**
     * Holds five flags decoded by getStatus. The constructor's argument order matches bits 1, 2,
     * 4, 8 and 16.
     */
    public static class Status {
        public final boolean aggressivePing;
        public final boolean connectSwitch;
        public final boolean connectedToMdg;
        public final boolean pairingMode;
        public final boolean remoteLoggingEnabled;

        public Status(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
            this.connectSwitch = z;
            this.connectedToMdg = z2;
            this.pairingMode = z3;
            this.aggressivePing = z4;
            this.remoteLoggingEnabled = z5;
        }

        public final String toString() {
            return "Status{connect_switch=" + this.connectSwitch + ", connected_to_mdg=" + this.connectedToMdg + ", pairing_mode=" + this.pairingMode + ", aggressive_ping=" + this.aggressivePing + ", remote_logging_enabled=" + this.remoteLoggingEnabled + "}";
        }
    }

    public enum MdgControlState {
        mdg_control_not_desired,
        mdg_control_connecting,
        mdg_control_connected,
        mdg_control_failed
    }

    /**
     * value is the byte sent to mdgAddInterest. customConnect passes the literal 2, which equals
     * mdg_write.
     */
    public enum MdgInterest {
        mdg_read(1),
        mdg_write(2);
        
        public final byte value;

        MdgInterest(int i) {
            this.value = (byte) i;
        }
    }

    /**
     * routingStateChanged maps native codes 0, 1, -1, -2 and -3 onto these states in declaration
     * order.
     */
    public enum MdgPeerConnectionState {
        mdg_routing_disconnected,
        mdg_routing_connected,
        mdg_routing_failed,
        mdg_routing_peer_not_available,
        mdg_routing_peer_not_paired
    }

    public enum PairingStatus {
        mdg_pairing_starting,
        mdg_pairing_otp_ready,
        mdg_pairing_completed,
        mdg_pairing_failed_generic,
        mdg_pairing_failed_otp
    }
}
