package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The subscription part of UserProfile. subscriptionState is "NONE", "PENDING" or "ACTIVE";
 * paidUntil is set for an active subscription only.
 */
public class SubscriptionInfo {
    @SerializedName("subscriptionState")
    public String subscriptionState;

    @SerializedName("subscriptionTier")
    public String subscriptionTier;

    @SerializedName("nextRenewalTier")
    public String nextRenewalTier;

    @SerializedName("productId")
    public String productId;

    @SerializedName("subscriptionProvider")
    public String subscriptionProvider;

    @SerializedName("providerSubscriptionState")
    public String providerSubscriptionState;

    @SerializedName("paidUntil")
    public Date paidUntil;

    @SerializedName("purchaseToken")
    public String purchaseToken;

    @SerializedName("autoRenewing")
    public boolean autoRenewing;
}
