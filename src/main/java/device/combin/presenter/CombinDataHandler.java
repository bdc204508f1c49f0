/*
 * Applies one page of combined-device results to CombinFragment's adapter. Page 1 replaces the
 * adapter's items and also appends the locally stored BoxRatioDb entries, while later pages are
 * added at the end. Any non-empty result then starts a SyncDeviceTask in the background. The
 * server item count decides whether more pages may be requested.
 */
package device.combin.presenter;

import app.helper.ViewHelper;
import app.log.Logger2;
import app.util.CommonUtils;

import com.belroria.ifan.base.db.BoxRatioDb;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.device.devicecombin.DeviceCombinAdapter;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CombinDataHandler {
    public final CombinFragment fragment;

    public CombinDataHandler(CombinFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResult(List list, int code, int page) {
        fragment.swipeRefreshLayout.setRefreshing(false);
        // Without an adapter nothing can be shown, so stored data is not read either.
        if (fragment.adapter == null) return;
        // A failed request still ends a pending load-more.
        if (code != 200) {
            fragment.adapter.loadMoreComplete();
        }
        // A null list, as passed on request errors, is treated as empty, so page 1 then shows only
        // local entries.
        List dataList = (list != null ? list : new ArrayList());
        List localData = LitePal.findAll(BoxRatioDb.class);
        Logger2.d(fragment.tag, ViewHelper.newBuilder("List<BoxRatioDb>=").append(localData.toString()).toString());
        // Counted before local entries are appended, so only server items decide paging.
        int serverCount = dataList.size();
        // Stored BoxRatioDb entries are appended to dataList on the first page only.
        if (page == 1) {
            localData.forEach(new BoxRatioToInfoConsumer(dataList));
        }

        if (page == 1) {
            DeviceCombinAdapter adapter = fragment.adapter;
            List<MainDeviceInfobean> currentItems = adapter.mData;
            // Skips the clear when both are the same list, which would otherwise empty it before
            // copying.
            if (dataList != currentItems) {
                currentItems.clear();
                currentItems.addAll(dataList);
            }
            adapter.notifyDataSetChanged();
        } else {
            fragment.adapter.addData(dataList);
        }
        Logger2.d(fragment.tag, ViewHelper.newBuilder("bean=").append(dataList.toString()).toString());
        synchronized (fragment) {
            if (dataList.size() != 0) {
                SyncDeviceTask task = new SyncDeviceTask(fragment, null, dataList);
                CommonUtils.subscribeAsync(task);
            }
        }
        // 20 is the page size that CombinLoadMoreListener requests. The count excludes appended
        // local entries.
        if (serverCount >= 20) {
            fragment.adapter.loadMoreComplete();
            fragment.adapter.setEnableLoadMore(true);
            return;
        }
        // Fewer than 20 server items, e.g. 7, marks the last page; loadMoreEnd stops further
        // load-more requests.
        fragment.adapter.loadMoreEnd(false);
    }
}
