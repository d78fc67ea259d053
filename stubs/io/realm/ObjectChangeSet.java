// Stand-in for Realm Java's io.realm.ObjectChangeSet: handed to an object's change listener (the app reads whether the object was deleted).
package io.realm;

public interface ObjectChangeSet {
    boolean isDeleted();
}
