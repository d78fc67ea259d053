// Stand-in for Realm Java's io.realm.RealmObjectSchema: the fields of one class of the in-memory
// store. Changing them in a migration changes the stored rows too (new fields get their default
// value, removed fields drop out, renamed fields keep their values).
package io.realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Field names are checked as in Realm, but field types are not. addField accepts any class, unlike
 * Realm, which throws IllegalArgumentException for a field type it cannot store.
 */
public class RealmObjectSchema {

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private static final class FieldInfo {
        Class<?> type;
        String linkedClass;
        boolean list;
        boolean required;
    }

    private final RealmSchema schema;
    private String className;
    private final LinkedHashMap<String, FieldInfo> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    private List<DynamicRealmObject> dynamicRows() {
        List<DynamicRealmObject> rows = new ArrayList<>();
        for (Object row : schema.store().rows(className)) {
            if (row instanceof DynamicRealmObject) {
                rows.add((DynamicRealmObject) row);
            }
        }
        return rows;
    }

    void define(String name, Class<?> type, String linkedClass, boolean list, boolean required, boolean primary) {
        FieldInfo info = new FieldInfo();
        info.type = type;
        info.linkedClass = linkedClass;
        info.list = list;
        info.required = required;
        fields.put(name, info);
        if (primary) {
            primaryKey = name;
        }
    }

    void linkedClassRenamed(String oldName, String newName) {
        for (FieldInfo info : fields.values()) {
            if (oldName.equals(info.linkedClass)) {
                info.linkedClass = newName;
            }
        }
    }

    boolean isList(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        return info != null && info.list;
    }

    Class<?> typeOf(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        return info == null || info.linkedClass != null || info.list ? null : info.type;
    }

    String getPrimaryKeyOrNull() {
        return primaryKey;
    }

    /** The value a new row or a newly added field starts with. */
    Object defaultValue(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info.list) {
            RealmList<Object> list = new RealmList<>();
            list.store = schema.store();
            return list;
        }
        Class<?> t = info.type;
        if (t == boolean.class || t == Boolean.class && info.required) return false;
        if (t == int.class || t == Integer.class && info.required) return 0;
        if (t == long.class || t == Long.class && info.required) return 0L;
        if (t == short.class || t == Short.class && info.required) return (short) 0;
        if (t == byte.class || t == Byte.class && info.required) return (byte) 0;
        if (t == float.class || t == Float.class && info.required) return 0f;
        if (t == double.class || t == Double.class && info.required) return 0d;
        if (t == String.class && info.required) return "";
        if (t == Date.class && info.required) return new Date(0);
        return null;
    }

    private FieldInfo field(String fieldName) {
        FieldInfo info = fields.get(fieldName);
        if (info == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
        return info;
    }

    private void checkNew(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Field name can not be null or empty");
        }
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
    }

    private RealmObjectSchema added(String fieldName) {
        for (DynamicRealmObject row : dynamicRows()) {
            row.values.put(fieldName, defaultValue(fieldName));
        }
        schema.store().changeCount++;
        return this;
    }

    public String getClassName() {
        return className;
    }

    public RealmObjectSchema setClassName(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Class name can not be null or empty");
        }
        String old = this.className;
        schema.renamed(this, old, className);
        this.className = className;
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        checkNew(fieldName);
        boolean required = fieldType.isPrimitive();
        boolean primary = false;
        // Only REQUIRED and PRIMARY_KEY are read from the attributes. FieldAttribute.INDEXED is
        // ignored, so no search index is added, as Realm would add one.
        for (FieldAttribute a : attributes) {
            required |= a == FieldAttribute.REQUIRED;
            primary |= a == FieldAttribute.PRIMARY_KEY;
        }
        define(fieldName, fieldType, null, false, required, false);
        added(fieldName);
        if (primary) {
            addPrimaryKey(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        define(fieldName, DynamicRealmObject.class, objectSchema.getClassName(), false, false, false);
        return added(fieldName);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        checkNew(fieldName);
        define(fieldName, DynamicRealmObject.class, objectSchema.getClassName(), true, false, false);
        return added(fieldName);
    }

    public RealmObjectSchema removeField(String fieldName) {
        field(fieldName);
        fields.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (DynamicRealmObject row : dynamicRows()) {
            row.values.remove(fieldName);
        }
        schema.store().changeCount++;
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        FieldInfo info = field(currentFieldName);
        checkNew(newFieldName);
        LinkedHashMap<String, FieldInfo> copy = new LinkedHashMap<>();
        for (Map.Entry<String, FieldInfo> e : fields.entrySet()) {
            copy.put(e.getKey().equals(currentFieldName) ? newFieldName : e.getKey(), e.getValue());
        }
        fields.clear();
        fields.putAll(copy);
        if (currentFieldName.equals(primaryKey)) {
            primaryKey = newFieldName;
        }
        for (DynamicRealmObject row : dynamicRows()) {
            row.values.put(newFieldName, row.values.remove(currentFieldName));
        }
        schema.store().changeCount++;
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(fields.keySet());
    }

    /** Makes a field the primary key; stored rows must hold distinct values in it. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        field(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        Set<Object> seen = new HashSet<>();
        for (DynamicRealmObject row : dynamicRows()) {
            Object v = row.values.get(fieldName);
            if (!seen.add(v instanceof Number ? (Object) ((Number) v).longValue() : v)) {
                throw new IllegalArgumentException("Field \"" + fieldName + "\" cannot be a primary key, it already contains duplicate values: " + v);
            }
        }
        primaryKey = fieldName;
        return this;
    }

    public boolean isRequired(String fieldName) {
        return field(fieldName).required;
    }

    public RealmObjectSchema transform(Function function) {
        if (function != null) {
            for (DynamicRealmObject row : dynamicRows()) {
                function.apply(row);
            }
        }
        return this;
    }
}
