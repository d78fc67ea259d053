/*
 * Response of the frame subscription list: the subscribed peer ids and maxFrameSubscriptions, both
 * filled by Gson from the JSON keys shown.
 */
package net.melnorex.app.api.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrameSubscriptionResponse {

	@SerializedName("peerIds")
	public List<String> peerIds;

	@SerializedName("maxFrameSubscriptions")
	public int maxFrameSubscriptions;

	public FrameSubscriptionResponse(List<String> peerIds, int maxFrameSubscriptions) {
		this.peerIds = peerIds;
		this.maxFrameSubscriptions = maxFrameSubscriptions;
	}
}
