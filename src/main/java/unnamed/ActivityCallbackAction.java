/*
 * Wraps a Runnable as a Kotlin callback that runs it only while a weakly held activity is still
 * usable. The argument is checked for type and null and then ignored; kind 0 expects a
 * PaywallSkippedReason and any other kind a Throwable.
 */
package unnamed;

import android.app.Activity;

import com.dornetia.sdk.paywall.presentation.internal.state.PaywallSkippedReason;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityCallbackAction implements Function1<Object, Unit> {
    public final byte kind;
    public final WeakReference activityReference;
    public final Runnable action;

    public ActivityCallbackAction(WeakReference weakReference, Runnable runnable, byte kind) {
        this.kind = kind;
        this.activityReference = weakReference;
        this.action = runnable;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Activity activity;
        switch (this.kind) {
            case 0:
                ((PaywallSkippedReason) obj).getClass();
                activity = (Activity) this.activityReference.get();
                // The action is skipped when the activity was collected, is finishing or is
                // destroyed, so a late callback does not touch a screen that is going away.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    this.action.run();
                }
                return unit;
            default:
                ((Throwable) obj).getClass();
                activity = (Activity) this.activityReference.get();
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    this.action.run();
                }
                return unit;
        }
    }
}
