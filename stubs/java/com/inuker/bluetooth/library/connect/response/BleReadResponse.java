// Stand-in for BluetoothKit's BleReadResponse (com.inuker.bluetooth:library), which is not served.
package com.inuker.bluetooth.library.connect.response;

public interface BleReadResponse {

    void onResponse(int code, byte[] data);
}
