/*
 * Opens the detail screen for a tapped media row. It first stamps the row's MediaInfoBean with the
 * fragment's source value and device id. For source 4 it opens GroupMediaDetailActivity with both
 * the device and media beans as extras. For any other source it hands the media bean to
 * ModifyMediaActivity.start.
 */
package app.device.detail.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.detailsingle.ModifyMediaActivity;
import com.belroria.ifan.ui.activitys.groups.GroupMediaDetailActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class MediaItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final DeviceMediaFragment fragment;

    public MediaItemClickListener(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes a MediaInfoBean at this position in mData.
        MediaInfoBean model = (MediaInfoBean) adapter.mData.get(position);
        // These setters change the bean held in the adapter list, so the row keeps the values
        // after this method returns.
        model.setSourceFrom(fragment.deviceInfo.getSourceFrom());
        model.setDeviceId(fragment.deviceInfo.getDeviceId());
        if (fragment.deviceInfo.getSourceFrom() == 4) {
            Context activity = fragment.getActivity();
            DeviceInfoBean deviceInfo = fragment.deviceInfo;
            Intent intent = new Intent(activity, GroupMediaDetailActivity.class);
            // Separate keys carry the device bean (ACTIVITY_START_PARAM) and the media bean
            // (ACTIVITY_START_PARAM_TWO).
            intent.putExtra("ACTIVITY_START_PARAM", deviceInfo);
            intent.putExtra("ACTIVITY_START_PARAM_TWO", model);
            activity.startActivity(intent);
        } else {
            model.setSourceFrom(fragment.deviceInfo.getSourceFrom());
            model.setDeviceId(fragment.deviceInfo.getDeviceId());
            ModifyMediaActivity.start(fragment.getActivity(), model);
        }
    }
}
