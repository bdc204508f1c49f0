/*
 * Builds a modal alert in code and shows it by adding a dimmed full-screen overlay to the
 * activity's content frame. The alert itself is a white box inside that overlay. The constructor
 * lays everything out once: title, message, the custom content container and then the buttons.
 * Sheet styles show the buttons as a list, and the other styles show them in one horizontal row.
 * Every button and list item goes through onClick, which calls the ItemCallback with the position
 * and then dismisses. show, isShowing and dismiss only add or remove the overlay, so an instance
 * can be shown again after it is dismissed.
 */
package com.belroria.ifan.common.view.alertview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.seltemex.alert.AlertButtonAdapter;
import app.seltemex.alert.ItemCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 警告框：Alert/DIV 居中显示，ActionSheet 从底部显示。
 * 按钮位置：取消为 -1，其余按 destructive、others 的顺序从 0 开始。
 * 自定义内容加到 contentContainer。
 */
public class FspAlertView {
    /**
     * ActionSheet and ActionSheetSHARE take the bottom, full-width layout with a ListView of
     * buttons. Alert and DIV take the centered 300dp box with one row of buttons.
     */
    public enum Style {
        ActionSheet,
        ActionSheetSHARE,
        Alert,
        DIV
    }

    public static final int CANCELPOSITION = -1;

    public final Style style;
    public final ItemCallback onItemClickListener;
    public final ViewGroup decorView;
    /** 遮罩层，显示时加在界面最上层 */
    public final FrameLayout rootView;
    /** 弹框主体 */
    public final LinearLayout alertview;
    /** 自定义内容的容器 */
    public final LinearLayout contentContainer;
    /**
     * Read by the overlay's click listener. When it is false, a tap outside the box leaves the
     * alert up, and only a button closes it.
     */
    public boolean cancelable = true;
    public int marginBottom = 0;
    private final int gravity;

    public FspAlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                        Context context, Style style, ItemCallback onItemClickListener) {
        this.style = style;
        this.onItemClickListener = onItemClickListener;
        // The overlay is added to the activity's android.R.id.content frame. The context must lead
        // to an Activity through its base contexts, otherwise the cast in findActivity fails.
        this.decorView = findActivity(context).findViewById(android.R.id.content);
        boolean sheet = style == Style.ActionSheet || style == Style.ActionSheetSHARE;
        gravity = sheet ? Gravity.BOTTOM : Gravity.CENTER;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        // A clickable overlay takes every touch, so the views underneath get none while the alert
        // is up.
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (cancelable) {
                dismiss();
            }
        });

        alertview = new LinearLayout(context);
        alertview.setOrientation(LinearLayout.VERTICAL);
        alertview.setBackgroundColor(Color.WHITE);
        // The box is clickable so a tap inside it is taken there and never reaches the overlay's
        // dismiss listener.
        alertview.setClickable(true);
        int pad = dp(context, 16);
        alertview.setPadding(pad, pad, pad, pad);
        // Sheets fill the width; the other styles are 300dp wide, for example 600px at density 2.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                sheet ? ViewGroup.LayoutParams.MATCH_PARENT : dp(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        rootView.addView(alertview, params);

        if (title != null) {
            TextView titleView = addText(context, title, 18);
            titleView.setGravity(Gravity.CENTER);
        }
        if (msg != null) {
            addText(context, msg, 15);
        }
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        alertview.addView(contentContainer);

        // Destructive labels come first, then the others. With destructive {"Delete"} and others
        // {"Copy","Share"}, the positions are Delete 0, Copy 1 and Share 2, and cancel is -1.
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        if (sheet) {
            ListView listView = new ListView(context);
            // List position equals the index in buttons, so onClick receives the same numbering as
            // the row layout. The adapter also gets the destructive labels as a separate list.
            listView.setAdapter(new AlertButtonAdapter(buttons, destructive == null ? null : Arrays.asList(destructive)));
            listView.setOnItemClickListener((parent, view, position, id) -> onClick(position));
            alertview.addView(listView);
            // In a sheet, cancel is a full-width button under the list.
            if (cancel != null) {
                addButton(alertview, context, cancel, CANCELPOSITION);
            }
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            alertview.addView(row);
            if (cancel != null) {
                // Cancel is added before the loop, so in the row it is the leftmost button.
                addButton(row, context, cancel, CANCELPOSITION);
            }
            for (int i = 0; i < buttons.size(); i++) {
                addButton(row, context, buttons.get(i), i);
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Unwraps nested ContextWrappers until an Activity or a context that is not a wrapper is
        // reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    private static int dp(Context context, int value) {
        // Truncates toward zero; for example, 16dp at density 2.75 gives 44px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    private TextView addText(Context context, String text, int sp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(Color.BLACK);
        alertview.addView(textView);
        return textView;
    }

    private void addButton(LinearLayout parent, Context context, String text, int position) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        // Cancel is drawn dark gray, and every other button green.
        button.setTextColor(position == CANCELPOSITION ? Color.DKGRAY : 0xFF21D981);
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(v -> onClick(position));
        boolean horizontal = parent.getOrientation() == LinearLayout.HORIZONTAL;
        // In the horizontal row, width 0 with weight 1 gives each button an equal share. In the
        // vertical box, the cancel button fills the width.
        parent.addView(button, new LinearLayout.LayoutParams(horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, horizontal ? 1 : 0));
    }

    /**
     * The callback runs while the alert is still showing, and the alert is dismissed after it in
     * every case, even when there is no listener.
     */
    public void onClick(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemAction(this, position);
        }
        dismiss();
    }

    public void show() {
        // Adding the overlay a second time while it already has a parent would throw, so a
        // repeated show does nothing.
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            decorView.removeView(rootView);
        }
    }

    public FspAlertView setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    /** 软键盘弹出时把弹框抬高 marginBottom 像素 */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        // The params are the FrameLayout.LayoutParams set in the constructor. Changing
        // bottomMargin moves the box relative to its gravity inside the overlay.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) alertview.getLayoutParams();
        params.bottomMargin = marginBottom;
        alertview.setLayoutParams(params);
    }
}
