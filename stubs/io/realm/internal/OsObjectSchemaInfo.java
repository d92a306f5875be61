// Replacement for Realm's OsObjectSchemaInfo (Realm's native code can't load on a JVM), written
// from the app's *RealmProxy callers. Column keys are the field names' keys (Table.columnKey), so
// of the declared properties only the primary key needs keeping.
package io.realm.internal;

import io.realm.RealmFieldType;

public class OsObjectSchemaInfo {
    public final String className;
    final String primaryKey;

    OsObjectSchemaInfo(String className, String primaryKey) {
        this.className = className;
        this.primaryKey = primaryKey;
    }

    public static class Builder {
        private final String className;
        private String primaryKey;

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey,
                boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) {
                primaryKey = name;
            }
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, primaryKey);
        }
    }
}
