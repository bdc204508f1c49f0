/*
 * Handles pull-to-refresh on the device list. After 300 ms it requests the media type list, which
 * UploadCategoryCallback caches in preferences. It also reloads the devices from page 1 with size
 * 20 and the current search text.
 */
package app.device.single;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belroria.ifan.module.device.devicesingle.SingleFragment;

import app.base.PresenterDialogFactory;
import app.http.request.HttpRequest;
import app.log.Logger2;

public class SingleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SingleFragment fragment;

    public SingleRefreshListener(SingleFragment singleFragment) {
        this.fragment=singleFragment;
    }

    public void onRefresh(){
        // The loader turns load-more back on only when a full page of 20 devices comes back.
        fragment.adapter.setEnableLoadMore(false);
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onRefresh.postDelayed");
                DeviceSingleListLoader loader = new DeviceSingleListLoader(fragment.createPresenter());
                HttpRequest request = new HttpRequest("/fan-api/api/media/mediatype");
                request.execute(new UploadCategoryCallback(loader, new PresenterDialogFactory(loader.host), true, true));
                fragment.listBean.setPage(1);
                fragment.listBean.setSearch(fragment.searchEdit.getText().toString().trim() );
                fragment.listBean.setSize(20);
                new DeviceSingleListLoader(fragment.createPresenter()).loadList(fragment.listBean);
            }
        },300);
    }

}
