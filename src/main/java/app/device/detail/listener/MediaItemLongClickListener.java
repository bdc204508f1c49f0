/*
 * On a long press, it marks only the pressed row as checked in fragment.mediaList. It then opens
 * NetMediaOprateActivity with the whole list, the source value and the device id, using the
 * enteralpha enter animation. Returning true tells the adapter the long press is consumed.
 */
package app.device.detail.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.MediaInfoBean;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

public class MediaItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final DeviceMediaFragment fragment;

    public MediaItemLongClickListener(DeviceMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < fragment.mediaList.size(); i++) {
            // Every row is unchecked and stamped with the device id, so after the next line only
            // the row at position is checked.
            fragment.mediaList.get(i).setChecked(false).setDeviceId(fragment.deviceInfo.getDeviceId());
        }
        // position indexes fragment.mediaList, not the adapter passed in.
        fragment.mediaList.get(position).setChecked(true);
        Context context = fragment.getContext();
        List<MediaInfoBean> mediaList = fragment.mediaList;
        int sourceFrom = fragment.deviceInfo.getSourceFrom();
        long deviceId = fragment.deviceInfo.getDeviceId();
        Intent intent = new Intent(context, NetMediaOprateActivity.class);
        // The cast selects the Serializable overload of putExtra, and it throws unless the list
        // object is itself Serializable.
        intent.putExtra("ACTIVITY_START_PARAM", (Serializable) mediaList);
        intent.putExtra("ACTIVITY_START_PARAM_TWO", sourceFrom);
        intent.putExtra("ACTIVITY_START_PARAM_THREE", deviceId);
        context.startActivity(intent);
        // Called after startActivity, this sets enteralpha as the enter animation and no exit
        // animation.
        fragment.getActivity().overridePendingTransition(R.anim.enteralpha, 0);
        return true;
    }
}
