// Replacement for Realm's RealmObject (Realm's native code can't load on a JVM), written from the
// app's callers: the base of the stored model classes.
package io.realm;

import io.realm.internal.Table;

public abstract class RealmObject implements RealmModel {
    /** Removes this object from the Realm that stores it. */
    public final void deleteFromRealm() {
        Table table = Table.tableOf(this);
        if (table == null) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        table.remove(this);
    }
}
