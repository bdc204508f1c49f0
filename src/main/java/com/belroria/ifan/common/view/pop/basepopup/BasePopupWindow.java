package com.belroria.ifan.common.view.pop.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import app.core.common.view.widget.popup.base.PopupEnvironment;
import app.util.CommonUtils;

import com.belroria.ifan.common.view.pop.util.log.PopupLog;

import popup.animation.AnimationConfig;

/**
 * Base of the app's popups: a PopupWindow holding the view from createContentView, shown at an
 * anchor view with the gravity set through setPopupGravity, with optional show and dismiss
 * animations on the content.
 */
public abstract class BasePopupWindow {

    private static final String TAG = "BasePopupWindow";

    /**
     * How the popup gravity is read when there is an anchor.
     */
    public enum GravityMode {
        /**
         * The popup sits outside the anchor on the gravity side: BOTTOM is below the anchor, LEFT
         * to its left. Without a horizontal gravity it is centered on the anchor.
         */
        RELATIVE_TO_ANCHOR,
        /**
         * The popup edge lines up with the same anchor edge: BOTTOM aligns the bottoms, LEFT the
         * left sides.
         */
        ALIGN_TO_ANCHOR_SIDE
    }

    /**
     * Called once the popup window is gone (after its dismiss animation).
     */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    public final Context context;
    public final BasePopupHelper popupHelper;
    public PopupWindowProxy popupController;
    public View contentView;
    public final AnimationConfig animationConfig = new AnimationConfig();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            popupHelper.dismissing = false;
            if (contentView != null) {
                contentView.clearAnimation();
            }
            popupController.superDismiss();
        }
    };

    public BasePopupWindow(Context context) {
        PopupEnvironment.init(context);
        this.context = context;
        popupHelper = new BasePopupHelper(this);
        contentView = createContentView();
        popupController = new PopupWindowProxy(this);
        popupController.setContentView(contentView);
        popupController.setFocusable(true);
        popupController.setOutsideTouchable(true);
        popupController.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupController.setAnimationStyle(0);
        popupController.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacks(dismissRunnable);
                popupHelper.dismissing = false;
                if (popupHelper.onDismissListener != null) {
                    popupHelper.onDismissListener.onDismiss();
                }
            }
        });
    }

    /**
     * The popup's view, built once in the constructor. inflateView is the usual way.
     */
    public abstract View createContentView();

    /**
     * Inflates a layout keeping its root layout params, which decide the popup size:
     * match_parent takes the space available on the gravity side, wrap_content measures.
     */
    public View inflateView(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /**
     * Used at show time when no animation was set through setShowAnimation.
     */
    public Animation createShowAnimation() {
        return null;
    }

    /**
     * Used at dismiss time when no animation was set through setDismissAnimation.
     */
    public Animation createDismissAnimation() {
        return null;
    }

    /**
     * Alpha fade: in (0 to 1) when exit is false, out (1 to 0) when exit is true, with the
     * durations of animationConfig.
     */
    public Animation getDefaultAnimation(boolean exit) {
        AlphaAnimation animation = exit ? new AlphaAnimation(1f, 0f) : new AlphaAnimation(0f, 1f);
        animation.setDuration(exit ? animationConfig.exitDuration : animationConfig.enterDuration);
        animation.setFillAfter(true);
        return animation;
    }

    public void setShowAnimation(Animation animation) {
        popupHelper.showAnimation = animation;
    }

    public void setDismissAnimation(Animation animation) {
        popupHelper.dismissAnimation = animation;
    }

    /**
     * Gravity relative to the anchor (GravityMode.RELATIVE_TO_ANCHOR), or to the screen when
     * shown without one.
     */
    public void setPopupGravity(int gravity) {
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, gravity);
    }

    public void setPopupGravity(GravityMode mode, int gravity) {
        popupHelper.setPopupGravity(mode, gravity);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        if (contentView == null || id == 0) {
            return null;
        }
        return contentView.findViewById(id);
    }

    public boolean isShowing() {
        return popupController != null && popupController.isShowing();
    }

    /**
     * Shows the popup over the top activity, placed on the screen by the popup gravity.
     */
    public void showPopupWindow() {
        popupHelper.setFlag(BasePopupHelper.WITH_ANCHOR, false);
        tryToShowPopup(null, false);
    }

    /**
     * Shows the popup next to anchorView, placed by the popup gravity and GravityMode.
     */
    public void showPopupWindow(View anchorView) {
        popupHelper.setFlag(BasePopupHelper.WITH_ANCHOR, anchorView != null);
        tryToShowPopup(anchorView, false);
    }

    /**
     * Shows the window. The anchor's bounds are used only while WITH_ANCHOR is set and
     * positionMode is false; otherwise the gravity is applied to the screen and the anchor (or
     * the top activity's decor view) only provides the window.
     */
    public void tryToShowPopup(View anchor, boolean positionMode) {
        if (contentView == null || popupController == null) {
            return;
        }
        if (popupHelper.dismissing) {
            // A dismiss animation is still running: finish it now and show again.
            handler.removeCallbacks(dismissRunnable);
            dismissRunnable.run();
        }
        if (isShowing()) {
            return;
        }
        View host = anchor;
        if (host == null) {
            Activity activity = CommonUtils.findActivity(context);
            if (activity == null || activity.getWindow() == null) {
                PopupLog.printLog(PopupLog.LogMethod.e, TAG, "no activity to show the popup in");
                return;
            }
            host = activity.getWindow().getDecorView();
        }
        boolean relative = anchor != null && !positionMode && popupHelper.hasFlag(BasePopupHelper.WITH_ANCHOR);

        Rect frame = new Rect();
        host.getWindowVisibleDisplayFrame(frame);
        if (frame.isEmpty()) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            frame.set(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Rect anchorRect = new Rect(frame);
        if (relative) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        }

        int gravity = Gravity.getAbsoluteGravity(popupHelper.popupGravity, host.getLayoutDirection());
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        // No gravity with an anchor works as a drop-down: below the anchor, start edges aligned.
        boolean dropDown = relative && popupHelper.popupGravity == Gravity.NO_GRAVITY;
        boolean outside = relative && popupHelper.gravityMode == GravityMode.RELATIVE_TO_ANCHOR;
        if (dropDown) {
            horizontal = Gravity.LEFT;
            vertical = Gravity.BOTTOM;
        }

        // Space the popup may take on its side.
        int availableWidth = frame.width();
        int availableHeight = frame.height();
        if (relative) {
            if (horizontal == Gravity.LEFT) {
                availableWidth = outside && !dropDown ? anchorRect.left - frame.left : frame.right - anchorRect.left;
            } else if (horizontal == Gravity.RIGHT) {
                availableWidth = outside ? frame.right - anchorRect.right : anchorRect.right - frame.left;
            }
            if (vertical == Gravity.TOP) {
                availableHeight = outside ? anchorRect.top - frame.top : frame.bottom - anchorRect.top;
            } else if (vertical == Gravity.BOTTOM) {
                availableHeight = outside ? frame.bottom - anchorRect.bottom : anchorRect.bottom - frame.top;
            }
        }
        availableWidth = Math.max(0, availableWidth);
        availableHeight = Math.max(0, availableHeight);

        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int lpWidth = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
        int lpHeight = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        contentView.measure(measureSpec(lpWidth, availableWidth), measureSpec(lpHeight, availableHeight));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        int x;
        int y;
        if (horizontal == Gravity.LEFT) {
            x = outside && !dropDown ? anchorRect.left - width : anchorRect.left;
        } else if (horizontal == Gravity.RIGHT) {
            x = outside ? anchorRect.right : anchorRect.right - width;
        } else {
            x = anchorRect.centerX() - width / 2;
        }
        if (vertical == Gravity.TOP) {
            y = outside ? anchorRect.top - height : anchorRect.top;
        } else if (vertical == Gravity.BOTTOM) {
            y = outside ? anchorRect.bottom : anchorRect.bottom - height;
        } else {
            y = anchorRect.centerY() - height / 2;
        }
        x = Math.max(frame.left, Math.min(x, frame.right - width));
        y = Math.max(frame.top, Math.min(y, frame.bottom - height));

        popupController.setWidth(width);
        popupController.setHeight(height);
        try {
            popupController.showAtLocation(host, Gravity.LEFT | Gravity.TOP, x, y);
        } catch (Exception e) {
            // The host window is gone (activity finishing) or not attached yet.
            PopupLog.printLog(PopupLog.LogMethod.e, TAG, "show failed", e);
            return;
        }
        Animation showAnimation = popupHelper.showAnimation != null ? popupHelper.showAnimation : createShowAnimation();
        if (showAnimation != null) {
            contentView.clearAnimation();
            showAnimation.reset();
            contentView.startAnimation(showAnimation);
        }
    }

    /**
     * Runs the dismiss animation, then removes the window. isShowing stays true until then.
     */
    public void dismiss() {
        if (!isShowing() || popupHelper.dismissing) {
            return;
        }
        Animation dismissAnimation = popupHelper.dismissAnimation != null ? popupHelper.dismissAnimation : createDismissAnimation();
        if (dismissAnimation == null || contentView == null) {
            popupController.superDismiss();
            return;
        }
        popupHelper.dismissing = true;
        contentView.clearAnimation();
        dismissAnimation.reset();
        contentView.startAnimation(dismissAnimation);
        handler.postDelayed(dismissRunnable, Math.max(0, dismissAnimation.getDuration()));
    }

    public static int measureSpec(int size, int available) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * The window. Its own dismiss (outside touch, back key) goes through
     * BasePopupWindow.dismiss so the dismiss animation runs too.
     */
    public static class PopupWindowProxy extends PopupWindow {
        public final BasePopupWindow owner;

        public PopupWindowProxy(BasePopupWindow owner) {
            super(owner.context);
            this.owner = owner;
        }

        @Override
        public void dismiss() {
            owner.dismiss();
        }

        public void superDismiss() {
            try {
                super.dismiss();
            } catch (Exception e) {
                PopupLog.printLog(PopupLog.LogMethod.e, TAG, "dismiss failed", e);
            }
        }
    }
}
