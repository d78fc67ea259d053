package net.melnorex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import java.io.IOException;
import java.lang.annotation.Annotation;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

import net.melnorex.app.R;
import net.melnorex.app.api.account.UserAccountCreateRequest;
import net.melnorex.app.api.account.UserAccountUnauthorizedApi;
import net.melnorex.app.api.backup.OnlineBackupApi;
import net.melnorex.app.api.backup.OnlineBackupEnableRequest;
import net.melnorex.app.api.config.GetConfigResponse;
import net.melnorex.app.api.config.MelnorexConfigApi;
import net.melnorex.app.api.model.ApiErrorResponse;
import net.melnorex.app.api.model.OnlineBackupIdentifiers;
import net.melnorex.app.api.model.OnlineBackupResponse;
import net.melnorex.app.api.model.UserAccountApiError;
import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.subscription.FrameSubscriptionApi;
import net.melnorex.app.api.subscription.FrameSubscriptionRequest;
import net.melnorex.app.api.userauth.UserAuthApi;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's REST interfaces against the REST server stand-in, on a port chosen at run time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RestApiTest {
    private ApiServerStandIn server;
    private Context context;

    @Before
    public void startServer() throws IOException {
        server = ApiServerStandIn.start(0);
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Retrofit retrofit(String baseUrl, Interceptor interceptor) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) client.addInterceptor(interceptor);
        return new Retrofit.Builder().client(client.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(baseUrl).build();
    }

    private UserAuthApi authApi() {
        return authApi(context.getString(R.string.userauth_base_url_username_debug) + context.getString(R.string.userauth_base_url_password_debug));
    }

    private UserAuthApi authApi(String credentials) {
        BasicAuthInterceptor basicAuth = new BasicAuthInterceptor(credentials);
        return retrofit(server.baseUrl(), basicAuth).create(UserAuthApi.class);
    }

    private <T> T api(Class<T> service, String accessToken) {
        return retrofit(server.baseUrl(),
                chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + accessToken).build())).create(service);
    }

    private String login(String email, String password) throws IOException {
        return authApi().loginWithPassword("melnorex-app", "password", email, password).execute().body().accessToken;
    }

    @Test
    public void configAlertIsServed() throws IOException {
        // The app's settings point at the stand-in's default port on this machine.
        for (int url : new int[] {R.string.api_env_prod, R.string.config_base_url, R.string.userauth_base_url_debug}) {
            assertEquals(ApiServerStandIn.DEFAULT_PORT, HttpUrl.get(context.getString(url)).port());
            assertTrue(HttpUrl.get(context.getString(url)).host().equals("127.0.0.1"));
        }
        MelnorexConfigApi configApi = retrofit(server.baseUrl(), null).create(MelnorexConfigApi.class);
        assertNull(configApi.getConfig().execute().body().alert);

        server.setAlert("stop", "Stop", "This version is no longer supported");
        GetConfigResponse config = configApi.getConfig().execute().body();
        assertEquals("stop", config.alert.type);
        assertEquals("Stop", config.alert.localizedTitle);
    }

    @Test
    public void passwordLoginChecksThePassword() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");

        Response<UserAuthKeyCloakApiResponse> wrong = authApi().loginWithPassword("melnorex-app", "password", "ann@example.com", "wrong").execute();
        assertEquals(401, wrong.code());
        Response<UserAuthKeyCloakApiResponse> unknown = authApi().loginWithPassword("melnorex-app", "password", "bob@example.com", "correct-horse").execute();
        assertEquals(401, unknown.code());
        assertEquals(401, authApi().loginWithPassword("other-app", "password", "ann@example.com", "correct-horse").execute().code());

        UserAuthKeyCloakApiResponse tokens = authApi().loginWithPassword("melnorex-app", "password", "ann@example.com", "correct-horse").execute().body();
        assertEquals(300, tokens.expiresIn);
        OnlineBackupResponse status = api(OnlineBackupApi.class, tokens.accessToken).getAccountStatus().execute().body();
        assertEquals(0, status.maxBackupsAllowed);
    }

    @Test
    public void endedSessionRefreshIsRefusedWith400() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        UserAuthKeyCloakApiResponse tokens = authApi().loginWithPassword("melnorex-app", "password", "ann@example.com", "correct-horse").execute().body();

        UserAuthKeyCloakApiResponse refreshed = authApi().refreshToken("melnorex-app", "refresh_token", tokens.refreshToken).execute().body();
        // A refresh token is used once; the old one is no longer active.
        assertEquals(400, authApi().refreshToken("melnorex-app", "refresh_token", tokens.refreshToken).execute().code());

        server.endSessions("ann@example.com");
        assertEquals(400, authApi().refreshToken("melnorex-app", "refresh_token", refreshed.refreshToken).execute().code());
        assertEquals(401, api(OnlineBackupApi.class, refreshed.accessToken).getAccountStatus().execute().code());
    }

    @Test
    public void createAccountNeedsClientTokenAndValidInput() throws IOException {
        assertEquals(401, authApi("melnorex-app:wrong").fetchClientToken("client_credentials").execute().code());
        String clientToken = authApi().fetchClientToken("client_credentials").execute().body().accessToken;
        UserAccountUnauthorizedApi accountApi = api(UserAccountUnauthorizedApi.class, clientToken);

        Response<UserProfile> badEmail = accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann.example.com", "correct-horse", "en", false)).execute();
        assertEquals(UserAccountApiError.INVALID_EMAIL, UserAccountApiError.fromResponse(badEmail.code(), errorBody(badEmail)));

        UserProfile created = accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@example.com", "correct-horse", "en", true)).execute().body();
        assertFalse(created.isEmailVerified);
        assertTrue(created.marketingAccept);
        assertEquals("NONE", created.subscriptionInfo.subscriptionState);
        assertTrue(server.sentMails().contains("verify-email:ann@example.com"));

        Response<UserProfile> again = accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@example.com", "correct-horse", "en", true)).execute();
        assertEquals(UserAccountApiError.USER_ACCOUNT_EMAIL_CONFLICT, UserAccountApiError.fromResponse(again.code(), errorBody(again)));
        assertEquals(200, api(OnlineBackupApi.class, login("ann@example.com", "correct-horse")).getAccountStatus().execute().code());
    }

    @Test
    public void backupIsListedAfterEnableOnlyWithSubscription() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        OnlineBackupApi backupApi = api(OnlineBackupApi.class, login("ann@example.com", "correct-horse"));
        assertEquals(403, backupApi.enableBackup(new OnlineBackupEnableRequest("peer-1", "Kitchen", "Frame in the kitchen")).execute().code());

        server.setSubscription("ann@example.com", "melnorex-plus-subscription-yearly", Instant.now().plus(30, ChronoUnit.DAYS));
        OnlineBackupIdentifiers ids = backupApi.enableBackup(new OnlineBackupEnableRequest("peer-1", "Kitchen", "Frame in the kitchen")).execute().body();
        OnlineBackupResponse status = backupApi.getAccountStatus().execute().body();
        assertEquals(1, status.backups.size());
        assertEquals(ids.backupId, status.backups.get(0).identifiers.backupId);
        assertEquals("Kitchen", status.backups.get(0).name);
        assertTrue(status.backups.get(0).inSetup);

        server.maxBackupsAllowed = 1;
        Response<OnlineBackupIdentifiers> second = backupApi.enableBackup(new OnlineBackupEnableRequest("peer-2", "Hall", null)).execute();
        assertEquals("error:too-many-backups-for-account", errorBody(second).type);
    }

    @Test
    public void premiumFramesStayWithinTheLimit() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        FrameSubscriptionApi framesApi = api(FrameSubscriptionApi.class, login("ann@example.com", "correct-horse"));
        assertEquals(0, framesApi.getFrameSubscriptions().execute().body().maxFrameSubscriptions);
        assertEquals(403, framesApi.grantFrameSubscription(new FrameSubscriptionRequest(Collections.singletonList("peer-1"))).execute().code());

        server.setSubscription("ann@example.com", "melnorex-plus-subscription-monthly", Instant.now().plus(30, ChronoUnit.DAYS));
        server.maxFrameSubscriptions = 1;
        assertEquals(204, framesApi.grantFrameSubscription(new FrameSubscriptionRequest(Collections.singletonList("peer-1"))).execute().code());
        assertEquals(400, framesApi.grantFrameSubscription(new FrameSubscriptionRequest(Collections.singletonList("peer-2"))).execute().code());
        assertEquals(Collections.singletonList("peer-1"), framesApi.getFrameSubscriptions().execute().body().peerIds);
    }

    private ApiErrorResponse errorBody(Response<?> response) throws IOException {
        return retrofit(server.baseUrl(), null).<ApiErrorResponse>responseBodyConverter(ApiErrorResponse.class, new Annotation[0]).convert(response.errorBody());
    }
}
