// Stand-in for com.andview.refreshview.callback.IFooterCallBack (XRefreshView, huxq17), which is not
// served. The app's footer names the library's callbacks differently (onStateRefreshing = onLoading,
// onStateFinish = onLoadFinished, onStateComplete = onNoMoreData, show = setShowing); this interface
// uses the app's names.
package com.andview.refreshview.callback;

public interface IFooterCallBack {

    void onLoading();

    void onLoadFinished(boolean hideFooter);

    void onNoMoreData();

    void setShowing(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
