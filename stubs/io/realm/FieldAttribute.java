// Stand-in for Realm Java's io.realm.FieldAttribute: attributes of a field added through
// RealmObjectSchema in a migration.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
