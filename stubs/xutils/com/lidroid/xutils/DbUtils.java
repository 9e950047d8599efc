/*
 * Unlike xUtils, whose save leaves the bean's id as it is and whose saveBindingId writes the new
 * id back, save and saveAll in this stub write SQLite's new row id into any bean whose id field
 * held 0.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for xUtils' DbUtils: keeps beans in one SQLite file per app, "xUtils.db". A bean class
 * is a table named after the class name with '.' replaced by '_'; its non-static fields of type
 * String, int, long, boolean, double or float (or their boxes) are the columns, named after the
 * fields; other fields are not stored. The field "id" is the autoincrement key: 0 means "not
 * stored yet", and save/saveAll then leave it to SQLite and write the new id into the bean. Rows
 * are read back through the bean's public no-arg constructor. find* return null when the table
 * does not exist.
 */
public class DbUtils {

    private static final String DB_NAME = "xUtils.db";
    private static final String ID = "id";
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static synchronized DbUtils create(Context context) {
        String path = context.getDatabasePath(DB_NAME).getPath();
        DbUtils dbUtils = INSTANCES.get(path);
        if (dbUtils == null || !dbUtils.database.isOpen()) {
            dbUtils = new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
            INSTANCES.put(path, dbUtils);
        }
        return dbUtils;
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        try {
            database.beginTransaction();
            try {
                for (Object entity : entities) {
                    insert(entity);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            insert(entity);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Writes all columns of the bean to the row with the bean's id. */
    public void update(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        long id = getId(entity);
        if (id == 0) {
            throw new DbException("update: " + type.getName() + " has no id");
        }
        try {
            database.update(quote(tableName(type)), toValues(entity, false), quote(ID) + " = ?",
                    new String[] {String.valueOf(id)});
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS " + quote(tableName(entityType)));
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> rows = query(selector, true);
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }

    private void insert(Object entity) throws DbException {
        Class<?> type = entity.getClass();
        createTableIfNotExists(type);
        boolean newRow = getId(entity) == 0;
        long rowId = database.insertOrThrow(quote(tableName(type)), null, toValues(entity, !newRow));
        Field idField = idField(type);
        if (newRow && idField != null) {
            Class<?> idType = idField.getType();
            try {
                if (idType == int.class || idType == Integer.class) {
                    idField.set(entity, Integer.valueOf((int) rowId));
                } else {
                    idField.set(entity, Long.valueOf(rowId));
                }
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean firstOnly) throws DbException {
        Class<?> type = selector.getEntityType();
        String table = tableName(type);
        try {
            if (!tableExists(table)) {
                return null;
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table));
            String[] args = null;
            WhereBuilder where = selector.getWhereBuilder();
            if (where != null) {
                sql.append(" WHERE ").append(where.getSql());
                args = where.getBindArgs();
            }
            if (firstOnly) {
                sql.append(" LIMIT 1");
            }
            List<T> rows = new ArrayList<T>();
            List<Field> columns = columns(type);
            Cursor cursor = database.rawQuery(sql.toString(), args);
            try {
                while (cursor.moveToNext()) {
                    Object entity = type.getConstructor().newInstance();
                    for (Field field : columns) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0 && !cursor.isNull(index)) {
                            field.set(entity, readValue(cursor, index, field.getType()));
                        }
                    }
                    rows.add((T) entity);
                }
            } finally {
                cursor.close();
            }
            return rows;
        } catch (SQLException e) {
            throw new DbException(e);
        } catch (ReflectiveOperationException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(String table) {
        Cursor cursor = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private void createTableIfNotExists(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(tableName(type))).append(" (");
        Field idField = idField(type);
        boolean first = true;
        for (Field field : columns(type)) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            if (field.equals(idField)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        database.execSQL(sql.append(')').toString());
    }

    /** The column values of the bean; the id only when withId is set. */
    private static ContentValues toValues(Object entity, boolean withId) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                String name = field.getName();
                if (ID.equals(name) && !withId) {
                    continue;
                }
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
        return values;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else {
            return cursor.getFloat(index);
        }
    }

    /** The bean's id, 0 when it has none. */
    private static long getId(Object entity) throws DbException {
        Field idField = idField(entity.getClass());
        if (idField == null) {
            return 0;
        }
        try {
            Object id = idField.get(entity);
            return id == null ? 0 : ((Number) id).longValue();
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static Field idField(Class<?> type) {
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            if (ID.equals(field.getName())
                    && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                return field;
            }
        }
        return null;
    }

    /** The non-static fields of a stored type, in declaration order. */
    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                    && sqlType(field.getType()) != null) {
                field.setAccessible(true);
                columns.add(field);
            }
        }
        return columns;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static String tableName(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }
}
