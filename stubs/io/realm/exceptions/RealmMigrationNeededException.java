// Stand-in for Realm Java's io.realm.exceptions.RealmMigrationNeededException: the store holds an
// older schema version and the configuration gives no migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String message) {
        super(message + " (" + canonicalRealmPath + ")");
    }
}
