// Stands in for LitePal (org.litepal.guolindev:core): base class of the stored models.
package org.litepal.crud;

import android.util.Log;

/**
 * Base class of a stored model. Each subclass is one table; its fields are the columns and a
 * field named id (any case, int or long) holds the row id.
 */
public class LitePalSupport {
    /** Row id this object was loaded from or saved to; 0 while it has never been stored. */
    transient long baseObjId;

    /**
     * Inserts the object, or, when it was loaded from or saved to a row before, writes every
     * column of that row. The new row id is written back into the id field. Returns false when
     * the store fails (for example a UNIQUE column clash).
     */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed: " + getClass().getName(), e);
            return false;
        }
    }

    /**
     * Writes the fields whose values differ from those of a newly constructed object into the
     * row with this id. Returns the number of rows changed.
     */
    public int update(long id) {
        return DataHandler.update(this, id);
    }

    /**
     * Writes every column into the rows matching the conditions, or inserts the object when no
     * row matches. Returns false when the store fails.
     */
    public boolean saveOrUpdate(String... conditions) {
        try {
            DataHandler.saveOrUpdate(this, conditions);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "saveOrUpdate failed: " + getClass().getName(), e);
            return false;
        }
    }
}
