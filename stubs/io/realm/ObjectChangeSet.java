// Stand-in for Realm Java's io.realm.ObjectChangeSet: handed to an object's change listener (the app reads nothing from it).
package io.realm;

public interface ObjectChangeSet {
}
