// Stands in for LitePal (org.litepal.guolindev:core): the SQLite work behind LitePal and
// LitePalSupport.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Stores model objects in one SQLite database. Each model class is a table named after the class
 * (simple name, lower case) with an "id" INTEGER PRIMARY KEY AUTOINCREMENT column and one column
 * per non-static, non-transient field of type int, long, short, boolean, float, double (or their
 * boxes), String, Date or byte[]; @Column(ignore = true) fields are skipped. A field named id (any
 * case) maps to the "id" column. Tables are created on first use and missing columns are added.
 * Conditions are LitePal style: conditions[0] is the where clause, the rest are its arguments,
 * always bound as parameters. Every call runs under one lock.
 */
public final class DataHandler {
    private static final String ID = "id";

    private static Context context;
    private static String dbName;
    private static List<String> mappedClasses = new ArrayList<>();
    private static SQLiteDatabase database;
    private static final Map<Class<?>, Table> tables = new HashMap<>();

    private DataHandler() {
    }

    /** Remembers the context and reads the database name and model classes from litepal.xml. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context && database != null) {
            database.close();
            database = null;
        }
        tables.clear();
        context = app;
        readConfig(app);
    }

    public static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions,
                                                 String orderBy, String limit) {
        Table table = table(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
        String[] args = appendWhere(sql, conditions);
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> rows = new ArrayList<>();
        Cursor cursor = database().rawQuery(sql.toString(), args);
        try {
            Map<String, Integer> index = new HashMap<>();
            String[] names = cursor.getColumnNames();
            for (int i = 0; i < names.length; i++) {
                index.put(names[i].toLowerCase(Locale.ROOT), i);
            }
            int idIndex = index.get(ID);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                long id = cursor.getLong(idIndex);
                ((LitePalSupport) model).baseObjId = id;
                setId(table, model, id);
                for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                    Integer i = index.get(column.getKey().toLowerCase(Locale.ROOT));
                    if (i == null) {
                        continue;
                    }
                    Field field = column.getValue();
                    Object value = read(cursor, i, field.getType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.set(model, value);
                    }
                }
                rows.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public static synchronized int delete(Class<?> modelClass, String[] conditions) {
        Table table = table(modelClass);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(quote(table.name));
        String[] args = appendWhere(sql, conditions);
        SQLiteStatement statement = database().compileStatement(sql.toString());
        try {
            if (args != null) {
                statement.bindAllArgsAsStrings(args);
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    static synchronized void save(LitePalSupport model) {
        Table table = table(model.getClass());
        if (model.baseObjId > 0) {
            updateRow(table, model, model.baseObjId, false);
        } else {
            insert(table, model);
        }
    }

    static synchronized int update(LitePalSupport model, long id) {
        return updateRow(table(model.getClass()), model, id, true);
    }

    static synchronized void saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null) {
            save(model);
            return;
        }
        Table table = table(model.getClass());
        StringBuilder sql = new StringBuilder("SELECT ").append(quote(ID)).append(" FROM ")
                .append(quote(table.name));
        String[] args = appendWhere(sql, conditions);
        List<Long> ids = new ArrayList<>();
        SQLiteDatabase db = database();
        Cursor cursor = db.rawQuery(sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            save(model);
            return;
        }
        db.beginTransaction();
        try {
            for (long id : ids) {
                model.baseObjId = id;
                updateRow(table, model, id, false);
                setId(table, model, id);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a row. A positive value already in the id field is kept as the row id (the app
     * stores its login and point-device rows as row 1); otherwise SQLite picks the id.
     */
    private static void insert(Table table, LitePalSupport model) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        Object givenId = get(table.idField, model);
        if (givenId != null && ((Number) givenId).longValue() > 0) {
            names.add(ID);
            values.add(((Number) givenId).longValue());
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            names.add(column.getKey());
            values.add(get(column.getValue(), model));
        }
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table.name));
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(names.get(i)));
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement statement = database().compileStatement(sql.toString());
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            long id = statement.executeInsert();
            if (id <= 0) {
                throw new IllegalStateException("insert into " + table.name + " failed");
            }
            model.baseObjId = id;
            setId(table, model, id);
        } finally {
            statement.close();
        }
    }

    /**
     * Writes the columns of the model into row id: all of them, or with onlyChanged only those
     * whose values differ from a newly constructed object of the same class.
     */
    private static int updateRow(Table table, LitePalSupport model, long id, boolean onlyChanged) {
        Object empty = onlyChanged ? newInstance(model.getClass()) : null;
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            Object value = get(column.getValue(), model);
            if (onlyChanged && sameValue(value, get(column.getValue(), empty))) {
                continue;
            }
            names.add(column.getKey());
            values.add(value);
        }
        if (names.isEmpty()) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table.name)).append(" SET ");
        for (int i = 0; i < names.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(names.get(i))).append(" = ?");
        }
        sql.append(" WHERE ").append(quote(ID)).append(" = ?");
        SQLiteStatement statement = database().compileStatement(sql.toString());
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(statement, i + 1, values.get(i));
            }
            statement.bindLong(values.size() + 1, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static boolean sameValue(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return Objects.equals(a, b);
    }

    /** Appends " WHERE (clause)" when conditions[0] is not empty and returns the arguments. */
    private static String[] appendWhere(StringBuilder sql, String[] conditions) {
        if (conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty()) {
            return null;
        }
        sql.append(" WHERE (").append(conditions[0]).append(')');
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static Object read(Cursor cursor, int i, Class<?> type) {
        if (cursor.isNull(i)) {
            return null;
        }
        if (type == int.class || type == Integer.class) {
            return cursor.getInt(i);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(i);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(i);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(i) != 0;
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(i);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(i);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(i));
        } else if (type == byte[].class) {
            return cursor.getBlob(i);
        }
        return cursor.getString(i);
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        return "INTEGER";
    }

    private static boolean isStorable(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class
                || type == Boolean.class || type == float.class || type == Float.class
                || type == double.class || type == Double.class || type == String.class
                || type == Date.class || type == byte[].class;
    }

    private static boolean isIdField(Field field) {
        Class<?> type = field.getType();
        return (ID.equalsIgnoreCase(field.getName()) || "_id".equalsIgnoreCase(field.getName()))
                && (type == int.class || type == Integer.class || type == long.class || type == Long.class);
    }

    private static Object get(Field field, Object model) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Table table, Object model, long id) {
        if (table.idField == null) {
            return;
        }
        try {
            Class<?> type = table.idField.getType();
            if (type == int.class || type == Integer.class) {
                table.idField.set(model, (int) id);
            } else {
                table.idField.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    private static SQLiteDatabase database() {
        if (database == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            String file = dbName.toLowerCase(Locale.ROOT).endsWith(".db") ? dbName : dbName + ".db";
            database = context.openOrCreateDatabase(file, Context.MODE_PRIVATE, null);
            for (String className : mappedClasses) {
                try {
                    table(Class.forName(className, true, DataHandler.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                }
            }
        }
        return database;
    }

    /** Returns the table of a model class, creating the table or its missing columns first. */
    private static Table table(Class<?> modelClass) {
        Table table = tables.get(modelClass);
        if (table != null) {
            return table;
        }
        if (!LitePalSupport.class.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException(modelClass.getName() + " does not extend LitePalSupport");
        }
        table = new Table(modelClass);
        SQLiteDatabase db = database();
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            create.append(", ").append(quote(column.getKey())).append(' ')
                    .append(sqlType(column.getValue().getType()));
            Column options = column.getValue().getAnnotation(Column.class);
            if (options != null && options.unique()) {
                create.append(" UNIQUE");
            }
        }
        db.execSQL(create.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        // This loop only adds columns, the first time a class is used in a process, and it ignores
        // any database version. It never drops or retypes a column. A LitePal upgrade differs: it
        // runs when the version in litepal.xml rises and also removes the columns of fields that
        // are gone.
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (!existing.contains(column.getKey().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(column.getKey())
                        + ' ' + sqlType(column.getValue().getType()));
            }
        }
        tables.put(modelClass, table);
        return table;
    }

    /**
     * LitePal's litepal.xml also holds a version element that drives table upgrades. This reader
     * takes only dbname and the mapping classes, so the version is never read.
     */
    private static void readConfig(Context ctx) {
        String name = null;
        List<String> classes = new ArrayList<>();
        try (InputStream in = ctx.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    name = parser.getAttributeValue(null, "value");
                } else if ("mapping".equals(parser.getName())) {
                    String className = parser.getAttributeValue(null, "class");
                    if (className != null && !className.trim().isEmpty()) {
                        classes.add(className.trim());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("assets/litepal.xml is missing", e);
        } catch (XmlPullParserException e) {
            throw new IllegalStateException("assets/litepal.xml cannot be parsed", e);
        }
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml has no dbname");
        }
        dbName = name.trim();
        mappedClasses = classes;
    }

    /** Table name, id field and stored fields (column name to field) of one model class. */
    private static final class Table {
        final String name;
        Field idField;
        final Map<String, Field> columns = new LinkedHashMap<>();

        Table(Class<?> modelClass) {
            name = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                 c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            Set<String> taken = new HashSet<>();
            taken.add(ID);
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isSynthetic() || !isStorable(field.getType())) {
                        continue;
                    }
                    Column options = field.getAnnotation(Column.class);
                    if (options != null && options.ignore()) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (idField == null && isIdField(field)) {
                        idField = field;
                        continue;
                    }
                    // SQLite column names ignore case: a second field differing only in case is not stored.
                    if (taken.add(field.getName().toLowerCase(Locale.ROOT))) {
                        columns.put(field.getName(), field);
                    }
                }
            }
        }
    }
}
