// Stand-in for Realm Java's io.realm.RealmObject: base of the model classes kept by the in-memory
// store. The statics work for any RealmModel: an object is managed while the store holds it, valid
// unless deleted from the store, and listened to on the Looper of the registering thread.
package io.realm;

import java.util.Collections;

/**
 * Adding a listener checks only that the object is managed. A null listener is accepted here,
 * unlike Realm, which throws IllegalArgumentException for a null listener.
 */
public abstract class RealmObject implements RealmModel {

    transient RealmStore store;

    private static RealmStore storeOf(Object object) {
        if (object instanceof RealmObject && ((RealmObject) object).store != null) {
            return ((RealmObject) object).store;
        }
        if (object instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) object).store;
        }
        return null;
    }

    /** An unmanaged object is valid when it exists; a stored one until it is deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore store = storeOf(object);
        return store == null ? object != null : !store.isDeleted(object);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (store.isDeleted(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        BaseRealm.checkInTransaction(store);
        store.remove(Collections.singletonList(object));
    }

    public static Realm getRealm(RealmModel model) {
        RealmStore store = storeOf(model);
        if (store == null) {
            return null;
        }
        BaseRealm realm = BaseRealm.currentOf(store);
        if (!(realm instanceof Realm)) {
            throw new IllegalStateException("This method is only available for typed Realms. Use 'DynamicRealmObject.getDynamicRealm()' instead.");
        }
        return (Realm) realm;
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        watch(object, listener);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        watch(object, listener);
    }

    private static void watch(Object object, Object listener) {
        RealmStore store = storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        }
        BaseRealm.currentOf(store).addWatcher(object, listener, null, () -> Collections.singletonList(object));
    }

    /**
     * On an unmanaged object the remove methods do nothing here, unlike Realm, which throws
     * IllegalArgumentException saying listeners cannot be removed from an unmanaged RealmObject.
     */
    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = storeOf(object);
        if (store != null) {
            BaseRealm.currentOf(store).removeWatcher(object, listener);
        }
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmObjectChangeListener<E> listener) {
        RealmStore store = storeOf(object);
        if (store != null) {
            BaseRealm.currentOf(store).removeWatcher(object, listener);
        }
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        RealmStore store = storeOf(object);
        if (store != null) {
            BaseRealm.currentOf(store).removeWatcher(object, null);
        }
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public Realm getRealm() {
        return getRealm(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        watch(this, listener);
    }

    public final void removeChangeListener(RealmChangeListener<?> listener) {
        if (store != null) {
            BaseRealm.currentOf(store).removeWatcher(this, listener);
        }
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }
}
