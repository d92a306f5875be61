// Replacement for Realm's BaseRealm (Realm's native code, librealm-jni.so, can't load on a JVM),
// written from the app's callers: one open instance over an in-memory store. Every instance with
// the same path shares the store, one Table a model class, for as long as the process runs.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRealm implements Closeable {
    private static final Map<String, Map<Class<?>, Table>> STORES = new HashMap<>();

    /** What a proxy that is being built takes in injectDependencies(). */
    public static final ThreadLocal<RealmContext> contextHolder = new ThreadLocal<RealmContext>() {
        @Override
        protected RealmContext initialValue() {
            return new RealmContext();
        }
    };

    public final long threadId = Thread.currentThread().getId();
    private final String path;
    final Map<Class<?>, Table> tables;
    private final RealmSchema schema = new RealmSchema(this);
    private boolean closed;

    BaseRealm(String path) {
        this.path = path;
        synchronized (STORES) {
            Map<Class<?>, Table> store = STORES.get(path);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(path, store);
            }
            tables = store;
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * This stub checks only the closed flag, whereas Realm's checkIfValid also throws
     * IllegalStateException when an instance is used from a thread other than the one that opened
     * it; threadId is never compared here.
     */
    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        synchronized (tables) {
            Table table = tables.get(clazz);
            if (table == null) {
                table = new Table(clazz);
                tables.put(clazz, table);
            }
            return table;
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class RealmContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }
}
