/*
 * Forwards a context-available event to one of two static hooks, chosen by the kind byte fixed at
 * construction. Kind 0 passes the activity and context to ComponentActivity.u, and any other kind
 * passes them to FragmentActivity.z.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final ComponentActivity activity;
    public final byte kind;

    @Override
    public final void onContextAvailable(Context context) {
        byte kind = this.kind;
        ComponentActivity componentActivity = this.activity;
        switch (kind) {
            case 0:
                ComponentActivity.u(componentActivity, context);
                return;
            default:
                // A non-zero kind must be paired with a FragmentActivity, or this cast throws
                // ClassCastException.
                FragmentActivity.z((FragmentActivity) componentActivity, context);
                return;
        }
    }

    public ActivityContextListener(ComponentActivity componentActivity, byte b) {
        this.kind = b;
        this.activity = componentActivity;
    }
}
