/*
 * Callback registered with the Facebook SDK's CallbackManagerImpl. It hands each activity result,
 * meaning the result code and intent, to the stored LoginManager's f method together with the
 * stored FacebookCallback.
 */
package unnamed;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

public final class FacebookLoginResultCallback implements CallbackManagerImpl.Callback {
    public final LoginManager loginManager;
    public final FacebookCallback callback;

    public FacebookLoginResultCallback(LoginManager loginManager, FacebookCallback facebookCallback) {
        this.loginManager = loginManager;
        this.callback = facebookCallback;
    }

    @Override // com.facebook.internal.CallbackManagerImpl.Callback
    public final void a(int resultCode, Intent intent) {
        LoginManager.Companion companion = LoginManager.i;
        this.loginManager.f(resultCode, intent, this.callback);
    }
}
