/*
 * Token response whose snake_case and hyphenated JSON keys Gson maps onto camelCase fields: the
 * access and refresh tokens with their lifetimes, plus token type, session state and scope.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

public class UserAuthKeyCloakApiResponse {

    @SerializedName("access_token")
    public String accessToken;

    /**
     * In the OAuth token format this is a lifetime in seconds counted from issue, not a timestamp.
     */
    @SerializedName("expires_in")
    public long expiresIn;

    @SerializedName("refresh_expires_in")
    public long refreshExpiresIn;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("token_type")
    public String tokenType;

    @SerializedName("not-before-policy")
    public long notBeforePolicy;

    @SerializedName("session_state")
    public String sessionState;

    @SerializedName("scope")
    public String scope;
}
