/*
 * Posts the paging and search bean as JSON to the splice list endpoint and hands the outcome to
 * CombinDataHandler. On success the parsed code and data go through with the bean's page number.
 * On error an empty result with code 500 is reported as page 1, which resets the adapter to local
 * entries only.
 */
package device.combin.presenter;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util2.GsonUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.devicecombin.CombinFragment;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleListBean;
import com.belroria.ifan.module.main.MainDeviceInfoListbean;

import java.util.List;
import java.util.Objects;

public class DeviceSpliceListRequester {
    public final CombinPresenter presenter;

    public DeviceSpliceListRequester(CombinPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadSpliceList(DeviceSingleListBean listBean) {
        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/splice/list");
        request.body = GsonUtils.toJson(listBean);
        HttpCallback<String> callback = new HttpCallback<String>(null, false, false) {
            @Override
            public void onError(ApiException error) {
                dismissDialog();
                CombinFragment fragment = (CombinFragment) DeviceSpliceListRequester.this.presenter.getView();
                Objects.requireNonNull(fragment);
                // Reported as page 1 whatever page was asked for, so a failed load-more replaces
                // the list instead of adding to it.
                new CombinDataHandler(fragment).handleResult(null, 500, 1);
            }

            @Override
            public void onSuccess(String obj) {
                String json = (String) obj;
                MainDeviceInfoListbean infoListBean = GsonUtils.fromJson(json, MainDeviceInfoListbean.class);
                // If the body does not parse, the handler is not called and the refresh indicator
                // is not cleared.
                if (infoListBean == null) return;
                // The code goes to the presenter's handleErrorCode before the data are applied.
                DeviceSpliceListRequester.this.presenter.handleErrorCode(infoListBean.getCode());
                Logger2.d("BasePresenter", infoListBean.toString());
                int code = infoListBean.getCode();
                List data = infoListBean.getData();
                CombinFragment fragment = (CombinFragment) DeviceSpliceListRequester.this.presenter.getView();
                Objects.requireNonNull(fragment);
                CombinDataHandler handler = new CombinDataHandler(fragment);
                // The page is read from listBean when the response arrives, not when the request
                // was sent.
                handler.handleResult(data, code, listBean.getPage());
            }
        };
        request.execute(callback);
    }
}
