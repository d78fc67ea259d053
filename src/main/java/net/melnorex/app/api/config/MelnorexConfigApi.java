package net.melnorex.app.api.config;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Web endpoint that provides the app configuration, such as alert entries.
 */
public interface MelnorexConfigApi {

    /**
     * Downloads the config json.
     */
    @GET("/api/config.json")
    Call<GetConfigResponse> getConfig();
}
