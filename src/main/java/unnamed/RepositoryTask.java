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
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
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

/**
 * Runnable whose action is picked by switchingField. The fields first and second are untyped, and
 * each mode casts them to its own types, so a mismatched pair only fails with a ClassCastException
 * when run() executes.
 */
public final class RepositoryTask implements Runnable {

    public final byte switchingField;

    public final Object first;

    public final Object second;

    /**
     * Argument order is first, second, then the mode byte.
     */
    public RepositoryTask(Object first, Object second, byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Modes 0, 2, 4 and 9 block on network calls and then hand their results to the main
        // executor, so they must run off the main thread. Modes 3, 5 and 8 are the follow-ups they
        // post.
        byte mode = this.switchingField;
        Object second = this.second;
        Object first = this.first;
        switch(mode) {
            case 0: {
                UserRepository repository = (UserRepository)first;
                AccountPreferenceListener listener = (AccountPreferenceListener)second;
                if (UserAccountData.getInstance().isLoggedIn()) {
                    UserAuthorizedApi authorizedApi = repository.authorizedApi;
                    Objects.requireNonNull(authorizedApi);
                    UserRepository.runOnApiThread(new DispatchingRunnable((byte)11, authorizedApi));
                }

                AuthRepository authRepository = AuthRepository.getInstance();
                (new AnalyticsEvents("SIGN_OUT")).track();
                Token token = authRepository.token;
                if (token != null) {
                    try {
                        // execute() is synchronous. A failed or throwing logout is only logged,
                        // and sign-out still goes on to the main-thread step below.
                        if (authRepository.authApi.logout("YOUR_CLIENT_ID", token.refreshToken).execute().raw().isSuccessful()) {
                            LogHelper.isLoggingEnabled();
                        } else {
                            LogHelper.logWarning("AuthRepository", "Failed logout call");
                        }
                    } catch (IOException e) {
                        LogHelper.logStackTrace(e);
                    }
                }

                // Posted whether or not a token existed and whether or not the logout call
                // succeeded.
                ContextCompat.getMainExecutor(MainApplication.instance).execute(new DispatchingRunnable(repository, listener, (byte)9));
                break;
            }
            case 1: {
                UserRepository repository = (UserRepository)first;
                ReloginCallback callback = (ReloginCallback)second;
                // No work is done here; the callback is only moved onto the main thread.
                ContextCompat.getMainExecutor(MainApplication.instance).execute(new DispatchingRunnable(repository, callback, (byte)10));
                break;
            }
            case 2: {
                UserRepository repository = (UserRepository)first;
                String email = (String)second;
                UserAuthorizedApi authorizedApi = repository.authorizedApi;
                ApiResponse response = ApiHelper.execute(authorizedApi.retrofit, authorizedApi.accountApi.updateEmail(email), false);

                // Mode 8 takes the response first and the email second, the reverse of modes 3 and
                // 5, which take the callback first.
                ContextCompat.getMainExecutor(MainApplication.instance).execute(new RepositoryTask(response, email, (byte)8));
                break;
            }
            case 3:
                ((ApiCallback)first).onResponse((ApiResponse)second);
                break;
            case 4: {
                UserRepository repository = (UserRepository)first;
                BoundActionListener listener = (BoundActionListener)second;
                UserAuthorizedApi authorizedApi = repository.authorizedApi;
                ApiResponse response = ApiHelper.execute(authorizedApi.retrofit, authorizedApi.accountApi.getProfile(), false);

                ContextCompat.getMainExecutor(MainApplication.instance).execute(new RepositoryTask(listener, response, (byte)5));
                break;
            }
            case 5:
                ((BoundActionListener)first).onApiResponse((ApiResponse)second);
                break;
            case 6:
                ((CreateAccountApiCallback)first).onAccountCreateResult(new ApiResponse<>(((ApiResponse)second).error));
                break;
            case 7: {
                UserRepository repository = (UserRepository)first;
                MultiTypeCallback callback = (MultiTypeCallback)second;
                UserAuthorizedApi authorizedApi = repository.authorizedApi;
                // Unlike modes 2, 4 and 9, this mode runs the callback on the calling thread, not
                // on the main thread.
                callback.onApiResponse(ApiHelper.execute(authorizedApi.retrofit, authorizedApi.accountApi.getSubscriptions(), false));
                break;
            }
            case 8: {
                ApiResponse response = (ApiResponse)first;
                // Local data changes only after the server has accepted the new email.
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
                    // The email argument is ignored in this branch.
                    String accountEmail = UserAccountData.getInstance().getEmail();
                    UserAccountResetPasswordRequest request = new UserAccountResetPasswordRequest(accountEmail);
                    Call<Void> call = api.accountApi.resetPassword(request);
                    response = ApiHelper.execute(api.retrofit, call, false);
                } else {
                    UserUnauthorizedApi api = UserUnauthorizedApi.getInstance();
                    UserAccountResetPasswordRequest request = new UserAccountResetPasswordRequest(email);
                    Call<Void> call = api.accountApi.resetPassword(request);
                    response = ApiHelper.execute(api.retrofit, call, false);
                }

                // In both branches the result goes back through mode 3 on the main thread.
                ContextCompat.getMainExecutor(MainApplication.instance).execute(new RepositoryTask(callback, response, (byte)3));
                break;
            }
            case 10:
                // Modes 10 to 14 and 17 to 19 only pass both fields to a static method of the cast
                // type.
                Util.b((SettableFuture)first, (ListenableFuture)second);
                break;
            case 11:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher)first, (String)second);
                break;
            case 12:
                VideoRendererEventListener.EventDispatcher.f((VideoRendererEventListener.EventDispatcher)first, (VideoSize)second);
                break;
            case 13:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher)first, (Exception)second);
                break;
            case 14:
                VideoRendererEventListener.EventDispatcher.k((VideoRendererEventListener.EventDispatcher)first, (CodecParameters)second);
                break;
            case 15: {
                String tree = (String)first;
                ViewIndexer indexer = (ViewIndexer)second;
                String tag = ViewIndexer.e;
                // Nothing runs while ViewIndexer.class is in CrashShieldHandler.a. Any Throwable
                // below goes to CrashShieldHandler.a instead of escaping run().
                if (!CrashShieldHandler.a.contains(ViewIndexer.class)) {
                    try {
                        byte[] bytes = tree.getBytes(Charsets.a);
                        // A null hash fails the test below, so the tree is sent whenever hashing
                        // yields null.
                        String hash = Utility.u("MD5", bytes);
                        Date date = AccessToken.w;
                        AccessToken accessToken = AccessToken.Companion.b();
                        // Only send the view tree when it changed since the last upload
                        if (hash == null || !hash.equals(indexer.d)) {
                            indexer.b(ViewIndexer.Companion.a(tree, accessToken, FacebookSdk.b()), hash);
                        }
                    } catch (Throwable e) {
                        CrashShieldHandler.a(ViewIndexer.class, e);
                    }
                }
                break;
            }
            case 16: {
                ViewIndexer indexer = (ViewIndexer)first;
                ViewIndexer$schedule$indexingTask$1 indexingTask = (ViewIndexer$schedule$indexingTask$1)second;
                String tag = ViewIndexer.e;
                if (!CrashShieldHandler.a.contains(ViewIndexer.class)) {
                    try {
                        try {
                            // The previous timer is cancelled first so that each indexer keeps a
                            // single repeating task.
                            Timer oldTimer = indexer.c;
                            if (oldTimer != null) {
                                oldTimer.cancel();
                            }

                            // After this, a later mode 15 on this indexer sends even an unchanged
                            // tree, because a non-null hash never equals null.
                            indexer.d = null;
                            Timer timer = new Timer();
                            // Runs with no initial delay and then every 1000 ms at a fixed rate.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L);
                            indexer.c = timer;
                        } catch (Exception e) {
                            // Exceptions are only logged here, while other Throwables reach the
                            // outer handler.
                            Log.e(ViewIndexer.e, "Error scheduling indexing job", e);
                        }
                    } catch (Throwable e) {
                        CrashShieldHandler.a(ViewIndexer.class, e);
                    }
                }
                break;
            }
            case 17:
                ViewTransition.a((ViewTransition)first, (View[])second);
                break;
            case 18:
                WakeLockManager.b((WakeLockManager)first, (AtomicBoolean)second);
                break;
            case 19:
                WifiLockManager.b((WifiLockManager)first, (AtomicBoolean)second);
                break;
            case 20: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge)first;
                PlayerConstants.PlaybackQuality quality = (PlayerConstants.PlaybackQuality)second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = bridge.a;
                // Listeners are notified in the collection's iteration order, and all receive the
                // same callbacks.getInstance() value.
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>)callbacks.getListeners()) {
                    listener.onPlaybackQualityChange(callbacks.getInstance(), quality);
                }
                break;
            }
            case 21: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge)first;
                PlayerConstants.PlaybackRate rate = (PlayerConstants.PlaybackRate)second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = bridge.a;
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>)callbacks.getListeners()) {
                    listener.onPlaybackRateChange(callbacks.getInstance(), rate);
                }
                break;
            }
            case 22: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge)first;
                String videoId = (String)second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = bridge.a;
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>)callbacks.getListeners()) {
                    listener.onVideoId(callbacks.getInstance(), videoId);
                }
                break;
            }
            case 23: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge)first;
                PlayerConstants.PlayerError error = (PlayerConstants.PlayerError)second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = bridge.a;
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>)callbacks.getListeners()) {
                    listener.onError(callbacks.getInstance(), error);
                }
                break;
            }
            // Handles every mode not listed above, so any unknown byte treats first as a
            // YouTubePlayerBridge and second as a PlayerState.
            default: {
                YouTubePlayerBridge bridge = (YouTubePlayerBridge)first;
                PlayerConstants.PlayerState state = (PlayerConstants.PlayerState)second;
                YouTubePlayerBridge.YouTubePlayerBridgeCallbacks callbacks = bridge.a;
                for (YouTubePlayerListener listener : (Collection<YouTubePlayerListener>)callbacks.getListeners()) {
                    listener.onStateChange(callbacks.getInstance(), state);
                }
                break;
            }
        }

    }
}
