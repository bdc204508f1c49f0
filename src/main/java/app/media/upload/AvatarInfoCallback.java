/*
 * Second step of the avatar path. It takes the media-info reply requested after an avatar image
 * upload and pulls the image URL out of it. It then posts that URL to the avatar update endpoint,
 * and an AvatarUpdateCallback reports the final result to the screen through a
 * MediaUploadController built on the presenter's view.
 */
package app.media.upload;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.upload.UserUpdateAcatarBean;
import com.belroria.ifan.module.bean.MediaDownAuthImageBean;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;

/**
 * Reads the uploaded image's URL and sends it to the server as the user's avatar.
 */
public class AvatarInfoCallback extends HttpCallback<String>{

    public final MediaUploadController2 controller;

    public AvatarInfoCallback(MediaUploadController2 controller, DialogProvider iProgress, boolean isDismiss, boolean isShowToast) {
        super(null, isDismiss, isShowToast);
        this.controller = controller;
    }

    @Override
    public void onError(ApiException e) {
        // Only the dialog is dismissed, so the view gets no upload status when this request fails.
        dismissDialog();
    }

    @Override
    public void onSuccess(String data) {
        String json = (String) data;

        if (TextUtils.isEmpty(json)) {
            // An empty body counts as a failed upload and is reported as status 500.
            new MediaUploadController(controller.presenter.getView()).onUploadStatus(500, null);
        } else {
            try {

                ApiResult<MediaDownAuthImageBean> res = controller.presenter.parseResponse(json, MediaDownAuthImageBean.class);
                // The URL is sent on only when every level of the reply is present and the URL is
                // non-empty. Otherwise the method ends without telling the view.
                if (res != null &&
                        res.getData()!=null &&
                        res.getData().getImageInfo()!=null &&
                        !TextUtils.isEmpty(res.getData().getImageInfo().getUrl())) {

                    //Update User Avatar（更新用户头像）
                    String imageUrl = res.getData().getImageInfo().getUrl();

                    HttpRequest2 request = new HttpRequest2("/fan-api/api/user/updateAvatar");
                    request.body = GsonUtils.toJson(new UserUpdateAcatarBean(imageUrl));
                    // The URL goes along so that the next callback can hand it to the view with
                    // the result.
                    request.execute(new AvatarUpdateCallback(controller, null, false, true, imageUrl));
                }
            } catch (Exception e) {
                // A parse or request failure is only logged, so the view gets no status for it.
                e.printStackTrace();
            }
        }
    }
}
