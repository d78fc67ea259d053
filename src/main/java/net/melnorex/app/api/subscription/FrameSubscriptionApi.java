/*
 * Declares the frame subscription calls. Grant and remove each send a list of peer ids, and the
 * GET returns the subscribed ids with a maximum count.
 */
package net.melnorex.app.api.subscription;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

public interface FrameSubscriptionApi {
	/**
	 * These paths have no leading slash, so Retrofit resolves them under the base URL's path.
	 */
	@POST("subscription-manager/subscription/frame/grant")
	Call<Void> grantFrameSubscription(@Body FrameSubscriptionRequest parameters);

	@HTTP(method = "DELETE", path = "subscription-manager/subscription/frame", hasBody = true)
	Call<Void> removeFrameSubscription(@Body FrameSubscriptionRequest parameters);

	@GET("subscription-manager/subscription/frames")
	Call<FrameSubscriptionResponse> getFrameSubscriptions();
	
}
