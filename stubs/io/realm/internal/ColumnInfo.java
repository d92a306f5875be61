// Replacement for Realm's ColumnInfo (Realm's native code can't load on a JVM), written from the
// app's *RealmProxy and ColumnIndices callers: the column keys of one model class.
package io.realm.internal;

public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {
    }

    protected final long addColumn(String javaName, String internalName, OsObjectSchemaInfo objectSchemaInfo) {
        return Table.columnKey(internalName);
    }

    protected abstract void copyColumnInfo(ColumnInfo src, ColumnInfo dst);

    public void copyFrom(ColumnInfo src) {
        copyColumnInfo(src, this);
    }
}
