/*
 * Reloads the time-period list from page 1 on pull-to-refresh. After 300 ms it resets the shared
 * requestBean to page 1, an empty search and size 200. It then calls PowerTimeListLoader with b
 * true, so the result replaces the adapter data without scrolling.
 */
package app.device.divtime;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;

import app.log.Logger2;

public class PowerTimeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PowerTimeListActivity activity;

    public PowerTimeRefreshListener(PowerTimeListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onRefresh() {

        // Load-more stays off until the updater re-enables it, which happens only when a full page
        // of 200 entries comes back.
        activity.adapter.setEnableLoadMore(false);
        activity.swipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {

                Logger2.d(activity.TAG, "swipeLayout.onRefresh.postDelayed");
                activity.requestBean.setPage(1);
                activity.requestBean.setSearch("");
                activity.requestBean.setSize(200);
                PowerTimeListPresenter presenter = activity.getPresenter();
                new PowerTimeListLoader(presenter).load(activity.requestBean,true);
            }

        },300);
    }
}
