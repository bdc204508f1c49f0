/*
 * Requests the next page when the adapter asks for more. After a 300 ms delay posted on the
 * refresh layout, it advances the activity's shared requestBean by one page, clears the search and
 * sets the size to 200. It then calls PowerTimeListLoader with b false, so a successful page is
 * appended and the list may scroll to its last row.
 */
package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeListActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class PowerTimeLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final PowerTimeListActivity activity;

    public PowerTimeLoadMoreListener(PowerTimeListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                activity.requestBean.setPage(activity.requestBean.getPage()+1);
                activity.requestBean.setSearch("");
                activity.requestBean.setSize(200);
                PowerTimeListPresenter presenter = activity.getPresenter();
                new PowerTimeListLoader(presenter).load(activity.requestBean,false);
            }
        },300);
    }
}
