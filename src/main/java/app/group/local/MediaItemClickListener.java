/*
 * Sends the file number of the tapped media item to the host device of the cluster, looked up by
 * the fragment's deviceId; nothing happens when no host is found.
 */
package app.group.local;

import android.view.View;
import com.belroria.ifan.base.db.PlayFileInfoDb;

import app.device.status.SelteMexClientManager;
import app.util.CommonUtils;
import com.belroria.ifan.base.db.LanClusterDeviceDb;
import com.belroria.ifan.ui.fragments.groups.GroupLocalMediaFragment;
import com.belroria.library.common.baseadapter.BaseQuickAdapter;

public class MediaItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final GroupLocalMediaFragment fragment;

    public MediaItemClickListener(GroupLocalMediaFragment fg) {
        this.fragment = fg;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LanClusterDeviceDb clusterDeviceDb = CommonUtils.findHostLanClusterDevice(fragment.deviceId);
        if (null != clusterDeviceDb) {
            // 向主机发送所选媒体的文件编号
            short mediaSize = (short) Integer.parseInt(((PlayFileInfoDb) fragment.mediaAdapter.mData.get(position)).getFileId());
            // The id is parsed as an int, so a non-numeric id throws NumberFormatException, then
            // it is cut to a short and ORed with 0xff00. Ids 0 to 255 come out as 0xFF00 plus the
            // id: "5" gives 0xFF05, which is 65285.
            SelteMexClientManager.getInstance().sendCommand(clusterDeviceDb.getSnCode(), mediaSize | 0xff00);
        }
    }
}
