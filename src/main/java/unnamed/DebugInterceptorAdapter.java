/*
 * Kotlin Function2 that binds a log level, log scope and label once, then forwards each
 * two-argument call to one of two static DebugInterceptor helpers chosen by kind. Kind 0 treats
 * the arguments as a Reducer and a Function1. Any other kind passes the first argument on uncast
 * and treats the second as a Function0.
 */
package unnamed;

import com.dornetia.sdk.logger.LogLevel;
import com.dornetia.sdk.logger.LogScope;
import com.dornetia.sdk.misc.primitives.DebugInterceptor;
import com.dornetia.sdk.misc.primitives.Reducer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DebugInterceptorAdapter implements Function2 {
    public final byte kind;
    public final LogLevel level;
    public final LogScope scope;
    public final String label;

    public DebugInterceptorAdapter(LogLevel logLevel, LogScope logScope, String label, byte kind) {
        this.kind = kind;
        this.level = logLevel;
        this.scope = logScope;
        this.label = label;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;
        LogScope logScope = this.scope;
        String label = this.label;
        LogLevel logLevel = this.level;
        switch (kind) {
            case 0:
                // The casts throw ClassCastException if kind 0 is paired with arguments of other
                // types.
                return DebugInterceptor.b(logLevel, logScope, label, (Reducer) first, (Function1) second);
            default:
                return DebugInterceptor.a(logLevel, logScope, label, first, (Function0) second);
        }
    }
}
