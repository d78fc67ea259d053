/*
 * Stand-in for the native side of the Obnefen MDG library (libmdglib.so, reached through JNI as
 * com.obnefen.mdglib.MdgLibNative), which is not available here. It carries the MDG peer-to-peer
 * link between peers on this machine over loopback TCP sockets: each instance is one peer with its
 * own 32-byte key and peer id (the key's Curve25519 public key), listening on a port chosen at run
 * time. Peers that switch on their connection publish that port in a directory under
 * java.io.tmpdir ("mdglib-loopback"), which stands in for the MDG relay servers; local calls go
 * straight to the given address and port.
 * Pairing uses one-time codes published in the same directory while a peer is in pairing mode;
 * the pairings themselves are kept by the MdgLibUser, which is asked before a call is accepted.
 * Only the members MdgLib calls are here, and boxFor for the frame stand-in; callbacks reach
 * MdgLib on one thread per peer.
 */
package com.obnefen.mdglib;

import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.KeyAgreement;

public class MdgLibNative {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    /** Where peers publish their listening ports and pairing codes. */
    public static final File DIRECTORY = new File(System.getProperty("java.io.tmpdir"), "mdglib-loopback");

    private static final int ERR_NULL = 1;
    private static final int ERR_INVALID = 2;
    private static final int ERR_STATE = 8;
    private static final int ERR_NOT_CONNECTED = 11;
    private static final int ERR_BUFFER = 12;
    private static final int ERR_SOCKET = 15;
    private static final int BUFFERS = 64;

    private static final byte CALL = 1;
    private static final byte ANSWER = 2;
    private static final byte DATA = 3;
    private static final byte PAIR = 4;
    private static final byte PAIRED = 5;

    private final MdgLib mdgLib;
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mdg-callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<Integer, Link> links = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> transportInterest = new ConcurrentHashMap<>();
    private final AtomicInteger nextConnectionId = new AtomicInteger(1);
    private MdgConfiguration configuration;
    private byte[] privateKey;
    private byte[] peerId = new byte[32];
    private ServerSocket listener;
    private volatile boolean connectSwitch;
    private volatile boolean aggressive;
    private volatile String otp;
    private volatile long otpStart;
    private volatile long otpEnd;
    private int[] reconnectParameters = new int[3];

    private MdgLibNative(MdgLib mdgLib) {
        this.mdgLib = mdgLib;
    }

    public static MdgLibNative getInstance(MdgLib mdgLib) {
        return new MdgLibNative(mdgLib);
    }

    public int mdgEncodeAndSetConfiguration(MdgConfiguration mdgConfiguration) {
        if (mdgConfiguration == null) {
            return ERR_NULL;
        }
        this.configuration = mdgConfiguration;
        return 0;
    }

    /** Loads the key (the user's stored key for the app's peer, a fresh one otherwise) and listens. */
    public synchronized int init() {
        if (this.listener != null) {
            return ERR_STATE;
        }
        if (reloadPrivateKey() != 0) {
            byte[] key = new byte[32];
            mdgMakePrivateKey(key);
            setKey(key);
        }
        try {
            this.listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            return ERR_SOCKET;
        }
        Thread acceptor = new Thread(this::acceptLoop, "mdg-listener");
        acceptor.setDaemon(true);
        acceptor.start();
        return 0;
    }

    public int mdgMakePrivateKey(byte[] bArr) {
        if (bArr == null || bArr.length != 32) {
            return ERR_INVALID;
        }
        this.random.nextBytes(bArr);
        return 0;
    }

    /** Reads the key the user keeps (MdgLibUser.getDeviceName holds it as hex), if this is the app's peer. */
    public int reloadPrivateKey() {
        if (this.mdgLib != MdgLib.instance || MdgLib.user == null) {
            return ERR_STATE;
        }
        String hex;
        try {
            hex = MdgLib.user.getDeviceName();
        } catch (RuntimeException e) {
            return ERR_INVALID;
        }
        if (hex == null || hex.length() != 64) {
            return ERR_INVALID;
        }
        setKey(MdgLibUtils.hexToBytes(32, hex));
        return 0;
    }

