// Stand-in for Realm Java's io.realm.Sort: the order RealmQuery/RealmResults sort in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
