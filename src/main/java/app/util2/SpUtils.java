/*
 * Caches SharedPreferences wrappers by file name in a static map. getInstance always returns the
 * wrapper for the private file spUtils and creates it on first use. putString writes through that
 * instance's prefs.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.belroria.library.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * SharedPreferences Management
 *
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {

    public SharedPreferences prefs;

    // cache map
    public final static Map<String, SpUtils> instances = new HashMap<>();

    public SpUtils(String fileName, int mode) {
        prefs = Utils.getContext().getSharedPreferences(fileName, mode);
    }

    /**
     * The whole method is synchronized on the class, so concurrent first calls still create only
     * one instance and put it once.
     */
    public static synchronized SpUtils getInstance() {
        SpUtils inst = instances.get("spUtils");
        if (inst == null) {
            synchronized (SpUtils.class) {
                inst = instances.get("spUtils");
                if (inst == null) {
                    inst = new SpUtils("spUtils", Context.MODE_PRIVATE);
                    instances.put("spUtils", inst);
                }
            }
        }

        return inst;
    }

    /**
     * Stores one string value and applies the change in the background.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
