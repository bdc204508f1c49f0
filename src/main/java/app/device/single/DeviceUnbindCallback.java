/*
 * Handles the reply to a device unbind. The body is parsed through the presenter into an
 * ApiResult. On code 200 the row at the saved position is removed if deviceList is long enough,
 * and a message with the device id and "delete" is sent. Then MediaDeleteTask runs after 800 ms
 * and ReportTask after 1000 ms. Any other code shows a failure toast, and a network error only
 * closes the dialog.
 */
package app.device.single;

import android.os.Handler;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.devicesingle.SingleFragment;

import app.util2.ToastUtils;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.log.Logger2;
import app.util.CommonUtils;

public class DeviceUnbindCallback extends HttpCallback<String> {
    public final DeviceSingleListLoader loader;
    public final int position;
    public final long deviceId;

    public DeviceUnbindCallback(DeviceSingleListLoader loader, DialogProvider dialogProvider, boolean b, boolean b1, int position, long deviceId) {
        super(dialogProvider, b, b1);
        this.loader=loader;
        this.position=position;
        this.deviceId=deviceId;
    }

    public void onError(ApiException e) {
        dismissDialog();
    }

    public void onSuccess(String response){
        ApiResult<String> result = loader.host.parseResponse(response, String.class);
        SingleFragment view = (SingleFragment) loader.host.getView();
        SingleFragmentHolder holder=new SingleFragmentHolder(view);
        if(result.getCode()== 200){	// 解除绑定成功
            Logger2.d(view.tag,"mAdapterPosition="+position);
            // The size check keeps an out-of-range position away from adapter.remove. For example,
            // position 4 is skipped once the list holds only 3 devices.
            if (null != view.deviceList && view.deviceList.size() > position) {
                view.adapter.remove(position);
            }
            CommonUtils.sendMessageWithExtend(400, 429, deviceId, 0L, 1,"delete");
            new Handler().postDelayed(new MediaDeleteTask(holder, deviceId), 800);
            new Handler().postDelayed(new ReportTask(holder), 1000);
        }else{
            // 解除绑定失败
            ToastUtils.show(view.getActivity(), CommonUtils.getString2(R.string.devices_untie_fail));
        }
    }
}
