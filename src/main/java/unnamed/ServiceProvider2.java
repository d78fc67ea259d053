package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import net.melnorex.app.ui.activities.AYouTubeVideo;

import okhttp3.OkHttpClient;

/**
 * Supplier chosen by type: 0 builds the HTTP client; the store, CEL and block-store suppliers no
 * app caller chose are left out. The case numbers are fixed by the callers.
 */
public final class ServiceProvider2 implements Function0 {

    public final byte type;

    public ServiceProvider2(byte b) {
        this.type = b;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                Lazy lazy = AYouTubeVideo.lazyValue;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                // The timeouts are given as 10, 10 and 15 seconds.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.readTimeout(10L, timeUnit);
                builder.writeTimeout(10L, timeUnit);
                builder.connectTimeout(15L, timeUnit);
                // Each call builds a new client, so any reuse has to happen on the caller's side.
                return builder.build();
        }
        return null;
    }
}
