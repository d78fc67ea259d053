/*
 * Lets one object act as both the Crashlytics breadcrumb source and the analytics event logger by
 * forwarding to fields of a shared AnalyticsDeferredProxy. Handler registration synchronizes on
 * the proxy, so it cannot interleave with other code that locks the same proxy.
 */
package unnamed;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

public final class CrashlyticsBreadcrumbBridge implements BreadcrumbSource, AnalyticsEventLogger {
    public final AnalyticsDeferredProxy proxy;

    public CrashlyticsBreadcrumbBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override
    public void a(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy analyticsDeferredProxy = this.proxy;
        synchronized (analyticsDeferredProxy) {
            // While the proxy's current source is a DisabledBreadcrumbSource, the handler is also
            // added to d before it is passed to c. The check and the forward share one lock, so a
            // writer that also locks the proxy cannot swap c between them.
            if (analyticsDeferredProxy.c instanceof DisabledBreadcrumbSource) {
                analyticsDeferredProxy.d.add(breadcrumbHandler);
            }
            analyticsDeferredProxy.c.a(breadcrumbHandler);
        }
    }

    @Override
    public void c(Bundle bundle) {
        // Bundles go straight to the proxy's b without taking the proxy lock.
        this.proxy.b.c(bundle);
    }
}
