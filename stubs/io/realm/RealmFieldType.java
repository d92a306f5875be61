// Replacement for Realm's RealmFieldType (Realm's native code can't load on a JVM), written from
// the app's *RealmProxy callers: the types their schemas declare.
package io.realm;

public enum RealmFieldType {
    INTEGER, STRING
}
