/*
 * Continues a task whose result is an Integer code. The original task passes through unchanged
 * unless the code is 402 and PlatformVersion.a() returns true; in that case a new
 * broadcast-processor call is started with the stored context, intent and foreground flag.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

public final class FcmBroadcastContinuation implements Continuation {
    public final Context context;
    public final Intent intent;
    public final boolean foreground;

    public FcmBroadcastContinuation(Context context, Intent intent, boolean foreground) {
        this.context = context;
        this.intent = intent;
        this.foreground = foreground;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object c(Task task) {
        // The task's value is cast to Integer before the comparison, so a non-Integer result
        // throws ClassCastException. When PlatformVersion.a() is false, the cast is never reached.
        if (!PlatformVersion.a() || ((Integer) task.k()).intValue() != 402) {
            return task;
        }
        // The constructor's three values are forwarded unchanged, and the returned task is chained
        // with an executor tagged 3 and a continuation tagged 23.
        return FcmBroadcastProcessor.a(this.context, this.intent, this.foreground).h(new ExecutorDispatcher((byte) 3), new TaggedContinuation((byte) 23));
    }
}
