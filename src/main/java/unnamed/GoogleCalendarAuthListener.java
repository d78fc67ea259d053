/*
 * Handles the result of a Google authorization task. A failure becomes a text message on the
 * manager's callback. A successful result goes straight back to the manager when it carries no
 * pending intent. When it does carry one, that intent is launched through the manager's sign-in
 * launcher so the user can act on it, and any error while launching is logged, recorded and sent
 * to the callback.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import net.melnorex.app.api.GoogleCalendarAuthManager;
import net.melnorex.app.utilities.LogHelper;

public final class GoogleCalendarAuthListener implements OnSuccessListener, OnFailureListener {
    public final GoogleCalendarAuthManager manager;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        // The text ends with the exception's own message, so an exception without a message
        // produces text ending in "null".
        this.manager.callback.onFailure("Google authorization failed: " + exc.getMessage());
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AuthorizationResult authorizationResult = (AuthorizationResult) obj;
        GoogleCalendarAuthManager googleCalendarAuthManager = this.manager;
        GoogleCalendarAuthManager.AuthCallback authCallback = googleCalendarAuthManager.callback;
        PendingIntent pendingIntent = authorizationResult.getPendingIntent();
        // With no pending intent there is nothing for the user to do, so the manager handles the
        // result directly and nothing is launched.
        if (pendingIntent == null) {
            googleCalendarAuthManager.onAuthorizationResult(authorizationResult);
            return;
        }
        if (pendingIntent == null) {
            authCallback.onFailure("Failed to start Google authorization (missing pending intent).");
            return;
        }
        try {
            // The androidx launcher takes an IntentSenderRequest rather than a PendingIntent, so
            // the intent's IntentSender is wrapped first.
            IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build();
            googleCalendarAuthManager.signInLauncher.launch(intentSenderRequest);
        } catch (Exception e) {
            LogHelper.logError("GoogleCalendarAuthMgr", "Failed to start Google authorization: " + e.getMessage());
            LogHelper.recordException(e);
            authCallback.onFailure("Failed to start Google authorization: " + e.getMessage());
        }
    }

    public GoogleCalendarAuthListener(GoogleCalendarAuthManager googleCalendarAuthManager) {
        this.manager = googleCalendarAuthManager;
    }
}
