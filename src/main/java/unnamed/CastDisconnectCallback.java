/*
 * Listens on a Cast message channel and, on a disconnect message in the app's namespace, ends the
 * cast session both in the helper and in the Cast session manager.
 */
package unnamed;

import com.google.android.gms.cast.Cast;

import net.melnorex.app.utilities.cast.CastHelper;

public final class CastDisconnectCallback implements Cast.MessageReceivedCallback {
    public final CastHelper castHelper;

    public CastDisconnectCallback(CastHelper castHelper) {
        this.castHelper = castHelper;
    }

    @Override
    public final void onMessageReceived(com.google.android.gms.cast.CastDevice castDevice, String namespace, String message) {
        // Matching is a substring test for the quoted word, so any payload containing "disconnect"
        // qualifies.
        if (namespace.equals("urn:x-cast:com.melnorex.cast.v1") && message.contains("\"disconnect\"")) {
            CastHelper castHelper = this.castHelper;
            castHelper.endCastSession("external_stop");
            // false asks the session manager not to stop the receiver application.
            castHelper.castContext.getSessionManager().endCurrentSession(false);
        }
    }
}
