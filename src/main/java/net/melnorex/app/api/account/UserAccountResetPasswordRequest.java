/*
 * Request body carrying one email address, which Gson writes under the key email for the
 * reset-password calls.
 */
package net.melnorex.app.api.account;

import com.google.gson.annotations.SerializedName;

public class UserAccountResetPasswordRequest {
    @SerializedName("email")
    public String email;

    public UserAccountResetPasswordRequest(String email) {
        this.email = email;
    }
}
