/*
 * BiConsumer that, for each (key, list) pair it receives, runs a LanClusterStatuUpdater over the
 * list with the held status and that pair's key.
 */
package app.device.status;

import com.belroria.imlibrary.protobuf.DeviceStatuPro;

import java.util.List;
import java.util.function.BiConsumer;

public final class DeviceStatuDispatcher implements BiConsumer {
	public DeviceStatuDispatcher(DeviceStatuPro.DeviceStatu deviceStatu) {
		status=deviceStatu;
	}

	public final void accept(Object obj, Object obj2) {
		String str = (String) obj;
		((List) obj2).forEach(new LanClusterStatuUpdater(status,str));

	}

	public final DeviceStatuPro.DeviceStatu status;
}
