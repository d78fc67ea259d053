// Stand-in for Realm Java's io.realm.RealmSchema: the classes of the in-memory store. Typed opens
// take each model class's fields; migrations create, rename and remove classes here.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmSchema {

    private final RealmStore store;
    private final LinkedHashMap<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    RealmStore store() {
        return store;
    }

    public RealmObjectSchema get(String className) {
        synchronized (store) {
            return classes.get(className);
        }
    }

    public boolean contains(String className) {
        synchronized (store) {
            return classes.containsKey(className);
        }
    }

    public RealmObjectSchema create(String className) {
        synchronized (store) {
            // A null or empty class name is accepted here, while Realm's create throws
            // IllegalArgumentException for it.
            if (classes.containsKey(className)) {
                throw new IllegalArgumentException("Class already exists: " + className);
            }
            RealmObjectSchema schema = new RealmObjectSchema(this, className);
            classes.put(className, schema);
            store.tables.computeIfAbsent(className, k -> new ArrayList<>());
            return schema;
        }
    }

    void renamed(RealmObjectSchema schema, String oldName, String newName) {
        synchronized (store) {
            if (classes.containsKey(newName)) {
                throw new IllegalArgumentException(newName + " cannot be used as a class name because it already exists.");
            }
            LinkedHashMap<String, RealmObjectSchema> copy = new LinkedHashMap<>();
            for (Map.Entry<String, RealmObjectSchema> e : classes.entrySet()) {
                copy.put(e.getKey().equals(oldName) ? newName : e.getKey(), e.getValue());
            }
            classes.clear();
            classes.putAll(copy);
            List<Object> rows = store.tables.remove(oldName);
            if (rows != null) {
                for (Object row : rows) {
                    if (row instanceof DynamicRealmObject) {
                        ((DynamicRealmObject) row).setType(newName);
                    }
                }
                store.tables.put(newName, rows);
            }
            for (RealmObjectSchema other : classes.values()) {
                other.linkedClassRenamed(oldName, newName);
            }
            store.changeCount++;
        }
    }

    String primaryKeyOf(String className) {
        RealmObjectSchema schema = get(className);
        return schema == null ? null : schema.getPrimaryKeyOrNull();
    }

    /** Sets a class's schema to the fields of its model class. */
    void fromModel(String className, Class<?> clazz) {
        synchronized (store) {
            RealmObjectSchema schema = new RealmObjectSchema(this, className);
            for (Field f : RealmStore.fields(clazz)) {
                Class<?> target = RealmStore.linkTarget(f);
                boolean link = target != null && RealmModel.class.isAssignableFrom(target);
                schema.define(RealmStore.nameOf(f), f.getType() == RealmList.class ? (target == null ? Object.class : target) : f.getType(),
                        link ? RealmStore.className(target) : null, f.getType() == RealmList.class,
                        f.getType().isPrimitive() || f.isAnnotationPresent(io.realm.annotations.Required.class),
                        f.isAnnotationPresent(io.realm.annotations.PrimaryKey.class));
            }
            classes.put(className, schema);
        }
    }
}
