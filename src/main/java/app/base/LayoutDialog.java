/*
 * Dialog built from the given theme and layout resource that cannot be dismissed by touching
 * outside it.
 */
package app.base;

import android.app.Dialog;
import android.content.Context;

public class LayoutDialog extends Dialog {

    public LayoutDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
        setCanceledOnTouchOutside(false);
    }
}