    private void setKey(byte[] key) {
        this.privateKey = key;
        // The peer id is the key's Curve25519 public key (X25519 of the base point 9), as peers
        // seal messages to it (crypto_box).
        try {
            KeyFactory keys = KeyFactory.getInstance("XDH");
            KeyAgreement agreement = KeyAgreement.getInstance("XDH");
            agreement.init(keys.generatePrivate(new XECPrivateKeySpec(NamedParameterSpec.X25519, key)));
            agreement.doPhase(keys.generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, BigInteger.valueOf(9))), true);
            this.peerId = agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seals message for the peer (its id is its public key) with this peer's key, as crypto_box_easy does. */
    public byte[] boxFor(byte[] peer, byte[] nonce, byte[] message) {
        byte[] sealed = new byte[message.length + 16];
        if (this.privateKey == null || new com.goterl.lazysodium.SodiumJava().crypto_box_easy(sealed, message, message.length, nonce, peer, this.privateKey) != 0) {
            throw new MdgLibException(ERR_STATE);
        }
        return sealed;
    }

    public int whoAmI(byte[] bArr) {
        if (bArr == null || bArr.length != 32 || this.privateKey == null) {
            return ERR_STATE;
        }
        System.arraycopy(this.peerId, 0, bArr, 0, 32);
        return 0;
    }

    public String getVersion() {
        return "loopback-1";
    }

    /** Switching on publishes this peer (as the MDG servers would know it) and reports the control state. */
    public void setConnectSwitch(boolean z) {
        this.connectSwitch = z;
        File entry = new File(DIRECTORY, "peer-" + hex(this.peerId));
        if (z && this.listener != null) {
            publish(entry, this.listener.getLocalPort());
            post(() -> this.mdgLib.controlStateChanged(2));
        } else {
            entry.delete();
            post(() -> this.mdgLib.controlStateChanged(0));
        }
    }

    public int getStatusBits() {
        if (this.listener == null) {
            return -1;
        }
        int bits = 0;
        if (this.connectSwitch) {
            bits |= 1 | 2;
        }
        if (this.otp != null && System.currentTimeMillis() < this.otpEnd) {
            bits |= 4;
        }
        if (this.aggressive) {
            bits |= 8;
        }
        return bits;
    }

    public int aggressivePing(int i) {
        if (i < 0) {
            return ERR_INVALID;
        }
        this.aggressive = i > 0;
        return 0;
    }

    public int mdgSetReconnectParameters(int i, int i2, int i3) {
        this.reconnectParameters = new int[]{i, i2, i3};
        return 0;
    }

    /** Closes links to peers the user no longer keeps as pairings. */
    public int mdgNotifyPairingsChanged() {
        MdgLibUser user = user();
        for (Link link : this.links.values()) {
            if (user == null || !user.hasPairing(link.remoteId)) {
                closeRoutingConnection(link.connectionId);
            }
        }
        return 0;
    }

    /** Opens a one-time code for i seconds; other peers pair with it through pairRemote/pairLocal. */
    public int mdg_enable_pairing_mode(int i) {
        if (i <= 0) {
            return ERR_INVALID;
        }
        if (this.listener == null) {
            return ERR_STATE;
        }
        mdg_disable_pairing_mode();
        String code = String.format("%06d", this.random.nextInt(1000000));
        this.otpStart = System.currentTimeMillis();
        this.otpEnd = this.otpStart + i * 1000L;
        this.otp = code;
        publish(new File(DIRECTORY, "otp-" + code), this.listener.getLocalPort());
        MdgLib.PairingState state = new MdgLib.PairingState(MdgLib.PairingStatus.mdg_pairing_otp_ready, true, this.otpStart, this.otpEnd, code, null);
        post(() -> pairingStateChanged(state));
        return 0;
    }

    public void mdg_disable_pairing_mode() {
        String code = this.otp;
        if (code != null) {
            new File(DIRECTORY, "otp-" + code).delete();
        }
        this.otp = null;
    }

