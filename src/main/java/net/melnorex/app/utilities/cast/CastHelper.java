/*
 * Runs the phone side of a Cast session. A session listener reacts to session start, resume and
 * end, and castPhoto queues the chosen photo for the receiver. On start or resume it registers the
 * message callback on the app's namespace and makes a fresh key on the CastWebServer. It then
 * sends a start message holding that key and the local HTTP endpoints, starts the server, and
 * replays the last pending photo. castPhoto records a photo as pending even when no session
 * exists, so a session that starts later shows it. On the main looper, DisplayPhotoTask sends the
 * caption and date while the server returns the image bytes. When the session ends, it logs
 * analytics, stops the server and drops the session.
 */
package net.melnorex.app.utilities.cast;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import net.melnorex.app.data.FrameMediaRepository;
import net.melnorex.app.ui.activities.ToolbarActivity;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;

import unnamed.CastDisconnectCallback;
import unnamed.MultiTypeDispatcher;
import unnamed.StringAndHashHelpers;

public class CastHelper {

    public static CastHelper instance;

    public final CastContext castContext;

    public final CastWebServer webServer;

    /**
     * Set when a session starts or resumes, and reset to null when it ends. castPhoto treats null
     * as not casting.
     */
    public CastSession castSession;

    /**
     * Id the receiver was last told to display, with -1 meaning none. Each session start resets it
     * to -1 so the pending photo is sent again.
     */
    public long currentPhotoId = -1L;

    /**
     * Last photo passed to castPhoto that had a cached file. It is kept with its caption and date
     * so that a session starting later can show it at once.
     */
    public long pendingPhotoId = -1L;

    public String pendingCaption = null;

    public String pendingDateTaken = null;

    public final Gson gson = new Gson();

    /**
     * Paces DisplayPhotoTask posts. castPhoto clears every task queued here before posting a new
     * one, so only the newest request survives.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()); // Main handler

    /**
     * Time of the last post in castPhoto, used to keep display messages about one second apart.
     */
    public long lastSendTimeMillis = 0L; // Epoch

    // Cast Analytics
    public final HashSet<Long> castedPhotoIds = new HashSet<>();
    /**
     * Set at session start. endCastSession subtracts it from the current time to get the session
     * length in milliseconds.
     */
    public long castStartTime = 0L; // Epoch

    /**
     * Builds the web server and registers the session listener with the Cast session manager, so
     * constructing this object is enough to react to sessions.
     */
    public CastHelper(ToolbarActivity host) {
        castContext = CastContext.getSharedInstance(host);
        webServer = new CastWebServer();

        // Cast Channel Listener
        CastDisconnectCallback sessionListener = new CastDisconnectCallback(this);

        // Cast Session Listener
        SessionManagerListener<Session> sessionListener0 = new SessionManagerListener<Session>() {
            @Override
            public void onSessionStarting(Session session) {
            }

            @Override
            public void onSessionResumed(Session session, boolean flag) {
                CastWebServer tempWebServer = webServer;
                castSession = (CastSession) session;

                // Register the message callback on the Melnorex channel
                try {
                    // Receiver messages on this namespace go to CastDisconnectCallback. The same
                    // namespace string is used for sends and for removal when the session ends, so
                    // all uses must match.
                    castSession.setMessageReceivedCallbacks("urn:x-cast:com.melnorex.cast.v1", sessionListener);
                } catch (IOException e) {
                    LogHelper.recordException(e);
                }

                // Reset the analytics and generate a new key before creating the payload
                castStartTime = System.currentTimeMillis();
                castedPhotoIds.clear();
                // Each session gets a new key, and the receiver learns it from the start message
                // below. This call must come before the map reads secretKeyString.
                tempWebServer.generateSecretKey();

                // Throws NullPointerException if the session has no device.
                InetAddress castAddress = Objects.requireNonNull(castSession.getCastDevice()).getInetAddress();

                // Collect the local non-loopback IPv4 addresses
                ArrayList<InetAddress> addresses = new ArrayList<>();
                InetAddress prioritized = null;
                int highestPrioritizedValue = -1;

                try {
                    for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                        for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                            // Keeps only addresses whose text form has no colon, which drops IPv6
                            // and leaves IPv4.
                            if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress().indexOf(':') < 0) {
                                addresses.add(inetAddress);
                            }
                        }
                    }
                } catch (Exception e) {
                    // On failure the list keeps whatever was gathered, which may be nothing. The
                    // start message is still sent with the endpoints found.
                    LogHelper.recordException(e);
                }

                // Set endpoints
                ArrayList<String> endpoints = new ArrayList<>();

                // Prioritize the address sharing the longest prefix with the cast device's address
                if (!(addresses.isEmpty())) {
                    byte[] castAddressBytes = castAddress.getAddress();
                    for (InetAddress address : addresses) {
                        byte[] addressBytes = address.getAddress();
                        if (addressBytes.length == castAddressBytes.length) {
                            for (int i = 0; i < addressBytes.length; i++) {
                                if (addressBytes[i] != castAddressBytes[i]) {
                                    if (highestPrioritizedValue < i) {
                                        highestPrioritizedValue = i;
                                        prioritized = address;
                                    }
                                    break;
                                }
                            }
                        } else if (prioritized == null)
                            prioritized = address;
                    }

                    // Create connection url list with the prioritized one first
                    if (prioritized != null) {
                        // The receiver gets the best guess first, then every other collected
                        // address as a fallback, all on PORT under the /content path the server
                        // answers. If no address was picked, the list is sent empty.
                        endpoints.add("http://" + prioritized.getHostAddress() + ":" + CastWebServer.PORT + "/content");
                        for (InetAddress address : addresses)
                            if (address != prioritized)
                                endpoints.add("http://" + address.getHostAddress() + ":" + CastWebServer.PORT + "/content");
                    }
                }

