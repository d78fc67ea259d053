// Stand-in for Realm Java's io.realm.RealmList: a list field of a model. Unmanaged it is a plain
// list; once its owner is in the in-memory store, adding an unmanaged object copies it into the
// store, and the list can be queried, deleted from the store and listened to.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {

    transient RealmStore store;

    public RealmList() {
        super();
    }

    void addRaw(Object o) {
        super.add(cast(o));
    }

    void clearRaw() {
        super.clear();
    }

    @SuppressWarnings("unchecked")
    private E cast(Object o) {
        return (E) o;
    }

    private E managedElement(E element) {
        if (store != null && element instanceof RealmModel && !store.isManaged(element)) {
            // As Realm does: an object with a primary key updates the stored one of that key.
            return store.copyIn(element, RealmStore.primaryKey(element.getClass()) != null, new IdentityHashMap<>());
        }
        return element;
    }

    private void changed() {
        if (store != null) {
            store.changeCount++;
        }
    }

    @Override
    public boolean add(E element) {
        boolean added = super.add(managedElement(element));
        changed();
        return added;
    }

    @Override
    public void add(int index, E element) {
        super.add(index, managedElement(element));
        changed();
    }

    @Override
    public E set(int index, E element) {
        E old = super.set(index, managedElement(element));
        changed();
        return old;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        List<E> copy = new ArrayList<>(c);
        for (E e : copy) {
            add(e);
        }
        return !copy.isEmpty();
    }

    @Override
    public E remove(int index) {
        E removed = super.remove(index);
        changed();
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        boolean removed = super.remove(o);
        changed();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }

    public boolean isValid() {
        return true;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        String className = isEmpty() ? null : RealmStore.classNameOf(get(0));
        return new RealmQuery<>(store, className, () -> new ArrayList<>(this), isEmpty() ? null : (Class<E>) get(0).getClass());
    }

    public boolean deleteAllFromRealm() {
        checkWrite();
        if (isEmpty()) {
            return false;
        }
        List<E> rows = new ArrayList<>(this);
        super.clear();
        store.remove(rows);
        return true;
    }

    private void checkWrite() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        BaseRealm.checkInTransaction(store);
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        BaseRealm.currentOf(store).addWatcher(this, listener, null, () -> new ArrayList<>(this));
    }

    public void removeAllChangeListeners() {
        if (store != null) {
            BaseRealm.currentOf(store).removeWatcher(this, null);
        }
    }
}
