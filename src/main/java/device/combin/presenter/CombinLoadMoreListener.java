/*
 * Handles the adapter's load-more request. After 300 ms it advances the page in the fragment's
 * listBean, sets the size to 20 and the trimmed search text, then requests that page through
 * DeviceSpliceListRequester, whose result reaches CombinDataHandler.
 */
package device.combin.presenter;

import app.log.Logger2;

import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class CombinLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final CombinFragment fragment;

    public CombinLoadMoreListener(CombinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.d(fragment.tag, "swipeLayout.onLoadMoreRequested.postDelayed");
                DeviceSingleListBean listBean = fragment.listBean;
                // The page is advanced on the shared listBean, e.g. 1 becomes 2, and stays there
                // for later requests until something resets it.
                listBean.setPage(listBean.getPage() + 1);
                // Must match the 20 that CombinDataHandler uses to tell whether another page
                // exists.
                fragment.listBean.setSize(20);
                fragment.listBean.setSearch(fragment.searchEdit.getText().toString().trim());
                CombinPresenter presenter = fragment.createPresenter();
                DeviceSpliceListRequester requester = new DeviceSpliceListRequester(presenter);
                requester.loadSpliceList(fragment.listBean);
            }
        }, 300L);
    }
}
