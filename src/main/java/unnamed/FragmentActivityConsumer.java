/*
 * Routes activity-level events to FragmentActivity static handlers by kind: kind 0 expects a
 * Configuration and calls A, every other kind expects an Intent and calls C, each with the stored
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
    public final byte kind;
    public final FragmentActivity activity;

    public FragmentActivityConsumer(FragmentActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) {
        byte kind = this.kind;
        FragmentActivity fragmentActivity = this.activity;
        // An argument of the wrong type for the kind throws ClassCastException before the handler
        // runs.
        switch (kind) {
            case 0:
                FragmentActivity.A(fragmentActivity, (Configuration) object);
                return;
            default:
                FragmentActivity.C(fragmentActivity, (Intent) object);
                return;
        }
    }
}
