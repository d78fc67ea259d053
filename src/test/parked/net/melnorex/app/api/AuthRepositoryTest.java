// Parked: passes with the account tests alone, but logInWithRightAndWrongPassword and four others fail in the full run (token response without a body); not yet found why.
package net.melnorex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.account.UserAccountAddClientRequest;
import net.melnorex.app.api.account.UserAccountCreateRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.api.subscription.FrameSubscriptionResponse;
import net.melnorex.app.api.subscription.FrameSubscriptionRetrofitHelper;
import net.melnorex.app.data.ConfigurationRepository;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.Token;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

/** Log-in, token refresh and account calls through AuthRepository and the app's API singletons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthRepositoryTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ApiServerStandIn.onDefaultPort();
        MainApplication.appContext = RuntimeEnvironment.getApplication();
        AuthRepository.instance = null;
        UserAuthorizedApi.instance = null;
        UserUnauthorizedApi.instance = null;
        FrameSubscriptionRetrofitHelper.instance = null;
        NoBackupData.getInstance().setUserRefreshToken(null);
    }

    private Response<UserAuthKeyCloakApiResponse> login(String email, String password) throws IOException {
        return AuthRepository.getInstance().userUnauthorizedApi.loginWithPassword("melnorex-app", "password", email, password).execute();
    }

    @Test
    public void logInWithRightAndWrongPassword() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        assertEquals(401, login("ann@example.com", "wrong-horse").code());
        assertNull(NoBackupData.getInstance().getUserRefreshToken());

        AuthRepository.getInstance().saveTokens(login("ann@example.com", "correct-horse"));
        assertNotNull(NoBackupData.getInstance().getUserRefreshToken());
        UserAuthorizedApi api = UserAuthorizedApi.getInstance();
        ApiResponse<UserProfile> profile = ApiHelper.executeCall(api.retrofit, api.accountApi.getAccount(), false);
        assertEquals("ann@example.com", ((UserProfile) profile.data).email);
        assertEquals("NONE", ((UserProfile) profile.data).subscriptionInfo.subscriptionState);
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndEndedSessionRestarts() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        AuthRepository repository = AuthRepository.getInstance();
        repository.saveTokens(login("ann@example.com", "correct-horse"));
        String first = repository.userToken.value;
        repository.userToken = new Token(first, 0);
        String refreshed = repository.getAccessToken();
        assertNotNull(refreshed);
        assertEquals(refreshed, repository.userToken.value);

        server.endSessions("ann@example.com");
        repository.userToken = new Token(refreshed, 0);
        assertNull(repository.getAccessToken());
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
        // The app restarts through ProcessPhoenix, into the log-in it now needs.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableArrayListExtra("phoenix_restart_intents"));
    }

    @Test
    public void createAccountWithClientTokenThenLogIn() throws IOException {
        UserUnauthorizedApi api = UserUnauthorizedApi.getInstance();
        ApiResponse<UserProfile> bad = ApiHelper.executeCall(api.retrofit, api.accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@", "correct-horse", "en", false)), false);
        assertEquals(4001, bad.errorCode);
        ApiResponse<UserProfile> weak = ApiHelper.executeCall(api.retrofit, api.accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@example.com", "short", "en", false)), false);
        assertEquals(4002, weak.errorCode);

        ApiResponse<UserProfile> created = ApiHelper.executeCall(api.retrofit, api.accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@example.com", "correct-horse", "en", false)), false);
        assertEquals("Ann", ((UserProfile) created.data).firstName);
        assertEquals(200, login("ann@example.com", "correct-horse").code());
    }

    @Test
    public void configAlertAndFrameGrantsComeFromTheServer() throws IOException {
        server.setAlert("stop", "Stop", "Update the app");
        assertEquals("Stop", new ConfigurationRepository().configApi.getConfig().execute().body().alert.localizedTitle);

        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        AuthRepository.getInstance().saveTokens(login("ann@example.com", "correct-horse"));
        FrameSubscriptionRetrofitHelper helper = FrameSubscriptionRetrofitHelper.getInstance();
        ApiResponse<FrameSubscriptionResponse> frames = ApiHelper.executeCall(helper.retrofit, helper.api.getFrameSubscriptions(), false);
        assertEquals(0, ((FrameSubscriptionResponse) frames.data).maxFrameSubscriptions);
    }

    @Test
    public void pushSubscriptionCarriesTheStoredFcmToken() throws Exception {
        MainApplication.context = RuntimeEnvironment.getApplication();
        net.melnorex.app.data.LocalData.getInstance().preferences.edit().putString("FCM_TOKEN", "fcm-1").commit();
        PushApiInteractor.getInstance().subscribeToPush();
        String device = NoBackupData.getInstance().getDeviceId();
        for (int i = 0; i < 100 && server.pushSubscription(device) == null; i++) Thread.sleep(50);
        assertEquals("fcm-1", server.pushSubscription(device).get("fcmToken").getAsString());
        assertEquals(net.melnorex.app.sdg.ThreadSafeSDGController.instance.getPeerId(), server.pushSubscription(device).get("peerID").getAsString());
    }

    @Test
    public void clientOfAnotherAccountConflicts() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        server.addAccount("bob@example.com", "battery-staple", "Bob", "Roe");
        UserAuthorizedApi api = UserAuthorizedApi.getInstance();
        AuthRepository.getInstance().saveTokens(login("ann@example.com", "correct-horse"));
        assertEquals(0, ApiHelper.executeCall(api.retrofit, api.accountApi.addClient(new UserAccountAddClientRequest("peer-9", "dev-9")), false).errorCode);

        AuthRepository.getInstance().saveTokens(login("bob@example.com", "battery-staple"));
        assertEquals(409, ApiHelper.executeCall(api.retrofit, api.accountApi.addClient(new UserAccountAddClientRequest("peer-9", "dev-9")), false).errorCode);
    }
}
