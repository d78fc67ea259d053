/*
 * Gson model of an error response body with detail, title and type strings.
 */
package net.melnorex.app.api.model;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse {

    @SerializedName("detail")
    public String detail;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;
}
