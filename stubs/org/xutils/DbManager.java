// Replacement for xUtils3's DbManager (library not served here), written from its callers
// (HttpCacheManager): entity classes marked @Table/@Column kept in an Android SQLite database.
// A table is created the first time its class is used.
package org.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DbManager {
    private static final Map<String, DbManager> OPEN = new HashMap<>();
    private final SQLiteDatabase database;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();

    private DbManager(SQLiteDatabase database) {
        this.database = database;
    }

    static synchronized DbManager open(Context context, DaoConfig config) {
        DbManager manager = OPEN.get(config.dbName);
        if (manager == null) {
            SQLiteDatabase db = context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
            // A changed version is only written here; xUtils3's DbManager runs its upgrade
            // handling through the config's upgrade listener when the stored version differs, and
            // this stub's DaoConfig offers no such listener.
            if (db.getVersion() != config.dbVersion) {
                db.setVersion(config.dbVersion);
            }
            manager = new DbManager(db);
            OPEN.put(config.dbName, manager);
            if (config.dbOpenListener != null) {
                config.dbOpenListener.onDbOpened(manager);
            }
        }
        return manager;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public <T> Selector<T> selector(Class<T> entityType) {
        return new Selector<>(entityType);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return selector(entityType).findFirst();
    }

    public void save(Object entity) throws DbException {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                if (column.getValue() != table.id || !table.autoId) {
                    put(values, column.getKey(), column.getValue().get(entity));
                }
            }
            long rowId = database.insertOrThrow(table.name, null, values);
            if (table.autoId) {
                setNumber(table.id, entity, rowId);
            }
        } catch (Exception e) {
            throw new DbException("save failed: " + table.name, e);
        }
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableInfo table = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            // With no column names, the values stay empty and SQLiteDatabase.update throws, which
            // is reported as a DbException; xUtils3 updates every column when none are named.
            for (String name : updateColumnNames) {
                Field field = table.columns.get(name);
                if (field == null) {
                    throw new IllegalArgumentException("no column " + name + " in " + table.name);
                }
                put(values, name, field.get(entity));
            }
            database.update(table.name, values, "\"" + table.idColumn + "\" = ?",
                    new String[]{String.valueOf(table.id.get(entity))});
        } catch (Exception e) {
            throw new DbException("update failed: " + table.name, e);
        }
    }

    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = table(entityType);
        try {
            database.delete(table.name, whereBuilder == null ? null : whereBuilder.getSql(),
                    whereBuilder == null ? null : whereBuilder.getArgs());
        } catch (Exception e) {
            throw new DbException("delete failed: " + table.name, e);
        }
    }

    private synchronized TableInfo table(Class<?> type) throws DbException {
        TableInfo table = tables.get(type);
        if (table == null) {
            table = new TableInfo(type);
            try {
                database.execSQL(table.createSql());
            } catch (Exception e) {
                throw new DbException("cannot create table " + table.name, e);
            }
            tables.put(type, table);
        }
        return table;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            // Types outside these, which xUtils3 maps with its column converters (java.util.Date
            // and byte[] among them), are stored here as their toString(), and read() below
            // rejects them when loading.
            values.put(column, value.toString());
        }
    }

    private static void setNumber(Field field, Object entity, long value) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            field.set(entity, (int) value);
        } else if (t == long.class || t == Long.class) {
            field.set(entity, value);
        } else if (t == short.class || t == Short.class) {
            field.set(entity, (short) value);
        } else if (t == byte.class || t == Byte.class) {
            field.set(entity, (byte) value);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (t == String.class) return cursor.getString(index);
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        throw new IllegalArgumentException("unsupported column type " + t);
    }

    private <T> List<T> query(Class<T> entityType, WhereBuilder where, String limit) throws DbException {
        TableInfo table = table(entityType);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = database.query(table.name, null, where == null ? null : where.getSql(),
                where == null ? null : where.getArgs(), null, null, null, limit)) {
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                    int index = cursor.getColumnIndex(column.getKey());
                    if (index >= 0) {
                        Field field = column.getValue();
                        Object value = read(cursor, index, field.getType());
                        // A NULL leaves a primitive field at its default.
                        if (value != null || !field.getType().isPrimitive()) {
                            field.set(entity, value);
                        }
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException("query failed: " + table.name, e);
        }
        return result;
    }

    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    /** A query on one entity class: the rows matching its conditions. */
    public final class Selector<T> {
        private final Class<T> entityType;
        private WhereBuilder where;

        private Selector(Class<T> entityType) {
            this.entityType = entityType;
        }

        public Selector<T> where(WhereBuilder whereBuilder) {
            this.where = whereBuilder;
            return this;
        }

        public Selector<T> where(String columnName, String op, Object value) {
            return where(WhereBuilder.b(columnName, op, value));
        }

        public Selector<T> and(String columnName, String op, Object value) {
            if (where == null) {
                return where(columnName, op, value);
            }
            where.and(columnName, op, value);
            return this;
        }

        public List<T> findAll() throws DbException {
            return query(entityType, where, null);
        }

        public T findFirst() throws DbException {
            List<T> rows = query(entityType, where, "1");
            return rows.isEmpty() ? null : rows.get(0);
        }
    }

    private static final class TableInfo {
        final String name;
        final LinkedHashMap<String, Field> columns = new LinkedHashMap<>();
        Field id;
        String idColumn;
        boolean autoId;

        TableInfo(Class<?> type) throws DbException {
            Table table = type.getAnnotation(Table.class);
            if (table == null) {
                throw new DbException("no @Table on " + type.getName(), null);
            }
            name = table.name();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    if (column == null || Modifier.isStatic(field.getModifiers()) || columns.containsKey(column.name())) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                    if (column.isId()) {
                        id = field;
                        idColumn = column.name();
                        Class<?> t = field.getType();
                        autoId = column.autoGen() && (t == int.class || t == Integer.class || t == long.class || t == Long.class);
                    }
                }
            }
            if (id == null) {
                throw new DbException("no @Column(isId = true) in " + type.getName(), null);
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            boolean first = true;
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
                if (column.getValue() == id) {
                    sql.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        private static String sqlType(Class<?> t) {
            if (t == String.class) return "TEXT";
            if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
            return "INTEGER";
        }
    }
}
