// Stand-in for Realm Java's io.realm.Realm (its native library is Android-only, so the app's
// database runs here on an in-memory store): typed access to the model objects of one
// configuration, with queries, write transactions (cancelled on error), copies in and out, and
// change listeners on the opening thread's Looper. Opening runs the configured migration when the
// store holds an older schema version.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Opens typed instances through the per-thread open count, preparing the store under its write
 * lock: the first open adopts the configured schema version, a lower one throws, and a higher one
 * runs the migration on a dynamic view already in a transaction before the model classes are
 * registered and rows return to typed form. executeTransaction cancels on any Throwable and wraps
 * checked ones in RealmException. executeTransactionAsync opens and closes its own instance on a
 * daemon pool thread and posts the callbacks to the caller's Handler; a failure with no onError is
 * rethrown there. The list copies share one identity map, so an object repeated in the input is
 * copied once.
 */
public class Realm extends BaseRealm {

    static volatile Context applicationContext;
    private static final Object defaultConfigurationLock = new Object();
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "RealmAsync");
        t.setDaemon(true);
        return t;
    });

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (defaultConfigurationLock) {
            defaultConfiguration = configuration;
        }
    }

    public static RealmConfiguration getDefaultConfiguration() {
        synchronized (defaultConfigurationLock) {
            return defaultConfiguration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            }
            throw new IllegalStateException("Set default configuration by using `RealmConfiguration.setDefaultConfiguration()`.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return open(configuration, Realm.class, store -> {
            prepare(configuration, store);
            return new Realm(configuration, store);
        });
    }

    /** Creates, migrates or checks the store for a typed open. */
    private static void prepare(RealmConfiguration configuration, RealmStore store) {
        store.writeLock.lock();
        try {
            boolean fresh = store.schemaVersion < 0;
            long wanted = configuration.getSchemaVersion();
            if (!fresh && wanted < store.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + wanted
                        + " is less than last set version " + store.schemaVersion + ".");
            }
            if (!fresh && wanted > store.schemaVersion) {
                if (configuration.getMigration() != null) {
                    store.toDynamic();
                    DynamicRealm dynamicRealm = DynamicRealm.forMigration(configuration, store);
                    long oldVersion = store.schemaVersion;
                    configuration.getMigration().migrate(dynamicRealm, oldVersion, wanted);
                    store.changeCount++;
                } else {
                    throw new RealmMigrationNeededException(configuration.getPath(),
                            "Migration is required due to schema version " + store.schemaVersion + " -> " + wanted);
                }
            }
            store.schemaVersion = wanted;
            for (Class<? extends RealmModel> clazz : configuration.modelClasses()) {
                store.register(clazz);
            }
            store.toTyped();
        } finally {
            store.writeLock.unlock();
        }
    }

    // ---- transactions -------------------------------------------------------------------------

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new io.realm.exceptions.RealmException("Error during transaction.", e);
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /** Runs the transaction on a background thread; the callbacks come back on this Looper. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if ((onSuccess != null || onError != null) && handler == null) {
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction with callback is not allowed.");
        }
        final Handler callbacks = handler;
        final RealmConfiguration config = configuration;
        return new RealmAsyncTask(ASYNC.submit(() -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(config);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            final Throwable error = failure;
            if (callbacks == null) {
                return;
            }
            callbacks.post(() -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new io.realm.exceptions.RealmException("Async transaction failed", error);
                }
            });
        }));
    }

    // ---- typed objects ------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        store.register(clazz);
        String name = RealmStore.className(clazz);
        return new RealmQuery<>(store, name, () -> store.rows(name), clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        return store.create(clazz, null, false);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        return store.create(clazz, primaryKeyValue, true);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        checkHasPrimaryKey(object.getClass());
        return store.copyIn(object, true, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkNotNull(object);
            checkHasPrimaryKey(object.getClass());
            copies.add(store.copyIn(object, true, done));
        }
        return copies;
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        checkNotNull(object);
        store.copyIn(object, RealmStore.primaryKey(object.getClass()) != null, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkOpen();
        checkValidObject(realmObject);
        return RealmStore.copyOut(realmObject, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        return copyFromRealm(realmObjects, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects, int maxDepth) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            checkValidObject(object);
            copies.add(RealmStore.copyOut(object, maxDepth, done));
        }
        return copies;
    }

    public void deleteAll() {
        checkWrite();
        List<Object> all = new ArrayList<>();
        synchronized (store) {
            for (List<Object> rows : store.tables.values()) {
                all.addAll(rows);
            }
        }
        deleteRows(all);
    }

    // ---- listeners ----------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkListenerThread();
        realmListeners.add((RealmChangeListener<Object>) (RealmChangeListener<?>) listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        realmListeners.remove(listener);
    }

    // ---- checks -------------------------------------------------------------------------------

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private static void checkHasPrimaryKey(Class<?> clazz) {
        if (RealmStore.primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
    }

    private void checkValidObject(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }
}
