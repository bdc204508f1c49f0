/*
 * Sends the host device found for the fragment's mDeviceId a command built from the clicked item's
 * file id. When no host device is found, the click does nothing.
 */
package app.seltemex.listeners;

import android.view.View;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import com.belroria.ifan.base.db.DeviceDb;
import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

/**
 * 媒体列表项点击事件
 */
public class MediaItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 引用Fragment
     */
    public final SelteMexLocalMediaFragment fragment;

    public MediaItemClickListener(SelteMexLocalMediaFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DeviceDb deviceDb = CommonUtils.findHostDevice(fragment.mDeviceId);
        if(null != deviceDb){
            // The cast applies to the parsed id, which is then ORed with 0xFF00 as an int to set
            // the high byte. For example, fileId "3" gives 0xFF03 (65283). A fileId that is not a
            // decimal integer makes parseInt throw NumberFormatException.
            SelteMexClientManager.getInstance().sendCommand(deviceDb.getSnCode(),(short) Integer.parseInt(((PlayFileInfoDb) fragment.mAdapter.mData.get(position)).getFileId()) | 0xFF00);
        }
    }
}
