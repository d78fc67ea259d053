/*
 * Declares form-encoded OpenID Connect calls against the melnorex realm's token and logout
 * endpoints. Client token, refresh, token exchange and password login all post to the same token
 * endpoint and differ only in grant_type and the fields sent. Logout ends a session by its refresh
 * token. The paths start with a slash, so Retrofit resolves them from the base URL's host root.
 */
package net.melnorex.app.api.userauth;

import net.melnorex.app.api.model.UserAuthKeyCloakApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserAuthApi {
	@FormUrlEncoded
	@POST("/auth/realms/melnorex/protocol/openid-connect/token")
	Call<UserAuthKeyCloakApiResponse> fetchClientToken(
			@Field("grant_type") String grantType
	);

	@FormUrlEncoded
	@POST("/auth/realms/melnorex/protocol/openid-connect/token")
	Call<UserAuthKeyCloakApiResponse> refreshToken(
			@Field("client_id") String keyCloakClientId,
			@Field("grant_type") String grantType,
			@Field("refresh_token") String refreshToken
	);

	@FormUrlEncoded
	@POST("/auth/realms/melnorex/protocol/openid-connect/logout")
	Call<Void> logout(
			@Field("client_id") String keyCloakClientId,
			@Field("refresh_token") String refreshToken
	);

	/**
	 * Posts the subject token and its issuer so the server can return a token of
	 * requestedTokenType in exchange.
	 */
	@FormUrlEncoded
	@POST("/auth/realms/melnorex/protocol/openid-connect/token")
	Call<UserAuthKeyCloakApiResponse> exchangeToken(
			@Field("client_id") String keyCloakClientId,
			@Field("grant_type") String grantType,
			@Field("subject_token_type") String subjectTokenType,
			@Field("requested_token_type") String requestedTokenType,
			@Field("subject_token") String subjectToken,
			@Field("subject_issuer") String subjectIssuer
	);

    @FormUrlEncoded
    @POST("/auth/realms/melnorex/protocol/openid-connect/token")
    Call<UserAuthKeyCloakApiResponse> loginWithPassword(
            @Field("client_id") String keyCloakClientId,
            @Field("grant_type") String grantType,
			@Field("username") String username,
			@Field("password") String password
    );
}
