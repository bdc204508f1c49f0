package ui.layout;

import android.graphics.Rect;

/**
 * Called on every global layout, not only when keyboard visibility changes.
 */
public interface KeyboardCallback {
    /**
     * @param keyboardFrame  键盘区域，高度>0表示键盘显示
     * @param visibleKeyboard 是否显示键盘
     */
    void onKeyboardChanged(Rect keyboardFrame, boolean visibleKeyboard);
}
