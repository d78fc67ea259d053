/*
 * Supplies work for a datatransport SynchronizationGuard to run. Mode 0 returns uploader.c.h0 for
 * the stored transport context, and any other mode returns uploader.c.B0. The guard decides when
 * execute runs; this class only picks the call and returns its value unchanged.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploaderCriticalSection implements SynchronizationGuard.CriticalSection {
    public final byte mode;
    public final Uploader uploader;
    public final TransportContext transportContext;

    public UploaderCriticalSection(Uploader uploader, TransportContext transportContext, byte mode) {
        this.mode = mode;
        this.uploader = uploader;
        this.transportContext = transportContext;
    }

    @Override
    public final Object execute() {
        byte currentMode = this.mode;
        TransportContext transportContext = this.transportContext;
        Uploader uploader = this.uploader;
        switch (currentMode) {
            case 0:
                return uploader.c.h0(transportContext);
            default:
                return uploader.c.B0(transportContext);
        }
    }
}
