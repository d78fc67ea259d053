package net.melnorex.app.ui.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import net.melnorex.serverstub.ApiServerStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWebView;

/**
 * Watching a help video: the link is followed, its video id taken, and the player page is loaded
 * into the player's WebView (no network here, so it stops at loading). No link closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HelpVideoTest {

    @Test
    public void helpVideoLoadsThePlayer() throws Exception {
        String link = ApiServerStandIn.onDefaultPort().baseUrl() + "/watch?v=abc123";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AYouTubeVideo.class).putExtra("extra_video_id", link);
        AYouTubeVideo video = Robolectric.buildActivity(AYouTubeVideo.class, intent).setup().get();
        // The link is followed on the screen's own thread; the player then waits for a network.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int i = 0; i < 50 && shadowOf(connectivity).getNetworkCallbacks().isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        ShadowLooper.idleMainLooper();
        WebView player = findWebView(video.getWindow().getDecorView());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(player).getLastLoadDataWithBaseURL();
        assertNotNull("player page not loaded", page);
        assertTrue(page.baseUrl, page.baseUrl.startsWith("https://"));
    }

    @Test
    public void noVideoClosesTheScreen() {
        assertTrue(Robolectric.buildActivity(AYouTubeVideo.class).setup().get().isFinishing());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
