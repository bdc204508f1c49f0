/*
 * Handles the server's reply once an upload result is posted. It notifies devices and event
 * subscribers, then sets the view's progress and status from the returned code.
 */
package app.media.upload;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.upload.DivMediaUploadActivity;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import org.greenrobot.eventbus.EventBus;
import message.MessageEvent;

/**
 * To get the uploaded callback
 */
public class UploadResultCallback extends HttpCallback<String>  {

    public final MediaUploadController2 controller;

    public UploadResultCallback(MediaUploadController2 controller, DialogProvider iProgress, boolean isDismiss, boolean isShowToast) {
        super(null, isDismiss, isShowToast);
        this.controller = controller;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);
    }

    @Override
    public void onSuccess(String data) {
        String json = (String) data;
        ApiResult<String> res = controller.presenter.parseResponse(json, String.class);

        DivMediaUploadActivity activity = controller.presenter.getView();
        // Both device messages and the event go out before the reply is checked, so they are sent
        // even when parsing returns null or the code is a failure. Only the last argument differs
        // between the two messages.
        CommonUtils.sendMessage(300, 307, activity.media.deviceId, 0L, 6);
        CommonUtils.sendMessage(300, 307, activity.media.deviceId, 0L, 1);


        EventBus.getDefault().post(new MessageEvent<>(209));

        if (res != null) {
            if (res.getCode() == 200) {
                new MediaUploadController(controller.presenter.getView()).updateUploadProgress(100);
                // A 200 code fills the bar to 100 and shows the success text before the final
                // status.
                new MediaUploadController(controller.presenter.getView()).onUploadStatus(200, CommonUtils.getString2(R.string.upload_sucess));
            }
            // Worked example: code 200 ends with status 1000 and any other code ends with 1001. A
            // null reply sets no status at all.
            new MediaUploadController(controller.presenter.getView()).onUploadStatus(res.getCode() == 200 ? 1000 : 1001, null);
        }
    }

}
