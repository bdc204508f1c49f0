/*
 * Unbinds one device after the user confirms with action 0. It reads the device id from the
 * fragment's deviceList at the captured position and sends the request to
 * "/fan-api/api/device/{id}" through HttpDeviceRequest. DeviceUnbindCallback gets the same
 * position and id so it can remove the row on success.
 */
package app.device.single;

import com.belroria.ifan.module.device.devicesingle.SingleFragment;

import app.base.PresenterDialogFactory;
import app.seltemex.alert.ItemCallback;
import app.http.request.HttpDeviceRequest;

public class DeviceDeleteConfirm implements ItemCallback {
    public final int position;
    public final SingleFragment fragment;

    public DeviceDeleteConfirm(SingleFragment singleFragment, int position) {
        this.fragment=singleFragment;
        this.position=position;
    }

    @Override
    public void onItemAction(Object o, int action) {
        if (action == 0) {// 确定解除绑定
            DeviceSingleListLoader loader = new DeviceSingleListLoader(fragment.createPresenter());
            long id = fragment.deviceList.get(position).getId();
            HttpDeviceRequest request = new HttpDeviceRequest("/fan-api/api/device/" + id);
            request.execute(new DeviceUnbindCallback(loader, new PresenterDialogFactory(loader.host), true, true, position, id));
        }
    }
}
