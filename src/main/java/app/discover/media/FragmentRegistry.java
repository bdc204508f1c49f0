/*
 * Keeps one mutable static map from integer keys to fragment views, shared by every caller of the
 * class.
 */
package app.discover.media;

import android.util.ArrayMap;

import com.belroria.ifan.base.BaseFragmentView;

import java.util.Map;

public class FragmentRegistry {
    public static Map<Integer, BaseFragmentView> fragments = new ArrayMap<>();
}
