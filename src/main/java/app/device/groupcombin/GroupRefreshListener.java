/*
 * Handles pull-to-refresh on the group manager list without reloading data. Load-more is turned
 * off at once, and two seconds later it is turned back on and the refresh spinner is stopped.
 */
package app.device.groupcombin;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;

/**
 * Swipelayout下拉刷新
 */
public class GroupRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DeviceGroupManagerFragment fragment;

    public GroupRefreshListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        // Load-more is disabled first so it cannot start while the refresh is showing.
        fragment.adapter.setEnableLoadMore(false);
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.setEnableLoadMore(true);
                fragment.swipeRefreshLayout.setRefreshing(false);
            }
        }, 2000);

    }
}
