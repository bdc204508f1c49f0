package com.belroria.library.checkupdate.callback;

/**
 * 提交按钮点击监听
 */
public interface CommitClickListener {
    /*点击提交按钮回调*/
    void onCommitClick();
}
