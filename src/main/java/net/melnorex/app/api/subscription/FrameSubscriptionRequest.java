/*
 * Request body listing the peers whose frame subscriptions are granted or removed, serialized
 * under peerIds.
 */
package net.melnorex.app.api.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrameSubscriptionRequest {
	@SerializedName("peerIds")
	public List<String> peerIds;

	public FrameSubscriptionRequest(List<String> peerIds) {
		this.peerIds = peerIds;
	}
}
