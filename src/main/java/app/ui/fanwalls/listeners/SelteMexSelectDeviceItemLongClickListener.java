/*
 * On a click of a child view inside a device row in SelteMexSelectDeviceActivity, returns that
 * row's DeviceInfoBean as the activity's result. This happens only while bottomHidden is true;
 * otherwise the click is ignored.
 */
package app.ui.fanwalls.listeners;

import android.view.View;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class SelteMexSelectDeviceItemLongClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final SelteMexSelectDeviceActivity activity;

    public SelteMexSelectDeviceItemLongClickListener(SelteMexSelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clicks that arrive while the activity reports that clicks are blocked are discarded.
        if (activity.isNoCanClickTime()) {
            return;
        }
        // Out-of-range positions are ignored, including any position when the adapter is empty.
        if (position >= activity.deviceAdapter.mData.size()) {
            return;
        }
        if (activity.bottomHidden){
            SelteMexSelectDeviceActivity.returnResult(activity, ((DeviceInfoBean) activity.deviceAdapter.mData.get(position)));
        }
    }
}
