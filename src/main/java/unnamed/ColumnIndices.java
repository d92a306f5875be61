/*
 * Caches per-model column metadata for a Realm schema, building each entry lazily through the
 * mediator and the OS schema info. Lookups by class fill one map. Lookups by simple class name
 * scan the mediator's model classes and put the same instance into both maps. updateAll rebuilds
 * every cached entry in place.
 */
package unnamed;

import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public final class ColumnIndices {
    public final Map<Class<? extends RealmModel>, ColumnInfo> columnIndicesByClass = new HashMap();
    /**
     * Holds the same ColumnInfo instances as the class map, so a refresh through updateAll is
     * visible through either map.
     */
    public final Map<String, ColumnInfo> columnIndicesByName = new HashMap();
    public final RealmProxyMediator schemaMediator;
    public final OsSchemaInfo schemaInfo;

    public ColumnIndices(RealmProxyMediator schemaMediator, OsSchemaInfo schemaInfo) {
        this.schemaMediator = schemaMediator;
        this.schemaInfo = schemaInfo;
    }

    /**
     * A miss builds the entry once and keeps it, so later calls for the same class return that
     * same instance.
     */
    public ColumnInfo getColumnIndices(Class<? extends RealmModel> modelClazz) {
        ColumnInfo realmColumnInfo = this.columnIndicesByClass.get(modelClazz);
        if (realmColumnInfo != null) {
            return realmColumnInfo;
        }
        ColumnInfo realmColumnInfo2 = this.schemaMediator.createColumnInfo(modelClazz, this.schemaInfo);
        this.columnIndicesByClass.put(modelClazz, realmColumnInfo2);
        return realmColumnInfo2;
    }

    /**
     * Example: two cached classes A and B give ColumnIndices[A->...,B->...], and an empty cache
     * gives ColumnIndices[].
     */
    public String toString() {
        StringBuilder classes = new StringBuilder("ColumnIndices[");
        boolean firstEntry = true;
        for (Map.Entry<Class<? extends RealmModel>, ColumnInfo> entry : this.columnIndicesByClass.entrySet()) {
            if (!firstEntry) {
                classes.append(",");
            }
            firstEntry = false;
            classes.append(entry.getKey().getSimpleName());
            classes.append("->");
            classes.append(entry.getValue());
        }
        return classes.append("]").toString();
    }

    public ColumnInfo getColumnIndicesByName(String className) {
        ColumnInfo realmColumnInfo = (ColumnInfo) this.columnIndicesByName.get(className);
        if (realmColumnInfo == null) {
            // On a name miss, scans every model class for one whose simple name matches. An
            // unmatched name is not cached, so each failed lookup scans again before throwing.
            Iterator it = this.schemaMediator.getModelClasses().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Class<? extends RealmModel> cls = (Class) it.next();
                if (this.schemaMediator.getSimpleClassName(cls).equals(className)) {
                    realmColumnInfo = getColumnIndices(cls);
                    this.columnIndicesByName.put(className, realmColumnInfo);
                    break;
                }
            }
        }
        if (realmColumnInfo != null) {
            return realmColumnInfo;
        }
        // Thrown for any name with no matching model class; Locale.US keeps the message formatting
        // independent of the device locale.
        throw new RealmException(String.format(Locale.US, "'%s' doesn't exist in current schema.", className));
    }

    public void updateAll() {
        for (Map.Entry<Class<? extends RealmModel>, ColumnInfo> entry : this.columnIndicesByClass.entrySet()) {
            // Copies freshly built metadata into the existing objects instead of replacing map
            // entries, so references already handed out see the new values; only classes already
            // cached are refreshed.
            entry.getValue().copyFrom(this.schemaMediator.createColumnInfo(entry.getKey(), this.schemaInfo));
        }
    }
}
