/*
 * Reloads the material list from page 1 on a pull-to-refresh.
 */
package app.discover.material.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;

import app.log.Logger2;

public class MaterialRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DiscoveryMaterialActivity activity;

    public MaterialRefreshListener(DiscoveryMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off first so a scroll-triggered page request cannot run alongside
        // the reload; the loader turns it back on after a full page.
        activity.mediaAdapter.setEnableLoadMore(false);
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                // Page 1 makes the loader replace the list instead of appending to it.
                activity.requestBean.setPage(1);
                activity.requestBean.setSize(20);
                activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
                // The spinner is cleared before the request is sent, 300 ms after the pull.
                activity.swipeRefreshLayout.setRefreshing(false);
                new MaterialMediaLoader(activity.getPresenter()).loadMedia(activity.requestBean);
            }
        }, 300);
    }

}
