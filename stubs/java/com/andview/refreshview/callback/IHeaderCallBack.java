// Stand-in for com.andview.refreshview.callback.IHeaderCallBack (XRefreshView, huxq17), which is not
// served. The app's header names the library's callbacks differently (onStateNormal = onPullToRefresh,
// onStateReady = onReadyToRefresh, onStateRefreshing = onRefreshing, onStateFinish = onRefreshFinished,
// onHeaderMove = onMove); this interface uses the app's names.
package com.andview.refreshview.callback;

public interface IHeaderCallBack {

    /** Pulled, not yet far enough to refresh on release. */
    void onPullToRefresh();

    /** Pulled far enough: releasing starts a refresh. */
    void onReadyToRefresh();

    void onRefreshing();

    void onRefreshFinished(boolean success);

    /**
     * @param offset share of the refresh distance pulled so far
     * @param lastY  pulled distance in px
     * @param nextY  change since the last move in px
     */
    void onMove(double offset, int lastY, int nextY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    int getHeaderHeight();
}
