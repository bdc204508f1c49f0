/*
 * Consumer run over a list of board serials. When a serial equals the held status's device serial,
 * it looks up the LAN cluster for groupKey and sends that cluster's wall layout for the device,
 * with the four trailing values zero.
 */
package app.device.status;

import app.util.CommonUtils;

import com.belroria.ifan.base.db.LanClusterDb;
import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.function.Consumer;

public final class LanClusterStatuUpdater implements Consumer {
	public LanClusterStatuUpdater(DeviceStatuPro.DeviceStatu deviceStatu, String str) {
		status=deviceStatu;
		groupKey=str;
	}
	public final void accept(Object obj) {
		DeviceStatuPro.DeviceStatu status = this.status;
		String str = this.groupKey;
		String board = (String) obj;
		if (board.equals(status.getDeviceSn())) {
			LanClusterDb db = CommonUtils.findLanCluster(str);
			// When no cluster is found for the key, nothing is sent.
			if (db != null)
				SelteMexClientManager.getInstance().sendWallLayout(db.getLanID(), db.getName(), status.getDeviceSn(), 0, 0, 0, 0);
		}
	}

	public final String groupKey;
	public final DeviceStatuPro.DeviceStatu status;
}
