/*
 * Request body for updateAccount, holding five profile fields that Gson writes under matching JSON
 * keys; the constructor sets all of them together.
 */
package net.melnorex.app.api.account;

import com.google.gson.annotations.SerializedName;

public class UserAccountUpdateRequest {

    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("email")
    public String email;
    /**
     * A primitive, so unlike the string fields it can never be null and always has a value of true
     * or false.
     */
    @SerializedName("marketingAccept")
    public boolean marketingAccept;

    public UserAccountUpdateRequest(String firstName, String lastName, String displayName, String email, boolean marketingAccept) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.email = email;
        this.marketingAccept = marketingAccept;
    }
}
