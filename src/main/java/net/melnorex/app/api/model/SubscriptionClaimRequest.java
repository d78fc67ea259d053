/*
 * Body of claimSubscription; the token field is private and final, but Gson still writes it under
 * subscriptionToken through reflection.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionClaimRequest {
    @SerializedName("subscriptionToken")
    private final String subscriptionToken;

    public SubscriptionClaimRequest(String subscriptionToken) {
        this.subscriptionToken = subscriptionToken;
    }
}
