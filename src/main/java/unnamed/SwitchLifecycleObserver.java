/*
 * Lifecycle observer that forwards each state change, with its owner and event, to one of three
 * static handlers. The two stored objects are passed as the handler's first arguments. Kind 0
 * pairs a back-press dispatcher with an activity, kind 1 pairs a lifecycle controller with a
 * coroutine job, and any other kind pairs a menu host helper with a menu provider.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.Job;

public final class SwitchLifecycleObserver implements LifecycleEventObserver {
    // Selects which action this instance performs.
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchLifecycleObserver(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // The stored objects are cast only when an event arrives. A kind that does not match the
        // object types therefore fails with ClassCastException on the first event, not at
        // construction.
        switch (kind) {
            case 0:
                ComponentActivity.t((OnBackPressedDispatcher) first, (ComponentActivity) second, lifecycleOwner, event);
                return;
            case 1:
                LifecycleController.a((LifecycleController) first, (Job) second, lifecycleOwner, event);
                return;
            default:
                MenuHostHelper.b((MenuHostHelper) first, (MenuProvider) second, lifecycleOwner, event);
                return;
        }
    }
}
