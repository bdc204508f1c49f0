/*
 * Fetches a device list for the device-selection screen over HTTP and hands it to that screen.
 * loadDevices picks the endpoint from the type and sends the page request as JSON. On success it
 * converts each returned device into a DeviceInfoBean, then passes the list, the response code and
 * the requested page to a SelectDeviceListLoadCallback built around the presenter's current view.
 */
package app.device.ui;

import app.base.ActivityDialogFactory;
import app.http.request.HttpRequest2;
import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.ui.devices.listeners.SelectDeviceListLoadCallback;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.MainDeviceInfoListbean;
import com.belroria.ifan.module.main.MainDeviceInfobean;
import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;

import java.util.ArrayList;
import java.util.List;

public class DeviceListLoader {
    /**
     * Supplies the dialog factory, the log tag, the error-code handling and the view that receives
     * the results.
     */
    public final SelectDevicePresenter presenter;

    public DeviceListLoader(SelectDevicePresenter presenter) {
        this.presenter = presenter;
    }

    public void loadDevices(final DeviceSingleListBean param, int type) {
        String api = null;
        // Type 2 selects the plain device list and type 3 the splice list.
        switch(type){
            case 2:
                api = "/fan-api/api/device/list";
                break;

            case 3:
                api = "/fan-api/api/device/splice/list";
                break;
        }
        HttpRequest2 request = new HttpRequest2(api);
        request.body = GsonUtils.toJson(param);
        request.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {

            @Override
            public void onError(ApiException e) {
                // A failure only closes the progress dialog; the view gets no callback.
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                MainDeviceInfoListbean bean = GsonUtils.fromJson(result,MainDeviceInfoListbean.class);

                Logger2.d(presenter.tag, bean.toString());
                //处理其中的错误码
                presenter.handleErrorCode(bean.getCode());
                if (bean.getData() != null) {
                    List<DeviceInfoBean> data = new ArrayList<>();
                    // Only name, id (as deviceId) and serial code are copied; other fields of each
                    // response device are dropped.
                    for (MainDeviceInfobean device : bean.getData()){
                        DeviceInfoBean item = new DeviceInfoBean();
                        item.setName(device.getName());
                        item.setDeviceId(device.getId());
                        item.setSnCode(device.getSnCode());
                        data.add(item);
                    }

                    SelectDeviceActivity view = presenter.getView();
                    assert view != null;
                    new SelectDeviceListLoadCallback(view).
                            onDevicesLoaded(data, bean.getCode(), param.getPage());
                } else {

                    SelectDeviceActivity view = presenter.getView();
                    assert view != null;
                    // A response without data is reported as a null list with code 500, whatever
                    // code the server sent.
                    new SelectDeviceListLoadCallback(view).
                            onDevicesLoaded(null, 500, param.getPage());
                }
            }


        });
    }
}
