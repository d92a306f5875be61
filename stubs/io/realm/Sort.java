// Replacement for Realm's Sort (Realm's native code can't load on a JVM), written from the app's
// callers: the order of a RealmQuery's sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
