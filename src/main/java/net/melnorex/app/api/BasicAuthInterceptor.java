/*
 * Adds a fixed HTTP Basic Authorization header to each request that passes through an OkHttp
 * client.
 */
package net.melnorex.app.api;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the given "user:password" credentials as HTTP Basic authorization on every request.
 */
public class BasicAuthInterceptor implements Interceptor {
    public final String credentials;

    public BasicAuthInterceptor(String credentials) {
        // The header is encoded once here, and NO_WRAP keeps it on one line; for example, "a:b"
        // becomes "Basic YTpi".
        this.credentials = "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any Authorization header the request already had.
        builder.header("Authorization", credentials);
        return chain.proceed(builder.build());
    }
}
