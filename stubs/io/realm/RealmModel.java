// Stand-in for Realm Java's io.realm.RealmModel (the Android-only native database cannot run here):
// the marker of classes the in-memory store of this folder keeps.
package io.realm;

public interface RealmModel {
}
