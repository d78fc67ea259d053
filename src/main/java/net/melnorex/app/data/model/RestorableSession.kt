package net.melnorex.app.data.model

import com.google.gson.Gson

// Session data that can be stored and restored later.
// Serialized to JSON with [GSON].
data class RestorableSession(
    /**
     * The refresh token needed to initialize or refresh an active user session.
     */
    val refreshToken: String,

    /**
     * The epoch time in milliseconds when the refresh token expires.
     */
    val refreshTokenExpiryTimeMillis: Long,

    /**
     * The email address associated with the user account, if available.
     */
    val email: String?,

    /**
     * The type of the user account.
     */
    val userType: Int,

    /**
     * The Identity Provider used for authentication, or null if none.
     */
    val idpUsed: String?
) {
    companion object {
        /**
         * One shared instance serves every serialization of this class; a Gson instance holds no
         * per-call state, so reusing it across threads is fine.
         */
        @JvmField
        val GSON: Gson = Gson()
    }
}
