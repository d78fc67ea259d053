/*
 * Callback contract that hands a finished UserAccountApiResponse to its listener through
 * onResponse.
 */
package net.melnorex.app.api;

import net.melnorex.app.api.model.UserAccountApiResponse;

//基于API响应用户帐户的回调
public interface UserAccountApiCallback<T> {
    void onResponse(UserAccountApiResponse<T> response);
}
