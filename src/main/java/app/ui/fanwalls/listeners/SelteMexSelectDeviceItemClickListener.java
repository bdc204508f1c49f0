/*
 * On a row tap in SelteMexSelectDeviceActivity, returns the tapped DeviceInfoBean as the
 * activity's result. This happens only while bottomHidden is true; otherwise the tap has no
 * effect.
 */
package app.ui.fanwalls.listeners;

import android.view.View;
import com.belroria.ifan.module.bean.DeviceInfoBean;

import com.belroria.ifan.ui.activitys.fanwalls.SelteMexSelectDeviceActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class SelteMexSelectDeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final SelteMexSelectDeviceActivity activity;

    public SelteMexSelectDeviceItemClickListener(SelteMexSelectDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Taps that fall in the blocked-click window are dropped before anything else runs.
        if (activity.isNoCanClickTime()) {
            return;
        }
        // Positions past the adapter data are ignored, which also covers an empty list.
        if (position >= activity.deviceAdapter.mData.size()) {
            return;
        }
        if (activity.bottomHidden) {
            SelteMexSelectDeviceActivity.returnResult(activity, ((DeviceInfoBean) activity.deviceAdapter.mData.get(position)));
        }
    }
}
