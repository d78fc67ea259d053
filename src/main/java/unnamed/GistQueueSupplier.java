/*
 * Kotlin no-argument function that holds a Queue and, on each invoke, returns the result of one of
 * four Queue static helpers. The kind byte picks the helper, and any value above 2 or below 0 goes
 * to d.
 */
package unnamed;

import io.customer.messaginginapp.gist.data.listeners.Queue;

import kotlin.jvm.functions.Function0;

public final class GistQueueSupplier implements Function0 {
    public final Queue queue;
    public final byte kind;

    public GistQueueSupplier(Queue queue, byte kind) {
        this.kind = kind;
        this.queue = queue;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Queue.c(queue);
            case 1:
                return Queue.b(queue);
            case 2:
                return Queue.a(queue);
            default:
                return Queue.d(queue);
        }
    }
}
