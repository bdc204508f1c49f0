// Stand-in for com.inuker.bluetooth.library.Constants (BluetoothKit, com.inuker.bluetooth:library), which
// is not served: the request codes and link states the callbacks carry.
package com.inuker.bluetooth.library;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
}
