/*
 * Runs the web server's accept loop on its own thread, starting one HttpResponseThread per
 * connection with the server's current key and photo id.
 */
package net.melnorex.app.utilities.cast;

import java.net.Socket;

import net.melnorex.app.utilities.LogHelper;

public final class ConnectionAcceptor implements Runnable {

    public final CastWebServer webServer;

    public ConnectionAcceptor(CastWebServer webServer) { this.webServer = webServer; }

    // Accepts connections while the server is running, one response thread each
    @Override
    public final void run() {
        try {
            while (webServer.running) {
                // Blocks until a client connects. When stop closes the socket, accept throws, and
                // the catch logs it and calls stop again.
                Socket socket = webServer.serverSocket.accept();
                CastWebServer.HttpResponseThread thread = new CastWebServer.HttpResponseThread(socket, webServer.sodium, webServer.secretKey);
                // Only the latest thread is recorded, so DisplayPhotoTask retargets just that one.
                webServer.responseThread = thread;
                thread.photoId = webServer.currentPhotoId;
                thread.start();
            }
        } catch (Exception e) {
            LogHelper.recordException(e);
            webServer.stop();
        }
    }
}
