/*
 * Receives the outcome of a Google authorization request for UserIdpSupportActivity in three
 * roles: the success and failure listeners of the authorize task, and the result callback for the
 * consent screen launched afterwards. Each path either launches that screen through the activity's
 * authorizationLauncher or reports once to onIdpAuthResult with provider IDP_GOOGLE. A success
 * passes true, the access token and 0, and a failure passes false, null and an error code. Code
 * 4008 is used only for a non-OK activity result, and 4009 for a missing token or any caught
 * exception.
 */
package unnamed;

import android.app.PendingIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.ui.activities.UserIdpSupportActivity;
import net.melnorex.app.utilities.LogHelper;

public final class AuthorizationCallback implements ActivityResultCallback, OnSuccessListener, OnFailureListener {
    public final UserIdpSupportActivity activity;

    public AuthorizationCallback(UserIdpSupportActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object object) {
        // A non-ActivityResult argument throws ClassCastException here.
        ActivityResult activityResult = (ActivityResult) object;
        int i = UserIdpSupportActivity.NONE;
        int resultCode = activityResult.getResultCode();
        UserIdpSupportActivity userIdpSupportActivity = this.activity;
        IdentityProvider provider = IdentityProvider.IDP_GOOGLE;
        // -1 is Activity.RESULT_OK; any other code, such as 0 for a cancelled screen, skips token
        // parsing and reports 4008.
        if (resultCode == -1) {
            try {
                // The authorization result is rebuilt from the returned data intent; that step can
                // throw ApiException, which is logged, recorded and reported as 4009.
                String str = Identity.getAuthorizationClient(userIdpSupportActivity).getAuthorizationResultFromIntent(activityResult.getData()).getAccessToken();
                if (str != null) {
                    userIdpSupportActivity.onIdpAuthResult(true, provider, str, 0);
                    return;
                }
                LogHelper.logWarning("UserIdpSupportActivity", "AuthorizationResult missing access token");
                userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4009);
                return;
            } catch (ApiException e) {
                LogHelper.logStackTrace(e);
                LogHelper.recordException(e);
                userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4009);
                return;
            }
        }
        userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4008);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        int i = UserIdpSupportActivity.NONE;
        // A failed authorize task is logged with its message and stack trace and recorded before
        // reporting 4009.
        LogHelper.logWarning("UserIdpSupportActivity", "AuthorizationClient.authorize failed: " + exc);
        LogHelper.logStackTrace(exc);
        LogHelper.recordException(exc);
        this.activity.onIdpAuthResult(false, IdentityProvider.IDP_GOOGLE, null, 4009);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object object) {
        AuthorizationResult authorizationResult = (AuthorizationResult) object;
        int i = UserIdpSupportActivity.NONE;
        PendingIntent pendingIntent = authorizationResult.getPendingIntent();
        UserIdpSupportActivity userIdpSupportActivity = this.activity;
        IdentityProvider provider = IdentityProvider.IDP_GOOGLE;
        if (pendingIntent != null) {
            if (pendingIntent == null) {
                userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4009);
                return;
            }
            // The user still has to grant access; hand the resolution over to the launcher.
            try {
                // No result is reported on this path; the outcome comes back through whatever
                // callback the launcher was registered with.
                userIdpSupportActivity.authorizationLauncher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
                return;
            } catch (Exception e) {
                LogHelper.logStackTrace(e);
                LogHelper.recordException(e);
                userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4009);
                return;
            }
        }
        // With no pending intent the token is read directly; a null token still reports failure
        // with 4009.
        String accessToken = authorizationResult.getAccessToken();
        if (accessToken != null) {
            userIdpSupportActivity.onIdpAuthResult(true, provider, accessToken, 0);
            return;
        }
        LogHelper.logWarning("UserIdpSupportActivity", "AuthorizationResult missing access token");
        userIdpSupportActivity.onIdpAuthResult(false, provider, null, 4009);
    }
}
