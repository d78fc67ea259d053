/*
 * Produces a value from the stored DornetiaOptions when invoked: DependencyContainer.w for type 0
 * and DependencyContainer.c for any other type.
 */
package unnamed;

import com.dornetia.sdk.config.options.DornetiaOptions;
import com.dornetia.sdk.dependencies.DependencyContainer;

import kotlin.jvm.functions.Function0;

public final class DornetiaDependencyProvider implements Function0 {
    public final byte type;
    public final DornetiaOptions options;

    public DornetiaDependencyProvider(DornetiaOptions dornetiaOptions, byte type) {
        this.type = type;
        this.options = dornetiaOptions;
    }

    /**
     * Nothing is cached here, so each invoke calls the chosen method again.
     */
    @Override
    public final Object invoke() {
        byte type = this.type;
        DornetiaOptions dornetiaOptions = this.options;
        switch (type) {
            case 0:
                return DependencyContainer.w(dornetiaOptions);
            default:
                return DependencyContainer.c(dornetiaOptions);
        }
    }
}
