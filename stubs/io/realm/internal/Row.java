// Replacement for Realm's Row (Realm's native code can't load on a JVM), written from the app's
// *RealmProxy callers: one stored object of a Table, read and written by column key.
package io.realm.internal;

public interface Row {
    Table getTable();

    long getIndex();

    String getString(long columnKey);

    long getLong(long columnKey);

    void setString(long columnKey, String value);

    void setLong(long columnKey, long value);

    void setNull(long columnKey);
}
