/*
 * Answers from a stored list of type arguments. Type 0 returns the list itself, and every other
 * type returns b() of the first element read as a KType.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.internal.SerializerCache;

public final class SerializerTypeFunction implements Function0 {
    public final byte type;
    public final List distinctTypeArguments;

    public SerializerTypeFunction(List list, byte type) {
        this.type = type;
        this.distinctTypeArguments = list;
    }

    @Override
    public final Object invoke() {
        byte type = this.type;
        List list = this.distinctTypeArguments;
        switch (type) {
            case 0:
                return list;
            case 1:
                SerializerCache serializerCache = SerializersCacheKt.a;
                // An empty list throws IndexOutOfBoundsException here, and a first element that is
                // not a KType throws ClassCastException.
                return ((KType) list.get(0)).b();
            default:
                SerializerCache serializerCache2 = SerializersCacheKt.a;
                return ((KType) list.get(0)).b();
        }
    }
}
