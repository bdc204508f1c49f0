/*
 * Builds and shows a list of tappable actions in one of three dialogs: PopUp, PopDown or PopAlert.
 * The Builder lazily creates one PopWindow, whose constructor creates only the dialog matching its
 * style. Each addItem call hides that dialog's placeholder, reveals its content view and passes
 * the action into it. A Cancel action also lets the PopUp and PopAlert dialogs be dismissed by
 * back or an outside touch, and is stored on the dialog. Items must be added before show(), which
 * displays whichever dialog exists and positions the PopDown dialog under its anchor.
 */
package com.quaviren.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import pop.window.ui.dialog.PopAlertDialog;
import pop.window.ui.dialog.PopDownDialog;
import pop.window.ui.dialog.PopUpDialog;

import com.quaviren.popwindow.view.PopDownView;
import com.quaviren.popwindow.view.PopItemView;
import com.quaviren.popwindow.view.PopLineView;
import com.quaviren.popwindow.view.PopUpView;

import java.util.Objects;

public class PopWindow {
    public enum PopWindowStyle {
        PopUp,
        PopDown,
        PopAlert
    }

    /**
     * This picks which of the three dialog fields the constructor fills; the other two stay null.
     */
    public PopWindowStyle style = PopWindowStyle.PopUp;
    public Context context;
    public PopUpDialog popUpDialog;
    public PopDownDialog popDownDialog;
    public PopAlertDialog alertDialog;

    public static class Builder {
        /**
         * The window is created on first use by getWindow and reused by every later addItem call.
         */
        public PopWindow window;
        public Context context;
        /**
         * This is read only when the window is first created, so changing it afterwards has no
         * effect on an existing window.
         */
        public PopWindowStyle style = PopWindowStyle.PopUp;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Appends one action to the window's dialog, creating the window first if needed, and
         * returns the builder for chaining.
         */
        public Builder addItem(PopItemAction action) {
            PopWindow window = getWindow();

            if (window.style == PopWindowStyle.PopUp) {
                PopUpDialog popUpDialog = window.popUpDialog;
                // Every add hides the placeholder, so once any item exists the dialog shows its
                // content instead.
                popUpDialog.placeholderView.setVisibility(View.GONE);
                popUpDialog.popUpView.setVisibility(View.VISIBLE);
                PopUpView popUpView = popUpDialog.popUpView;

                // 获取要添加的项
                PopItemView itemView = new PopItemView(popUpView.getContext(), action, popUpView.itemConfig);

                // Cancel items are added directly to popUpView, after its current children and
                // with a top margin; all other items go into itemContainer.
                if (action.style == PopItemAction.PopItemStyle.Cancel) {
                    // 取消操作，只能有一个
                    if (popUpView.cancelItemView != null) {
                        // A second Cancel item throws, and the first one stays in place.
                        throw new RuntimeException("PopWindow 只能添加一个取消操作");
                    } else { // 给动作栏添加一个对应的操作选项
                        popUpView.cancelItemView = itemView;
                        if (popUpView.roundCorner) {
                            itemView.setBackgroundResource(R.drawable.pop_selector_cancel);
                        } else {
                            itemView.setBackgroundResource(R.drawable.pop_selector_cancel_square);
                        }
                        // This relies on the item view already carrying MarginLayoutParams; the
                        // margin is written into that object before the view is added.
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) popUpView.cancelItemView.getLayoutParams();
                        lp.topMargin = popUpView.getResources().getDimensionPixelOffset(R.dimen.pop_item_padding);
                        popUpView.addView(itemView);
                    }
                } else {
                    // 判断是否要添加分割线
                    if (popUpView.showLines || popUpView.itemContainer.getChildCount() == 0) {
                        PopLineView lineView = new PopLineView(popUpView.getContext());
                        popUpView.itemContainer.addView(lineView);
                    }
                    // 给动作栏添加一个对应的操作选项
                    popUpView.itemContainer.addView(itemView);
                }

                // 如果是可以取消的按钮，则实现能够触摸消失
                if (action.style == PopItemAction.PopItemStyle.Cancel) {
                    // Back and outside touches now dismiss the dialog, and the Cancel action is
                    // kept on the dialog as cancelAction.
                    popUpDialog.setCancelable(true);
                    popUpDialog.setCanceledOnTouchOutside(true);
                    popUpDialog.cancelAction = action;
                }
            } else if (window.style == PopWindowStyle.PopDown) {
                PopDownDialog popDownDialog = window.popDownDialog;
                popDownDialog.placeholderView.setVisibility(View.GONE);
                popDownDialog.popDownView.setVisibility(View.VISIBLE);
                // PopDown items go straight to the view, and a Cancel style gets no dialog-level
                // handling here.
                popDownDialog.popDownView.addItem(action);
            } else if (window.style == PopWindowStyle.PopAlert) {
                PopAlertDialog alertDialog = window.alertDialog;
                alertDialog.placeholderView.setVisibility(View.GONE);
                alertDialog.alertView.setVisibility(View.VISIBLE);
                alertDialog.alertView.addItem(action);

                // As with PopUp, a Cancel item makes the alert dismissable and is stored on the
                // dialog.
                if (action.style == PopItemAction.PopItemStyle.Cancel) {
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.cancelAction = action;
                }
            }

