/*
 * Filters the activity's found Bluetooth devices by a keyword. apply2 walks deviceMap and adds
 * every device whose trimmed, lower-cased name contains the keyword to matches. It then posts a
 * SsidFilterRunnable holding this task to mainHandler.
 */
package app.ui.device.setup;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import com.belroria.ifan.base.BaseApplication;
import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.rx.action.holder.ActionHolder;
import app.log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceNameFilterTask extends ActionHolder<Object> {

    public final ApNetCombinModelActivity activity;

    public final String keyword;

    /** The matching devices, put into the shown list on the UI thread by SsidFilterRunnable. */
    public final List<BluetoothDevice> matches = new ArrayList<>();



    /**
     * The m argument is not kept, and the base class gets null.
     */
    public DeviceNameFilterTask(ApNetCombinModelActivity activity, Object m, String keyword) {
        super(null);

        this.activity = activity;

        this.keyword = keyword;
    }

    @Override
    public Object apply2(Object m) {

        String key = keyword;

        // If devices is null nothing is gathered or posted, and matches stays empty.
        if (activity.devices != null) {
            // The matches are gathered in this task's own list: the list the adapter shows is
            // only changed on the UI thread.


            if (activity.deviceMap == null) {

                activity.deviceMap = new HashMap<>();
            }
            // An empty map still posts the runnable, with no matches.
            Iterator<Map.Entry<String, BluetoothDevice>> tempIt = activity.deviceMap.entrySet().iterator();
            while (tempIt.hasNext()) {
                Map.Entry<String, BluetoothDevice> entity = tempIt.next();

                // The loop writes each entry into activity.selectedDevice, so afterwards it holds
                // the last entry visited.
                activity.selectedDevice = entity.getValue();

                // 为空，继续遍历。
                if (activity.selectedDevice == null || TextUtils.isEmpty(activity.selectedDevice.getName())
                ) {
                    continue;
                }
                // 包含关键字名称，展示。

                if (activity.selectedDevice.getName().trim().toLowerCase().contains(key)) {

                    matches.add(activity.selectedDevice);

                    Logger2.d("ApNetCombinModelActivity", activity.selectedDevice.getName());
                }

            }


            BaseApplication.mainHandler.post(new SsidFilterRunnable(this));

        }
        return null;
    }
}
