/*
 * Wraps one Runnable so it can act both as a Play services Task continuation and as a text-change
 * callback, and either entry point runs it.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import net.melnorex.app.utilities.ui.TextWatcherImpl;

public final class RunnableContinuation implements Continuation, TextWatcherImpl.VoidTextChangedCallback {
    private final Runnable runnable;

    public RunnableContinuation(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onTextChanged() {
        this.runnable.run();
    }

    @Override
    public Object then(Task task) {
        this.runnable.run();
        // The incoming task is never inspected, so its result or failure does not affect this
        // step; what Tasks.f gives for null is returned.
        return Tasks.f(null);
    }
}
