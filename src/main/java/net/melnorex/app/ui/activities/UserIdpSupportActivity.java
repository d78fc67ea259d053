/*
 * Sign-in screens extend this and implement onIdpResult. Google access is asked for with the email
 * and profile scopes; AuthorizationCallback handles the task's success and failure and, through
 * the launcher registered in onCreate, the result of the consent screen. The Facebook token comes
 * back from a direct call, and its outcome goes through onIdpAuthResult, which hands it to an
 * IdpSignInRunnable on the UI thread.
 */
package net.melnorex.app.ui.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.idpstub.IdpSignInStandIn;

import unnamed.AuthorizationCallback;

/**
 * Gets a token from Google or Facebook for the screens that sign in with them. Every outcome comes
 * back through onIdpAuthResult, on the main thread, and ends in onIdpResult.
 */
@SuppressLint("Registered")
public abstract class UserIdpSupportActivity extends ToolbarActivity {
    /**
     * Zero is also the error code passed below along with a successful Facebook token.
     */
    public static final int NONE = 0;

    // Receives the result of the screen where the user grants Google access
    public ActivityResultLauncher<IntentSenderRequest> authorizationLauncher;

    // Interface
    public abstract void onIdpResult(boolean isSuccess, IdentityProvider identityProvider,
                                     String credential, int errorCode);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to happen here: the Activity Result API throws if a launcher is
        // registered after the activity has started.
        authorizationLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), new AuthorizationCallback(this));
    }

    public final void startGoogleSignIn() {
        AuthorizationRequest request = AuthorizationRequest.builder()
                .setRequestedScopes(Arrays.asList(new Scope("email"), new Scope("profile")))
                .build();
        // A new callback is made for each request and serves as both the success and the failure
        // listener of the task.
        AuthorizationCallback callback = new AuthorizationCallback(this);
        IdpSignInStandIn.authorize(this, request)
                .addOnSuccessListener(callback)
                .addOnFailureListener(callback);
    }

    public final void startFacebookSignIn() {
        String accessToken = IdpSignInStandIn.signIn(IdentityProvider.IDP_FACEBOOK.value);
        // No token means the user left the Facebook login
        if (accessToken != null) {
            onIdpAuthResult(true, IdentityProvider.IDP_FACEBOOK, accessToken, 0);
        } else {
            onIdpAuthResult(false, IdentityProvider.IDP_FACEBOOK, null, 4008);
        }
    }

    public final void onIdpAuthResult(boolean isSuccess, IdentityProvider identityProvider,
                                      String credential, int errorCode) {
        // runOnUiThread runs the runnable at once when already on the main thread and posts it
        // otherwise, so callers may report from any thread.
        runOnUiThread(new IdpSignInRunnable(this, isSuccess, identityProvider, credential, errorCode));
    }

    /**
     * The four values reach the subclass's onIdpResult unchanged.
     */
    public final void onIdpAuthenticated(boolean isSuccess, IdentityProvider identityProvider,
                                         String credential, int errorCode) {
        onIdpResult(isSuccess, identityProvider, credential, errorCode);
    }
}
