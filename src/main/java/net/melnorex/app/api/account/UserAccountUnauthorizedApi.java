package net.melnorex.app.api.account;

import net.melnorex.app.api.model.UserProfile;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * REST API functions of the user account that are called without being logged in.
 */
public interface UserAccountUnauthorizedApi {

    /**
     * Needs no login. It uses POST on the same path that the authorized API reads, updates and
     * deletes, and the created profile is returned as the body.
     */
    @POST("/v1/useraccount")
    Call<UserProfile> createAccount(@Body UserAccountCreateRequest createAccount);

    /**
     * Resets the password for the account with the given email address.
     * @param request The request with the email address of the account for which the password reset is to be made.
     * @return The request result.
     */
    @POST("/v1/useraccount/reset-password")
    Call<Void> resetPassword(@Body UserAccountResetPasswordRequest request);
}
