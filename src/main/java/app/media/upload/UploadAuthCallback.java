/*
 * Handles the reply to the upload voucher request sent by UploadRequester.requestUploadAuth. The
 * presenter parses the raw reply into an UploadAuthResultBean. A parsed result shows its code as
 * upload status and goes, with the original media and request, to an UploadAuthTask. An unparsable
 * reply or a transport error shows code 500, the failure toast.
 */
package app.media.upload;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.module.device.upload.NetUploadMediaActivity;
import com.belroria.ifan.module.device.upload.UploadAuthRequestBean;
import com.belroria.ifan.module.device.upload.UploadAuthResultBean;
import com.belroria.picture.lib.entity.LocalMedia;

import app.http.callback.HttpCallback;
import app.log.Logger2;
import app.util.CommonUtils;

public class UploadAuthCallback extends HttpCallback<String> {    //上传鉴权
    final UploadRequester requester;
    final LocalMedia media;
    final UploadAuthRequestBean authRequest;

    public UploadAuthCallback(UploadRequester requester, LocalMedia media, UploadAuthRequestBean authRequest) {
        super(null, true, true);
        this.requester = requester;
        this.media = media;
        this.authRequest = authRequest;
    }

    @Override
    public void onSuccess(String result) {
        String string = (String) result;
        ApiResult result1 = requester.presenter.parseResponse(string, UploadAuthResultBean.class);
        if (result1 != null) {
            NetUploadMediaActivity activity = requester.presenter.getView();
            // The server code is passed through as is; showUploadStatus acts only on 200, 500,
            // 1000 and 1001.
            new UploadUiUpdater(activity).showUploadStatus(result1.getCode(), null);
            // The task starts the upload only for code 200. It reads media and authRequest back
            // from this callback, so they must be the values the request was built from.
            CommonUtils.subscribeAsync(new UploadAuthTask(this, 1, result1));
        } else {
            NetUploadMediaActivity activity = requester.presenter.getView();
            new UploadUiUpdater(activity).showUploadStatus(500, null);
            NetUploadMediaActivity activity1 = requester.presenter.getView();
            Logger2.d(activity1.TAG, "getUploadAuthResult.code=" + 500);
        }
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        NetUploadMediaActivity activity = requester.presenter.getView();
        new UploadUiUpdater(activity).showUploadStatus(500, null);
    }
}
