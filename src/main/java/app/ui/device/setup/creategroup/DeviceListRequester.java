/*
 * Fetches devices for DeviceListActivity. loadDevices picks the endpoint from the mode and posts
 * the query as JSON. The success callback converts each returned MainDeviceInfobean into a
 * DeviceInfoBean carrying name, id and serial. It then hands the list, the reply code and the
 * requested page to a new DeviceListResultHandler bound to the presenter's current view.
 */
package app.ui.device.setup.creategroup;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.MainDeviceInfoListbean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util2.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends device list requests to the server and passes the result to
 * {@link DeviceListResultHandler}.
 */
public class DeviceListRequester {

    public final DeviceListPresenter presenter;

    public DeviceListRequester(DeviceListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Sends the device list load request.
     *
     * @param query    the query parameters for the request
     * @param mode     the device mode (2=list, 3=splice)
     */
    public void loadDevices(DeviceSingleListBean query, int mode) {
        // Only modes 2 and 3 map to an endpoint; for any other mode url stays null.
        String url = null;
        if (mode == 2) {
            url = "/fan-api/api/device/list";
        } else if (mode == 3) {
            url = "/fan-api/api/device/splice/list";
        }
        HttpRequest2 request2 = new HttpRequest2(url);
        request2.body = GsonUtils.toJson(query);
        request2.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {

            @Override
            public void onError(ApiException e) {
                // On error only the dialog is closed; DeviceListResultHandler is not called, so
                // the list and bottom bar stay as they were.
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                // The reply is decoded directly into MainDeviceInfoListbean, whose data is
                // iterated as a list of MainDeviceInfobean.
                MainDeviceInfoListbean obj = GsonUtils.fromJson(result, MainDeviceInfoListbean.class);
                Logger2.d(presenter.tag, obj.toString());
                // handleErrorCode sees every code first; the same code is also forwarded below,
                // where anything but 200 shows a failure toast.
                presenter.handleErrorCode(obj.getCode());
                if (obj.getData() != null) {
                    List<DeviceInfoBean> deviceList = new ArrayList<>();
                    for (MainDeviceInfobean resBean : obj.getData()) {
                        // Only name, id and serial are copied; the handler later marks as checked
                        // the entries whose id is found in activity.deviceList.
                        DeviceInfoBean device = new DeviceInfoBean();
                        device.setName(resBean.getName());
                        device.setDeviceId(resBean.getId());
                        device.setSnCode(resBean.getSnCode());
                        deviceList.add(device);
                    }
                    DeviceListActivity activity = presenter.getView();
                    // The page number is passed along, and the handler appends with addData, so
                    // each loaded page adds to what is already shown.
                    new DeviceListResultHandler(activity).onDevicesLoaded(deviceList, obj.getCode(), query.getPage());
                } else {
                    DeviceListActivity activity = presenter.getView();
                    // Missing data is turned into code 500 so the handler shows the request-failed
                    // toast whatever code the server sent. For example, code 200 with null data
                    // still ends as 500 and a toast.
                    new DeviceListResultHandler(activity).onDevicesLoaded(null, 500, query.getPage());
                }
            }

        });
    }
}
