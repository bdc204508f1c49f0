/*
 * Handles load-more on the group manager list without fetching any data. Two seconds after each
 * request it marks loading as complete and increments the fragment's offset counter.
 */
package app.device.groupcombin;

import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * Swipelayout加载更多
 */
public class GroupLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final DeviceGroupManagerFragment fragment;

    public GroupLoadMoreListener(DeviceGroupManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {

        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                fragment.adapter.loadMoreComplete();
                // Offset is checked before it is incremented, so loadMoreEnd runs on the request
                // where offset reads 4, just before it becomes 5.
                if (fragment.offset == 4) {
                    fragment.adapter.loadMoreEnd(false);
                }
                fragment.offset++;
            }
        }, 2000);

    }
}
