/*
 * Callback that receives the UserAuthApiResponse once an auth request finishes.
 */
package net.melnorex.app.api.userauth;

import net.melnorex.app.api.model.UserAuthApiResponse;

public interface UserAuthApiCallback {
	void onResponse(UserAuthApiResponse response);
}
