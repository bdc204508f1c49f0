// Stand-in for BluetoothKit's SearchResult (com.inuker.bluetooth:library), which is not served: one
// device seen by a search.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

public class SearchResult {

    public BluetoothDevice device;
    public int rssi;
    public byte[] scanRecord;
    public final String name;

    public SearchResult(BluetoothDevice device, String name, int rssi, byte[] scanRecord) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * The advertised name, "NULL" when the device has none.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? "NULL" : name;
    }

    public String getAddress() {
        return device != null ? device.getAddress() : "";
    }

    @Override
    public String toString() {
        return "name = " + getName() + ", mac = " + getAddress() + ", rssi = " + rssi;
    }
}
