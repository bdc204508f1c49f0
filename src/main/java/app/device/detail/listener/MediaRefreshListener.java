/*
 * Handles a pull to refresh on the media list. It turns load more off at once, then after 300 ms
 * builds a first-page request from the search box and page size, loads it, hides the spinner and
 * queues MediaQueryTask.
 */
package app.device.detail.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.bean.DeviceMediaListRequestBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;

import app.log.Logger2;
import app.util.CommonUtils;

public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final DeviceMediaFragment fragment ;

    public MediaRefreshListener(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Turning load more off before the delay keeps MediaLoadMoreListener from advancing the
        // page while the refresh is waiting.
        fragment.adapter.setEnableLoadMore(false);
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onRefresh.postDelayed");
                // The bean is created on first use and then shared with load more and search,
                // which read and change the same object.
                if (fragment.requestBean == null) {//没有创建过
                    fragment.requestBean = new DeviceMediaListRequestBean();
                }
                if(fragment.deviceInfo != null) {
                    fragment.requestBean.setDeviceId(fragment.deviceInfo.getDeviceId());
                }
                // Page 1 is the value MediaListResultHandler uses to replace the list instead of
                // appending to it.
                fragment.requestBean.setPage(1);
                fragment.requestBean.setSearch(fragment.searchEdit.getText().toString().trim());
                fragment.requestBean.setSize(fragment.pageSize);
                MediaPresenter presenter = fragment.createPresenter();
                new MediaListLoader(presenter).loadMedia(fragment.requestBean,fragment.deviceInfo.getSourceFrom(),true) ;
                // 关闭刷新
                fragment.swipeRefreshLayout.setRefreshing(false);
                //查询媒资路数
                CommonUtils.subscribeAsync(new MediaQueryTask(fragment, null));
            }
        }, 300L);
    }
}
