/*
 * Runnable that tries to upload pending events for one transport context. Inside the
 * synchronization guard it first runs a callback built from the event store. It then uploads at
 * once when the device has a connected network, or runs another guarded section for the same
 * context and attempt when it has none. If the guard throws SynchronizationException, the work
 * scheduler is given attempt plus one. In every case, the finally block runs the completion
 * callback.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;

public final class UploadRetryTask implements Runnable {

    public final Uploader uploader;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable callback;

    public UploadRetryTask(Uploader uploader, TransportContext transportContext, int i, Runnable runnable) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = i;
        this.callback = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TransportContext transportContext = this.transportContext;
        int i = this.attempt;
        Runnable runnable = this.callback;
        Uploader uploader = this.uploader;
        SynchronizationGuard synchronizationGuard = uploader.f;
        try {
            EventStore eventStore = uploader.c;
            // If the store is null, this throws NullPointerException before the guard is entered.
            Objects.requireNonNull(eventStore);
            synchronizationGuard.f(new MultiTypeCallback((byte) 20, eventStore));
            // getActiveNetworkInfo returns null when there is no active network, which is why the
            // check below tests for null.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                uploader.a(transportContext, i);
                return;
            }
            // No network: let the guarded section reschedule the upload
            synchronizationGuard.f(new UploaderCriticalSection(uploader, transportContext, i, (byte) 3));
        } catch (SynchronizationException unused) {
            WorkScheduler workScheduler = uploader.d;
            // For example, attempt 2 is rescheduled as attempt 3.
            workScheduler.a(transportContext, i + 1);
        } finally {
            // This also runs after the early return above and after any unchecked exception, so
            // the caller always learns that the run ended.
            runnable.run();
        }
    }
}
