package net.melnorex.app.api;

import net.melnorex.app.data.LocalData;
import net.melnorex.app.data.NoBackupData;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Shared setup of the REST clients: every client sends the client headers, and the base URL is the
 * API environment chosen in LocalData.
 */
public class MelnorexApiHelper {

    /**
     * The header interceptor runs first, then the given one (for example an AuthInterceptor). A
     * null interceptor is left out.
     */
    public static OkHttpClient.Builder createClientBuilder(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor(NoBackupData.getInstance()));
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder;
    }

    /**
     * The API environment is itself the base URL (R.string.api_env_prod or api_env_stag unless a
     * stored KEY_API_ENVIRONMENT overrides it).
     */
    public static String getBaseUrl() {
        return LocalData.getInstance().getApiEnvironment();
    }

    /**
     * Picks releaseUrl while the production environment is chosen, debugUrl otherwise.
     */
    public static String getBaseUrl(String releaseUrl, String debugUrl) {
        return LocalData.releaseEnvironment.equals(getBaseUrl()) ? releaseUrl : debugUrl;
    }

    /**
     * Joins two resource values, for example a base URL and its suffix.
     */
    public static String combine(String first, String second) {
        return first + second;
    }
}
