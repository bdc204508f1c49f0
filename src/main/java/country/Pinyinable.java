/*
 * Contract for objects that can supply a pinyin string, typically for sorting.
 */
package country;

import androidx.annotation.NonNull;

/**
 * 能转为拼音的类
 */

public interface Pinyinable {
    @NonNull
    String getPinyin();
}
