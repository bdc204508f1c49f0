// Stands in for LitePal (org.litepal.guolindev:core): a small model store over Android's SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.crud.DataHandler;

import java.util.List;

/**
 * Static entry points: set up the store, find and delete rows of a model class. The database
 * name and the model classes come from assets/litepal.xml.
 */
public class LitePal {

    public static void initialize(Context context) {
        DataHandler.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Returns the row with this id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> rows = DataHandler.query(modelClass,
                new String[]{"\"id\" = ?", String.valueOf(id)}, null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Returns the row with the smallest id, or null. */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = DataHandler.query(modelClass, null, "\"id\" ASC", "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return DataHandler.query(modelClass, null, null, null);
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.delete(modelClass, conditions);
    }
}
