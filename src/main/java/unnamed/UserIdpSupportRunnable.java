/*
 * Runnable that delivers an identity-provider result to UserIdpSupportActivity.onIdpResult, using
 * the enabled flag, provider, message and code captured at construction.
 */
package unnamed;

import net.melnorex.app.api.model.IdentityProvider;
import net.melnorex.app.ui.activities.UserIdpSupportActivity;

public final class UserIdpSupportRunnable implements Runnable {
    public final UserIdpSupportActivity activity;
    public final boolean enabled;
    public final IdentityProvider provider;
    public final String message;
    public final short code;

    public UserIdpSupportRunnable(UserIdpSupportActivity activity, boolean enabled, IdentityProvider provider, String message, int code) {
        this.activity = activity;
        this.enabled = enabled;
        this.provider = provider;
        this.message = message;
        // The code is narrowed to short, so values outside -32768 to 32767 wrap: 40000 becomes
        // -25536.
        this.code = (short)code;
    }

    @Override
    public final void run() {
        int none = UserIdpSupportActivity.NONE;
        this.activity.onIdpResult(this.enabled, this.provider, this.message, this.code);
    }
}
