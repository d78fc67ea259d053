/*
 * Packages delivery of a user-auth API response as a Runnable: run passes the stored response to
 * the stored callback on whatever thread executes it.
 */
package unnamed;

import net.melnorex.app.api.model.UserAuthApiResponse;
import net.melnorex.app.api.userauth.UserAuthApiCallback;

public final class UserAuthCallbackRunnable implements Runnable {
    public final byte type;
    public final UserAuthApiCallback callback;
    public final UserAuthApiResponse userAuthApiResponse;

    public UserAuthCallbackRunnable(
            UserAuthApiCallback userAuthApiCallback,
            UserAuthApiResponse userAuthApiResponse,
            byte type) {
        this.type = type;
        this.callback = userAuthApiCallback;
        this.userAuthApiResponse = userAuthApiResponse;
    }

    @Override
    public final void run() {
        byte type = this.type;
        UserAuthApiResponse userAuthApiResponse = this.userAuthApiResponse;
        UserAuthApiCallback userAuthApiCallback = this.callback;
        // Every type value makes the same onResponse call, so the type byte does not change the
        // outcome.
        switch (type) {
            case 0:
                userAuthApiCallback.onResponse(userAuthApiResponse);
                break;
            default:
                userAuthApiCallback.onResponse(userAuthApiResponse);
                break;
        }
    }
}
