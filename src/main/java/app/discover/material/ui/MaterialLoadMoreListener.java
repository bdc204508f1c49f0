/*
 * Loads the next page of the material list when the adapter asks for more data.
 */
package app.discover.material.ui;

import com.belroria.ifan.module.discover.material.DiscoveryMaterialActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class MaterialLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final DiscoveryMaterialActivity activity;

    public MaterialLoadMoreListener(DiscoveryMaterialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // The request runs 300 ms later on the refresh layout's handler, not inside the adapter
        // callback.
        activity.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(activity.TAG, "swipeLayout.onLoadMoreRequested.postDelayed");
                // The page is bumped on the shared bean before sending. If the load fails, the
                // loader steps it back so the next attempt asks for the same page; for example, a
                // failed page 3 returns the bean to 2.
                activity.requestBean
                        .setPage(activity.requestBean.getPage() + 1);
                // The search text is read again here, so the next page uses what the box currently
                // holds.
                activity.requestBean
                        .setSearch(activity.searchEdit.getText().toString()
                                .trim());
                activity.requestBean
                        .setSize(20);
                new MaterialMediaLoader(activity.getPresenter())
                        .loadMedia(activity.requestBean);
            }
        }, 300);
    }
}
