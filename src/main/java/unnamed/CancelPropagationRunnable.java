/*
 * Runnable that passes a shared AtomicBoolean to one of two WorkManager helpers when it runs. Mode
 * 0 uses the listenable-future helper and every other mode uses the worker helper, so either route
 * can receive the same flag object.
 */
package unnamed;

import androidx.work.ListenableFutureKt;
import androidx.work.WorkerKt;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelPropagationRunnable implements Runnable {

    public final byte mode;

    public final AtomicBoolean flag;

    public CancelPropagationRunnable(AtomicBoolean flag, byte mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {

            case 0:
                ListenableFutureKt.c(flag);
                break;

            default:
                WorkerKt.b(flag);
                break;

        }
    }

}