                // Build and send the start message
                Map.Entry[] entries = {
                        new AbstractMap.SimpleEntry<>("type", "start"),
                        new AbstractMap.SimpleEntry<>("key", tempWebServer.secretKeyString),
                        new AbstractMap.SimpleEntry<>("endpoints", endpoints)
                };
                // Copies the entries into a map. requireNonNull rejects a null key or value, and a
                // repeated key goes to throwIllegalArgument. The three keys here are distinct.
                HashMap<Object, Object> map = new HashMap<>(3);
                for (Map.Entry entry : entries) {
                    Object key = entry.getKey();
                    Objects.requireNonNull(key);
                    Object value = entry.getValue();
                    Objects.requireNonNull(value);
                    if (map.put(key, value) != null) {
                        MultiTypeDispatcher.throwIllegalArgument("duplicate key: " + key);
                        return;
                    }
                }
                // Gson writes the map as a JSON object with type, key and endpoints fields.
                castSession.sendMessage("urn:x-cast:com.melnorex.cast.v1", gson.toJson(Collections.unmodifiableMap(map)));

                // Start web server
                tempWebServer.running = true;
                // running is set true just before this call because the acceptor thread loops only
                // while it holds.
                tempWebServer.start();

                // Send first photo to cast device
                currentPhotoId = -1L;
                // Resetting currentPhotoId first lets castPhoto's same-photo check pass, so the
                // remembered photo is sent into the new session. castPhoto returns early when the
                // pending id has no cached file.
                castPhoto(pendingPhotoId, pendingCaption, pendingDateTaken);
            }

            @Override public void onSessionStartFailed(Session session, int i) {}
            // Acts only when a session is set, so a repeated end does nothing. Analytics are
            // logged before the server stops and the callback is removed.
            @Override public void onSessionEnded(Session session, int i) {
                if (castSession != null) {
                    // [End pending session]
                    endCastSession("stop_casting_button");

                    webServer.stop();

                    // Clean Cast channel
                    try {
                        castSession.removeMessageReceivedCallbacks("urn:x-cast:com.melnorex.cast.v1");
                    } catch (IOException e) {
                        LogHelper.recordException(e);
                    }

                    // Clean up and remove the session.
                    castSession = null;
                }
            }
            @Override public void onSessionResumeFailed(Session session, int i) {}
            @Override public void onSessionStarted(Session session, String s) {
                // A fresh start runs the same setup as a resume.
                onSessionResumed(session, false);
            }
            @Override public void onSessionResuming(Session session, String s) {}
            @Override public void onSessionSuspended(Session session, int i) {}
            @Override public void onSessionEnding(Session session) {}
        };

        // Cast Session Manager
        SessionManager sessionManager = castContext.getSessionManager();
        sessionManager.addSessionManagerListener(sessionListener0, Session.class);
    }

    /**
     * Records the photo as pending whenever its cached file exists. It then queues a send only
     * with a live session, a running server and a photo different from the one shown. Earlier
     * queued tasks are removed, and if the last post was under 1000 ms ago the new one waits 1000
     * ms. Example: last post at t=5000 and a call at t=5400 give difference 5000-4400=600>0, so
     * the send is delayed 1000 ms.
     */
    public final void castPhoto(long photoId, String caption, String dateTaken) {
        Handler localHandler = handler;
        FrameMediaRepository.getInstance();
        File file = FrameMediaRepository.getCachedMediaFile(photoId);
        // With no cached file, nothing changes, not even the pending photo.
        if (file == null || !file.exists()) return;
        pendingPhotoId = photoId;
        pendingCaption = caption;
        pendingDateTaken = dateTaken;
        if (castSession == null || !webServer.running || currentPhotoId == photoId) return;
        // Counted for analytics once queued, even if a later call replaces the task before it
        // runs.
        castedPhotoIds.add(photoId);

        try {
            // Make sure any pending messages / requests are removed
            localHandler.removeCallbacksAndMessages(null);

            // Delay the message by a second if the previous one was sent less than a second ago
            long currentTime = System.currentTimeMillis();
            long difference = lastSendTimeMillis - (currentTime - 1000L);
            if (difference > 0L) {
                localHandler.postDelayed(new DisplayPhotoTask(this, photoId, caption, dateTaken), 1000L);
            } else {
                localHandler.postDelayed(new DisplayPhotoTask(this, photoId, caption, dateTaken), 0L);
            }

            lastSendTimeMillis = System.currentTimeMillis();
        } catch (Exception e) {
            LogHelper.recordException(e);
        }
    }

    /**
     * Logs the session length in ms and the number of distinct photos, then clears the set so a
     * repeated call logs nothing. A session with no cast photos logs no event.
     */
    public final void endCastSession(String trigger) {
        // If any photos were cast in this session, log the analytics event
        if (!(castedPhotoIds.isEmpty())) {
            AnalyticsEvents.logCastSession(System.currentTimeMillis() - castStartTime, castedPhotoIds.size(), trigger);
            castedPhotoIds.clear();
        }
    }
}
