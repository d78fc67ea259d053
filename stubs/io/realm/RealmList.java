// Stand-in for Realm Java's io.realm.RealmList: a list field of a model. Unmanaged it is a plain
// list; once its owner is in the in-memory store, adding an unmanaged object copies it into the
// store, and the list can be queried, deleted from the store and listened to. As in Realm, a thread
// reads it as it stood at the version of that thread's Realm instance (its own write reads it as it is).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;

public class RealmList<E> extends ArrayList<E> {

    transient RealmStore store;
    /** The elements before a change, by the store's version then: what instances at or below it read. */
    private final transient NavigableMap<Long, List<Object>> past = new ConcurrentSkipListMap<>();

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

    /** Keeps the elements as they are for the instances of older versions, before a change in a write. */
    private void keepPast() {
        if (store != null && store.writeLock.isHeldByCurrentThread() && !past.containsKey(store.version)) {
            long oldest = store.version;
            for (BaseRealm realm : store.openRealms) {
                oldest = Math.min(oldest, realm.version);
            }
            past.headMap(oldest).clear();
            past.put(store.version, Arrays.asList(super.toArray()));
        }
    }

    /** The elements this thread's instance reads, when it is behind the changes; null when it reads them as they are. */
    @SuppressWarnings("unchecked")
    private List<E> seen() {
        if (store == null || past.isEmpty() || store.writeLock.isHeldByCurrentThread()) {
            return null;
        }
        for (BaseRealm realm : store.openRealms) {
            if (realm.thread == Thread.currentThread() && !realm.isClosed()) {
                Map.Entry<Long, List<Object>> then = past.ceilingEntry(realm.version);
                return then == null ? null : (List<E>) then.getValue();
            }
        }
        return null;
    }

    @Override
    public int size() {
        List<E> seen = seen();
        return seen == null ? super.size() : seen.size();
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public E get(int index) {
        List<E> seen = seen();
        return seen == null ? super.get(index) : seen.get(index);
    }

    @Override
    public boolean contains(Object o) {
        List<E> seen = seen();
        return seen == null ? super.contains(o) : seen.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        List<E> seen = seen();
        return seen == null ? super.iterator() : seen.iterator();
    }

    @Override
    public Object[] toArray() {
        List<E> seen = seen();
        return seen == null ? super.toArray() : seen.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        List<E> seen = seen();
        return seen == null ? super.toArray(a) : seen.toArray(a);
    }

    private void changed() {
        if (store != null) {
            store.changeCount++;
        }
    }

    @Override
    public boolean add(E element) {
        keepPast();
        boolean added = super.add(managedElement(element));
        changed();
        return added;
    }

    @Override
    public void add(int index, E element) {
        keepPast();
        super.add(index, managedElement(element));
        changed();
    }

    @Override
    public E set(int index, E element) {
        keepPast();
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
        keepPast();
        E removed = super.remove(index);
        changed();
        return removed;
    }

    @Override
    public boolean remove(Object o) {
        keepPast();
        boolean removed = super.remove(o);
        changed();
        return removed;
    }

    @Override
    public void clear() {
        keepPast();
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
        keepPast();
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
