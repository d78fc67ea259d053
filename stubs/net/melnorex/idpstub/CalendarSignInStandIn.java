/*
 * Stand-in for the calendar sign-ins, which need Play services, a browser and Google's and
 * Microsoft's servers: the Credential Manager's Google account picker, Google authorization with
 * offline access, the Microsoft login page and token endpoint (AppAuth's AuthorizationService), and
 * the calendar lists of Google Calendar and Microsoft Graph. The accounts are IdpSignInStandIn's
 * ("google", "outlook"); each has the calendars put on it. Codes and tokens are fresh per sign-in;
 * a code is exchanged once, with its PKCE verifier, and only a token issued here lists calendars.
 */
package net.melnorex.idpstub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CalendarSignInStandIn {

    private static final Map<String, List<String[]>> calendars = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String[]> codes = new HashMap<>();

    /** Puts the provider's account on the device, with a calendar (id, name) on it. */
    public static synchronized void addCalendar(String provider, String email, String id, String name) {
        IdpSignInStandIn.addAccount(provider, email);
        calendars.computeIfAbsent(email, e -> new ArrayList<>()).add(new String[]{id, name});
    }

    private static synchronized String issue(Map<String, String> to, String email) {
        String value = UUID.randomUUID().toString();
        to.put(value, email);
        return value;
    }

    /** The Google account picker: the device's Google account as an ID token credential, or cancelled. */
    public static void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal signal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = IdpSignInStandIn.accountOf("google");
        if (email == null) {
            executor.execute(() -> callback.onError(new GetCredentialCancellationException("No account chosen")));
            return;
        }
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(email).setIdToken(UUID.randomUUID().toString()).build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    /** Google's authorize for the picked account: an access token, and a server auth code when offline access is asked. */
    public static Task<AuthorizationResult> authorize(Activity activity, AuthorizationRequest request) {
        String email = IdpSignInStandIn.accountOf("google");
        if (email == null || request.getAccount() == null || !email.equals(request.getAccount().name)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        List<String> scopes = new ArrayList<>();
        for (Scope scope : request.getRequestedScopes()) scopes.add(scope.getScopeUri());
        String code = request.isOfflineAccessRequested() ? UUID.randomUUID().toString() : null;
        return Tasks.forResult(new AuthorizationResult(code, issue(tokens, email), null, scopes, null, null));
    }

    /** Google Calendar's and Microsoft Graph's calendar lists, for tokens issued here; other hosts fail, nothing leaves this machine. */
    public static OkHttpClient httpClient() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String host = request.url().host();
            boolean google = host.equals("www.googleapis.com");
            if (!google && !host.equals("graph.microsoft.com")) throw new java.io.IOException("no calendar server here for " + host);
            String auth = request.header("Authorization");
            List<String[]> list;
            synchronized (CalendarSignInStandIn.class) {
                String email = auth == null ? null : tokens.get(auth.replace("Bearer ", ""));
                list = email == null ? null : calendars.getOrDefault(email, new ArrayList<>());
            }
            int code = 401;
            JSONObject body = new JSONObject();
            try {
                if (list == null) {
                    body.put("error", "invalid_token");
                } else {
                    JSONArray items = new JSONArray();
                    for (String[] calendar : list) {
                        items.put(new JSONObject().put("id", calendar[0]).put(google ? "summary" : "name", calendar[1]));
                    }
                    body.put(google ? "items" : "value", items);
                    code = 200;
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(code == 200 ? "OK" : "Unauthorized")
                    .body(ResponseBody.create(body.toString(), MediaType.get("application/json"))).build();
        }).build();
    }

    /** AppAuth's service against Microsoft: the login page is MicrosoftLogin, the token endpoint answers here. */
    public static final class MicrosoftAuthorizationService extends AuthorizationService {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final Context context;

        public MicrosoftAuthorizationService(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public Intent getAuthorizationRequestIntent(net.openid.appauth.AuthorizationRequest request) {
            return new Intent(context, MicrosoftLogin.class).putExtra("request", request.jsonSerializeString());
        }

        @Override
        public void performTokenRequest(TokenRequest request, TokenResponseCallback callback) {
            String[] issued;
            synchronized (CalendarSignInStandIn.class) {
                issued = request.authorizationCode == null ? null : codes.remove(request.authorizationCode);
            }
            if (issued == null || !issued[1].equals(request.codeVerifier)) {
                main.post(() -> callback.onTokenRequestCompleted(null, AuthorizationException.TokenRequestErrors.INVALID_GRANT));
                return;
            }
            TokenResponse response = new TokenResponse.Builder(request).setTokenType("Bearer")
                    .setAccessToken(issue(tokens, issued[0])).setRefreshToken(UUID.randomUUID().toString()).build();
            main.post(() -> callback.onTokenRequestCompleted(response, null));
        }
    }

    /** The Microsoft login page: signs in the device's Outlook account and redirects with a code, or cancels. */
    public static final class MicrosoftLogin extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String email = IdpSignInStandIn.accountOf("outlook");
            try {
                net.openid.appauth.AuthorizationRequest request =
                        net.openid.appauth.AuthorizationRequest.jsonDeserialize(getIntent().getStringExtra("request"));
                if (email == null) {
                    setResult(RESULT_CANCELED, AuthorizationException.fromTemplate(
                            AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW, null).toIntent());
                } else {
                    String code = UUID.randomUUID().toString();
                    synchronized (CalendarSignInStandIn.class) {
                        codes.put(code, new String[]{email, request.codeVerifier});
                    }
                    setResult(RESULT_OK, new AuthorizationResponse.Builder(request).setState(request.getState())
                            .setAuthorizationCode(code).build().toIntent());
                }
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }
}
