/*
 * Serves the current photo to the Cast receiver over HTTP on a fixed port, encrypted with a
 * per-session libsodium secretbox key. start opens the listening socket and hands it to a
 * ConnectionAcceptor thread, which starts one HttpResponseThread per connection. stop clears
 * running and closes the socket, which ends the accept loop. Each response re-encodes the photo as
 * WEBP and writes a header, then a 24-byte nonce and the secretbox ciphertext. The key comes from
 * generateSecretKey, and CastHelper sends its hex form to the receiver.
 */
package net.melnorex.app.utilities.cast;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.goterl.lazysodium.LazySodium;
import com.goterl.lazysodium.LazySodiumAndroid;
import com.goterl.lazysodium.SodiumAndroid;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.Random;

import net.melnorex.app.MainApplication;
import net.melnorex.app.R;
import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.utilities.LogHelper;

import unnamed.MultiTypeDispatcher;
import unnamed.Utilities;

public class CastWebServer {

    /**
     * CastHelper builds its endpoint URLs with this port, so both change together.
     */
    public static final int PORT = 5050;

    public final LazySodiumAndroid sodium = new LazySodiumAndroid(new SodiumAndroid());

    public ServerSocket serverSocket;

    /**
     * Read by the acceptor loop on another thread. CastHelper sets it true before start, and stop
     * sets it false.
     */
    public boolean running;

    /**
     * Newest response thread, kept so DisplayPhotoTask can change the photo it serves.
     */
    public HttpResponseThread responseThread;

    /**
     * Copied into each new response thread. DisplayPhotoTask sets it when a photo is displayed.
     */
    public long currentPhotoId = -1L;

    public byte[] secretKey;

    public String secretKeyString;

    public CastWebServer() {
        generateSecretKey();
    }

    public final void start() {
        try {
            // Throws if the port is already bound. The error is logged and no acceptor thread
            // runs.
            serverSocket = new ServerSocket(PORT);
            // Start thread
            Thread thread = new Thread(new ConnectionAcceptor(this));
            thread.setName("CastWebServer");
            thread.setPriority(Thread.NORM_PRIORITY);
            thread.start();
        } catch (Exception e) {
            LogHelper.recordException(e);
        }
    }

    public final void stop() {
        running = false;
        try {
            if (serverSocket != null) {
                // Closing the socket makes a blocked accept throw, which is how the acceptor
                // thread leaves its loop.
                serverSocket.close();
                serverSocket = null;
            }
        } catch (IOException e) {
            LogHelper.recordException(e);
        }
    }

    // Generates a new 256-bit secretbox key and its string form
    public final void generateSecretKey() {
        // 32 bytes is the secretbox key size. Threads created after a new key is made use it,
        // while earlier threads keep the array they were given.
        byte[] key = new byte[32];
        sodium.getSodium().crypto_secretbox_keygen(key);
        secretKey = key;
        secretKeyString = LazySodium.toHex(key);
    }

    public static class FastByteArrayOutputStream extends ByteArrayOutputStream {
        /**
         * Exposes the internal array without copying. Only the first size() bytes are valid.
         */
        public final byte[] getBuffer() { return buf; }
    }

    public static class HttpResponseThread extends Thread {

        public final Socket socket;

        public long photoId = -1L;

        public static final Random random = new SecureRandom();

        public final LazySodiumAndroid sodium;

        public final byte[] key;

        public HttpResponseThread(Socket socket, LazySodiumAndroid sodium, byte[] key) {
            this.socket = socket;
            this.sodium = sodium;
            this.key = key;
        }

        /**
         * Writes the nonce, then the ciphertext, which is 16 bytes longer than the message because
         * of the secretbox MAC. The total is message length plus 40, matching the header. Example:
         * a 1000-byte WEBP gives 24 + 1016 = 1040 bytes.
         */
        public static void writeEncrypted(OutputStream stream, FastByteArrayOutputStream message, byte[] key, LazySodiumAndroid sodium) throws IOException {
            int length = message.size();
            byte[] data = message.getBuffer();

            byte[] nonce = new byte[24];
            random.nextBytes(nonce);
            byte[] encrypted = new byte[length + 16];
            // Validate if the message length is within bounds of the buffer
            long messageLen = length;
            if (messageLen < 0L || messageLen > data.length) {
                MultiTypeDispatcher.throwIllegalArgument("messageLen out of bounds: " + messageLen);
                return;
            }

            sodium.getSodium().crypto_secretbox_easy(encrypted, data, messageLen, nonce, key);
            stream.write(nonce);
            stream.write(encrypted);
        }

        @Override
        public final void run() {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()))) {
                try (OutputStream out = socket.getOutputStream()) {
                    String request = in.readLine();
                    if (request == null || request.isEmpty()) return;
                    // Strip HTTP v#.#
                    String uri = request.substring(request.indexOf("/") + 1, request.lastIndexOf(" ")).trim();
                    FrameMediaRepository.getInstance();
                    // photoId was set by the acceptor or later by DisplayPhotoTask. A null file
                    // sends no response.
                    File file = FrameMediaRepository.getCachedMediaFile(photoId);
                    // Only accept requests from /content
                    // Nothing else is listened for and served
                    if (file == null || !"content".equals(uri)) return;
                    // Load photo
                    Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
                    if (bitmap == null) return;
                    // Convert and compress to WEBP
                    final FastByteArrayOutputStream buffer = new FastByteArrayOutputStream();
                    // Lossy WEBP at quality 90. The bitmap is recycled right away because only the
                    // compressed bytes are needed.
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 90, buffer);
                    bitmap.recycle();
                    // Write header first, with the length of nonce, MAC and encrypted photo
                    out.write(MainApplication.context.getString(R.string.CAST_HTTP_HEADER, buffer.size() + 40).getBytes());
                    // Write the photo encrypted
                    writeEncrypted(out, buffer, key, sodium);
                    out.flush();
                }
            } catch (Exception e) {
                LogHelper.recordException(e);
            }
        }
    }
}
