/*
 * Captures five untyped arguments so that one of two calls can run later through Kotlin's
 * no-argument function type. Variant 0 forwards them to a static method of the billing wrapper as
 * a queue, list, atomic counter, products callback and set. Any other variant forwards them to the
 * logger companion as level, scope, message, map and throwable. invoke returns the callee's result
 * unchanged.
 */
package unnamed;

import com.dornetia.sdk.billing.GetStoreProductsCallback;
import com.dornetia.sdk.billing.GoogleBillingWrapper;
import com.dornetia.sdk.logger.LogLevel;
import com.dornetia.sdk.logger.LogScope;
import com.dornetia.sdk.logger.Loggable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public final class DeferredInvocation implements Function0 {
    // 0 fetches store products; any other value writes a log entry.
    public final byte variant;
    public final Serializable firstArgument;
    public final Object secondArgument;
    public final Serializable thirdArgument;
    public final Object fourthArgument;
    public final Object fifthArgument;

    /**
     * Arguments are stored as given and only cast in invoke, so a mismatch with the variant
     * surfaces there as ClassCastException.
     */
    public DeferredInvocation(Serializable obj, Object obj2, Serializable obj3, Object obj4, Object obj5, byte variant) {
        this.variant = variant;
        this.firstArgument = obj;
        this.secondArgument = obj2;
        this.thirdArgument = obj3;
        this.fourthArgument = obj4;
        this.fifthArgument = obj5;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The fields are read into locals in reverse order, but the casts below still pair the
        // first argument with the queue or level and the fifth with the set or throwable.
        byte variant = this.variant;
        Object obj = this.fifthArgument;
        Object obj2 = this.fourthArgument;
        Serializable obj3 = this.thirdArgument;
        Object obj4 = this.secondArgument;
        Serializable obj5 = this.firstArgument;
        switch (variant) {
            case 0:
                return GoogleBillingWrapper.h((ConcurrentLinkedQueue) obj5, (List) obj4, (AtomicInteger) obj3, (GetStoreProductsCallback) obj2, (Set) obj);
            default:
                return Loggable.Companion.a((LogLevel) obj5, (LogScope) obj4, (String) obj3, (Map) obj2, (Throwable) obj);
        }
    }
}
