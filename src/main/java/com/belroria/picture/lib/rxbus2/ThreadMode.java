package com.belroria.picture.lib.rxbus2;

/**
 * Three choices of thread: the current one, the main thread, or a new one.
 */
public enum ThreadMode {
    CURRENT_THREAD,//当前线程
    MAIN,//主线程
    NEW_THREAD,//新线程
}
