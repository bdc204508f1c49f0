package com.quaviren.popwindow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviren.popwindow.PopItemAction;

/**
 * One row of a pop-up: the action's text, centred. Warning items are red and the cancel item is
 * bold. A tap goes to the config's listener, which closes the pop-up and runs the action.
 */
public class PopItemView extends TextView {

    /**
     * Look and click handling shared by every item of one pop-up.
     */
    public static class ItemConfig {
        public int itemHeightDp = 50;
        public float textSizeSp = 16;
        public int normalColor = Color.parseColor("#333333");
        public int warningColor = Color.parseColor("#FF3B30");
        public int cancelColor = Color.parseColor("#333333");
        public OnItemClickListener listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PopItemAction action);
    }

    public final PopItemAction action;

    public PopItemView(Context context, final PopItemAction action, final ItemConfig config) {
        super(context);
        this.action = action;
        setText(action.text);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp);
        if (action.style == PopItemAction.PopItemStyle.Warning) {
            setTextColor(config.warningColor);
        } else if (action.style == PopItemAction.PopItemStyle.Cancel) {
            setTextColor(config.cancelColor);
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTextColor(config.normalColor);
        }

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.parseColor("#EEEEEE")));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        setBackground(background);

        // Margin params from the start, so a container can set margins before adding the view.
        int height = (int) (config.itemHeightDp * getResources().getDisplayMetrics().density);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.listener != null) {
                    config.listener.onItemClick(action);
                } else {
                    action.performAction();
                }
            }
        });
    }
}
