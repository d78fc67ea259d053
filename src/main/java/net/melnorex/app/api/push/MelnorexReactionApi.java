/*
 * Declares the Retrofit POST that registers a push token with the server.
 */
package net.melnorex.app.api.push;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MelnorexReactionApi {
    @POST("/subscribe")
    Call<Void> subscribeToPush(@Body SubscribeToPushBody parameters);
}
