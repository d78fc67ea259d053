package net.melnorex.app.data.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Checks that a calendar URL entered in the setup guide serves an iCalendar file before it is sent
 * to the frame: the URL is fetched (webcal:// as https://) and its content must open with
 * BEGIN:VCALENDAR. Checks run one at a time on executor; results go to the main thread.
 */
public final class IcalValidation {

    public interface Callback {
        void onValidated(boolean isValid);
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    /** Blocks while fetching; false for a malformed URL, a failed request or another content. */
    public boolean isCalendarUrl(String url) {
        String httpUrl = url.trim();
        if (httpUrl.regionMatches(true, 0, "webcal://", 0, 9)) {
            httpUrl = "https://" + httpUrl.substring(9);
        }
        final Request request;
        try {
            request = new Request.Builder().url(httpUrl).build();
        } catch (IllegalArgumentException e) {
            return false;
        }
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            String start = body.source().readUtf8Line();
            while (start != null && start.replace("\uFEFF", "").trim().isEmpty()) {
                start = body.source().readUtf8Line();
            }
            return start != null && start.replace("\uFEFF", "").trim().equalsIgnoreCase("BEGIN:VCALENDAR");
        } catch (IOException e) {
            return false;
        }
    }
}
