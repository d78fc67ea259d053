/*
 * Supplies a value on demand for Firebase dependency injection, chosen by the type byte fixed at
 * construction.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class ExecutorSetProvider implements Provider {
    public final byte type;

    public ExecutorSetProvider(byte b) {
        this.type = b;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        // Type 0 yields the shared immutable empty set, type 1 the result of
        // ExecutorsRegistrar.a(), and any other byte null, so callers must accept a null value.
        switch (this.type) {
            case 0:
                return Collections.EMPTY_SET;
            case 1:
                return ExecutorsRegistrar.a();
            default:
                return null;
        }
    }
}
