/*
 * Wraps one of seven InAppMessagingMiddlewaresKt functions as a Kotlin Function3 and picks which
 * one by the mode byte fixed at construction. Each call casts the first argument to a TypedStore
 * and the second to the next Function1 in the chain. The third argument is passed on unchanged,
 * and the selected function's return value is returned as is.
 */
package unnamed;

import io.customer.messaginginapp.state.InAppMessagingMiddlewaresKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.reduxkotlin.TypedStore;

public final class InAppMessagingMiddlewareFunction implements Function3 {
    public final byte mode;

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Modes 0 to 5 each select their own function. Any other byte value, including negative
        // ones, falls through to the default branch.
        switch (this.mode) {
            case 0:
                // A wrongly typed argument fails here with a ClassCastException before the
                // delegate runs.
                TypedStore typedStore = (TypedStore) obj;
                Function1 next = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.e(typedStore, next, obj3);
            case 1:
                TypedStore typedStore2 = (TypedStore) obj;
                Function1 next1 = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.d(typedStore2, next1, obj3);
            case 2:
                TypedStore typedStore3 = (TypedStore) obj;
                Function1 next2 = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.f(typedStore3, next2, obj3);
            case 3:
                TypedStore typedStore4 = (TypedStore) obj;
                Function1 next3 = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.b(typedStore4, next3, obj3);
            case 4:
                TypedStore typedStore5 = (TypedStore) obj;
                Function1 nextInChain = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.g(typedStore5, nextInChain, obj3);
            case 5:
                TypedStore typedStore6 = (TypedStore) obj;
                Function1 next4 = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.h(typedStore6, next4, obj3);
            default:
                TypedStore typedStore7 = (TypedStore) obj;
                Function1 next5 = (Function1) obj2;
                return InAppMessagingMiddlewaresKt.a(typedStore7, next5, obj3);
        }
    }

    /**
     * The mode never changes after construction, so a given instance always forwards to the same
     * function.
     */
    public InAppMessagingMiddlewareFunction(byte b) {
        this.mode = b;
    }
}
