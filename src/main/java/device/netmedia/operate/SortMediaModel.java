/*
 * Sends one reorder request. It builds a DeviceSortBean from the device id, media id and position,
 * picks a path by deviceType, serialises the bean with Gson and executes with a callback whose
 * dialog comes from an ActivityDialogFactory over the presenter. On success, an empty body is only
 * logged as code 500; otherwise the body is parsed and the code is checked. Errors dismiss the
 * dialog.
 */
package device.netmedia.operate;

import android.text.TextUtils;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.base.ActivityDialogFactory;
import app.util2.GsonUtils;
import app.helper.ViewHelper;
import app.log.Logger2;
import org.greenrobot.eventbus.EventBus;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.bean.DeviceSortBean;
import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;

public class SortMediaModel {

    public final NetMediaOpratePresenter presenter;

    public SortMediaModel(NetMediaOpratePresenter presenter) {
        this.presenter = presenter;
    }

    public void sortMedia(long deviceId, long mediaId, long position, int deviceType) {
        // The position is narrowed to int, so values above the int range wrap.
        DeviceSortBean deviceSortBean = new DeviceSortBean(deviceId, mediaId, (int) position);
        String url = null;
        // Any other type keeps url null.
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


        httpRequest.body = GsonUtils.toJson(deviceSortBean);
        ActivityDialogFactory activityDialogFactory = new ActivityDialogFactory(presenter);
        httpRequest.execute(new HttpCallback<String>(activityDialogFactory, true, true) {
            @Override
            public void onSuccess(String e) {
                String json = (String) e;
                ApiResult<String> sortMediaResult;
                // TextUtils.isEmpty covers both null and "", and in that case no event is posted.
                if (TextUtils.isEmpty(json)) {
                    NetMediaOprateActivity context = presenter.getView();
                    Logger2.d(context.TAG, "sortMediaResult.code=500");
                } else {
                    sortMediaResult = presenter.parseResponse(json, String.class);
                    NetMediaOprateActivity context = presenter.getView();
                    int code = sortMediaResult.getCode();
                    // Only code 200 posts event 228 through EventBus.getDefault(). Other codes are just logged.
                    if (code == 200) {
                        ViewHelper.postEvent(228, EventBus.getDefault());
                    }
                    ViewHelper.logValue("sortMediaResult.code=", code, context.TAG);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors only close the loading dialog; no event is posted.
                dismissDialog();
            }
        });
    }
}
