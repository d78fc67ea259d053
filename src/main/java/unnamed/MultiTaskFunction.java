/*
 * No-argument function that runs one of four deferred jobs chosen by the type byte, using four
 * Object slots that each branch casts in its own way. Types 0, 2 and any other value pass the
 * slots to a static helper on CreatePublicKeyCredentialController, the paywall activity companion
 * or WorkForegroundUpdater, and return its result. Type 1 prepares a WebView YouTube player: it
 * installs a listener function, sets WebSettings, adds two JavaScript bridges, reads an HTML
 * template from a raw resource, fills in the video id and player vars, and loads the page with the
 * options' origin as base URL. Any Throwable, checked ones included, is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;

import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.work.ForegroundInfo;
import androidx.work.impl.utils.WorkForegroundUpdater;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer$initWebView$2;
import com.dornetia.sdk.models.paywall.PaywallPresentationStyle;
import com.dornetia.sdk.paywall.view.PaywallView;
import com.dornetia.sdk.paywall.view.DornetiaPaywallActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class MultiTaskFunction implements Function0 {
    public final byte type;

    /**
     * The four slots have no fixed type; a mismatch with the branch shows up as ClassCastException
     * only when invoke runs.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    @Override
    public final Object invoke() {
        try {
            switch (this.type) {
                case (byte) 0:
                    return CreatePublicKeyCredentialController.j((CreatePublicKeyCredentialController) this.first, (Exception) this.second, (Executor) this.third, (CredentialManagerCallback) this.fourth);
                case (byte) 1:
                    LegacyYouTubePlayerView legacyYouTubePlayerView = (LegacyYouTubePlayerView) this.first;
                    IFramePlayerOptions iFramePlayerOptions = (IFramePlayerOptions) this.second;
                    String str = (String) this.third;
                    AbstractYouTubePlayerListener abstractYouTubePlayerListener = (AbstractYouTubePlayerListener) this.fourth;
                    WebViewYouTubePlayer webViewYouTubePlayer = legacyYouTubePlayerView.a;
                    // The wrapped listener is stored in the player's o field before the page is
                    // loaded.
                    MultiActionFunction multiActionFunction = new MultiActionFunction((byte) 1, abstractYouTubePlayerListener);
                    webViewYouTubePlayer.getClass();
                    webViewYouTubePlayer.o = multiActionFunction;
                    WebSettings settings = webViewYouTubePlayer.getSettings();
                    // JavaScript is enabled so the page can use the two bridges added below, and
                    // media may play without a user gesture.
                    settings.setJavaScriptEnabled(true);
                    settings.setMediaPlaybackRequiresUserGesture(false);
                    settings.setCacheMode(-1);
                    // Exposes the player's q and b objects to page scripts under these two global
                    // names.
                    webViewYouTubePlayer.addJavascriptInterface(webViewYouTubePlayer.q, "YouTubePlayerBridge");
                    webViewYouTubePlayer.addJavascriptInterface(webViewYouTubePlayer.b, "YouTubePlayerCallbacks");
                    // Raw resource holding the HTML template whose placeholders are replaced
                    // below.
                    InputStream openRawResource = webViewYouTubePlayer.getResources().openRawResource(2131886083);
                    String html;
                    try {
                        try {
                            // Reads all lines and joins them with newlines. Any read error becomes
                            // a RuntimeException with a fixed message, and closeFinally closes the
                            // stream whenever an exception leaves the block.
                            html = CollectionsKt.B(TextStreamsKt.a(new BufferedReader(new InputStreamReader(openRawResource,
                                    "utf-8"))), "\n", null, null, null, 62);
                        } catch (Exception e) {
                            throw new RuntimeException("Can't parse HTML file.");
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(openRawResource, th);
                        }
                    }
                    // On the normal path the stream is closed here, after reading succeeded.
                    openRawResource.close();
                    // The video id placeholder gets the id as processed by
                    // StringAndHashHelpers.internalInitialize, or the literal undefined when no id
                    // was given; the player vars placeholder then gets the options' string form.
                    String page = StringsKt.B(StringsKt.B(html, "<<injectedVideoId>>",
                            str != null ? StringAndHashHelpers.internalInitialize('\'', "'", str) : "undefined"),
                            "<<injectedPlayerVars>>", iFramePlayerOptions.toString());
                    // The origin from the options becomes the base URL, so the page loads as if
                    // served from that origin.
                    String string = iFramePlayerOptions.a.getString("origin");
                    webViewYouTubePlayer.loadDataWithBaseURL(string, page, "text/html", "utf-8", null);
                    webViewYouTubePlayer.setWebChromeClient(new WebViewYouTubePlayer$initWebView$2(webViewYouTubePlayer));
                    // Returns Unit because this job produces no value.
                    return Unit.INSTANCE;
                case (byte) 2:
                    return DornetiaPaywallActivity.Companion.a((Context) this.first, (PaywallView) this.second, (String) this.third, (PaywallPresentationStyle) this.fourth);
                default:
                    return WorkForegroundUpdater.a((WorkForegroundUpdater) this.first, (UUID) this.second, (ForegroundInfo) this.third, (Context) this.fourth);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only ends the method as the language's
            // flow rules require.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from closing the stream) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public MultiTaskFunction(Object obj, Object obj2, Object obj3, Object obj4, byte b) {
        this.type = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
