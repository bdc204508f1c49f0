package pop.window.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviren.popwindow.PopItemAction;
import com.quaviren.popwindow.PopWindow;
import com.quaviren.popwindow.view.PopItemView;
import com.quaviren.popwindow.view.PopUpView;

import java.util.function.Supplier;

/**
 * Action sheet at the bottom of the screen. Until the first item is added it shows only the
 * placeholder (the title and message, if any). A tap on an item closes the sheet and runs the
 * item's action; back or a tap outside (possible once a cancel item exists) runs the cancel item's
 * action.
 */
public class PopUpDialog extends Dialog {

    public final PopWindow popWindow;
    public final TextView placeholderView;
    public final PopUpView popUpView;
    public PopItemAction cancelAction;

    public PopUpDialog(Context context, CharSequence title, CharSequence message, PopWindow popWindow) {
        super(context);
        this.popWindow = popWindow;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        placeholderView = placeholder(context, title, message);
        popUpView = new PopUpView(context);
        setContentView(content(this, placeholderView, popUpView, popUpView.itemConfig));

        setOnCancelListener(runCancelAction(() -> cancelAction));

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Back or a tap outside (possible once a cancel item exists) runs the cancel item's action, the
     * one the supplier holds at that moment.
     */
    static DialogInterface.OnCancelListener runCancelAction(final Supplier<PopItemAction> cancelAction) {
        return new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                PopItemAction action = cancelAction.get();
                if (action != null) {
                    action.performAction();
                }
            }
        };
    }

    /**
     * The content the three pop-up dialogs share: the placeholder, then the item list, hidden until
     * the first item is added. A tap on an item closes the dialog, then runs the item's action.
     */
    static LinearLayout content(final Dialog dialog, TextView placeholder, View items, PopItemView.ItemConfig itemConfig) {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(placeholder);
        items.setVisibility(View.GONE);
        itemConfig.listener = new PopItemView.OnItemClickListener() {
            @Override
            public void onItemClick(PopItemAction action) {
                dialog.dismiss();
                action.performAction();
            }
        };
        root.addView(items, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * The placeholder text view the three pop-up dialogs share: title and message, centred.
     */
    static TextView placeholder(Context context, CharSequence title, CharSequence message) {
        TextView view = new TextView(context);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(message)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message);
        }
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.parseColor("#666666"));
        view.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
