// Part of the stand-in for Realm Java (its native library is Android-only): the in-memory store
// behind one configuration's path. It keeps the model objects themselves (reflection over their
// fields), a schema model (classes, fields, primary keys) that migrations change, one write lock,
// and the open Realm instances it tells about commits.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    static synchronized RealmStore of(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getPath());
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    final String path;
    /** Schema version of the stored data; -1 while the store was never opened. */
    long schemaVersion = -1;
    final ReentrantLock writeLock = new ReentrantLock();
    /** Rows per class name: model objects, or DynamicRealmObject rows for classes without a model. */
    final LinkedHashMap<String, List<Object>> tables = new LinkedHashMap<>();
    final RealmSchema schema = new RealmSchema(this);
    final Map<String, Class<? extends RealmModel>> modelClasses = new HashMap<>();
    final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    final Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<>());
    final CopyOnWriteArrayList<BaseRealm> openRealms = new CopyOnWriteArrayList<>();
    /** Raised on every change of rows; results re-run their query when it moved. */
    volatile long changeCount;
    /** Raised by every commit: the versions that Realm instances read at (see RealmList). */
    volatile long version;
    /** Rows and field values at beginTransaction, put back by cancelTransaction. */
    private Map<String, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    private RealmStore(String path) {
        this.path = path;
    }

    // ---- model classes and their fields --------------------------------------------------------

    static String className(Class<?> clazz) {
        // The Java simple name is always used, so a name set with @RealmClass is ignored here;
        // Realm stores the class under that name.
        return clazz.getSimpleName();
    }

    synchronized void register(Class<? extends RealmModel> clazz) {
        String name = className(clazz);
        if (modelClasses.get(name) == clazz) {
            return;
        }
        modelClasses.put(name, clazz);
        tables.computeIfAbsent(name, k -> new ArrayList<>());
        schema.fromModel(name, clazz);
        if (!tables.get(name).isEmpty() && tables.get(name).get(0) instanceof DynamicRealmObject) {
            toTyped();
        }
        for (Field f : fields(clazz)) {
            Class<?> target = linkTarget(f);
            if (target != null && RealmModel.class.isAssignableFrom(target) && target != clazz) {
                register(target.asSubclass(RealmModel.class));
            }
        }
    }

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || f.isAnnotationPresent(LinkingObjects.class)
                        || !persistable(f)) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        FIELDS.put(clazz, list);
        return list;
    }

    private static boolean persistable(Field f) {
        Class<?> t = f.getType();
        return t.isPrimitive() || t == String.class || t == Date.class || t == byte[].class
                || Number.class.isAssignableFrom(t) || t == Boolean.class || t == java.util.UUID.class
                || RealmModel.class.isAssignableFrom(t) || t == RealmList.class;
    }

    /** The model class a link or list field points at, or null for a value field. */
    static Class<?> linkTarget(Field f) {
        if (RealmModel.class.isAssignableFrom(f.getType())) {
            return f.getType();
        }
        if (f.getType() == RealmList.class && f.getGenericType() instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.Type arg = ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return null;
    }

    /** The stored name of a field: its @RealmField name, else its Java name. */
    static String nameOf(Field f) {
        io.realm.annotations.RealmField named = f.getAnnotation(io.realm.annotations.RealmField.class);
        return named != null && !named.value().isEmpty() ? named.value()
                : named != null && !named.name().isEmpty() ? named.name() : f.getName();
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (nameOf(f).equals(name)) {
                return f;
            }
        }
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            // If a class has more than one @PrimaryKey field, the first one found becomes the key
            // here; Realm's annotation processor rejects such a class.
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Object row, String name) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).get(name);
        }
        Field f = field(row.getClass(), name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + row.getClass().getSimpleName());
        }
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read " + name, e);
        }
    }

    static void set(Object row, Field f, Object value) {
        try {
            // A null written to a primitive field is dropped silently, so the field keeps its old
            // value; Realm throws IllegalArgumentException when null is set on a required field.
            if (f.getType().isPrimitive() && value == null) {
                return;
            }
            f.set(row, convert(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot write " + nameOf(f), e);
        }
    }

    /** Widens or narrows stored numbers to the type of the field they go into. */
    static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        return value;
    }

    static String classNameOf(Object row) {
        return row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).getType() : className(row.getClass());
    }

    // ---- rows ---------------------------------------------------------------------------------

    synchronized List<Object> rows(String className) {
        List<Object> rows = tables.get(className);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }

    boolean isManaged(Object row) {
        synchronized (this) {
            return managed.contains(row);
        }
    }

    boolean isDeleted(Object row) {
        synchronized (this) {
            return deleted.contains(row);
        }
    }

    synchronized void add(Object row) {
        tables.computeIfAbsent(classNameOf(row), k -> new ArrayList<>()).add(row);
        managed.add(row);
        changeCount++;
    }

    synchronized Object findByPrimaryKey(String className, Object key) {
        String pk = schema.primaryKeyOf(className);
        if (pk == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not have a primary key.");
        }
        for (Object row : rows(className)) {
            if (sameKey(get(row, pk), key)) {
                return row;
            }
        }
        return null;
    }

    static boolean sameKey(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return Objects.equals(a, b);
    }

    /** Builds an empty managed object of a model class, its lists set to empty managed lists. */
    <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue, boolean withKey) {
        register(clazz);
        E object = newInstance(clazz);
        Field pk = primaryKey(clazz);
        if (withKey) {
            if (pk == null) {
                throw new IllegalArgumentException("'" + className(clazz) + "' does not have a primary key defined");
            }
            if (findByPrimaryKey(className(clazz), primaryKeyValue) != null) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue);
            }
            set(object, pk, primaryKeyValue);
        } else if (pk != null) {
            throw new RealmException("'" + className(clazz) + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        for (Field f : fields(clazz)) {
            if (f.getType() == RealmList.class) {
                set(object, f, new RealmList<>());
            }
        }
        manage(object);
        add(object);
        return object;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** Marks the lists of a stored object as belonging to this store. */
    void manage(Object object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).store = this;
        }
        if (object instanceof DynamicRealmObject) {
            return;
        }
        for (Field f : fields(object.getClass())) {
            if (f.getType() == RealmList.class) {
                RealmList<?> list = (RealmList<?>) get(object, nameOf(f));
                if (list == null) {
                    list = new RealmList<>();
                    set(object, f, list);
                }
                list.store = this;
            }
        }
        // A @LinkingObjects field holds the live results of the objects whose named field links here.
        for (Class<?> c = object.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                LinkingObjects links = f.getAnnotation(LinkingObjects.class);
                if (links != null && f.getGenericType() instanceof java.lang.reflect.ParameterizedType) {
                    Class<?> source = (Class<?>) ((java.lang.reflect.ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
                    String name = className(source);
                    f.setAccessible(true);
                    set(object, f, new RealmQuery<>(this, name, () -> rows(name), source).linkingTo(links.value(), object).findAll());
                }
            }
        }
    }

    /**
     * Copies an unmanaged object graph into the store. Objects already stored are linked as they
     * are; with update, an object whose primary key is stored overwrites that stored object.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            return null;
        }
        if (isManaged(object)) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> clazz = object.getClass();
        register((Class<? extends RealmModel>) clazz);
        Field pk = primaryKey(clazz);
        Object target = null;
        if (pk != null) {
            Object existing = findByPrimaryKey(className(clazz), get(object, nameOf(pk)));
            if (existing != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + get(object, nameOf(pk)));
            }
            target = existing;
        }
        boolean fresh = target == null;
        if (fresh) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field f : fields(clazz)) {
            Object value = get(object, nameOf(f));
            if (value instanceof RealmModel) {
                value = copyIn(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    list.addRaw(element instanceof RealmModel ? copyIn(element, update, done) : element);
                }
                value = list;
            } else if (value instanceof byte[]) {
                value = ((byte[]) value).clone();
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(target, f, value);
        }
        manage(target);
        if (fresh) {
            add(target);
        } else {
            changeCount++;
        }
        return (E) target;
    }

    /** Copies stored objects out to plain objects, down to the given depth of links. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, int depth, Map<Object, Object> done) {
        if (object == null || depth < 0) {
            return null;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Object target = newInstance(object.getClass());
        done.put(object, target);
        for (Field f : fields(object.getClass())) {
            Object value = get(object, nameOf(f));
            if (value instanceof RealmModel) {
                value = copyOut(value, depth - 1, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth > 0 || linkTarget(f) == null || !RealmModel.class.isAssignableFrom(linkTarget(f))) {
                    for (Object element : (RealmList<?>) value) {
                        list.addRaw(element instanceof RealmModel ? copyOut(element, depth - 1, done) : element);
                    }
                }
                value = list;
            }
            set(target, f, value);
        }
        return (E) target;
    }

    /** Removes rows and every link and list entry that points at them. */
    synchronized void remove(java.util.Collection<?> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : rows) {
            if (row != null && managed.contains(row)) {
                gone.add(row);
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (List<Object> table : tables.values()) {
            table.removeIf(gone::contains);
        }
        managed.removeAll(gone);
        deleted.addAll(gone);
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                unlink(row, gone);
            }
        }
        changeCount++;
    }

    private void unlink(Object row, Set<Object> gone) {
        if (row instanceof DynamicRealmObject) {
            ((DynamicRealmObject) row).unlink(gone);
            return;
        }
        for (Field f : fields(row.getClass())) {
            Object value = get(row, nameOf(f));
            if (value != null && gone.contains(value)) {
                set(row, f, null);
            } else if (value instanceof RealmList) {
                ((RealmList<?>) value).removeIf(gone::contains);
            }
        }
    }

    // ---- transactions -------------------------------------------------------------------------

    synchronized void saveForCancel() {
        savedTables = new LinkedHashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object row : e.getValue()) {
                savedValues.put(row, valuesOf(row));
            }
        }
    }

    synchronized void restoreAfterCancel() {
        if (savedTables == null) {
            return;
        }
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                if (!savedValues.containsKey(row)) {
                    managed.remove(row);
                }
            }
        }
        tables.clear();
        tables.putAll(savedTables);
        for (Map.Entry<Object, Object[]> e : savedValues.entrySet()) {
            Object row = e.getKey();
            managed.add(row);
            deleted.remove(row);
            restoreValues(row, e.getValue());
        }
        savedTables = null;
        savedValues = null;
        changeCount++;
    }

    synchronized void dropSaved() {
        savedTables = null;
        savedValues = null;
    }

    /** Field values of a row; lists are copied so later adds and removes do not reach them. */
    static Object[] valuesOf(Object row) {
        if (row instanceof DynamicRealmObject) {
            return new Object[]{((DynamicRealmObject) row).snapshot()};
        }
        List<Field> fs = fields(row.getClass());
        Object[] values = new Object[fs.size()];
        for (int i = 0; i < values.length; i++) {
            Object v = get(row, RealmStore.nameOf(fs.get(i)));
            values[i] = v instanceof RealmList ? new ArrayList<>((RealmList<?>) v) : v;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void restoreValues(Object row, Object[] values) {
        if (row instanceof DynamicRealmObject) {
            ((DynamicRealmObject) row).restore((Map<String, Object>) values[0]);
            return;
        }
        List<Field> fs = fields(row.getClass());
        for (int i = 0; i < values.length; i++) {
            Field f = fs.get(i);
            if (f.getType() == RealmList.class) {
                RealmList<Object> list = (RealmList<Object>) get(row, nameOf(f));
                list.clearRaw();
                for (Object o : (List<Object>) values[i]) {
                    list.addRaw(o);
                }
            } else {
                set(row, f, values[i]);
            }
        }
    }

    /** Tells every open Realm of this store, on its own Looper, that a commit happened. */
    void committed() {
        changeCount++;
        version++;
        for (BaseRealm realm : openRealms) {
            realm.postNotification();
        }
    }

    // ---- typed and dynamic rows ---------------------------------------------------------------

    /** Turns model objects into dynamic rows, for a migration or a DynamicRealm. */
    synchronized void toDynamic() {
        Map<Object, DynamicRealmObject> map = new IdentityHashMap<>();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            for (Object row : e.getValue()) {
                if (!(row instanceof DynamicRealmObject)) {
                    map.put(row, new DynamicRealmObject(this, e.getKey()));
                }
            }
        }
        if (map.isEmpty()) {
            return;
        }
        for (Map.Entry<Object, DynamicRealmObject> e : map.entrySet()) {
            Object row = e.getKey();
            DynamicRealmObject d = e.getValue();
            for (Field f : fields(row.getClass())) {
                Object v = get(row, nameOf(f));
                if (v instanceof RealmModel) {
                    v = map.get(v);
                } else if (v instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    list.store = this;
                    for (Object o : (RealmList<?>) v) {
                        list.addRaw(o instanceof RealmModel ? map.get(o) : o);
                    }
                    v = list;
                }
                d.values.put(nameOf(f), v);
            }
        }
        replaceRows(map);
    }

    /** Turns dynamic rows of classes with a model class back into model objects. */
    synchronized void toTyped() {
        Map<Object, Object> map = new IdentityHashMap<>();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            Class<? extends RealmModel> clazz = modelClasses.get(e.getKey());
            if (clazz == null) {
                continue;
            }
            for (Object row : e.getValue()) {
                if (row instanceof DynamicRealmObject) {
                    map.put(row, newInstance(clazz));
                }
            }
        }
        if (map.isEmpty()) {
            return;
        }
        for (Map.Entry<Object, Object> e : map.entrySet()) {
            DynamicRealmObject d = (DynamicRealmObject) e.getKey();
            Object row = e.getValue();
            for (Field f : fields(row.getClass())) {
                if (!d.values.containsKey(nameOf(f))) {
                    if (f.getType() == RealmList.class) {
                        set(row, f, new RealmList<>());
                    }
                    continue;
                }
                Object v = d.values.get(nameOf(f));
                if (v instanceof DynamicRealmObject) {
                    v = map.get(v);
                } else if (v instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object o : (RealmList<?>) v) {
                        list.addRaw(o instanceof DynamicRealmObject ? map.get(o) : o);
                    }
                    v = list;
                }
                set(row, f, v);
            }
            manage(row);
        }
        replaceRows(map);
    }

    private void replaceRows(Map<?, ?> map) {
        for (List<Object> table : tables.values()) {
            for (int i = 0; i < table.size(); i++) {
                Object replacement = map.get(table.get(i));
                if (replacement != null) {
                    managed.remove(table.get(i));
                    table.set(i, replacement);
                    managed.add(replacement);
                }
            }
        }
        changeCount++;
    }
}
