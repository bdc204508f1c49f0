/*
 * Posts a single device's SN code to the device add endpoint and routes every outcome to
 * AddDeviceResultHandler on the presenter's view. A transport error and an unparseable response
 * are both reported as code 500, so the user sees the same failure toast. A parsed response passes
 * its own code and data through; for example, 1201 produces the device-occupied toast.
 */
package app.device.groupcombin;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleAddBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.log.Logger2;

/**
 * Handles adding a device by SN code via HTTP.
 */
public class SnAddRequester {

    /**
     * Presenter that supplies the log tag, the loading dialog source, response parsing and the
     * activity view.
     */
    public final DeviceGroupDetailPresenter presenter;

    public SnAddRequester(DeviceGroupDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Initiates the SN-based device add request.
     *
     * @param snCode The SN code of the device to add.
     */
    public void addDeviceBySn(String snCode) {
        // A null or empty SN code returns before any logging or request.
        if (TextUtils.isEmpty(snCode)) return;

        String tag = this.presenter.tag;
        Logger2.d(tag, "snCode=" + snCode);

        DeviceSingleAddBean deviceSingleAddBean = new DeviceSingleAddBean(snCode);
        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/add");
        // The body is the JSON form of a DeviceSingleAddBean built from the SN.
        request.body=app.util2.GsonUtils.toJson(deviceSingleAddBean);
        // The callback gets a dialog factory built on the presenter; the two flags are passed to
        // HttpCallback as they stand.
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(this.presenter),true,true){
            @Override
            public void onError(ApiException apiException) {
                // The loading dialog is closed before the failure is reported.
                this.dismissDialog();
                DeviceGroupDetailActivity deviceGroupDetailActivity = presenter.getView();
                new AddDeviceResultHandler(deviceGroupDetailActivity).handleAddResult(null, 500);
            }

            @Override
            public void onSuccess(String o) {
                ApiResult apiResultAsBean = presenter.parseResponse((String) o, MainDeviceInfobean.class);
                // A null from parseResponse counts as a failure, the same as a network error.
                if (apiResultAsBean == null) {
                    DeviceGroupDetailActivity deviceGroupDetailActivity = presenter.getView();
                    new AddDeviceResultHandler(deviceGroupDetailActivity).handleAddResult(null, 500);
                } else {
                    DeviceGroupDetailActivity deviceGroupDetailActivity = presenter.getView();
                    new AddDeviceResultHandler(deviceGroupDetailActivity).handleAddResult((MainDeviceInfobean) apiResultAsBean.getData(), apiResultAsBean.getCode());
                }

            }
        });
    }
}
