/*
 * One-argument Kotlin function bound to a dependency container that forwards its argument to one
 * of five static container methods picked by caseId. The argument is cast per case: a Map for 0
 * and 2, a SubscriptionStatus for 1 and any other id, and a String for 3, so an argument of the
 * wrong type fails with ClassCastException.
 */
package unnamed;

import com.dornetia.sdk.dependencies.DependencyContainer;
import com.dornetia.sdk.models.entitlements.SubscriptionStatus;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DependencyContainerFunction implements Function1 {
    public final byte caseId;
    public final DependencyContainer dependencyContainer;

    public DependencyContainerFunction(DependencyContainer dependencyContainer, byte b) {
        this.caseId = b;
        this.dependencyContainer = dependencyContainer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseId;
        DependencyContainer dependencyContainer = this.dependencyContainer;
        switch (i) {
            case 0:
                return DependencyContainer.t(dependencyContainer, (Map) obj);
            case 1:
                return DependencyContainer.D(dependencyContainer, (SubscriptionStatus) obj);
            case 2:
                return DependencyContainer.o(dependencyContainer, (Map) obj);
            case 3:
                return DependencyContainer.v(dependencyContainer, (String) obj);
            default:
                return DependencyContainer.C(dependencyContainer, (SubscriptionStatus) obj);
        }
    }
}
