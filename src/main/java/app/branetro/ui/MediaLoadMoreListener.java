/*
 * When the adapter asks for more rows, it waits 300 ms and then requests the next page, with the
 * current search text, through a new MediaListLoader. The page is advanced on the shared request
 * bean before the call, and the loader rolls it back if the request fails.
 */
package app.branetro.ui;

import com.belroria.ifan.module.mine.branetro.BraneTroActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class MediaLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final BraneTroActivity activity;

    public MediaLoadMoreListener(BraneTroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG,"swipeLayout.onLoadMoreRequested.postDelayed");
                // For example, page 2 becomes 3. Size is reset to 20 to match the page size the
                // loader checks for.
                activity.requestBean.setPage(activity.requestBean.getPage() + 1);
                activity.requestBean.setSize(20);
                activity.requestBean.setSearch(activity.searchEdit.getText().toString().trim());

                BraneTroPresenter presenter = activity.getPresenter();
                MediaListLoader loader=new MediaListLoader(presenter);
                loader.loadMedia(activity.requestBean, activity.listType);
            }
        }, 300);
    }
}
