// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated
// proxies of the native store. The in-memory store keeps the model objects themselves, so no object
// is ever a proxy; the models' instanceof checks simply stay false.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
