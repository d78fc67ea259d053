package net.melnorex.app.api.account;

import net.melnorex.app.api.model.FriendsResponse;
import net.melnorex.app.api.model.SubscriptionClaimRequest;
import net.melnorex.app.api.model.UserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * REST API functions of the user account that are called by logged-in users.
 */
public interface UserAccountAuthorizedApi {

    /**
     * These paths start with "/", so Retrofit resolves them from the host root and ignores any
     * path in the base URL.
     */
    @POST("/v1/useraccount/resend-verify-email")
    Call<Void> resendVerifyEmail();

    /**
     * Takes no account id, so the target is the account the call is authorized for.
     */
    @DELETE("/v1/useraccount")
    Call<Void> deleteAccount();

    @GET("/v1/useraccount")
    Call<UserProfile> getAccount();

    /**
     * Same path as getAccount and deleteAccount; only the HTTP verb selects update.
     */
    @PUT("/v1/useraccount")
    Call<UserProfile> updateAccount(@Body UserAccountUpdateRequest updateRequest);

    /**
     * Returns the list of frames associated with this user account.
     * @return The list of frames.
     */
    @GET("/v1/managed-pairings/frames")
    Call<FriendsResponse> getFriends();

    /**
     * Adds the given list of frames to the user account's frames.
     * @param request The request containing the list of frames.
     * @return The api response.
     */
    @POST("/v1/managed-pairings/frames")
    Call<Void> addFriends(@Body UserAccountAddFriendsRequest request);

    /**
     * Adds the given client to the user account's client list.
     * @param request The request containing the client.
     * @return The request result.
     */
    @POST("/v1/managed-pairings/client")
    Call<Void> addClient(@Body UserAccountAddClientRequest request);

    /**
     * Removes a client from the user account's client list.
     * @param peerIdOfClient The peerId of the client to be removed.
     * @return The api response.
     */
    @DELETE("/v1/managed-pairings/client/{peerIdOfClient}")
    Call<Void> removeClient(@Path("peerIdOfClient") String peerIdOfClient);

    /**
     * Removes a frame from the user account's frame list.
     * @param peerIdOfFrame The peerId of the frame to be removed.
     * @return The api response.
     */
    @DELETE("/v1/managed-pairings/frame/{peerIdOfFrame}")
    Call<Void> removeFrame(@Path("peerIdOfFrame") String peerIdOfFrame);

    /**
     * Requests a password reset for the account with the given email address.
     *
     * @return The request result.
     */
    @POST("/v1/useraccount/reset-password")
    Call<Void> resetPassword(@Body UserAccountResetPasswordRequest request);

    /**
     * The subscription token is carried in the request body under "subscriptionToken", not in the
     * path.
     */
    @POST("/v1/useraccount/subscription/claim")
    Call<Void> claimSubscription(@Body SubscriptionClaimRequest request);
}
