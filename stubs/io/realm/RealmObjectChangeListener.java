// Stand-in for Realm Java's io.realm.RealmObjectChangeListener: a listener on one stored object that
// is told which fields a commit changed (or that the object was deleted).
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
