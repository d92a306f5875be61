// Replacement for Realm (Realm's native code, librealm-jni.so, can't load on a JVM), written from
// the app's callers: an in-memory store that keeps, queries, sorts and deletes model objects. A
// stored object is a plain model object, so a change to it is seen by later queries.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {
    private static final Map<String, ReentrantLock> WRITE_LOCKS = new HashMap<>();
    private static String defaultPath;

    private final ReentrantLock writeLock;

    private Realm(String path) {
        super(path);
        synchronized (WRITE_LOCKS) {
            ReentrantLock lock = WRITE_LOCKS.get(path);
            if (lock == null) {
                lock = new ReentrantLock();
                WRITE_LOCKS.put(path, lock);
            }
            writeLock = lock;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (defaultPath == null) {
            defaultPath = new File(context.getFilesDir(), "default.realm").getAbsolutePath();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultPath == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultPath);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(getTable(clazz));
    }

    /** Runs the transaction on this thread; one transaction a store at a time. */
    public void executeTransaction(Transaction transaction) {
        checkIfValid();
        writeLock.lock();
        try {
            transaction.execute(this);
        } finally {
            writeLock.unlock();
        }
    }

    /** Runs the transaction on a background thread, with a Realm of its own on the same store, as Realm does. */
    public void executeTransactionAsync(Transaction transaction) {
        checkIfValid();
        String path = getPath();
        new Thread(() -> {
            Realm background = new Realm(path);
            try {
                background.executeTransaction(transaction);
            } finally {
                background.close();
            }
        }, "realm-async").start();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Stores a copy of object and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        E copy = newModel(object);
        Table.copyFields(object, copy);
        getTable(copy.getClass()).add(copy);
        return copy;
    }

    /** As copyToRealm, but an object with the primary key of a stored one overwrites that one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        Table table = getTable(modelClass(object));
        if (table.primaryKey != null) {
            Object key = Table.getValue(object, table.primaryKey);
            for (Object row : table.rows()) {
                Object rowKey = Table.getValue(row, table.primaryKey);
                if (key == null ? rowKey == null : key.equals(rowKey)) {
                    Table.copyFields(object, row);
                    @SuppressWarnings("unchecked")
                    E stored = (E) row;
                    return stored;
                }
            }
        }
        return copyToRealm(object);
    }

    /**
     * Adds an object that holds only its primary key. A class with a RealmProxy gets a proxy that
     * reads and writes that stored object; any other gets the stored object itself.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue,
            boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long row = OsObject.createRowWithPrimaryKey(table, Table.columnKey(table.primaryKey), primaryKeyValue);
        if (table.proxyClass == null) {
            return (E) table.rows().get((int) row);
        }
        ColumnInfo columnInfo = getSchema().getColumnInfo(clazz);
        BaseRealm.RealmContext context = BaseRealm.contextHolder.get();
        try {
            context.set(this, table.getUncheckedRow(row), columnInfo, acceptDefaultValue, excludeFields);
            Constructor<?> constructor = table.proxyClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            context.clear();
        }
    }

    /** The model class of object; a proxy's is its superclass. */
    @SuppressWarnings("unchecked")
    private static Class<? extends RealmModel> modelClass(RealmModel object) {
        Class<?> clazz = object.getClass();
        return (Class<? extends RealmModel>) (object instanceof RealmObjectProxy ? clazz.getSuperclass() : clazz);
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E newModel(E object) {
        Class<?> clazz = modelClass(object);
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (E) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + clazz.getSimpleName() + ": " + e);
        }
    }
}
