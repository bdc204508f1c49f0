/*
 * Load-more handler for the device manager list that loads no data. 2 s after each request it
 * completes the load and advances fragment.mode.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class DeviceManagerLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DeviceManagerFragment fragment;

    public DeviceManagerLoadMoreListener(DeviceManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.loadMoreComplete();
                // Paging ends on the request that finds mode equal to 4. For example, starting
                // from 0, the fifth request ends paging and leaves mode at 5.
                if (fragment.mode == 4) {
                    fragment.adapter.loadMoreEnd(false);
                }
                fragment.mode++;
            }
        }, 2000);
    }
}
