/*
 * Answers the media list's load-more request by waiting 300 ms on the swipe layout. It then asks
 * GroupDeviceMediaLoader for the page after activity.pageIndex, sized activity.pageSize, and at
 * once ends the adapter's load-more state.
 */
package app.groups.handlers;

import app.group.device.GroupDeviceDetailPresenter;
import app.group.device.GroupDeviceMediaLoader;
import app.log.Logger2;
import com.belroria.ifan.ui.activitys.groups.GroupDeviceDetailActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * <p>Handles load-more requests from the device detail media list.</p>
 */
public class GroupDeviceDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final GroupDeviceDetailActivity activity;

    public GroupDeviceDetailLoadMoreListener(GroupDeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d("GroupDeviceDetailActivity", "swipeLayout.onLoadMoreRequested.postDelayed");
                GroupDeviceDetailPresenter presenter = activity.getPresenter();
                GroupDeviceMediaLoader loader = new GroupDeviceMediaLoader(presenter);
                // pageIndex + 1 is only read here, never stored; GroupDeviceDetailMediaHandler
                // increments pageIndex once a page arrives with a code other than 500.
                loader.loadMediaList(
                        activity.groupItem.getId(),
                        activity.deviceInfo.getDeviceId(),
                        activity.pageIndex + 1,
                        activity.pageSize);
                // Load-more is closed as soon as the request is issued, not when it answers;
                // GroupDeviceDetailMediaHandler turns it back on for a full page or after an
                // error.
                activity.mediaAdapter.loadMoreComplete();
                activity.mediaAdapter.setEnableLoadMore(false);
            }
        }, 300);
    }
}
