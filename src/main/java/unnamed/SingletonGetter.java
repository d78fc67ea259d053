/*
 * Exposes a fixed set of static factory or accessor calls as no-argument Kotlin functions,
 * choosing the call by the kind byte given at construction. Each invoke makes exactly one call and
 * returns its result. Boolean results are boxed with Boolean.valueOf so every branch returns an
 * Object. Kinds 0 to 28 map to calls on subscription, product, test mode, transaction, trigger and
 * invalidation tracker types, and any other value goes to ViewModelLazy.a. Nothing is cached, so
 * repeated invokes repeat the call.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.room.TriggerBasedInvalidationTracker;

import com.dornetia.sdk.analytics.Tier;
import com.dornetia.sdk.models.entitlements.SubscriptionStatus;
import com.dornetia.sdk.models.entitlements.TransactionReceipt;
import com.dornetia.sdk.models.product.StripeProductType;
import com.dornetia.sdk.models.triggers.TriggerPreloadBehavior;
import com.dornetia.sdk.models.triggers.TriggerResult;
import com.dornetia.sdk.store.abstractions.transactions.StoreTransactionState;
import com.dornetia.sdk.store.testmode.TestMode;
import com.dornetia.sdk.store.testmode.models.DornetiaProductPlatform;
import com.dornetia.sdk.store.testmode.models.DornetiaSubscriptionPeriod;
import com.dornetia.sdk.store.testmode.models.TestStoreUserType;
import com.dornetia.sdk.store.transactions.TransactionManager;

import kotlin.jvm.functions.Function0;

public final class SingletonGetter implements Function0 {
    /**
     * Read on every invoke. Values above 28, and negative bytes, all take the default branch.
     */
    public final byte kind;

    public SingletonGetter(byte kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        switch (kind) {
            case 0:
                return StoreTransactionState.Restored.a();
            case 1:
                return StripeProductType.StripeSubscriptionPeriod.Unit.d();
            case 2:
                return StripeProductType.SubscriptionIntroductoryOffer.PaymentMethod.d();
            case 3:
                return SubscriptionStatus.a();
            case 4:
                return com.dornetia.sdk.delegate.SubscriptionStatus.d();
            case 5:
                return SubscriptionStatus.Inactive.b();
            case 6:
                return SubscriptionStatus.Unknown.b();
            case 7:
                return DornetiaProductPlatform.d();
            case 8:
                return DornetiaSubscriptionPeriod.d();
            case 9:
                // Kinds 9, 12 and 24 box a boolean result; all other branches return the callee's
                // object directly.
                return Boolean.valueOf(TestMode.b());
            case 10:
                return TestMode.d();
            case 11:
                return TestMode.a();
            case 12:
                return Boolean.valueOf(TestMode.c());
            case 13:
                return TestStoreUserType.d();
            case 14:
                return Tier.d();
            case 15:
                return TransactionManager.d();
            case 16:
                return TransactionManager.a();
            case 17:
                return TransactionManager.c();
            case 18:
                return TransactionManager.b();
            case 19:
                return TransactionReceipt.ProductType.d();
            case 20:
                return TriggerBasedInvalidationTracker.e();
            case 21:
                return TriggerBasedInvalidationTracker.b();
            case 22:
                return TriggerBasedInvalidationTracker.a();
            case 23:
                return TriggerBasedInvalidationTracker.f();
            case 24:
                return Boolean.valueOf(TriggerBasedInvalidationTracker.d());
            case 25:
                return TriggerPreloadBehavior.d();
            case 26:
                return TriggerResult.a();
            case 27:
                return TriggerResult.NoAudienceMatch.b();
            case 28:
                return TriggerResult.PlacementNotFound.b();
            // The default also catches any kind outside 0 to 28, so a mistyped kind yields the
            // ViewModelLazy result without any error.
            default:
                return ViewModelLazy.a();
        }
    }
}
