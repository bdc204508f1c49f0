/*
 * Asks for the next page of media times 300 ms after the adapter requests more. It advances the
 * shared request bean's page by one, clears the search text and sets the page size to 200 before
 * sending the bean as a non-refresh request.
 */
package app.device.mediatime;

import com.belroria.ifan.module.device.mediatime.MediaTimeListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class MediaTimeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    public final MediaTimeListActivity activity;

    public MediaTimeLoadMoreListener(MediaTimeListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                // The page is raised before the reply arrives; MediaTimeListResultHandler lowers
                // it again if that page fails.
                activity.requestBean.setPage(activity.requestBean.getPage() + 1);
                activity.requestBean.setSearch("");
                activity.requestBean.setSize(200);
                new MediaTimePresenter(activity.getPresenter()).requestMediaTimes(activity.requestBean, false);
            }
        }, 300);
    }
}
