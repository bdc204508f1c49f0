// Stand-in for BluetoothKit's BleConnectStatusListener (com.inuker.bluetooth:library), which is not
// served: told when a device's link goes up (Constants.STATUS_CONNECTED) or down (STATUS_DISCONNECTED).
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    public abstract void onConnectStatusChanged(String mac, int status);
}
