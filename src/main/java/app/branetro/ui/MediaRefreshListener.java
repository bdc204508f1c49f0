/*
 * On pull to refresh, it turns load-more off, waits 300 ms and then reloads page 1 with the
 * current search text. The loader switches load-more back on only when a page of 20 or more rows
 * arrives.
 */
package app.branetro.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

import app.log.Logger2;

public class MediaRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BraneTroActivity activity;

    public MediaRefreshListener(BraneTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mediaAdapter.setEnableLoadMore(false);
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG,"swipeLayout.onRefresh.postDelayed");
                activity.requestBean.setPage(1);
                activity.requestBean.setSize(20);
                activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());
                // The refresh spinner stops here, before the request is even sent, instead of
                // waiting for the loader's reply.
                activity.swipeRefreshLayout.setRefreshing(false);

                BraneTroPresenter presenter = activity.getPresenter();
                MediaListLoader loader=new MediaListLoader(presenter);
                loader.loadMedia(activity.requestBean, activity.listType);
            }
        }, 300);
    }
}
