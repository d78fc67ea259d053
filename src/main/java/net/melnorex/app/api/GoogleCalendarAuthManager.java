/*
 * Runs a two-step Google flow that ends in an access token, a server auth code and the user's
 * calendar list. requestSignIn asks for a Sign in with Google ID token, turns the chosen
 * credential into an account, and requests calendar read, email and profile scopes with offline
 * access. Both the success and the failure of that authorization task go to
 * GoogleCalendarAuthListener, which is given this manager. onAuthorizationResult checks the two
 * tokens and queues a DeferredTask on the single-thread executor. The activity's ON_DESTROY shuts
 * that executor, after which results are dropped without any callback.
 */
package net.melnorex.app.api;

import android.accounts.Account;
import android.app.Activity;
import android.os.CancellationSignal;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.credentials.CredentialManager;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.idpstub.CalendarSignInStandIn;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DeferredTask;
import unnamed.GoogleCalendarAuthListener;

public class GoogleCalendarAuthManager {

    public final Activity activity;
    public final ActivityResultLauncher<IntentSenderRequest> signInLauncher;
    public final AuthCallback callback;
    /**
     * Read once from a string resource; it is used both as the Sign in with Google audience and as
     * the target of the offline-access request, so the two always match.
     */
    public final String serverClientId;

    public interface AuthCallback {
        void onCalendarsLoaded(String accessToken, ArrayList<CalendarInfo> calendars);
        void onFailure(String errorMessage);
    }

    /**
     * Runs queued tasks one at a time in submission order; it is shut down by the lifecycle
     * observer registered in the constructor.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public GoogleCalendarAuthManager(FragmentActivity context, ActivityResultLauncher<IntentSenderRequest> launcher, AuthCallback callback) {
        this.activity = context;
        this.signInLauncher = launcher;
        this.callback = callback;
        this.serverClientId = context.getString(R.string.google_calendar_api_client_id);
        // shutdown() stops new submissions but lets tasks already queued finish, so a DeferredTask
        // accepted before destroy still runs.
        context.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                executor.shutdown();
            }
        });
    }

    /**
     * Must be called from an activity that can show the account picker; every failure path ends in
     * callback.onFailure, and success continues asynchronously through the authorization task
     * listeners.
     */
    public final void requestSignIn() {
        CredentialManager credentialManager = CredentialManager.create(activity);
        GetSignInWithGoogleOption signInWithGoogleOption = new GetSignInWithGoogleOption.Builder(serverClientId).build();

        GetCredentialRequest request = new GetCredentialRequest.Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build();

        // Results are delivered on the activity's main executor, so callback.onFailure runs on the
        // UI thread; the CancellationSignal is not kept, so this request cannot be cancelled from
        // here.
        CalendarSignInStandIn.getCredentialAsync(
                activity,
                request,
                new CancellationSignal(),
                ContextCompat.getMainExecutor(activity),
                new CredentialManagerCallback<GetCredentialResponse, GetCredentialException>() {
                    @Override
                    public void onResult(@NonNull GetCredentialResponse result) {
                        // Only a CustomCredential of the Google ID token type is accepted; any
                        // other credential, such as a password, is reported as an unexpected type.
                        if (result.getCredential() instanceof CustomCredential
                                && "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL".equals(result.getCredential().getType())) {
                            GoogleIdTokenCredential googleIdTokenCredential = GoogleIdTokenCredential.createFrom(result.getCredential().getData());
                            // The credential id becomes a "com.google" account so authorization
                            // targets the account the user just picked instead of prompting again.
                            Account account = new Account(googleIdTokenCredential.getId(), "com.google");

                            AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder();
                            // Read-only calendar access plus email and profile; the calendarList
                            // call in fetchCalendars needs the first scope.
                            builder.setRequestedScopes(List.of(
                                    new Scope("https://www.googleapis.com/auth/calendar.readonly"),
                                    new Scope("https://www.googleapis.com/auth/userinfo.email"),
                                    new Scope("https://www.googleapis.com/auth/userinfo.profile")
                            ));
                            builder.setAccount(account);
                            // Request offline access for the server client id
                            // Forces a server auth code that carries a refresh token.
                            builder.requestOfflineAccess(serverClientId, true);
                            AuthorizationRequest authorizationRequest = builder.build();

                            Task<AuthorizationResult> task = CalendarSignInStandIn.authorize(activity, authorizationRequest);
                            // Two separate listener instances are created, each holding this
                            // manager, one for success and one for failure.
                            task.addOnSuccessListener(new GoogleCalendarAuthListener(GoogleCalendarAuthManager.this));
                            task.addOnFailureListener(new GoogleCalendarAuthListener(GoogleCalendarAuthManager.this));
                        } else {
                            callback.onFailure("Unexpected credential type from account picker");
                        }
                    }

                    @Override
                    public void onError(@NonNull GetCredentialException e) {
                        // The exception message is appended, so a cancelled picker yields "Account
                        // selection failed: " followed by that message.
                        callback.onFailure("Account selection failed: " + e.getMessage());
                    }
                }
        );
    }

    /**
     * The server auth code is checked before the access token, so a result missing both reports
     * only "Failed to get Server Auth Code."
     */
    public final void onAuthorizationResult(AuthorizationResult authorizationResult) {
        String serverAuthCode = authorizationResult.getServerAuthCode();
        String accessToken = authorizationResult.getAccessToken();

        if (serverAuthCode == null) {
            callback.onFailure("Failed to get Server Auth Code.");
            return;
        }
        if (accessToken == null) {
            callback.onFailure("Failed to get Google access token.");
            return;
        }

        // After ON_DESTROY execute() would throw RejectedExecutionException; returning here avoids
        // that, but the caller then gets neither onCalendarsLoaded nor onFailure.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new DeferredTask(this, accessToken, serverAuthCode, (byte) 12));
    }

    /**
     * Blocks on a synchronous OkHttp call, so it must run off the main thread.
     */
    public static ArrayList<CalendarInfo> fetchCalendars(String accessToken) throws IOException {
        ArrayList<CalendarInfo> calendars = new ArrayList<>();
        OkHttpClient client = CalendarSignInStandIn.httpClient();

        // minAccessRole=reader limits the list to calendars the user can at least read.
        Request request = new Request.Builder()
                .url("https://www.googleapis.com/calendar/v3/users/me/calendarList?minAccessRole=reader")
                .addHeader("Authorization", "Bearer " + accessToken)
                .build();

        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status or missing body throws IOException with the status code, but the
            // catch below rewraps it, so callers see "JSON Parse error" with the API error as its
            // cause.
            if (response.isSuccessful() && response.body() != null) {
                JSONObject json = new JSONObject(response.body().string());
                // getJSONArray throws when "items" is absent, so such a response fails instead of
                // returning an empty list.
                JSONArray items = json.getJSONArray("items");

                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    String id = item.getString("id");
                    // A user-set summaryOverride wins over summary, else "Unknown"; for
                    // {"id":"a","summary":"Work"} the entry is ("a", "Work").
                    String displayName = item.optString("summaryOverride", item.optString("summary", "Unknown"));
                    calendars.add(new CalendarInfo(id, displayName));
                }
            } else {
                throw new IOException("API Error: " + response.code());
            }
        } catch (Exception e) {
            throw new IOException("JSON Parse error", e);
        }
        return calendars;
    }
}