            return this;
        }

        /**
         * Lazily builds the window with no title or message, using the builder's current style.
         */
        public PopWindow getWindow() {
            if (window == null) {
                window = new PopWindow(context, null, null, style);
            }
            return window;
        }
    }

    /**
     * Only the dialog for the given style is created, and each dialog receives this window.
     */
    public PopWindow(Context context, CharSequence title, CharSequence message, PopWindowStyle style) {
        this.context = context;
        this.style = style;

        if (style == PopWindowStyle.PopUp) {
            popUpDialog = new PopUpDialog(this.context, title, message, this);
        } else if (style == PopWindowStyle.PopDown) {
            popDownDialog = new PopDownDialog(this.context, title, message, this);
        } else if (style == PopWindowStyle.PopAlert) {
            alertDialog = new PopAlertDialog(this.context, title, message, this);
        }
    }

    /**
     * Shows every dialog that is non-null; because the constructor creates just one, only one
     * dialog appears.
     */
    public void show() {
        Log.d("", String.valueOf(this.popUpDialog != null));
        Dialog upDialog = popUpDialog;
        if (upDialog != null) {
            upDialog.show();
        }
        // The PopDown dialog shows only when its canShow flag is set, and its anchor must then be
        // non-null or requireNonNull throws.
        if (popDownDialog != null && popDownDialog.canShow) {
            Objects.requireNonNull(popDownDialog.anchor);
            PopDownView popDownView = popDownDialog.popDownView;

            // The view counts as having actions when a cancel view exists or it holds more than
            // one child.
            boolean hasActionView = (popDownView.cancelView != null) ||
                    (popDownView.getChildCount() > 1);

            if (hasActionView) {
                // The items are prepared and the show animation is started before the window is
                // positioned and shown.
                popDownDialog.popDownView.prepareItems();
                popDownDialog.popDownView.startAnimation(popDownDialog.showAnimation);

                // The window drops from the anchor's bottom edge, across the screen's width.
                Rect rect = new Rect();
                popDownDialog.anchor.getGlobalVisibleRect(rect);
                WindowManager.LayoutParams lp = popDownDialog.getWindow().getAttributes();
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.x = 0;
                // For example, if the anchor's visible rectangle ends at y=240, the window's top
                // edge sits at 240 and starts at x=0.
                lp.y = rect.bottom;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                popDownDialog.getWindow().setAttributes(lp);
                popDownDialog.show();
            } else {
                // When there is neither a cancel view nor more than one child, this throws and
                // nothing is shown.
                throw new RuntimeException("必须至少添加一个PopItemView");
            }
        }
        Dialog alert = alertDialog;
        if (alert != null) {
            alert.show();
        }
    }
}
