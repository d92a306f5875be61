// Replacement for Realm's RealmProxyMediator (Realm's native code can't load on a JVM), written
// from the app's ColumnIndices: what a Realm module knows of its model classes.
package io.realm.internal;

import io.realm.RealmModel;

import java.util.Set;

public abstract class RealmProxyMediator {
    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract String getSimpleClassName(Class<? extends RealmModel> clazz);
}
