/*
 * Runnable that runs a stored Kotlin Function0 in the way picked by a kind byte fixed at
 * construction. Kind 0 invokes the function directly, kinds 1 to 3 each hand it to a different
 * static helper, and any other value hands it to a fourth helper.
 */
package unnamed;

import androidx.core.view.ViewKt;

import com.dornetia.sdk.misc.MainThreadKt;

import io.customer.messaginginapp.ui.bridge.InAppHostViewDelegateImpl;
import io.customer.messaginginapp.ui.bridge.WrapperPlatformDelegate;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable3 implements Runnable {
    public final byte kind;
    public final Function0 action;

    public ActionRunnable3(Function0 function0, byte kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind is final, so one instance always takes the same branch on every run.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return;
            case 1:
                InAppHostViewDelegateImpl.a(this.action);
                return;
            case 2:
                MainThreadKt.a(this.action);
                return;
            case 3:
                ViewKt.a(this.action);
                return;
            default:
                WrapperPlatformDelegate.a(this.action);
                return;
        }
    }
}
