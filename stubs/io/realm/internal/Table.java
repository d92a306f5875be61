// Replacement for Realm's Table (Realm's native code, librealm-jni.so, can't load on a JVM), written
// from the app's callers: the in-memory rows of one model class, kept as the plain model objects.
// A column key names a model field; values are read and written on the row objects by reflection.
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public static final long NO_MATCH = -1;

    private static final List<String> COLUMN_NAMES = new ArrayList<>();
    private static final List<Table> TABLES = new ArrayList<>();
    private static final Map<Object, Table> OWNERS = new IdentityHashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    private final Class<?> clazz;
    private final List<Object> rows = new ArrayList<>();
    private final long nativePtr;
    /** The proxy class of the model, found by its name, or null. */
    public final Class<?> proxyClass;
    /** The primary key field that the proxy's schema declares, or null. */
    public final String primaryKey;

    public Table(Class<?> clazz) {
        this.clazz = clazz;
        synchronized (TABLES) {
            // The handle is this table's index in TABLES, which the static native* methods look
            // up, whereas in Realm it is the address of a native table.
            nativePtr = TABLES.size();
            TABLES.add(this);
        }
        Class<?> proxy = null;
        for (String pkg : new String[] {clazz.getPackage().getName(), "unnamed"}) {
            try {
                proxy = Class.forName(pkg + "." + clazz.getSimpleName() + "RealmProxy");
                break;
            } catch (ClassNotFoundException ignored) {
                // the app's generated proxies sit in package unnamed
            }
        }
        String key = null;
        if (proxy != null && clazz.isAssignableFrom(proxy)) {
            try {
                key = ((OsObjectSchemaInfo) proxy.getMethod("getExpectedObjectSchemaInfo").invoke(null)).primaryKey;
            } catch (ReflectiveOperationException e) {
                throw new RealmException(e.toString());
            }
        } else {
            proxy = null;
        }
        proxyClass = proxy;
        primaryKey = key;
    }

    /**
     * Keys are shared by all tables, one key per field name across the process, whereas Realm
     * gives each table its own column keys.
     */
    public static long columnKey(String name) {
        synchronized (COLUMN_NAMES) {
            int index = COLUMN_NAMES.indexOf(name);
            if (index < 0) {
                COLUMN_NAMES.add(name);
                index = COLUMN_NAMES.size() - 1;
            }
            return index;
        }
    }

    static String columnName(long columnKey) {
        synchronized (COLUMN_NAMES) {
            return COLUMN_NAMES.get((int) columnKey);
        }
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            Map<String, Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new HashMap<>();
                for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !fields.containsKey(f.getName())) {
                            f.setAccessible(true);
                            fields.put(f.getName(), f);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    private static Field field(Class<?> clazz, String name) {
        Field f = fields(clazz).get(name);
        if (f == null) {
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }
        return f;
    }

    /** Reads the model field called name. */
    public static Object getValue(Object row, String name) {
        try {
            return field(row.getClass(), name).get(row);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    /** Writes the model field called name; a long goes into an int or boolean field as its type needs. */
    public static void setValue(Object row, String name, Object value) {
        Field f = field(row.getClass(), name);
        Class<?> type = f.getType();
        if (value instanceof Number && (type == int.class || type == Integer.class)) {
            value = ((Number) value).intValue();
        } else if (value instanceof Number && (type == boolean.class || type == Boolean.class)) {
            value = ((Number) value).longValue() != 0;
        }
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.toString());
        }
    }

    /** Copies every stored field of source into target. */
    public static void copyFields(Object source, Object target) {
        for (Field f : fields(target.getClass()).values()) {
            setValue(target, f.getName(), getValue(source, f.getName()));
        }
    }

    public String getName() {
        return clazz.getSimpleName();
    }

    public Class<?> getModelClass() {
        return clazz;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    private static Table table(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get((int) nativePtr);
        }
    }

    /** The table that holds row, or null when no table does. */
    public static Table tableOf(Object row) {
        synchronized (OWNERS) {
            return OWNERS.get(row);
        }
    }

    public long add(Object row) {
        synchronized (OWNERS) {
            rows.add(row);
            OWNERS.put(row, this);
            return rows.size() - 1;
        }
    }

    public void remove(Object row) {
        synchronized (OWNERS) {
            long index = indexOf(row);
            if (index != NO_MATCH) {
                rows.remove((int) index);
            }
            OWNERS.remove(row);
        }
    }

    public long indexOf(Object row) {
        synchronized (OWNERS) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == row) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    /** A copy of the rows as they stand now. */
    public List<Object> rows() {
        synchronized (OWNERS) {
            return new ArrayList<>(rows);
        }
    }

    Object row(long rowIndex) {
        synchronized (OWNERS) {
            return rows.get((int) rowIndex);
        }
    }

    public long findFirstNull(long columnKey) {
        return findFirstString(columnKey, null);
    }

    public long findFirstString(long columnKey, String value) {
        String name = columnName(columnKey);
        List<Object> all = rows();
        for (int i = 0; i < all.size(); i++) {
            Object v = getValue(all.get(i), name);
            if (value == null ? v == null : value.equals(v)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, row(rowIndex));
    }

    /**
     * This stub ignores isDefault, whereas Realm passes it to its native write to mark the value
     * as a default.
     */
    public void setString(long columnKey, long rowIndex, String value, boolean isDefault) {
        setValue(row(rowIndex), columnName(columnKey), value);
    }

    public void setLong(long columnKey, long rowIndex, long value, boolean isDefault) {
        setValue(row(rowIndex), columnName(columnKey), value);
    }

    public void setNull(long columnKey, long rowIndex, boolean isDefault) {
        setValue(row(rowIndex), columnName(columnKey), null);
    }

    public static long nativeFindFirstNull(long nativePtr, long columnKey) {
        return table(nativePtr).findFirstNull(columnKey);
    }

    public static long nativeFindFirstString(long nativePtr, long columnKey, String value) {
        return table(nativePtr).findFirstString(columnKey, value);
    }

    public static void nativeSetString(long nativePtr, long columnKey, long rowIndex, String value, boolean isDefault) {
        table(nativePtr).setString(columnKey, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativePtr, long columnKey, long rowIndex, long value, boolean isDefault) {
        table(nativePtr).setLong(columnKey, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativePtr, long columnKey, long rowIndex, boolean isDefault) {
        table(nativePtr).setNull(columnKey, rowIndex, isDefault);
    }

    /**
     * This stub throws a plain RealmException, whereas Realm throws its subclass
     * RealmPrimaryKeyConstraintException.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value);
    }
}
