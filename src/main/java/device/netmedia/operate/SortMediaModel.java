package device.netmedia.operate;

import android.text.TextUtils;

import http.callback.HttpCallback;
import http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import common.helper.ViewHelper;
import log.Logger2;
import f.b.a.c_2;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.DeviceSortBean;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;

/**
 * Sends the new position of one dragged media item to the server.
 */
public class SortMediaModel {

    public final NetMediaOpratePresenter presenter;

    public SortMediaModel(NetMediaOpratePresenter presenter) {
        this.presenter = presenter;
    }

    public void sortMedia(long deviceId, long mediaId, long position, int deviceType) {
        // position is narrowed to int for the request body.
        DeviceSortBean deviceSortBean = new DeviceSortBean(deviceId, mediaId, (int) position);
        String url = null;
        // Types 2, 4 and 3 map to the device, cluster and splice endpoints. Any other type leaves
        // url null, and it is still handed to HttpRequest2.
        switch (deviceType) {
            case 2:
                // 设备
                url = "/fan-api/api/device/media/sort";
                break;
            case 4:
                // 群组
                url = "/fan-api/api/device/cluster/media/sort";
                break;
            case 3:
                // 拼屏
                url = "/fan-api/api/device/splice/media/sort";
                break;
            default:
                break;
        }
        HttpRequest2 httpRequest = new HttpRequest2(url);


        httpRequest.requestBody = GsonUtils.toJson(deviceSortBean);
        ActivityDialogFactory activityDialogFactory = new ActivityDialogFactory(presenter);
        httpRequest.execute(new HttpCallback<String>(activityDialogFactory, true, true) {
            @Override
            public void onSuccess(Object e) {
                String json = (String) e;
                ApiResult<String> sortMediaResult;
                // An empty body is logged as code 500; nothing is parsed and no event is posted.
                if (TextUtils.isEmpty(json)) {
                    NetMediaOprateActivity context = presenter.getView();
                    Logger2.debug(context.TAG, "sortMediaResult.code=500");
                } else {
                    sortMediaResult = presenter.parseResponse(json, String.class);
                    NetMediaOprateActivity context = presenter.getView();
                    int code = sortMediaResult.getCode();
                    // Only code 200 posts event 228 through c_2.b(). Other codes are just logged.
                    if (code == 200) {
                        ViewHelper.postEvent(228, c_2.b());
                    }
                    ViewHelper.logValue("sortMediaResult.code=", code, context.TAG);
                }
            }

            // On error only onFinish runs; the order already shown in the list is not reverted
            // here.
            @Override
            public void onError(ApiException e) {
                onFinish();
            }
        });
    }
}
