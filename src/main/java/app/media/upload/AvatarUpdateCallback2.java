/*
 * Second step of the avatar change: it reads the update reply and tells the upload view the
 * outcome, together with the avatar url carried over from AvatarAuthCallback. Code 200 is passed
 * on as 200 and any other code as 500; an empty reply shows upload status 500.
 */
package app.media.upload;

import android.text.TextUtils;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;

public class AvatarUpdateCallback2 extends HttpCallback<String> {

    public final UploadRequester presenter;
    public final String url;

    public AvatarUpdateCallback2(UploadRequester presenter, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg, String url) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.presenter = presenter;
        this.url = url;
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
            ApiResult data = uploadRequester.presenter.parseResponse(result, String.class);
            // The body is parsed as String but only its code matters, so a reply with code 401
            // reports 500 along with the same url.
            if (data.getCode() == 200) {
                new UploadUiUpdater(uploadRequester.presenter.getView()).onHeadUploadResult(200, this.url);
            } else {
                new UploadUiUpdater(uploadRequester.presenter.getView()).onHeadUploadResult(500, this.url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
