/*
 * Applies one page of a media list response to DeviceMediaFragment's adapter. Page 1 replaces the
 * list and later pages append to it. After a successful page, it queues MediaQueryTask, updates
 * the media count label and decides from the page size whether load more stays on.
 */
package app.device.detail.listener;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaListBean;

import app.util.CommonUtils;
import app.util2.ToastUtils;

public class MediaListResultHandler {
    public final DeviceMediaFragment fragment;

    public MediaListResultHandler(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    public void showMediaList(DeviceMediaListBean deviceMediaListBean, int page, boolean sleekly) {
        // Code 500 shows a failure toast and then also takes the non-200 branch below, which ends
        // load more.
        if (deviceMediaListBean.getCode() == 500) {
            ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.device_detail_get_media_fail));
        }
        if (deviceMediaListBean.getCode() != 200) {
            //异常返回
            fragment.adapter.loadMoreComplete();
            fragment.adapter.loadMoreEnd(true);
            fragment.adapter.setEnableLoadMore(false);
            return;
        }
        if (fragment.adapter == null) {
            return;
        }

        //刷新数据或者添加数据使用自带对象
        if (page == 1) {//刷新
            fragment.adapter.replaceData(deviceMediaListBean.getData());
        } else {//加载更多
            fragment.adapter.addData(deviceMediaListBean.getData());
        }
        //重新查询路数
        CommonUtils.subscribeAsync(new MediaQueryTask(fragment, null));
        //设置显示媒资数量
        fragment.deviceMediaNumView.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, fragment.adapter.mData.size()));
        //加载完毕
        fragment.adapter.loadMoreComplete();
        //设置有分页
        fragment.adapter.loadMoreEnd(true);
        // Example with pageSize 20: a page of 12 items turns load more off, and a page of exactly
        // 20 turns it on. A null page turns it off.
        if (deviceMediaListBean.getData() == null || deviceMediaListBean.getData().size() < fragment.pageSize) {
            //没有更多数据
            fragment.adapter.setEnableLoadMore(false);
        }
        if (deviceMediaListBean.getData() != null && deviceMediaListBean.getData().size() == fragment.pageSize) {
            //加载成功，还有可能有更多数据
            fragment.adapter.setEnableLoadMore(true);
        }
        // When sleekly is false and the list holds at least three items, the list scrolls to the
        // last item. For example, 25 items scroll to position 24.
        if(!sleekly) {
            if (fragment.adapter.mData.size() >= 3)
                fragment.recyclerView.smoothScrollToPosition(fragment.adapter.mData.size() - 1);
        }
    }
}
