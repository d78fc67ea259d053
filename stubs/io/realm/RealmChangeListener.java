// Stand-in for Realm Java's io.realm.RealmChangeListener: called on the registering thread's Looper
// after a write transaction of the same store commits.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
