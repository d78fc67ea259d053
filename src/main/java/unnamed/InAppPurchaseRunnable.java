/*
 * Runnable that passes a billing client version and the app's package name to
 * InAppPurchaseAutoLogger.a. Both flag values take the same steps: return early when
 * InAppPurchaseAutoLogger is in the CrashShieldHandler.a set, otherwise make the call, and pass
 * any Throwable to CrashShieldHandler.a with the logger class.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.iap.InAppPurchaseUtils;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class InAppPurchaseRunnable implements Runnable {
    private final byte $flag;
    private final InAppPurchaseUtils.BillingClientVersion billingVersion;
    /**
     * Only the package name is read from the context, and that lookup happens when run executes
     * rather than at construction.
     */
    private final Context context;

    public InAppPurchaseRunnable(InAppPurchaseUtils.BillingClientVersion billingClientVersion, Context context, byte flag) {
        this.$flag = flag;
        this.billingVersion = billingClientVersion;
        this.context = context;
    }

    @Override
    public final void run() {
        byte flag = this.$flag;
        Context context = this.context;
        InAppPurchaseUtils.BillingClientVersion billingVersion = this.billingVersion;
        switch (flag) {
            case 0:
                InAppPurchaseAutoLogger inAppPurchaseAutoLogger = InAppPurchaseAutoLogger.a;
                // While the logger class is listed in the set, every run is a no-op.
                if (CrashShieldHandler.a.contains(InAppPurchaseAutoLogger.class)) {
                    return;
                }
                try {
                    InAppPurchaseAutoLogger inAppPurchaseAutoLogger2 = InAppPurchaseAutoLogger.a;
                    String packageName = context.getPackageName();
                    inAppPurchaseAutoLogger2.a(billingVersion, packageName);
                    return;
                } catch (Throwable e) {
                    CrashShieldHandler.a(InAppPurchaseAutoLogger.class, e);
                    return;
                }
            default:
                InAppPurchaseAutoLogger inAppPurchaseAutoLogger3 = InAppPurchaseAutoLogger.a;
                if (CrashShieldHandler.a.contains(InAppPurchaseAutoLogger.class)) {
                    return;
                }
                try {
                    InAppPurchaseAutoLogger inAppPurchaseAutoLogger4 = InAppPurchaseAutoLogger.a;
                    String packageName2 = context.getPackageName();
                    inAppPurchaseAutoLogger4.a(billingVersion, packageName2);
                    return;
                } catch (Throwable e2) {
                    CrashShieldHandler.a(InAppPurchaseAutoLogger.class, e2);
                    return;
                }
        }
    }
}
