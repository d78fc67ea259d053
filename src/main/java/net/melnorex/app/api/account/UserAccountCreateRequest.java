package net.melnorex.app.api.account;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the account creation; the fields follow UserAccountUpdateRequest plus the password and
 * the locale of the new account.
 */
public class UserAccountCreateRequest {

    @SerializedName("firstName")
    public String firstName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("password")
    public String password;
    @SerializedName("locale")
    public String locale;
    @SerializedName("marketingAccept")
    public boolean marketingAccept;

    public UserAccountCreateRequest(String firstName, String lastName, String email, String password, String locale, boolean marketingAccept) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.locale = locale;
        this.marketingAccept = marketingAccept;
    }
}
