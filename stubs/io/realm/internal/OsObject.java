// Replacement for Realm's OsObject (Realm's native code can't load on a JVM), written from the
// app's *RealmProxy callers: adds a new row object to an in-memory Table.
package io.realm.internal;

import io.realm.exceptions.RealmException;

public class OsObject {
    /** Creates a plain model object holding the primary key, stores it and returns its row index. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        Object row;
        try {
            java.lang.reflect.Constructor<?> constructor = table.getModelClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            row = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + table.getName() + ": " + e);
        }
        Table.setValue(row, Table.columnName(primaryKeyColumnKey), primaryKeyValue);
        return table.add(row);
    }
}
