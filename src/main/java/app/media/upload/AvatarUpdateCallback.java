/*
 * Final step of the avatar path: reads the server's reply to the avatar update and reports it
 * through onVodUploadResult, together with the image URL this callback was built with.
 */
package app.media.upload;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

/**
 * Handles the result of the avatar update.
 */
public class AvatarUpdateCallback extends HttpCallback<String> {

    public final MediaUploadController2 controller;
    public final String  url;

    public AvatarUpdateCallback(MediaUploadController2 controller, DialogProvider iProgress, boolean isDismiss, boolean isShowToast, String url) {
        super(null, isDismiss, isShowToast);
        this.controller = controller;
        this.url = url;
    }

    @Override
    public void onError(ApiException e) {
        // Dismisses the dialog only, so the view hears nothing of this failure.
        dismissDialog();
    }

    @Override
    public void onSuccess(String data) {
        String json = (String) data;

        if (TextUtils.isEmpty(json)) {
            new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);
        } else {
            try {
                ApiResult<String> res = controller.presenter.parseResponse(json, String.class);
                // Only a code of exactly 200 reports success. Any other code reports 500, and both
                // branches hand back the same URL.
                if (res.getCode() == 200) {
                    new MediaUploadController(controller.presenter.getView()).onVodUploadResult(200, url);
                } else {
                    new MediaUploadController(controller.presenter.getView()).onVodUploadResult(500, url);
                }
            } catch (Exception e) {
                // A parse failure is only logged and no result reaches the view.
                e.printStackTrace();
            }
        }
    }
}
