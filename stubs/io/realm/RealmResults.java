// Stand-in for Realm Java's io.realm.RealmResults: the live result of a query on the in-memory
// store. It runs its query again whenever the store changed since the last look, iterates over a
// snapshot, deletes its rows from the store, and tells its listeners (on the registering thread's
// Looper) when a commit changed its rows or their fields. On a Looper thread, as in Realm, results
// follow another thread's commit only once that thread's Looper was told of it.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    final RealmStore store;
    private final RealmQuery<E> query;
    final String className;
    final Class<E> clazz;
    private List<E> rows;
    private long seenChange = -1;
    private final BaseRealm owner;

    RealmResults(RealmStore store, RealmQuery<E> query, String className, Class<E> clazz) {
        BaseRealm looperRealm = null;
        for (BaseRealm realm : store.openRealms) {
            if (realm.thread == Thread.currentThread() && realm.handler != null && !realm.isClosed()) {
                looperRealm = realm;
            }
        }
        this.owner = looperRealm;
        this.store = store;
        this.query = query;
        this.className = className;
        this.clazz = clazz;
    }

    private List<E> rows() {
        boolean onOwner = owner != null && owner.thread == Thread.currentThread() && !owner.isClosed();
        long now = onOwner ? owner.seenChange : store.changeCount;
        if (rows == null || now != seenChange || store.writeLock.isHeldByCurrentThread()) {
            rows = query.run();
            seenChange = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isValid() {
        return true;
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return r.get(0);
    }

    /** The rows as they are now; later changes to the store do not reach the snapshot. */
    public List<E> createSnapshot() {
        return new ArrayList<>(rows());
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, className, () -> new ArrayList<>((List<Object>) rows()), clazz);
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public boolean deleteAllFromRealm() {
        BaseRealm.checkInTransaction(store);
        List<E> r = new ArrayList<>(rows());
        store.remove(r);
        return !r.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        BaseRealm.currentOf(store).addWatcher(this, listener, null, () -> new ArrayList<>((List<Object>) query.run()));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        BaseRealm.currentOf(store).removeWatcher(this, listener);
    }

    public void removeAllChangeListeners() {
        for (BaseRealm realm : store.openRealms) {
            if (realm.thread == Thread.currentThread()) {
                realm.removeWatcher(this, null);
            }
        }
    }

    /** Sets a boolean field on every object of the results (inside a write transaction). */
    public void setBoolean(String fieldName, boolean value) {
        setValue(fieldName, value);
    }

    public void setValue(String fieldName, Object value) {
        BaseRealm.checkInTransaction(store);
        for (E row : new ArrayList<>(rows())) {
            if (row instanceof DynamicRealmObject) {
                ((DynamicRealmObject) row).set(fieldName, value);
            } else {
                java.lang.reflect.Field f = RealmStore.field(row.getClass(), fieldName);
                if (f == null) {
                    throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
                }
                RealmStore.set(row, f, value);
            }
        }
        store.changeCount++;
    }
}
