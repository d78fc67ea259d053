/*
 * Alert entry of the downloaded app config, filled by Gson from the keys named in the annotations.
 * type is a plain string, and the four ALERT_TYPE constants give the values code can compare it
 * with.
 */
package net.melnorex.app.api.config;

import com.google.gson.annotations.SerializedName;

public class ConfigAlert {

    public static String ALERT_TYPE_NONE = "none";
    public static String ALERT_TYPE_INFO = "info";
    public static String ALERT_TYPE_WARN = "warn";
    public static String ALERT_TYPE_STOP = "stop";

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("localizedTitle")
    public String localizedTitle;

    @SerializedName("localizedMessage")
    public String localizedMessage;

    @SerializedName("localizedButtonText")
    public String localizedButtonText;

    @SerializedName("url")
    public String url;

}
