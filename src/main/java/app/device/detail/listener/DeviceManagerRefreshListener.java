/*
 * Pull-to-refresh handler for the device manager list that fetches nothing. It turns load-more
 * off, and after 2 s turns it back on and stops the spinner.
 */
package app.device.detail.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;

public class DeviceManagerRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DeviceManagerFragment fragment;

    public DeviceManagerRefreshListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Load-more is off during the refresh so it cannot start while the spinner runs.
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
