/*
 * Gson model of an account profile, in which each field is filled from the JSON key named in its
 * annotation; the field "id" is read into accountId. Fields left out of the JSON keep their
 * declared defaults.
 */
package net.melnorex.app.api.model

import com.google.gson.annotations.SerializedName

class UserProfile {
    /**
     * applyProfile compares this value with the stored user ID to detect an account change.
     */
    @JvmField @SerializedName("id") var accountId: String? = null
    @JvmField @SerializedName("displayName") var displayName: String? = null
    @JvmField @SerializedName("isEmailVerified") var isEmailVerified: Boolean = false
    @JvmField @SerializedName("firstName") var firstName: String? = null
    @JvmField @SerializedName("lastName") var lastName: String? = null
    @JvmField @SerializedName("password") var password: String? = null
    @JvmField @SerializedName("marketingAccept") var marketingAccept: Boolean = false
    @JvmField @SerializedName("email") var email: String? = null
    @JvmField @SerializedName("subscriptionInfo") var subscriptionInfo: SubscriptionInfo? = null
}
