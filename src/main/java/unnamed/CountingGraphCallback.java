/*
 * Graph request callback that forwards each response to a wrapped callback and then counts it in
 * an AtomicInteger shared with a sibling callback, running the completion action when the second
 * response arrives. Both branches do the same work and differ only in the type the wrapped
 * callback is cast to.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountingGraphCallback implements GraphRequest.Callback {
    public final byte caseId;
    public final GraphRequest.Callback callback;
    /**
     * Shared across callbacks; incrementAndGet is atomic, so when responses arrive on different
     * threads exactly the one that moves the count from 1 to 2 runs completion, and a third
     * response (count 3) does not run it again.
     */
    public final AtomicInteger counter;
    public final com.facebook.b completion;

    public CountingGraphCallback(GraphRequest.Callback callback, AtomicInteger atomicInteger, com.facebook.b completion, byte b) {
        this.caseId = b;
        this.callback = callback;
        this.counter = atomicInteger;
        this.completion = completion;
    }

    @Override // com.facebook.GraphRequest.Callback
    public final void a(GraphResponse graphResponse) {
        switch (this.caseId) {
            case 0:
                GraphResponseCallback responseCallback = (GraphResponseCallback) this.callback;
                AtomicInteger counter = this.counter;
                com.facebook.b completion = this.completion;
                // The wrapped callback handles the response before the count is taken, so its work
                // is done by the time completion fires.
                responseCallback.a(graphResponse);
                // Completion runs once both requests have answered
                if (counter.incrementAndGet() == 2) {
                    completion.run();
                    return;
                }
                return;
            default:
                com.facebook.a_2 facebookCallback = (com.facebook.a_2) this.callback;
                AtomicInteger responseCounter = this.counter;
                com.facebook.b onCompleted = this.completion;
                facebookCallback.a(graphResponse);
                if (responseCounter.incrementAndGet() == 2) {
                    onCompleted.run();
                    return;
                }
                return;
        }
    }
}
