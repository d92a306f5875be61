// Replacement for Realm's RealmModel (Realm's native code can't load on a JVM), written from the
// app's callers: marks a class whose objects a Realm stores.
package io.realm;

public interface RealmModel {
}
