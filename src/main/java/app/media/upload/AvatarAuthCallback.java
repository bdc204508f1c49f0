/*
 * First step of the avatar change: it reads the reply as a MediaDownAuthImageBean, takes the image
 * url and posts it to the avatar endpoint. AvatarUpdateCallback2 then reports the outcome. An
 * empty reply shows status 500 through UploadUiUpdater, while a reply without an image url stops
 * without any UI update.
 */
package app.media.upload;

import android.text.TextUtils;

import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.upload.UserUpdateAcatarBean;
import com.belroria.ifan.module.bean.MediaDownAuthImageBean;

public class AvatarAuthCallback extends HttpCallback<String> {

    public final UploadRequester presenter;

    public AvatarAuthCallback(UploadRequester presenter, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        if(TextUtils.isEmpty(result)){
            new UploadUiUpdater(presenter.presenter.getView()).showUploadStatus(500, null);
            return;
        }
        try {
            UploadRequester uploadRequester = this.presenter;
            ApiResult data = uploadRequester.presenter.parseResponse(result, MediaDownAuthImageBean.class);
            // Each link is checked in turn, so missing data, missing image info or an empty url
            // all end here.
            if (data == null || data.getData() == null || ((MediaDownAuthImageBean) data.getData()).getImageInfo() == null || TextUtils.isEmpty(((MediaDownAuthImageBean) data.getData()).getImageInfo().getUrl())) {
                return;
            }
            String url = ((MediaDownAuthImageBean) data.getData()).getImageInfo().getUrl();
            // store the uploaded image url as the user's new avatar
            HttpRequest2 request = new HttpRequest2("/fan-api/api/user/updateAvatar");
            request.body = GsonUtils.toJson(new UserUpdateAcatarBean(url));
            // The url goes along to the next callback, which passes it to the view with the
            // result.
            request.execute(new AvatarUpdateCallback2(uploadRequester, null, false, true, url));
        } catch (Exception e) {
            // Exceptions from parsing or building the request are printed and do not reach the
            // view.
            e.printStackTrace();
        }
    }
}
