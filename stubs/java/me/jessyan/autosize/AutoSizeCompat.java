// Stand-in for me.jessyan.autosize.AutoSizeCompat (AndroidAutoSize), which is not served: re-applies
// the global density to a Resources object (activities call it from getResources()).
package me.jessyan.autosize;

import android.content.res.Resources;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSize.convert(resources);
    }
}
