// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth:library), which is not served.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    void onResponse(int code);
}
