/*
 * Zero-argument Kotlin function that reads one value out of a DependencyContainer, chosen by a
 * kind byte fixed at construction. Invoke passes the stored container to one of twenty-one static
 * DependencyContainer accessors. Kinds 0 to 19 each map to their own accessor, and every other
 * value falls to a last one. The accessor is called on each invoke, not when the instance is
 * built, so one getter can be created early and evaluated later.
 */
package unnamed;

import com.dornetia.sdk.dependencies.DependencyContainer;

import kotlin.jvm.functions.Function0;

public final class DependencyContainerGetter implements Function0 {
    public final byte kind;
    public final DependencyContainer dependencyContainer;

    public DependencyContainerGetter(DependencyContainer dependencyContainer, byte kind) {
        this.kind = kind;
        this.dependencyContainer = dependencyContainer;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        DependencyContainer dependencyContainer = this.dependencyContainer;
        switch (kind) {
            case 0:
                return DependencyContainer.k(dependencyContainer);
            case 1:
                return DependencyContainer.n(dependencyContainer);
            case 2:
                return DependencyContainer.L(dependencyContainer);
            case 3:
                return DependencyContainer.s(dependencyContainer);
            case 4:
                return DependencyContainer.g(dependencyContainer);
            case 5:
                return DependencyContainer.G(dependencyContainer);
            case 6:
                return DependencyContainer.q(dependencyContainer);
            case 7:
                return DependencyContainer.y(dependencyContainer);
            case 8:
                return DependencyContainer.z(dependencyContainer);
            case 9:
                return DependencyContainer.A(dependencyContainer);
            case 10:
                // Kinds 10, 12 and 14 get a primitive boolean back, which is boxed with
                // Boolean.valueOf because Function0.invoke must return an Object.
                return Boolean.valueOf(DependencyContainer.a(dependencyContainer));
            case 11:
                return DependencyContainer.l(dependencyContainer);
            case 12:
                return Boolean.valueOf(DependencyContainer.f(dependencyContainer));
            case 13:
                return DependencyContainer.B(dependencyContainer);
            case 14:
                return Boolean.valueOf(DependencyContainer.e(dependencyContainer));
            case 15:
                return DependencyContainer.F(dependencyContainer);
            case 16:
                return DependencyContainer.N(dependencyContainer);
            case 17:
                return DependencyContainer.u(dependencyContainer);
            case 18:
                return DependencyContainer.j(dependencyContainer);
            case 19:
                return DependencyContainer.H(dependencyContainer);
            // Covers kind 20 and any byte outside 0 to 19, negative values included.
            default:
                return DependencyContainer.p(dependencyContainer);
        }
    }
}
