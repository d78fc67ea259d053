/*
 * Forwards each breadcrumb to the Crashlytics core by wrapping it, with a relative timestamp, in a
 * BreadcrumbLogTask and submitting that task through the core's fields.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbForwarder implements BreadcrumbHandler {
    public final CrashlyticsCore crashlyticsCore;

    public CrashlyticsBreadcrumbForwarder(CrashlyticsCore crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
    public final void a(String breadcrumb) {
        CrashlyticsCore crashlyticsCore = this.crashlyticsCore;
        // Time elapsed since the core was started
        long currentTimeMillis = System.currentTimeMillis() - crashlyticsCore.d;
        // The timestamp is fixed at call time, before the task is queued; for example, d of 1000
        // and a current time of 4500 give 3500.
        crashlyticsCore.p.a.b(new BreadcrumbLogTask(crashlyticsCore, currentTimeMillis, breadcrumb));
    }
}
