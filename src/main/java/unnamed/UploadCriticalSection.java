/*
 * Critical section run under a SynchronizationGuard that works on the uploader's event store: it
 * applies j0 to the given events, then calls b1 with a time value and the transport context.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    private final Uploader uploader;
    private final Iterable events;
    private final TransportContext transportContext;
    private final long delayMs;

    public UploadCriticalSection(Uploader uploader, Iterable events, TransportContext transportContext, long delayMs) {
        this.uploader = uploader;
        this.events = events;
        this.transportContext = transportContext;
        this.delayMs = delayMs;
    }

    /**
     * Returns null because the guard's contract asks for an Object result and none is needed here.
     */
    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        EventStore eventStore = uploader.c;
        eventStore.j0(this.events);
        // The time passed is the uploader's g.a value plus delayMs; for example, 1000 and 500 give
        // 1500. Because j0 runs first, both store calls happen in this order within one guarded
        // section.
        eventStore.b1(uploader.g.a() + this.delayMs, this.transportContext);
        return null;
    }
}
