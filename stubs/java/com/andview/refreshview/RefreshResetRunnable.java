// Part of the stand-in for XRefreshView (com.andview.refreshview, huxq17), which is not served: the
// step that ends a refresh once the "done" header has been pinned for mPinnedTime ms (posted by
// XRefreshView.stopRefresh). It clears the refreshing flag, hides the header and stamps the refresh
// time.
package com.andview.refreshview;

import java.util.Calendar;

public class RefreshResetRunnable implements Runnable {

    public final XRefreshView view;

    public RefreshResetRunnable(XRefreshView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.mPullRefreshing = false;
        if (view.mStopingRefresh) {
            view.mStopingRefresh = false;
            if (view.mHeaderCallBack != null) {
                view.mHeaderCallBack.hide();
            }
            view.mState = XRefreshViewState.STATE_NORMAL;
        }
        view.lastRefreshTime = Calendar.getInstance().getTimeInMillis();
        if (view.mHeaderCallBack != null) {
            view.mHeaderCallBack.setRefreshTime(view.lastRefreshTime);
        }
    }
}
