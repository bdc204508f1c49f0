package pop.window.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;
import com.quaviren.popwindow.view.PopDownView;

/**
 * Alert in the middle of the screen: the title and message, then the items as a list (the same
 * list view as the drop-down). A tap on an item closes it and runs the item's action; back or a
 * tap outside (possible once a cancel item exists) runs the cancel item's action.
 */
public class PopAlertDialog extends Dialog {

    public final PopWindow popWindow;
    public final TextView placeholderView;
    public final PopDownView alertView;
    public PopItemAction cancelAction;

    public PopAlertDialog(Context context, CharSequence title, CharSequence message, PopWindow popWindow) {
        super(context);
        this.popWindow = popWindow;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        placeholderView = PopUpDialog.placeholder(context, title, message);
        alertView = new PopDownView(context);
        setContentView(PopUpDialog.content(this, placeholderView, alertView, alertView.itemConfig));

        setOnCancelListener(PopUpDialog.runCancelAction(() -> cancelAction));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = (int) (280 * context.getResources().getDisplayMetrics().density);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        alertView.prepareItems();
        super.show();
    }
}
