/*
 * Gson model of a template's INFO.json that also derives where its assets live and the name of the
 * zip built from them.
 */
package net.melnorex.app.utilities.greetings;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GreetingsTemplate {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "supportedScaleTypes")
    public List<String> supportedScaleTypes;

    @SerializedName(value = "version")
    public int version;

    /**
     * Example: id "x" gives "melnorex_files/templates/x", the asset directory holding that
     * template's files.
     */
    public final String getAssetPath () {
        return "melnorex_files/templates/" + id;
    }

    /**
     * Example: id "x" with version 3 gives "melnorex_files/templates/x_3.zip". Because the version
     * is part of the name, a new version gets its own file instead of reusing the old zip.
     */
    public final String getZipFileName () {
        return new StringBuilder("melnorex_files/templates/").append(id).append('_').append(version).append(".zip").toString();
    }
}
