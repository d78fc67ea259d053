/*
 * Top level of the config JSON; Gson leaves alert null when the key is absent.
 */
package net.melnorex.app.api.config;

import com.google.gson.annotations.SerializedName;

public class GetConfigResponse {
    @SerializedName("alert")
    public ConfigAlert alert;
}
