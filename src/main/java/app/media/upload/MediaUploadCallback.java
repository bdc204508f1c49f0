/*
 * Reports a media upload reply to the view of UploadRequester's presenter. Errors and unparseable
 * replies show status 500. Any parsed reply passes its code and Long payload on through
 * onAliyunUploadResult.
 */
package app.media.upload;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;

public class MediaUploadCallback extends HttpCallback<String> {

    public final UploadRequester presenter;

    public MediaUploadCallback(UploadRequester presenter, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg) {
        super((DialogProvider) null, isShowLoading, isShowErrorMsg);
        this.presenter = presenter;
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
        new UploadUiUpdater(presenter.presenter.getView()).showUploadStatus(500, null);
    }

    @Override
    public void onSuccess(String result) {
        ApiResult data = presenter.presenter.parseResponse(result, Long.class);
        if (data == null) {
            new UploadUiUpdater(presenter.presenter.getView()).showUploadStatus(500, null);
        } else {
            if (data.getCode() == 200) {
                // On 200 the view first gets progress 100 and a success message, then the general
                // status call below runs as well, so status 200 is shown twice.
                UploadUiUpdater updater = new UploadUiUpdater(presenter.presenter.getView());
                updater.showUploadProgress(100);
                UploadUiUpdater updater2 = new UploadUiUpdater(presenter.presenter.getView());
                updater2.showUploadStatus(200, CommonUtils.getString2(R.string.upload_sucess));
            }
            // Other codes reach the view unchanged, so a reply with code 403 is shown as status
            // 403.
            new UploadUiUpdater(presenter.presenter.getView()).showUploadStatus(data.getCode(), null);
            new UploadUiUpdater(presenter.presenter.getView()).onAliyunUploadResult((Long) data.getData(), data.getCode());
        }
    }
}
