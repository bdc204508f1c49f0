package com.belroria.ifan.common.view.pop.basepopup;

import android.view.Gravity;
import android.view.animation.Animation;

/**
 * Settings of one BasePopupWindow: gravity, animations, flags and the dismiss listener.
 */
public class BasePopupHelper {

    /**
     * The window fades in and out on top of the content animations.
     */
    public static final int FADE_ENABLE = 64;
    /**
     * The popup is placed relative to the anchor view passed to show, not to the screen.
     */
    public static final int WITH_ANCHOR = 256;

    public final BasePopupWindow popupWindow;

    /**
     * Gravity.NO_GRAVITY shows the popup below the anchor, start-aligned (or centered on the
     * screen when there is no anchor).
     */
    public int popupGravity = Gravity.NO_GRAVITY;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;
    public BasePopupWindow.OnDismissListener onDismissListener;
    /**
     * Set through setShowAnimation/setDismissAnimation. When null, createShowAnimation and
     * createDismissAnimation are asked at show and dismiss time.
     */
    public Animation showAnimation;
    public Animation dismissAnimation;
    public int flags;
    /**
     * True while the dismiss animation runs, before the window is removed.
     */
    public boolean dismissing;

    public BasePopupHelper(BasePopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setFlag(int flag, boolean value) {
        if (value) {
            flags |= flag;
        } else {
            flags &= ~flag;
        }
        if ((flag & FADE_ENABLE) != 0 && popupWindow.popupController != null) {
            popupWindow.popupController.setAnimationStyle(value ? android.R.style.Animation_Toast : 0);
        }
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public void setPopupGravity(BasePopupWindow.GravityMode mode, int gravity) {
        gravityMode = mode == null ? BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR : mode;
        popupGravity = gravity;
    }
}
