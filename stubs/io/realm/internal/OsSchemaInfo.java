// Replacement for Realm's OsSchemaInfo (Realm's native code can't load on a JVM), written from the
// app's *RealmProxy callers: hands out the schema of a model class by its name.
package io.realm.internal;

public class OsSchemaInfo {
    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        return new OsObjectSchemaInfo(className, null);
    }
}
