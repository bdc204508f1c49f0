/*
 * Handles Bluetooth scan events with two collections on the activity: deviceMap, keyed by address,
 * holds every accepted device, and devices holds only those matching the current search text and
 * feeds the adapter. A scan start clears both and starts the toolbar animation.
 */
package app.ui.device.setup;

import android.text.TextUtils;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import app.log.Logger2;

import java.util.HashMap;

public class DeviceSearchCallback implements SearchResponse {

    public final ApNetCombinModelActivity activity;

    public DeviceSearchCallback(ApNetCombinModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchStarted() {
        Logger2.d("ApNetCombinModelActivity", "onSearchStarted");

        // deviceMap is created here if needed; onDeviceFounded uses it without a null check, so it
        // relies on this running first.
        if (activity.deviceMap == null) {
            activity.deviceMap = new HashMap<>();
        }

        activity.deviceMap.clear();
        activity.devices.clear();


        activity.adapter.notifyDataSetChanged();

        if (activity.rotateAnimation != null) {
            activity.getToobalMenuView().startAnimation(activity.rotateAnimation);
        }

    }

    @Override
    public void onDeviceFounded(SearchResult device) {
        Logger2.d("ApNetCombinModelActivity", "onDeviceFounded");

        if (device == null || device.device == null || TextUtils.isEmpty(device.getName())) {
            Logger2.d("ApNetCombinModelActivity", "SearchResult == null");
            return;
        }

        Logger2.d("ApNetCombinModelActivity", device.getAddress() + ";" + device.getName());


        // A device already seen at the same address is ignored, so repeated reports add no
        // duplicates.
        if (activity.deviceMap.containsKey(device.getAddress())) {

            return;
        }
        // 添加 符合要求搜索到的蓝牙设备

        if (!TextUtils.isEmpty(device.getName()))  {
            // Only names starting with F3- or iFAN- are kept; others are dropped without being
            // stored.
            if (device.getName().startsWith("F3-") || device.getName().startsWith("iFAN-")) {

                activity.deviceMap.put(device.getAddress(), device.device);

                //利用搜索关键词进行筛选，将筛选后的添加到activity的list中进行显示
                if (device.getName().trim().toLowerCase().contains(activity.searchEdit.getText().toString().trim().toLowerCase())) {

                    activity.devices.add(device.device);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onSearchStopped() {

        Logger2.d("ApNetCombinModelActivity", "onSearchStopped");

        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchCanceled() {

        Logger2.d("ApNetCombinModelActivity", "onSearchCanceled");
    }

}
