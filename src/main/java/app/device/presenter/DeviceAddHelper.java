/*
 * Sends a device-add request for a code and reports the outcome on the main screen. addDevice
 * wraps the code in a DeviceSingleAddBean and serializes it with Gson into the body of a request
 * to the device-add path. It then executes the request with an anonymous callback whose dialog
 * comes from an ActivityDialogFactory built over the presenter. The presenter is also exposed so
 * that DeviceAddBoxCallback can parse replies and reach the view through it.
 */
package app.device.presenter;

import android.text.TextUtils;

import app.base.ActivityDialogFactory;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.helper.ViewHelper;
import org.greenrobot.eventbus.EventBus;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleAddBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

public class DeviceAddHelper {
    public final MainPresenter presenter;

    public DeviceAddHelper(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void addDevice(String code) {
        // A null or empty code returns at once, so no request is sent and no feedback is given.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        DeviceSingleAddBean bean = new DeviceSingleAddBean(code);
        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/add");
        String json = GsonUtils.toJson(bean);
        request.body = json;
        // Both true flags go to HttpCallback's show and cancel parameters, which are named that
        // way in the other callbacks' constructors.
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            @Override
            public void onSuccess(String s) {
                ApiResult<MainDeviceInfobean> result = presenter.parseResponse(s, MainDeviceInfobean.class);
                MainActivity mainActivity = presenter.getView();
                // The data is read before the code is checked, and only the 200 branch uses it,
                // putting its name into the success message.
                MainDeviceInfobean t = result.getData();
                int code = result.getCode();
                if (code == 200) {
                    ToastUtils.show(mainActivity, CommonUtils.getFormattedString(R.string.main_add_device_success, t.getName()));
                    // notify listeners that a device was added
                    ViewHelper.postEvent(601, EventBus.getDefault());
                } else if (code == 1201) {
                    ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.device_has_been_occupy));
                } else if (code == 1723) {
                    ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.device_already_add));
                } else if (code == 1203) {
                    ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.device_not_existent));
                } else {
                    ToastUtils.show(mainActivity, CommonUtils.getString2(R.string.main_add_device_fail));
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed request only dismisses the dialog, with no toast.
                dismissDialog();
            }
        });
    }
}
