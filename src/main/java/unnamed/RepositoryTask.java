/*
 * Runs one of several account jobs, picked by switchingField, on whatever thread executes it;
 * first and second carry inputs whose types depend on the mode. Modes 0, 4 and 9 do blocking
 * network work and then post a follow-up to the main executor. Modes 4 and 9 post another
 * RepositoryTask in mode 5 or 3, which only hands the response to a listener. Mode 7 delivers its
 * result on the calling thread, and mode 8 updates Realm after a successful response. Modes not
 * handled, such as 1, 2 or 6, do nothing.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.ContextCompat;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.WakeLockManager;
import androidx.media3.common.util.WifiLockManager;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.Utility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

import io.realm.Realm;

import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Charsets;

import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiHelper;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.UserAuthorizedApi;
import net.melnorex.app.api.UserUnauthorizedApi;
import net.melnorex.app.api.account.UserAccountResetPasswordRequest;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.utilities.AnalyticsEvents;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Call;

public final class RepositoryTask implements Runnable {

    /**
     * Decides how run casts first and second, so the constructor arguments must match the mode or
     * run throws ClassCastException.
     */
    public final byte switchingField;

    public final Object first;

    public final Object second;

    public RepositoryTask(Object first, Object second, byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        byte mode = this.switchingField;
        Object second = this.second;
        Object first = this.first;
        switch(mode) {
            case 0: {
                UserRepository repository = (UserRepository)first;
                AccountPreferenceListener listener = (AccountPreferenceListener)second;
                // The authorized-side step is only queued on the API thread through
                // DispatchingRunnable code 11. This method does not wait for it before the logout
                // call below.
                if (UserAccountData.getInstance().isLoggedIn()) {
                    UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                    Objects.requireNonNull(authorizedApi);
                    UserRepository.runOnApiThread(new DispatchingRunnable((byte)11, authorizedApi));
                }

                AuthRepository authRepository = AuthRepository.getInstance();
                (new AnalyticsEvents("SIGN_OUT")).track();
                // With no refresh token the server logout is skipped, but the SIGN_OUT event is
                // still tracked and the main-thread step below still runs.
                Token token = authRepository.refreshToken;
                if (token != null) {
                    try {
                        // execute() blocks this thread until the logout request returns. A failed
                        // status only logs a warning, and an IOException is only logged, so
                        // sign-out goes on to the main-thread step either way.
                        if (authRepository.userUnauthorizedApi.logout("YOUR_CLIENT_ID", token.value).execute().raw().isSuccessful()) {
                            LogHelper.isLoggingEnabled();
                        } else {
                            LogHelper.logWarning("AuthRepository", "Failed logout call");
                        }
                    } catch (IOException e) {
                        LogHelper.logStackTrace(e);
                    }
                }

                ContextCompat.getMainExecutor(MainApplication.instance).execute(new DispatchingRunnable(repository, listener, (byte)9));
                break;
            }
            case 3:
                ((ApiCallback)first).onResponse((ApiResponse)second);
                break;
            case 4: {
                UserRepository repository = (UserRepository)first;
                BoundActionListener listener = (BoundActionListener)second;
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                // The account request runs synchronously on this thread. Its response is wrapped
                // in a mode 5 task so the listener receives it on the main thread.
                ApiResponse response = ApiHelper.executeCall(authorizedApi.retrofit, authorizedApi.accountApi.getAccount(), false);

                ContextCompat.getMainExecutor(MainApplication.instance).execute(new RepositoryTask(listener, response, (byte)5));
                break;
            }
            case 5:
                ((BoundActionListener)first).onResponse((ApiResponse)second);
                break;
            case 7: {
                UserRepository repository = (UserRepository)first;
                MultiTypeCallback callback = (MultiTypeCallback)second;
                UserAuthorizedApi authorizedApi = repository.getAuthorizedApi();
                // Unlike mode 4, the friends response is handed to the callback on the same thread
                // that ran this task.
                callback.onResponse(ApiHelper.executeCall(authorizedApi.retrofit, authorizedApi.accountApi.getFriends(), false));
                break;
            }
            case 8: {
                ApiResponse response = (ApiResponse)first;
                // A failed response leaves local data untouched. On success,
                // FriendCleanupTransaction mode 7 runs with the string from second, in a Realm
                // opened and closed just for this call.
                if (response.isSuccessful()) {
                    Realm realm = RealmHelper.getInstance().openRealm();
                    realm.executeTransaction(new FriendCleanupTransaction((String)second, (byte)7));
                    RealmHelper.getInstance().closeRealm(realm);
                }
                break;
            }
            case 9: {
                String email = (String)first;
                ApiCallback callback = (ApiCallback)second;
                ApiResponse response;
                // Signed-in users reset the password of their own account
                if (UserAccountData.getInstance().isLoggedIn()) {
                    UserAuthorizedApi api = UserAuthorizedApi.getInstance();
                    // The email passed in first is ignored here; the request uses the signed-in
                    // account's stored email instead.
                    String accountEmail = UserAccountData.getInstance().getEmail();
                    UserAccountResetPasswordRequest request = new UserAccountResetPasswordRequest(accountEmail);
                    Call<Void> call = api.accountApi.resetPassword(request);
                    response = ApiHelper.executeCall(api.retrofit, call, false);
                } else {
                    // Signed-out users reset the address passed in first, through the unauthorized
                    // API.
                    UserUnauthorizedApi api = UserUnauthorizedApi.getInstance();
                    UserAccountResetPasswordRequest request = new UserAccountResetPasswordRequest(email);
                    Call<Void> call = api.accountApi.resetPassword(request);
                    response = ApiHelper.executeCall(api.retrofit, call, false);
                }

                // Mode 3 forwards the response to the ApiCallback on the main thread.
                ContextCompat.getMainExecutor(MainApplication.instance).execute(new RepositoryTask(callback, response, (byte)3));
                break;
            }
        }

    }
}
