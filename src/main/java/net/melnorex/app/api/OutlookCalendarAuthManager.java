/*
 * Prepares Microsoft sign-in for calendar access and lists the user's calendars through Microsoft
 * Graph. The constructor creates the authorization service, reads the client id, and builds the
 * msauth redirect URI from the package and signature-hash resources. It also ties the
 * single-thread executor's shutdown to the activity's ON_DESTROY. fetchCalendars is a static
 * blocking call that turns the Graph response into CalendarInfo entries and takes a bearer token
 * from whichever caller completed sign-in.
 */
package net.melnorex.app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.melnorex.app.R;
import net.melnorex.app.api.model.CalendarInfo;
import net.melnorex.app.utilities.LogHelper;
import net.melnorex.idpstub.CalendarSignInStandIn;
import net.openid.appauth.AuthorizationService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Utilities;

public class OutlookCalendarAuthManager {

    public final Activity activity;
    public final ActivityResultLauncher<Intent> signInLauncher;
    public final AuthCallback callback;
    public AuthorizationService authorizationService;

    public final String clientId;
    public final String redirectUri;
    public String accessToken;

    /**
     * Single-thread executor that runs one task at a time; it is shut down when the hosting
     * activity is destroyed.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface AuthCallback {
        void onCalendarsLoaded(String accessToken, ArrayList<CalendarInfo> calendars);
        void onFailure(String errorMessage);
    }

    public OutlookCalendarAuthManager(FragmentActivity context, ActivityResultLauncher<Intent> launcher, AuthCallback callback) {
        this.activity = context;
        this.signInLauncher = launcher;
        this.callback = callback;
        this.authorizationService = new CalendarSignInStandIn.MicrosoftAuthorizationService(context);

        this.clientId = context.getString(R.string.outlook_calendar_api_client_id);
        String packageName = context.getString(R.string.outlook_api_scheme_and_co);
        String signatureHash = context.getString(R.string.outlook_api_signature_hash);

        // The hash loses its first character and is percent-encoded before use; with a made-up
        // hash "2ab+/=" the last segment is "ab%2B%2F%3D". An empty hash resource makes
        // substring(1) throw during construction.
        this.redirectUri = Utilities.concat4("msauth://", packageName, "/", Uri.encode(signatureHash.substring(1)));
        context.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                executor.shutdown();
            }
        });
    }

    /**
     * Performs a synchronous network call, so it must run off the main thread.
     */
    public static ArrayList<CalendarInfo> fetchCalendars(String accessToken) throws IOException {
        ArrayList<CalendarInfo> calendars = new ArrayList<>();
        OkHttpClient client = CalendarSignInStandIn.httpClient();
        // $select=id,name trims each calendar to the two fields read below.
        String url = "https://graph.microsoft.com/v1.0/me/calendars?$select=id,name";

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer " + accessToken)
                .addHeader("Accept", "application/json")
                .build();

        try (Response response = client.newCall(request).execute()) {
            int responseCode = response.code();
            if (response.isSuccessful() && response.body() != null) {
                JSONObject json = new JSONObject(response.body().string());
                // Unlike the Google version, a body without "value" yields an empty list instead
                // of an error.
                if (json.has("value")) {
                    JSONArray items = json.getJSONArray("value");
                    items.length();
                    LogHelper.logDebug();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        String id = item.getString("id");
                        // Calendars with no name appear as "Unknown Calendar"; a missing "id"
                        // throws and fails the whole call.
                        String displayName = item.optString("name", "Unknown Calendar");
                        LogHelper.logDebug();
                        calendars.add(new CalendarInfo(id, displayName));
                    }
                }
            } else {
                LogHelper.logDebug();
                // This IOException is caught below and rewrapped, so callers see "JSON Parse
                // error" whose cause holds the Graph status code.
                throw new IOException("Graph API Error: " + responseCode);
            }
        } catch (Exception e) {
            e.getMessage();
            LogHelper.logDebug();
            throw new IOException("JSON Parse error", e);
        }
        return calendars;
    }
}
