/*
 * Forwards lifecycle events from an observed owner to one of two static handlers on
 * ComponentActivity. A type byte fixed at construction picks the handler, which receives the
 * stored activity along with the owner and the event.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    public final ComponentActivity activity;
    public final byte type;

    public ActivityLifecycleObserver(ComponentActivity componentActivity, byte b) {
        this.type = b;
        this.activity = componentActivity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only type 0 selects w; every other byte value, not just 1, falls through to x.
        switch (this.type) {
            case 0:
                ComponentActivity.w(this.activity, lifecycleOwner, event);
                return;
            default:
                ComponentActivity.x(this.activity, lifecycleOwner, event);
                return;
        }
    }
}
