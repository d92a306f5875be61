// Replacement for Realm's UncheckedRow (Realm's native code can't load on a JVM), written from the
// app's *RealmProxy callers: a Row over one object held in an in-memory Table.
package io.realm.internal;

public class UncheckedRow implements Row {
    private final Table table;
    private final Object target;

    UncheckedRow(Table table, Object target) {
        this.table = table;
        this.target = target;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        return table.indexOf(target);
    }

    @Override
    public String getString(long columnKey) {
        return (String) Table.getValue(target, Table.columnName(columnKey));
    }

    @Override
    public long getLong(long columnKey) {
        Object value = Table.getValue(target, Table.columnName(columnKey));
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        return ((Number) value).longValue();
    }

    @Override
    public void setString(long columnKey, String value) {
        Table.setValue(target, Table.columnName(columnKey), value);
    }

    @Override
    public void setLong(long columnKey, long value) {
        Table.setValue(target, Table.columnName(columnKey), value);
    }

    @Override
    public void setNull(long columnKey) {
        Table.setValue(target, Table.columnName(columnKey), null);
    }
}
