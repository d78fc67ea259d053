/*
 * Receives the ApiResponse built for a call whose body type is T.
 */
package net.melnorex.app.api;

import net.melnorex.app.api.model.ApiResponse;

public interface ApiCallback<T> {
    void onResponse(ApiResponse<T> response);
}
