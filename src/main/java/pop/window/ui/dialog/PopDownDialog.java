package pop.window.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.quaviren.popwindow.PopWindow;
import com.quaviren.popwindow.view.PopDownView;

/**
 * List that drops down under an anchor view. PopWindow.show() places the window at the anchor's
 * bottom edge and starts showAnimation on the list. A tap on an item closes it and runs the
 * item's action; a tap outside closes it.
 */
public class PopDownDialog extends Dialog {

    public final PopWindow popWindow;
    public final TextView placeholderView;
    public final PopDownView popDownView;
    /** The view the list drops from; PopWindow.show() needs it. */
    public View anchor;
    /** PopWindow.show() shows the list only while this is true. */
    public boolean canShow = true;
    public final Animation showAnimation;

    public PopDownDialog(Context context, CharSequence title, CharSequence message, PopWindow popWindow) {
        super(context);
        this.popWindow = popWindow;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        placeholderView = PopUpDialog.placeholder(context, title, message);
        popDownView = new PopDownView(context);
        setContentView(PopUpDialog.content(this, placeholderView, popDownView, popDownView.itemConfig));

        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(200);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Screen coordinates, so the anchor's global rect can place the window directly.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
