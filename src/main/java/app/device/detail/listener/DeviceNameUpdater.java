/*
 * Renames a device or device group on the server and reports the outcome on the device manager
 * screen. updateName picks the edit endpoint from the device type and posts the new name as JSON
 * through HttpRequest2. Each outcome closes the fragment's input dialog and shows a success or
 * failure toast. On code 200 it also posts the rename bean on EventBus as event 227 and updates
 * the fragment's cached device info.
 */
package app.device.detail.listener;

import android.text.TextUtils;
import org.greenrobot.eventbus.EventBus;

import app.base.PresenterDialogFactory;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.main.ui.widget.ToastUtil;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceUpdateNameBean;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import message.MessageEvent;

public class DeviceNameUpdater {

    public final DeviceNameHost presenter;

    public DeviceNameUpdater(DeviceNameHost presenter) {
        this.presenter = presenter;
    }

    public void updateName(long deviceId, String newName, int deviceType) {
        // type 4 edits a cluster group, type 3 a splice group, everything else a single device
        String url = "/fan-api/api/device/edit";
        switch (deviceType) {
            case 4:
                url = "/fan-api/api/device/cluster/edit";
                break;
            case 3:
                url = "/fan-api/api/device/splice/edit";
                break;
        }

        // The same bean becomes the request body, the EventBus payload and the source of the local
        // name, so the server and the screen get the same id and name.
        DeviceUpdateNameBean updateNameBean = new DeviceUpdateNameBean(deviceId, newName);
        HttpRequest2 request = new HttpRequest2(url);
        request.body = GsonUtils.toJson(updateNameBean);
        request.execute(new HttpCallback<String>(new PresenterDialogFactory(presenter), true, true) {
            @Override
            public void onSuccess(String result) {
                String response = (String) result;
                // An empty body counts as a failure: the input dialog is closed and the failure
                // toast shown, with no error-code handling.
                if(TextUtils.isEmpty(response)){
                    // presenter.getView() is cast to DeviceManagerFragment, so the presenter must
                    // be attached to that fragment type.
                    DeviceManagerFragment fragment = (DeviceManagerFragment) presenter.getView();
                    if (fragment.inputDialog != null) {
                        fragment.inputDialog.dismiss();
                        fragment.inputDialog = null;
                    }
                    ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
                }else {
                    // handleErrorCode runs for every parsed result before the code is checked, so
                    // a non-200 code reaches it as well as causing the failure toast.
                    ApiResult resultMod = presenter.parseResponse(response, String.class);
                    if (resultMod != null) {
                        presenter.handleErrorCode(resultMod.getCode());
                        DeviceManagerFragment fragment = (DeviceManagerFragment) presenter.getView();
                        int code = resultMod.getCode();
                        if (fragment.inputDialog != null) {
                            fragment.inputDialog.dismiss();
                            fragment.inputDialog = null;
                        }
                        if (code == 200) {
                            ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_suc));
                            EventBus.getDefault().post(new MessageEvent<>(227, updateNameBean));
                            // The in-memory device info changes only on success; on any other code
                            // the fragment keeps the old name.
                            fragment.deviceInfo.setName(updateNameBean.getName());
                        } else {
                            ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Request errors end like a failed response: the progress dialog and input dialog
                // are dismissed and the failure toast is shown.
                dismissDialog();
                DeviceManagerFragment fragment = (DeviceManagerFragment) presenter.getView();
                if (fragment.inputDialog != null) {
                    fragment.inputDialog.dismiss();
                    fragment.inputDialog = null;
                }
                ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
            }
        });
    }
}
