/*
 * Callback-manager callback that hands each activity result code and Intent straight to the bound
 * LoginManager's f method, passing null as its third argument.
 */
package unnamed;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;

public final class LoginCallback implements CallbackManagerImpl.Callback {
    public final LoginManager loginManager;

    public LoginCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override // com.facebook.internal.CallbackManagerImpl.Callback
    public final void a(int resultCode, Intent intent) {
        LoginManager.Companion companion = LoginManager.i;
        this.loginManager.f(resultCode, intent, null);
    }
}