    public int pairRemote(byte[] bArr) {
        if (bArr == null) {
            return ERR_NULL;
        }
        String code = new String(bArr, UTF8);
        int port = lookUp(new File(DIRECTORY, "otp-" + code));
        startPairing(code, "127.0.0.1", port);
        return 0;
    }

    public int pairLocal(byte[] bArr, byte[] bArr2, int i) {
        if (bArr == null || bArr2 == null) {
            return ERR_NULL;
        }
        startPairing(new String(bArr, UTF8), new String(bArr2, UTF8), i);
        return 0;
    }

    private void startPairing(String code, String host, int port) {
        long start = System.currentTimeMillis();
        post(() -> pairingStateChanged(new MdgLib.PairingState(MdgLib.PairingStatus.mdg_pairing_starting, true, start, 0, code, null)));
        background(() -> {
            MdgLib.PairingStatus status = MdgLib.PairingStatus.mdg_pairing_failed_otp;
            String other = null;
            if (port > 0) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), 5000);
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    out.writeByte(PAIR);
                    out.write(this.peerId);
                    out.writeUTF(code);
                    out.writeUTF(issuer());
                    out.flush();
                    if (in.readByte() == PAIRED && in.readBoolean()) {
                        byte[] id = new byte[32];
                        in.readFully(id);
                        other = hex(id);
                        status = MdgLib.PairingStatus.mdg_pairing_completed;
                    }
                } catch (IOException e) {
                    status = MdgLib.PairingStatus.mdg_pairing_failed_generic;
                }
            }
            MdgLib.PairingState state = new MdgLib.PairingState(status, true, start, System.currentTimeMillis(), code, other);
            String paired = other;
            post(() -> {
                if (paired != null && user() != null) {
                    user().addPairing(paired);
                }
                pairingStateChanged(state);
            });
        });
    }

    public int mdgPlaceCallRemote(byte[] bArr, byte[] bArr2, int[] iArr, int i) {
        if (bArr == null || bArr2 == null || iArr == null) {
            return ERR_NULL;
        }
        if (!this.connectSwitch) {
            return ERR_NOT_CONNECTED;
        }
        String target = hex(bArr);
        int port = lookUp(new File(DIRECTORY, "peer-" + target));
        return placeCall(target, new String(bArr2, UTF8), "127.0.0.1", port, iArr, i);
    }

    public int mdgPlaceCallLocal(byte[] bArr, byte[] bArr2, byte[] bArr3, int i, int[] iArr, int i2) {
        if (bArr2 == null || bArr3 == null || iArr == null) {
            return ERR_NULL;
        }
        return placeCall(bArr != null ? hex(bArr) : null, new String(bArr2, UTF8), new String(bArr3, UTF8), i, iArr, i2);
    }

    private int placeCall(String target, String protocol, String host, int port, int[] iArr, int timeoutSeconds) {
        int id = this.nextConnectionId.getAndIncrement();
        iArr[0] = id;
        // As over the relay, the call is reported after it has returned its id and MdgLib has taken
        // it in: it goes out once the caller's turn on its looper is over.
        new Handler(Looper.myLooper()).post(() -> background(() -> {
            // A call that fails before the handshake learned neither the remote's id nor its
            // licence issuer, so its report carries neither.
            if (port <= 0) {
                post(() -> this.mdgLib.routingStateChanged(id, -2, null, null, null));
                return;
            }
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(host, port), Math.max(1, timeoutSeconds) * 1000);
                socket.setSoTimeout(Math.max(1, timeoutSeconds) * 1000);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                out.writeByte(CALL);
                out.write(this.peerId);
                out.writeUTF(protocol);
                out.writeUTF(issuer());
                out.writeUTF(target != null ? target : "");
                out.flush();
                if (in.readByte() != ANSWER) {
                    throw new IOException("no answer");
                }
                int state = in.readByte();
                byte[] remote = new byte[32];
                in.readFully(remote);
                String remoteIssuer = in.readUTF();
                if (state != 1) {
                    socket.close();
                    post(() -> this.mdgLib.routingStateChanged(id, state, remote, null, null));
                    return;
                }
                socket.setSoTimeout(0);
                open(id, socket, hex(remote), protocol, remoteIssuer, in, out);
            } catch (IOException e) {
                closeQuietly(socket);
                post(() -> this.mdgLib.routingStateChanged(id, -1, null, null, null));
            }
        }));
        return 0;
    }

    public int mdgSendToPeer(int i, byte[] bArr, int i2, int i3) {
        if (bArr == null) {
            return ERR_NULL;
        }
        if (i2 < 0 || i3 < 0 || i2 + i3 > bArr.length) {
            return ERR_BUFFER;
        }
        Link link = this.links.get(i);
        if (link == null) {
            return ERR_NOT_CONNECTED;
        }
        try {
            synchronized (link.out) {
                link.out.writeByte(DATA);
                link.out.writeInt(i3);
                link.out.write(bArr, i2, i3);
                link.out.flush();
            }
            return 0;
        } catch (IOException e) {
            closeRoutingConnection(i);
            return ERR_NOT_CONNECTED;
        }
    }

    public int closeRoutingConnection(int i) {
        Link link = this.links.remove(i);
        if (link == null) {
            return ERR_NOT_CONNECTED;
        }
        closeQuietly(link.socket);
        return 0;
    }

    /** Slot 0: free send buffers (of this connection, or of all when i is 0); slot 1: queued sends. */
    public int mdgGetConnectionStats(int i, int[] iArr) {
        if (iArr == null || iArr.length < 2) {
            return ERR_BUFFER;
        }
        if (i != 0 && !this.links.containsKey(i)) {
            return ERR_NOT_CONNECTED;
        }
        iArr[0] = i == 0 ? Math.max(0, BUFFERS - this.links.size()) : BUFFERS;
        iArr[1] = 0;
        return 0;
    }

    public int startLocalListener(int[] iArr) {
        if (this.listener == null) {
            return ERR_STATE;
        }
        iArr[0] = this.listener.getLocalPort();
        return 0;
    }

    public int stopLocalListener() {
        return this.listener == null ? ERR_STATE : 0;
    }

    /** Custom transports: MdgLib keeps the transport object; here only its id and interests live. */
    public int mdgCustomConnect(byte[] bArr, byte[] bArr2, int[] iArr, int[] iArr2, int i) {
        if (bArr2 == null || iArr == null || iArr2 == null) {
            return ERR_NULL;
        }
        int id = this.nextConnectionId.getAndIncrement();
        iArr[0] = id;
        iArr2[0] = this.transportInterest.size();
        this.transportInterest.put(iArr2[0], 0);
        return 0;
    }

    public int mdgAddInterest(int i, int i2) {
        Integer interest = this.transportInterest.get(i);
        if (interest == null) {
            return ERR_INVALID;
        }
        this.transportInterest.put(i, interest | i2);
        return 0;
    }

    private void acceptLoop() {
        while (!this.listener.isClosed()) {
            try {
                Socket socket = this.listener.accept();
                background(() -> answer(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void answer(Socket socket) {
        try {
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte kind = in.readByte();
            byte[] caller = new byte[32];
            in.readFully(caller);
            String callerId = hex(caller);
            if (kind == PAIR) {
                String code = in.readUTF();
                in.readUTF();
                boolean ok = code.equals(this.otp) && System.currentTimeMillis() < this.otpEnd;
                if (ok) {
                    // Stored before the caller hears of it, so the caller's first call finds the pairing.
                    try {
                        this.callbacks.submit(() -> {
                            if (user() != null) {
                                user().addPairing(callerId);
                            }
                        }).get();
                    } catch (ExecutionException | InterruptedException e) {
                        ok = false;
                    }
                }
                out.writeByte(PAIRED);
                out.writeBoolean(ok);
                out.write(this.peerId);
                out.flush();
                socket.close();
                MdgLib.PairingStatus status = ok ? MdgLib.PairingStatus.mdg_pairing_completed : MdgLib.PairingStatus.mdg_pairing_failed_otp;
                MdgLib.PairingState state = new MdgLib.PairingState(status, true, this.otpStart, System.currentTimeMillis(), code, callerId);
                post(() -> pairingStateChanged(state));
                return;
            }
            if (kind != CALL) {
                socket.close();
                return;
            }
            String protocol = in.readUTF();
            String callerIssuer = in.readUTF();
            String target = in.readUTF();
            MdgLibUser user = user();
            boolean accepted = user != null && user.acceptsProtocol(protocol) && user.hasPairing(callerId);
            int state = !target.isEmpty() && !target.equals(hex(this.peerId)) ? -2 : accepted ? 1 : -3;
            out.writeByte(ANSWER);
            out.writeByte(state);
            out.write(this.peerId);
            out.writeUTF(issuer());
            out.flush();
            if (state != 1) {
                socket.close();
                return;
            }
            open(this.nextConnectionId.getAndIncrement(), socket, callerId, protocol, callerIssuer, in, out);
        } catch (IOException e) {
            closeQuietly(socket);
        }
    }

    /**
     * Registers a connected link, reports it and reads its data until it closes. The routing
     * report carries the connection's protocol and the remote's licence issuer in the two string
     * slots that MdgLib keeps as the connection's address and name.
     */
    private void open(int id, Socket socket, String remoteId, String address, String remoteIssuer, DataInputStream in, DataOutputStream out) {
        Link link = new Link(id, socket, remoteId, out);
        this.links.put(id, link);
        byte[] remote = unhex(remoteId);
        post(() -> this.mdgLib.routingStateChanged(id, 1, remote, address, remoteIssuer));
        try {
            while (true) {
                if (in.readByte() != DATA) {
                    break;
                }
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                post(() -> this.mdgLib.incomingDataCallback(id, data));
            }
        } catch (IOException e) {
            // closed by either side
        }
        this.links.remove(id, link);
        closeQuietly(socket);
        post(() -> this.mdgLib.routingStateChanged(id, 0, remote, address, remoteIssuer));
    }

    /** The peer's user, who keeps its pairings: the MdgLib itself when it is one, else MdgLib's user. */
    private MdgLibUser user() {
        return this.mdgLib instanceof MdgLibUser ? (MdgLibUser) this.mdgLib : MdgLib.user;
    }

    private void pairingStateChanged(MdgLib.PairingState state) {
        MdgLibUser user = user();
        if (user != null) {
            user.onPairingStateChanged(state);
        }
    }

    /** The licence this peer presents: the first configuration extra, as configured. */
    private String issuer() {
        MdgConfiguration config = this.configuration;
        if (config == null || config.extras == null || config.extras.isEmpty()) {
            return "";
        }
        return String.valueOf(config.extras.iterator().next());
    }

    private void post(Runnable runnable) {
        this.callbacks.execute(runnable);
    }

    private static void background(Runnable runnable) {
        Thread thread = new Thread(runnable, "mdg-link");
        thread.setDaemon(true);
        thread.start();
    }

    private static void publish(File entry, int port) {
        try {
            DIRECTORY.mkdirs();
            Files.write(entry.toPath(), String.valueOf(port).getBytes(UTF8));
        } catch (IOException e) {
            entry.delete();
        }
    }

    private static int lookUp(File entry) {
        try {
            return Integer.parseInt(new String(Files.readAllBytes(entry.toPath()), UTF8).trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    private static String hex(byte[] bytes) {
        return MdgLibUtils.bytesToHex(bytes);
    }

    private static byte[] unhex(String hex) {
        return hex == null ? null : MdgLibUtils.hexToBytes(32, hex);
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // nothing more to do
        }
    }

    private static final class Link {
        final int connectionId;
        final Socket socket;
        final String remoteId;
        final DataOutputStream out;

        Link(int connectionId, Socket socket, String remoteId, DataOutputStream out) {
            this.connectionId = connectionId;
            this.socket = socket;
            this.remoteId = remoteId;
            this.out = out;
        }
    }

    @Override
    public String toString() {
        return "MdgLibNative{peer=" + (this.privateKey == null ? null : hex(this.peerId)) + ", links=" + this.links.keySet()
                + ", reconnect=" + Arrays.toString(this.reconnectParameters) + "}";
    }
}
