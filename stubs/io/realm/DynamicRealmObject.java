// Stand-in for Realm Java's io.realm.DynamicRealmObject: one row of the in-memory store read and
// written by field name (as migrations do), its values checked against the store's schema.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds one row as an insertion-ordered map of field names to values; a field is accepted when the
 * map already has it or the schema declares it. get creates and stores an empty RealmList the
 * first time a null list field is read. set needs the store's write lock on this thread, sends
 * iterables on list fields to setList, rejects null on required fields, converts the value to the
 * schema type and bumps the store's change count. snapshot and restore let a cancel refill lists
 * in place and drop keys added since. unlink clears links and list entries to deleted rows.
 */
public class DynamicRealmObject extends RealmObject {

    private String className;
    final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getType() {
        return className;
    }

    void setType(String className) {
        this.className = className;
    }

    private RealmObjectSchema schema() {
        return store.schema.get(className);
    }

    private void checkField(String fieldName) {
        RealmObjectSchema schema = schema();
        if (!values.containsKey(fieldName) && (schema == null || !schema.hasField(fieldName))) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        checkField(fieldName);
        Object v = values.get(fieldName);
        if (v == null && schema() != null && schema().isList(fieldName)) {
            RealmList<Object> list = new RealmList<>();
            list.store = store;
            values.put(fieldName, list);
            v = list;
        }
        return (E) v;
    }

    public String getString(String fieldName) {
        return (String) get(fieldName);
    }

    public Date getDate(String fieldName) {
        return (Date) get(fieldName);
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) get(fieldName);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) (RealmList<?>) get(fieldName);
    }

    /** Sets a value; numbers are narrowed or widened to the field's type in the schema. */
    @SuppressWarnings("unchecked")
    public void set(String fieldName, Object value) {
        checkField(fieldName);
        BaseRealm.checkInTransaction(store);
        RealmObjectSchema schema = schema();
        if (schema != null && schema.isList(fieldName) && value instanceof Iterable) {
            setList(fieldName, (Iterable<DynamicRealmObject>) value);
            return;
        }
        if (value == null && schema != null && schema.isRequired(fieldName)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
        }
        Class<?> type = schema == null ? null : schema.typeOf(fieldName);
        values.put(fieldName, type == null ? value : RealmStore.convert(value, type));
        store.changeCount++;
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public <E> void setList(String fieldName, Iterable<E> list) {
        RealmList<Object> target = get(fieldName);
        java.util.List<Object> copy = new java.util.ArrayList<>();
        for (E e : list) {
            copy.add(e);
        }
        target.clearRaw();
        for (Object o : copy) {
            target.addRaw(o);
        }
        store.changeCount++;
    }

    Map<String, Object> snapshot() {
        LinkedHashMap<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            copy.put(e.getKey(), v instanceof RealmList ? new java.util.ArrayList<>((RealmList<?>) v) : v);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    void restore(Map<String, Object> saved) {
        for (Map.Entry<String, Object> e : saved.entrySet()) {
            Object current = values.get(e.getKey());
            if (current instanceof RealmList && e.getValue() instanceof java.util.List) {
                RealmList<Object> list = (RealmList<Object>) current;
                list.clearRaw();
                for (Object o : (java.util.List<Object>) e.getValue()) {
                    list.addRaw(o);
                }
            } else {
                values.put(e.getKey(), e.getValue());
            }
        }
        values.keySet().retainAll(saved.keySet());
    }

    void unlink(Set<Object> gone) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v != null && gone.contains(v)) {
                e.setValue(null);
            } else if (v instanceof RealmList) {
                ((RealmList<?>) v).removeIf(gone::contains);
            }
        }
    }

    @Override
    public String toString() {
        return className + " = dynamic" + values.keySet();
    }
}
