/*
 * Drives paging for RecyclerViewFragment's XRefreshView. Both gestures schedule the spinner to
 * stop 1500 ms later, whenever the request actually answers. Meanwhile they edit the fragment's
 * shared mediaRequestBean before calling loadMediaList. Load-more asks for the next page of 20; a
 * pull-down refresh starts again from page 1 with no search text and the stored region.
 */
package app.discover.media;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewState;
import com.belroria.ifan.module.discover.RecyclerViewFragment;
import com.belroria.ifan.module.discover.bean.DiscoveryMediaRequestBean;

import com.andview.refreshview.RefreshResetRunnable;
import app.log.Logger2;
import app.util.log.LogUtil;
import app.util2.SpUtils;

public class DiscoveryRefreshCallback implements XRefreshView.XRefreshViewListener {

    public final RecyclerViewFragment fragment;

    public DiscoveryRefreshCallback(RecyclerViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(boolean silent) {
        Logger2.d("RecyclerViewFragment", "onLoadMore=" + silent);
        RecyclerViewFragment fragment = this.fragment;
        fragment.refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                XRefreshView xRefreshView = fragment.refreshView;
                xRefreshView.mState = XRefreshViewState.STATE_FINISHED;
                xRefreshView.stopLoadMore(true, xRefreshView.mScrollBackDuration);
            }
        }, 1500L);
        DiscoveryMediaRequestBean discoveryMediaRequestBean = fragment.mediaRequestBean;
        // The page advances by one on each call, so page 2 becomes 3, and the size stays at 20.
        discoveryMediaRequestBean.setPage(discoveryMediaRequestBean.getPage() + 1);
        fragment.mediaRequestBean.setSize(20);
        this.fragment.loadMediaList(fragment.mediaRequestBean);
    }

    @Override
    public void onRefresh(boolean pullDown) {
        Logger2.d("RecyclerViewFragment", "onRefresh=" + pullDown);
        RecyclerViewFragment fragment = this.fragment;
        fragment.refreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                XRefreshView xRefreshView = fragment.refreshView;
                LogUtil.log("stopRefresh mPullRefreshing=" + xRefreshView.mPullRefreshing);
                // finish the pull-down refresh if one is still running
                if (xRefreshView.mPullRefreshing) {
                    xRefreshView.mStopingRefresh = true;
                    xRefreshView.mHeaderCallBack.onRefreshFinished(true);
                    xRefreshView.mState = XRefreshViewState.STATE_COMPLETE;
                    xRefreshView.postDelayed(new RefreshResetRunnable(xRefreshView), xRefreshView.mPinnedTime);
                }
                // Load-more is switched back on whether or not a pull refresh was still running.
                fragment.refreshView.setPullLoadEnable(true);
            }
        }, 1500L);
        // A refresh with pullDown false only schedules the spinner stop and loads nothing.
        if (pullDown) {
            // The region id is the value RegionIdSaver writes; with none stored, the request goes
            // out with an empty area mark.
            fragment.mediaRequestBean.setAreamark(SpUtils.getInstance().prefs.getString("SHAREDPREFE_COUNTRY_REGIONID", ""));
            fragment.mediaRequestBean.setPage(1);
            fragment.mediaRequestBean.setSearch("");
            fragment.mediaRequestBean.setSize(20);
            this.fragment.loadMediaList(fragment.mediaRequestBean);
        }

    }
}
