/*
 * Saved-state provider that builds the Bundle to save for an owner object. The kind byte decides
 * what type the owner is cast to (ComponentActivity, FragmentActivity, FragmentManager or
 * SavedStateHandleImpl) and which of their static helpers produces the bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.internal.SavedStateHandleImpl;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final Object owner;
    public final byte kind;

    /**
     * The owner must match the kind; a mismatch is only found when saveState runs, as a
     * ClassCastException.
     */
    public SavedStateSaver(byte kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return ComponentActivity.y((ComponentActivity) owner);
            case 1:
                return FragmentActivity.B((FragmentActivity) owner);
            case 2:
                return FragmentManager.b((FragmentManager) owner);
            default:
                return SavedStateHandleImpl.a((SavedStateHandleImpl) owner);
        }
    }
}
