/*
 * Checks the auth layer against the server that ApiServerStandIn runs on the default port, with
 * every API singleton and the stored refresh token cleared before each test so that getInstance
 * builds fresh clients. The first test logs in through the unauthorized API and hands the response
 * to saveTokens. It then swaps in an already expired Token, so getAccessToken must refresh it, and
 * after the server ends the sessions it checks that the refresh token is dropped and a restart is
 * started. The other two tests check how ApiHelper.executeCall maps sign-up failures to error
 * codes, and that a push subscription reaches the server.
 */
package net.melnorex.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;

import net.melnorex.app.api.account.UserAccountCreateRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;
import net.melnorex.app.api.model.UserProfile;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.model.Token;
import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

/** Token refresh, sign-up error codes and the push subscription through the app's API singletons. */
@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {
    private ApiServerStandIn server;

    @Before
    public void setUp() throws IOException {
        server = ApiServerStandIn.onDefaultPort();
        // Nulling the three singletons forces getInstance to build new ones, so no client, token
        // or connection from an earlier test carries over into this one.
        AuthRepository.instance = null;
        UserAuthorizedApi.instance = null;
        UserUnauthorizedApi.instance = null;
        // Without this, a refresh token left by an earlier test could hide whether this run's
        // failed refresh really clears it.
        NoBackupData.getInstance().setUserRefreshToken(null);
    }

    private Response<UserAuthKeyCloakApiResponse> login(String email, String password) throws IOException {
        // Runs the password log-in synchronously on the test thread and returns the raw Retrofit
        // response, which saveTokens takes as it is.
        return AuthRepository.getInstance().userUnauthorizedApi.loginWithPassword("melnorex-app", "password", email, password).execute();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndEndedSessionRestarts() throws IOException {
        server.addAccount("ann@example.com", "correct-horse", "Ann", "Lee");
        AuthRepository repository = AuthRepository.getInstance();
        repository.saveTokens(login("ann@example.com", "correct-horse"));
        String first = repository.userToken.value;
        // Same access value but 0 as the second argument, so the token counts as expired and
        // getAccessToken must take the refresh path instead of returning it.
        repository.userToken = new Token(first, 0);
        String refreshed = repository.getAccessToken();
        assertNotNull(refreshed);
        // The refreshed value is written back into userToken, not just returned.
        assertEquals(refreshed, repository.userToken.value);

        // Once the server has ended all of the account's sessions, the refresh fails:
        // getAccessToken returns null, the stored refresh token is cleared and a restart activity
        // is started.
        server.endSessions("ann@example.com");
        repository.userToken = new Token(refreshed, 0);
        assertNull(repository.getAccessToken());
        assertNull(NoBackupData.getInstance().getUserRefreshToken());
        // The app restarts through ProcessPhoenix, into the log-in it now needs.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableArrayListExtra("phoenix_restart_intents"));
    }

    @Test
    public void invalidSignUpInputMapsToTheAppsErrorCodes() {
        UserUnauthorizedApi api = UserUnauthorizedApi.getInstance();
        // An email with nothing after the @ must come back as error code 4001, and a password that
        // is too short as 4002, both read from ApiResponse.errorCode.
        ApiResponse<UserProfile> bad = ApiHelper.executeCall(api.retrofit, api.accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@", "correct-horse", "en", false)), false);
        assertEquals(4001, bad.errorCode);
        ApiResponse<UserProfile> weak = ApiHelper.executeCall(api.retrofit, api.accountApi.createAccount(new UserAccountCreateRequest("Ann", "Lee", "ann@example.com", "short", "en", false)), false);
        assertEquals(4002, weak.errorCode);
    }

    @Test
    public void pushSubscriptionCarriesTheStoredFcmToken() throws Exception {
        // commit rather than apply writes the FCM token synchronously, so subscribeToPush already
        // finds it.
        net.melnorex.app.data.LocalData.getInstance().preferences.edit().putString("FCM_TOKEN", "fcm-1").commit();
        PushApiInteractor.getInstance().subscribeToPush();
        String device = NoBackupData.getInstance().getDeviceId();
        // The subscription may reach the server after subscribeToPush returns, so this polls every
        // 50 ms for at most 400 tries, about 20 seconds.
        for (int i = 0; i < 400 && server.pushSubscription(device) == null; i++) Thread.sleep(50);
        assertEquals("fcm-1", server.pushSubscription(device).get("fcmToken").getAsString());
        // The peerID sent must be the SDG controller's own peer ID.
        assertEquals(net.melnorex.app.sdg.ThreadSafeSDGController.instance.getPeerId(), server.pushSubscription(device).get("peerID").getAsString());
    }
}
