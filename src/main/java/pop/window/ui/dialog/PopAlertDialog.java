package pop.window.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;
import com.quaviren.popwindow.view.PopDownView;
import com.quaviren.popwindow.view.PopItemView;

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

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        placeholderView = PopUpDialog.placeholder(context, title, message);
        root.addView(placeholderView);

        alertView = new PopDownView(context);
        alertView.setVisibility(View.GONE);
        alertView.itemConfig.listener = new PopItemView.OnItemClickListener() {
            @Override
            public void onItemClick(PopItemAction action) {
                dismiss();
                action.performAction();
            }
        };
        root.addView(alertView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelAction != null) {
                    cancelAction.performAction();
                }
            }
        });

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
