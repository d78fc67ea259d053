/*
 * Runs one of three tasks chosen by kind, reading its inputs from three untyped slots. Kind 0
 * finishes a response for an array of ids, running a Realm transaction on success and then
 * notifying an optional callback. Kind 1 performs a blocking password login, stores the tokens on
 * success and posts the result to the main thread. Any other kind calls a named JavaScript
 * function in a player web view.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.work.WorkerParameters;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import net.melnorex.app.MainApplication;
import net.melnorex.app.api.ApiCallback;
import net.melnorex.app.api.AuthRepository;
import net.melnorex.app.api.model.ApiResponse;
import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;
import net.melnorex.app.data.helper.RealmHelper;
import net.melnorex.app.utilities.CustomerIOLogger;
import net.melnorex.app.utilities.LogHelper;

import retrofit2.Response;

public final class RequestTaskRunnable implements Runnable {

    public final byte kind;
    /**
     * Slot meaning depends on kind: response, id array and callback for 0; username, password and
     * callback for 1; web view player, function name and argument list otherwise.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public RequestTaskRunnable(Object primary, Object secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object third = this.tertiary;
        Object second = this.secondary;
        Object first = this.primary;
        switch (kind) {
            case 0:
                ApiResponse<Void> apiResponse = (ApiResponse) first;
                String[] ids = (String[]) second;
                ApiCallback<Void> apiCallback = (ApiCallback) third;
                // Local data changes only on success, but the callback below still hears about
                // failures.
                if (apiResponse.isSuccessful()) {
                    Realm realm = RealmHelper.getInstance().getRealm();
                    realm.executeTransaction(new MultiTypeCallback((byte) 23, ids));
                    // Pairs with getRealm above so the instance opened for this transaction is
                    // handed back to RealmHelper.
                    RealmHelper.getInstance().closeRealm(realm);
                }
                // The callback may be null; the transaction still runs, and the result is just not
                // reported.
                if (apiCallback != null) {
                    apiCallback.onResponse(apiResponse);
                    return;
                }
                return;
            case 1:
                String username = (String) first;
                String password = (String) second;
                UserAuthApiCallback userAuthApiCallback = (UserAuthApiCallback) third;
                AuthRepository repository = AuthRepository.getInstance();
                UserAuthApiResponse userAuthApiResponse = null;
                try {
                    // Retrofit's execute is synchronous, so this branch blocks and has to run off
                    // the main thread.
                    Response tokenResponse = repository.userUnauthorizedApi.loginWithPassword("your-client-id", "password", username, password).execute();
                    if (tokenResponse.raw().isSuccessful()) {
                        repository.saveTokens(tokenResponse);
                        userAuthApiResponse = new UserAuthApiResponse();
                    } else {
                        int code = tokenResponse.raw().code();
                        // Callers see a 400 rejection as code 401; other failure codes pass
                        // through unchanged.
                        if (code == 400) {
                            code = 401;
                        }
                        userAuthApiResponse = new UserAuthApiResponse(code);
                    }
                } catch (IOException e) {
                    LogHelper.logException(e);
                    // -1 marks an I/O failure with no HTTP status, distinct from any server code.
                    userAuthApiResponse = new UserAuthApiResponse(-1);
                }
                if (userAuthApiResponse.isSuccess()) {
                    CustomerIOLogger.trackIdentityProvider(CustomerIOLogger.Value.IdentityProvider.MELNOREX);
                }
                // The result always reaches the callback on the main executor, success or failure,
                // through UserAuthCallbackRunnable kind 0.
                ContextCompat.getMainExecutor(MainApplication.context).execute(new UserAuthCallbackRunnable(userAuthApiCallback, userAuthApiResponse, (byte) 0));
                return;
            default:
                ((WebViewYouTubePlayer) first).loadUrl("javascript:" + ((String) second) + "(" + String.join(",", (ArrayList) third) + ")");
                return;
        }
    }
}
