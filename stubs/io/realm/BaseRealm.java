// Part of the stand-in for Realm Java (its native library is Android-only): what Realm and
// DynamicRealm share. An instance belongs to the thread that opened it (opened twice on one thread it
// is the same instance, counted), writes under the store's lock, and runs its change listeners on
// the Looper of that thread after any commit to the same store. It reads lists at its version: that of
// its opening, its last transaction or refresh, or on a Looper thread the last commit it was told of.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public abstract class BaseRealm implements Closeable {

    private static final ThreadLocal<Map<String, BaseRealm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    final RealmConfiguration configuration;
    final RealmStore store;
    final Thread thread;
    final Handler handler;
    private int refCount;
    private boolean closed;
    private boolean inTransaction;
    final List<RealmChangeListener<Object>> realmListeners = new CopyOnWriteArrayList<>();
    private final List<Watcher> watchers = new CopyOnWriteArrayList<>();
    /** The store's change this Looper thread has seen: its own commits and those it was told of. */
    volatile long seenChange;
    /** The store's version this instance reads lists at. */
    volatile long version;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
        this.seenChange = store.changeCount;
        this.version = store.version;
    }

    /** The instance of this thread for a configuration, opened or counted once more. */
    @SuppressWarnings("unchecked")
    static <T extends BaseRealm> T open(RealmConfiguration configuration, Class<T> type,
                                        java.util.function.Function<RealmStore, T> factory) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = type.getName() + ":" + configuration.getPath();
        Map<String, BaseRealm> open = OPEN.get();
        BaseRealm realm = open.get(key);
        if (realm == null || realm.closed) {
            RealmStore store = RealmStore.of(configuration);
            realm = factory.apply(store);
            open.put(key, realm);
            store.openRealms.add(realm);
        }
        realm.refCount++;
        return (T) realm;
    }

    static BaseRealm currentOf(RealmStore store) {
        for (BaseRealm realm : store.openRealms) {
            if (realm.thread == Thread.currentThread() && !realm.closed) {
                return realm;
            }
        }
        throw new IllegalStateException("No open Realm on this thread for " + store.path);
    }

    static void checkInTransaction(RealmStore store) {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkWrite() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** A migration runs inside the opening's write lock, as one transaction. */
    void markInTransaction() {
        inTransaction = true;
    }

    public boolean isEmpty() {
        checkOpen();
        synchronized (store) {
            for (List<Object> rows : store.tables.values()) {
                if (!rows.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        version = store.version;
        inTransaction = true;
        store.saveForCancel();
    }

    public void commitTransaction() {
        checkWrite();
        store.dropSaved();
        inTransaction = false;
        store.committed();
        seenChange = store.changeCount;
        version = store.version;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkWrite();
        store.restoreAfterCancel();
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** Runs the listeners now, as the Looper would after a commit. */
    public void refresh() {
        checkOpen();
        notifyListeners();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (--refCount > 0) {
            return;
        }
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
        store.openRealms.remove(this);
        realmListeners.clear();
        watchers.clear();
        OPEN.get().values().remove(this);
    }

    // ---- change listeners ----------------------------------------------------------------------

    void checkListenerThread() {
        checkOpen();
        if (handler == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
    }

    void postNotification() {
        if (handler != null && !closed) {
            handler.post(this::notifyListeners);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    void notifyListeners() {
        if (closed) {
            return;
        }
        seenChange = store.changeCount;
        version = store.version;
        for (RealmChangeListener<Object> l : realmListeners) {
            l.onChange(this);
        }
        for (Watcher w : watchers) {
            if (closed) {
                return;
            }
            List<Object[]> print = w.print();
            if (w.last != null && samePrint(print, w.last)) {
                continue;
            }
            w.last = print;
            if (w.listener instanceof RealmObjectChangeListener) {
                boolean deleted = !RealmObject.isValid((RealmModel) w.target);
                ((RealmObjectChangeListener) w.listener).onChange((RealmModel) w.target, () -> deleted);
            } else {
                ((RealmChangeListener) w.listener).onChange(w.target);
            }
        }
    }

    void addWatcher(Object target, Object listener, String unused, Supplier<List<Object>> rows) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkListenerThread();
        Watcher w = new Watcher(target, listener, rows);
        // As in Realm, this thread stays on the version it was last told of: a commit after it (or
        // another thread's transaction under way) is reported to this listener, though its rows read so now.
        // The print comes first, so a commit between it and the check counts as one after it.
        List<Object[]> print = w.print();
        boolean behind = seenChange != store.changeCount || store.writeLock.isLocked() && !store.writeLock.isHeldByCurrentThread();
        w.last = behind ? null : print;
        watchers.add(w);
    }

    void removeWatcher(Object target, Object listener) {
        for (Watcher w : watchers) {
            if (w.target == target && (listener == null || w.listener == listener)) {
                watchers.remove(w);
            }
        }
    }

    private final class Watcher {
        final Object target;
        final Object listener;
        final Supplier<List<Object>> rows;
        List<Object[]> last;

        Watcher(Object target, Object listener, Supplier<List<Object>> rows) {
            this.target = target;
            this.listener = listener;
            this.rows = rows;
        }

        List<Object[]> print() {
            List<Object[]> print = new ArrayList<>();
            for (Object row : rows.get()) {
                boolean gone = store.isDeleted(row);
                print.add(new Object[]{row, gone, gone ? null : RealmStore.valuesOf(row)});
            }
            return print;
        }
    }

    private static boolean samePrint(List<Object[]> a, List<Object[]> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            Object[] x = a.get(i);
            Object[] y = b.get(i);
            if (x[0] != y[0] || !x[1].equals(y[1]) || !sameValues((Object[]) x[2], (Object[]) y[2])) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValues(Object[] a, Object[] b) {
        if (a == null || b == null) {
            return a == b;
        }
        for (int i = 0; i < a.length; i++) {
            if (!sameValue(a[i], b[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof RealmModel || b instanceof RealmModel) {
            return a == b;
        }
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a;
            List<?> y = (List<?>) b;
            if (x.size() != y.size()) {
                return false;
            }
            for (int i = 0; i < x.size(); i++) {
                if (!sameValue(x.get(i), y.get(i))) {
                    return false;
                }
            }
            return true;
        }
        if (a instanceof Map && b instanceof Map) {
            return Objects.equals(a, b);
        }
        if (a instanceof byte[] && b instanceof byte[]) {
            return java.util.Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    // ---- shared by Realm and DynamicRealm -------------------------------------------------------

    void deleteRows(Collection<?> rows) {
        checkWrite();
        store.remove(rows);
    }
}
