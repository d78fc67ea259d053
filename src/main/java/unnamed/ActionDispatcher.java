/*
 * Kotlin one-argument function whose stored caseId picks one of four unrelated behaviours applied
 * to the stored target: finishing a session restore, wiring up and starting a YouTube player, or
 * rendering a collection element or a map entry as text. The target and argument are cast to the
 * types each case expects, so a dispatcher built with a mismatched target fails with
 * ClassCastException on its first call. Cases 1 and 2 return Unit on success, cases 3 and 4 return
 * a String, and any other caseId returns null.
 */
package unnamed;

import android.content.Context;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.room.CoroutinesRoom;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import kotlinx.coroutines.CompletableDeferred;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.data.NoBackupData;
import net.melnorex.app.data.UserAccountData;
import net.melnorex.app.data.UserRepository;
import net.melnorex.app.data.model.RestorableSession;
import net.melnorex.app.data.model.Token;
import net.melnorex.app.databinding.ActivityYoutubeVideoBinding;
import net.melnorex.app.ui.activities.ASessionRestore;
import net.melnorex.app.ui.activities.AYouTubeVideo;

import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.cache.DiskLruCache;

import org.threeten.bp.Duration;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; it is fixed at construction, so one instance always takes the
     * same branch.
     */
    public final byte caseId;
    /**
     * Receiver for the chosen branch: the restore activity for case 1, the video activity for case
     * 2, and the collection or map being printed for cases 3 and 4.
     */
    public final Object target;

    public ActionDispatcher(byte b, Object obj) {
        this.caseId = b;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.caseId;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (b) {
            case 1:
                RestorableSession restorableSession = (RestorableSession) obj;
                int i = ASessionRestore.defaultIndex;
                ASessionRestore aSessionRestore = (ASessionRestore) target;
                // A null session means nothing was found to restore; the flag records that the
                // check ran, and the user goes on to the gallery without any account data being
                // touched.
                if (restorableSession == null) {
                    NoBackupData.getInstance().putBoolean("KEY_HAS_CHECKED_BLOCK_STORE_RESTORE", true);
                    aSessionRestore.goToGallery();
                    return unit;
                }
                UserAccountData accountData = UserAccountData.getInstance();
                // Restored profile fields are written only when no user is logged in, so an
                // existing login is never overwritten; the token handoff below runs either way.
                if (!accountData.isLoggedIn()) {
                    accountData.putInt("KEY_USER_TYPE", restorableSession.getUserType());
                    String email = restorableSession.getEmail();
                    if (email != null) {
                        accountData.putString("KEY_USER_EMAIL", email);
                    }
                    String idpUsed = restorableSession.getIdpUsed();
                    if (idpUsed != null) {
                        IdentityProvider identityProvider = null;
                        // Matches the saved provider string case-insensitively and stores the
                        // enum's own value, so a saved "ABC" is kept as "abc" if that is a
                        // provider's value; an unmatched string stores nothing.
                        for (IdentityProvider candidate : IdentityProvider.values()) {
                            if (candidate.value.equalsIgnoreCase(idpUsed)) {
                                identityProvider = candidate;
                                break;
                            }
                        }
                        if (identityProvider != null) {
                            accountData.putString("KEY_USER_IDP_USED", identityProvider.value);
                        }
                    }
                }
                UserRepository.getInstance();
                // The refresh token and its expiry become a Token that is handed to the API
                // thread, and the result goes to a BoundActionListener of kind 10 bound to the
                // same activity.
                Token token = new Token(restorableSession.getRefreshToken(), restorableSession.getRefreshTokenExpiryTimeMillis());
                UserRepository.runOnApiThread(new EventDispatchTask(token, new BoundActionListener((byte) 10, aSessionRestore), (byte) 28));
                return unit;
            case 2:
                String videoId = (String) obj;
                Lazy lazy = AYouTubeVideo.lazyValue;
                final AYouTubeVideo aYouTubeVideo = (AYouTubeVideo) target;
                ActivityYoutubeVideoBinding value = (ActivityYoutubeVideoBinding) aYouTubeVideo.binding.getValue();
                // The player view is registered with the activity lifecycle and given the
                // fullscreen listener before initialize is called, so both are in place when the
                // player starts.
                aYouTubeVideo.getLifecycle().addObserver(value.youtubePlayerView);
                AYouTubeVideo.FullscreenCallback stateListener = new AYouTubeVideo.FullscreenCallback(aYouTubeVideo, value);
                YouTubePlayerView youTubePlayerView = value.youtubePlayerView;
                youTubePlayerView.addFullscreenListener(stateListener);
                IFramePlayerOptions.Builder builder = new IFramePlayerOptions.Builder();
                // Player controls and the fullscreen button are both switched on.
                builder.controls(1);
                builder.fullscreen(1);
                IFramePlayerOptions iFramePlayerOptions = builder.build();
                AYouTubeVideo.VideoIdPlayerListener initListener = new AYouTubeVideo.VideoIdPlayerListener(videoId);
                // Options are only applied when the view is not set to initialize itself
                IFramePlayerOptions initOptions = !youTubePlayerView.getEnableAutomaticInitialization() ? iFramePlayerOptions : null;
                                // When the view initializes itself, manual initialization is not
                                // allowed; this branch reports an illegal state with that advice
                                // and returns null instead of Unit.
                                if (initOptions != null) {
                    youTubePlayerView.initialize(initListener, true, initOptions);
                } else {
                    MultiTypeDispatcher.throwIllegalState("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                    return null;
                }
                return unit;
            case 3:
                AbstractCollection collection = (AbstractCollection) target;
                // A collection that contains itself prints "(this Collection)" for that element
                // instead of recursing into its own toString; for example, a list holding 1 and
                // itself renders its elements as "1" and "(this Collection)".
                return obj == collection ? "(this Collection)" : String.valueOf(obj);
            case 4:
                Map.Entry entry = (Map.Entry) obj;
                AbstractMap map = (AbstractMap) target;
                // Builds key=value, replacing either side that is the map itself with "(this
                // Map)"; an entry with key "a" and value 5 yields "a=5", and String.valueOf turns
                // a null key or value into "null".
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                sb.append(key == map ? "(this Map)" : String.valueOf(key));
                sb.append('=');
                Object entryValue = entry.getValue();
                sb.append(entryValue == map ? "(this Map)" : String.valueOf(entryValue));
                return sb.toString();
        }
        // Reached for any caseId other than 1 to 4.
        return null;
    }
}
