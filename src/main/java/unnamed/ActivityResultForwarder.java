/*
 * Receives an activity result and hands it, together with the stored Kotlin function, to one of
 * two static helpers on ActivityResultCallerKt selected by the type byte.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

import kotlin.jvm.functions.Function1;

public final class ActivityResultForwarder implements ActivityResultCallback {
    public final byte type;
    public final Function1 callback;

    public ActivityResultForwarder(Function1 function1, byte b) {
        this.type = b;
        this.callback = function1;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Only 0 picks a; any other value goes to b.
        switch (this.type) {
            case 0:
                ActivityResultCallerKt.a(this.callback, obj);
                return;
            default:
                ActivityResultCallerKt.b(this.callback, obj);
                return;
        }
    }
}
