/*
 * Choreographer frame callback that resumes a suspended coroutine continuation with the frame time
 * in nanoseconds as its value. resumeUndispatched is given the main dispatcher, so the
 * continuation runs directly inside this doFrame call rather than being posted again, and it
 * resumes within the same frame.
 */
package kotlinx.coroutines.android;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class b_2 implements Choreographer.FrameCallback {
    public final CancellableContinuation a;

    public b_2(CancellableContinuation continuation) {
        this.a = continuation;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int dispatcherState = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        Long frameTime = frameTimeNanos;
        this.a.resumeUndispatched(mainDispatcher, frameTime);
    }
}
