/*
 * On each tick, finds entries in the activity's lastSeenTimes map that are more than 60 seconds
 * old. It removes those devices from both that map and the activity's devices list. It then posts
 * a refresh of the list adapter to the activity's handler.
 */
package lan.device.popup;

import android.util.Log;

import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.Map;

public class LastSeenConsumer implements Consumer<Long> {
    public final LANDeviceActivity activity;
    public LastSeenConsumer(LANDeviceActivity activity){
        this.activity = activity;
    }
    @Override
    public void accept(Long aLong) throws Exception {

        try {
            // 遍历 Map
            Iterator<Map.Entry<String, Long>> iterator = activity.lastSeenTimes.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                String key = entry.getKey();
                Long value = entry.getValue();
                // Seconds since the last status report; with auth every 20 s, over 60 s is three missed
                // replies.
                long spaceTime = (System.currentTimeMillis() - value) / 1000;
                // Integer division truncates the age: a device last seen 61.5 s ago counts as 61
                // and is removed, while one seen 60.9 s ago counts as 60 and stays.
                if (spaceTime > 60) {
                    Log.d("LANDeviceActivity", key + "超时，已经离线"); // 从数据中清除数据
                    // Only the first device in the list with that serial code is removed.
                    for (int i = 0; i < activity.devices.size(); i++) {
                        if (activity.devices.get(i).getSnCode().equals(key)) {
                            activity.devices.remove(i);
                            break;
                        }
                    }
                    // The map entry is removed even if no matching device was found in the list.
                    iterator.remove();
                }
            }

            // 通过 handler 刷新列表
            activity.handler.post( new RefreshDevicesRunnable(this));
        }catch (Exception e){
            // Any exception, including a null timestamp failing to unbox, ends this tick without
            // posting the refresh.
            Log.d("LANDeviceActivity", String.valueOf(e.getMessage()), e);
        }
    }
}
