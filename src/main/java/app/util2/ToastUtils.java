package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belroria.library.R;

/**
 * Toast Tool
 */

public class ToastUtils {

    public static Toast toast;

    public static void show(Context context, String message) {
        // Null or empty messages show nothing.
        if (TextUtils.isEmpty(message))
            return;
        // Cancelling the previous toast makes rapid calls replace each other instead of queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        // Expects the default toast view to be a LinearLayout whose first child is the TextView.
        // A text toast may have no view of its own (targetSdk 30 and later): then only the text is set.
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        TextView tv = linearLayout == null ? null : (TextView) linearLayout.getChildAt(0);
        if (tv != null) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_27));
        toast.setGravity(Gravity.BOTTOM, 0, 240);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setText(message);
        toast.show();
    }
}
