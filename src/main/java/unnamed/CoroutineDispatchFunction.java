/*
 * Three-argument Kotlin function whose behaviour is fixed by the flag and the target object given
 * at construction. Depending on the flag, it invokes a handler with a cause, delegates to an
 * in-app messaging middleware helper, builds a MutexUnlockFunction, or calls release on a
 * SemaphoreAndMutexImpl. The target's required type depends on the flag, so a mismatched pair
 * fails with ClassCastException on the first invoke.
 */
package unnamed;

import io.customer.messaginginapp.gist.presentation.GistListener;
import io.customer.messaginginapp.state.InAppMessagingMiddlewaresKt;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

import org.reduxkotlin.TypedStore;

public final class CoroutineDispatchFunction implements Function3 {
    private final byte $flag;
    private final Object target;

    public CoroutineDispatchFunction(byte flag, Object target) {
        this.$flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        byte flag = this.$flag;
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (flag) {
            // Flag 0 passes only the cause to the handler; the third argument is cast but not
            // used, and the result is always Unit.
            case 0:
                kotlinx.coroutines.sync.b cancellationHandler = (kotlinx.coroutines.sync.b) target;
                Throwable cause = (Throwable) first;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                int continuationState = CancellableContinuationImpl.t;
                cancellationHandler.invoke(cause);
                return unit;
            // Flag 1 returns whatever c returns, with the store, the Function1 and the third
            // argument passed through unchanged.
            case 1:
                return InAppMessagingMiddlewaresKt.c((GistListener) target, (TypedStore) first, (Function1) second, third);
            case 2:
                MutexImpl mutexImpl = (MutexImpl) target;
                SelectInstance selectInstance = (SelectInstance) first;
                AtomicReferenceFieldUpdater ownerUpdater = MutexImpl.u;
                // The mutex and the second argument are captured in a new MutexUnlockFunction; the
                // first argument must be a SelectInstance or null, or the cast throws.
                return new MutexUnlockFunction(mutexImpl, second);
            // Every other flag releases once, ignores the cause and the context, and requires the
            // second argument to be Unit or null, since it is cast.
            default:
                SemaphoreAndMutexImpl semaphoreAndMutexImpl = (SemaphoreAndMutexImpl) target;
                Throwable releaseCause = (Throwable) first;
                Unit value = (Unit) second;
                CoroutineContext releaseContext = (CoroutineContext) third;
                AtomicLongFieldUpdater permitsUpdater = SemaphoreAndMutexImpl.c;
                semaphoreAndMutexImpl.release();
                return unit;
        }
    }
}
