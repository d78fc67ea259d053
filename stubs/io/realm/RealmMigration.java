// Stand-in for Realm Java's io.realm.RealmMigration: run by the in-memory store when a configuration
// asks for a newer schema version than the store holds.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
