/*
 * Fetches the next page of devices when the adapter asks for more. After 300 ms it raises
 * listBean's page by one, keeps the size at 20 and copies the trimmed search box text into the
 * bean. It then calls DeviceSingleListLoader, which appends the result. listBean must already
 * exist, since it is used here without a null check.
 */
package app.device.single;

import com.belroria.ifan.module.device.devicesingle.SingleFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import app.log.Logger2;

public class SingleLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final SingleFragment fragment;

    public SingleLoadMoreListener(SingleFragment singleFragment) {
        this.fragment=singleFragment;
    }

    @Override
    public void onLoadMoreRequested(){
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onLoadMoreRequested.postDelayed");
                fragment.listBean.setPage(fragment.listBean.getPage()+1);
                fragment.listBean.setSize(20);
                fragment.listBean.setSearch(fragment.searchEdit.getText().toString().trim());
                new DeviceSingleListLoader(fragment.createPresenter()).loadList(fragment.listBean);
            }
        },300);
    }
}
