/*
 * Stand-in for Google sign-in (Play services Identity: AuthorizationClient.authorize) and Facebook
 * Login, which need Play services, the Facebook app and their servers. It plays the phone's account
 * chooser: accounts are put on the "device" per provider, and a sign-in hands out a fresh access
 * token for that provider's account, or fails as cancelled when the provider has no account here.
 * The listener hears of each token handed out, so a login server (stand-in) can accept it in a token
 * exchange for that account.
 */
package net.melnorex.idpstub;

import android.app.Activity;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class IdpSignInStandIn {

    public interface TokenListener {
        void onTokenIssued(String provider, String token, String email);
    }

    private static final Map<String, String> accounts = new HashMap<>();
    public static TokenListener listener;

    public static synchronized void addAccount(String provider, String email) {
        accounts.put(provider, email);
    }

    public static synchronized String accountOf(String provider) {
        return accounts.get(provider);
    }

    public static synchronized void reset() {
        accounts.clear();
        listener = null;
    }

    /** A new access token for the provider's account on this device, or null (cancelled). */
    public static synchronized String signIn(String provider) {
        String email = accounts.get(provider);
        if (email == null) return null;
        String token = UUID.randomUUID().toString();
        if (listener != null) listener.onTokenIssued(provider, token, email);
        return token;
    }

    /** Google's authorize: granted at once with the requested scopes, or cancelled. */
    public static Task<AuthorizationResult> authorize(Activity activity, AuthorizationRequest request) {
        String token = signIn("google");
        if (token == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        List<String> scopes = new ArrayList<>();
        for (Scope scope : request.getRequestedScopes()) scopes.add(scope.getScopeUri());
        return Tasks.forResult(new AuthorizationResult(null, token, null, scopes, null, null));
    }
}
