// Replacement for Realm's RealmSchema (Realm's native code can't load on a JVM), written from the
// app's *RealmProxy callers: the column info of each model class, made by its proxy class.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final BaseRealm realm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            Table table = realm.getTable(clazz);
            if (table.proxyClass == null) {
                throw new RealmException(clazz.getSimpleName() + " has no RealmProxy class.");
            }
            try {
                info = (ColumnInfo) table.proxyClass.getMethod("createColumnInfo", OsSchemaInfo.class)
                        .invoke(null, new OsSchemaInfo());
            } catch (ReflectiveOperationException e) {
                throw new RealmException(e.toString());
            }
            columnInfos.put(clazz, info);
        }
        return info;
    }
}
