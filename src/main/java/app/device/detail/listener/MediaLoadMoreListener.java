/*
 * Answers the adapter's load more request after a 300 ms delay. It advances the fragment's shared
 * request bean to the next page, adds the current search text and page size, and loads that page
 * through a new presenter.
 */
package app.device.detail.listener;

import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class MediaLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final DeviceMediaFragment fragment ;

    public MediaLoadMoreListener(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onLoadMoreRequested.postDelayed");
                // Requires requestBean to exist already. Refresh and search set it to page 1, and
                // each load more adds one.
                fragment.requestBean.setPage(fragment.requestBean.getPage()+1);
                fragment.requestBean.setSearch(fragment.searchEdit.getText().toString().trim());
                fragment.requestBean.setSize(fragment.pageSize);
                MediaPresenter presenter = fragment.createPresenter();
                new MediaListLoader(presenter).loadMedia(fragment.requestBean,fragment.deviceInfo.getSourceFrom(),true) ;
                // 关闭刷新
                fragment.adapter.loadMoreComplete();
                // Load more stays off until MediaListResultHandler receives a page of exactly
                // pageSize items and turns it back on.
                fragment.adapter.setEnableLoadMore(false);
            }
        },300L);
    }
}
