// Stand-in for Realm Java's io.realm.DynamicRealm: access by class and field names to the rows of the
// in-memory store, with its schema; the migrations of the app run on it.
package io.realm;


/**
 * Opens the dynamic view of a store through the shared per-thread open count: under the store's
 * write lock it sets the schema version only when the store has none yet (a negative value), then
 * switches the store to its dynamic rows. forMigration bypasses that path, returning an uncounted
 * instance already marked as in a transaction. executeTransaction cancels on a RuntimeException
 * and commits only if the transaction is still open.
 */
public class DynamicRealm extends BaseRealm {

    public interface Transaction {
        void execute(DynamicRealm realm);
    }

    private DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return open(configuration, DynamicRealm.class, store -> {
            store.writeLock.lock();
            try {
                if (store.schemaVersion < 0) {
                    store.schemaVersion = configuration.getSchemaVersion();
                }
                store.toDynamic();
            } finally {
                store.writeLock.unlock();
            }
            return new DynamicRealm(configuration, store);
        });
    }

    /** The instance a migration gets, inside the write lock of the Realm being opened. */
    static DynamicRealm forMigration(RealmConfiguration configuration, RealmStore store) {
        DynamicRealm realm = new DynamicRealm(configuration, store);
        realm.markInTransaction();
        return realm;
    }

    public RealmSchema getSchema() {
        checkOpen();
        return store.schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        if (!store.schema.contains(className)) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(store, className, () -> store.rows(className), DynamicRealmObject.class);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkWrite();
        String pk = store.schema.primaryKeyOf(className);
        if (pk == null) {
            throw new IllegalArgumentException("'" + className + "' does not have a primary key defined");
        }
        if (store.findByPrimaryKey(className, primaryKeyValue) != null) {
            throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
        }
        DynamicRealmObject row = newRow(className);
        row.set(pk, primaryKeyValue);
        return row;
    }

    private DynamicRealmObject newRow(String className) {
        RealmObjectSchema schema = store.schema.get(className);
        if (schema == null) {
            throw new IllegalArgumentException("Class does not exist in the Realm: " + className);
        }
        DynamicRealmObject row = new DynamicRealmObject(store, className);
        for (String field : schema.getFieldNames()) {
            row.values.put(field, schema.defaultValue(field));
        }
        store.add(row);
        return row;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }
}
