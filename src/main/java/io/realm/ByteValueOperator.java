/*
 * Handles Byte map values by giving the generic primitive value operator Byte and the byte
 * iterator type, and by narrowing each Long value to Byte.
 */
package io.realm;

import io.realm.internal.OsMap;

// K is the type of the key
class ByteValueOperator<K> extends GenericPrimitiveValueOperator<K, Byte> {

    public ByteValueOperator(BaseRealm realm, SelectorForMap selectorForMap, OsMap osMap) {
        super(Byte.class, realm, osMap, selectorForMap, RealmMapEntrySet.IteratorType.BYTE);
    }

    @Override
    public final Object f(Object value) {
        // The cast needs a Long; narrowing keeps the low eight bits, so 257 becomes 1.
        return ((Long) value).byteValue();
    }

}
