/*
 * Forwards a platform back-invoked event to one of three handlers picked by the variant, with the
 * stored task cast to the type that branch needs.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.google.android.material.motion.MaterialBackHandler;

import kotlin.jvm.functions.Function0;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    public final byte variant;
    public final Object task;

    public BackCallbackDispatcher(byte variant, Object obj) {
        this.variant = variant;
        this.task = obj;
    }

    /**
     * Variant 0 expects a MaterialBackHandler, 1 a Function0, and any other value a Runnable. A
     * task of the wrong type throws ClassCastException here rather than at construction.
     */
    public final void onBackInvoked() {
        Object obj = this.task;
        switch (this.variant) {
            case 0:
                ((MaterialBackHandler) obj).f();
                return;
            case 1:
                OnBackPressedDispatcher.Api33Impl.a((Function0) obj);
                return;
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
