/*
 * Adapts set iteration to Byte elements by converting each boxed Long value back to Byte.
 */
package io.realm;

import io.realm.internal.OsSet;

class ByteSetIterator extends SetIterator<Byte> {

    public ByteSetIterator(OsSet osSet, BaseRealm realm) {
        super(osSet, realm);
    }

    @Override
    public final Object b(int index) {
        Object object = a.H(index);
        // Null passes through unchanged; otherwise narrowing keeps only the low eight bits, so 300
        // becomes 44.
        return object == null ? null : ((Long) object).byteValue();
    }
}
