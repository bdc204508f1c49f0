package app.ui.device.setup;

import android.bluetooth.BluetoothDevice;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;

/**
 * Answer to a connect to a device that a search found: parent is that search (its activity shows
 * the result), device the one connected to.
 */
public abstract class ConnectCallback implements BleConnectResponse {

    public final DeviceSearchCallback parent;
    public final BluetoothDevice device;

    public ConnectCallback(DeviceSearchCallback parent, BluetoothDevice device) {
        this.parent = parent;
        this.device = device;
    }
}
