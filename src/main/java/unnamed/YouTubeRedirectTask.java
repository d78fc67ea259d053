/*
 * Resolves a possibly redirecting YouTube link in two steps. Mode 0, built by the url-first
 * constructor, runs a GET with the activity's shared OkHttpClient and keeps the final request URL,
 * falling back to the original on any exception. It then posts a mode 1 task to the activity's
 * main handler. Mode 1 extracts a video id and passes it to the callback if the activity is still
 * alive.
 */
package unnamed;

import android.net.Uri;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

import net.melnorex.app.ui.activities.AYouTubeVideo;
import net.melnorex.app.utilities.LogHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class YouTubeRedirectTask implements Runnable {
    public final byte mode;
    public final String url;
    public final AYouTubeVideo activity;
    public final Function1 callback;

    public YouTubeRedirectTask(String str, AYouTubeVideo aYouTubeVideo, Function1 videoIdCallback) {
        this.mode = (byte) 0;
        this.url = str;
        this.activity = aYouTubeVideo;
        this.callback = videoIdCallback;
    }

    @Override
    public final void run() {
        byte currentMode = this.mode;
        String initialUrl = this.url;
        Function1 listener = this.callback;
        AYouTubeVideo activity2 = this.activity;
        switch (currentMode) {
            case 0:
                String resolvedUrl = initialUrl;
                try {
                    OkHttpClient client = (OkHttpClient) AYouTubeVideo.lazyValue.getValue();
                    Request.Builder builder = new Request.Builder();
                    builder.url(initialUrl);
                    builder.method("GET", null);
                    Request getRequest = builder.build();
                    // execute blocks until the response arrives, so mode 0 must not run on the
                    // main thread.
                    Response getResponse = client.newCall(getRequest).execute();
                    String finalUrl;
                    try {
                        // The response's request is the last one sent, so after followed redirects
                        // it holds the destination URL. The body is never read.
                        finalUrl = getResponse.request().url().toString();
                    } catch (Throwable th2) {
                        // closeFinally closes the response while keeping th2 as the main
                        // exception, which is then rethrown to the outer catch.
                        CloseableKt.closeFinally(getResponse, th2);
                        throw th2;
                    }
                    getResponse.close();
                    resolvedUrl = finalUrl;
                } catch (Exception e) {
                    LogHelper.logWarning("AYouTubeVideo", "Failed to resolve redirect for " + initialUrl + ": " + e.getMessage());
                }
                // The activity-first constructor builds the mode 1 task, so id extraction and the
                // callback happen on the main handler's thread.
                activity2.mainHandler.post(new YouTubeRedirectTask(activity2, listener, resolvedUrl));
                break;
            default:
                if (!activity2.isFinishing() && !activity2.isDestroyed()) {
                    Uri uri = Uri.parse(initialUrl);
                    // The id comes from the v query parameter first, then the last path segment,
                    // and finally the whole URL. For example, a watch link with v=abc yields abc,
                    // and a short link ending in /abc also yields abc.
                    String videoId = uri.getQueryParameter("v");
                    if (videoId == null) {
                        String lastPathSegment = uri.getLastPathSegment();
                        videoId = lastPathSegment != null ? lastPathSegment : initialUrl;
                    }
                    listener.invoke(videoId);
                }
                break;
        }
    }

    public YouTubeRedirectTask(AYouTubeVideo aYouTubeVideo, Function1 videoIdCallback, String str) {
        this.mode = (byte) 1;
        this.activity = aYouTubeVideo;
        this.callback = videoIdCallback;
        this.url = str;
    }
}
