package com.belroria.library.checkupdate.callback;

/**
 * 取消按钮点击监听
 */
public interface OnCancelListener {
    /*点击取消按钮回调*/
    void onCancel();
}
