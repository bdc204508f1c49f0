/*
 * Handles the HTTP reply to a media upload for the fragment behind loader.presenter. It parses the
 * body into an ApiResult and shows a toast according to the result code. On success it also
 * refreshes the pending media and the fragment's media list. An error only closes the progress
 * dialog.
 */
package app.device.detail.listener;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailsingle.DeviceMediaFragment;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util.CommonUtils;
import app.util2.ToastUtils;

public class MediaUploadCallback extends HttpCallback<String> {
    public final MediaListLoader loader;

    public MediaUploadCallback(MediaListLoader loader, DialogProvider dialogProvider, boolean showDialog, boolean cancelable) {
        super(dialogProvider, showDialog, cancelable);
        this.loader = loader;
    }

    @Override
    public void onError(ApiException ex) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String object) {
        ApiResult model = loader.presenter.parseResponse((String) object, String.class);
        // A body that parses to null is reported as a failed upload.
        if (model == null) {
            ToastUtils.show(((DeviceMediaFragment) loader.presenter.getView()).getActivity(), CommonUtils.getString2(R.string.upload_media_fail));
            return;
        }
        DeviceMediaFragment fragment = ((DeviceMediaFragment) loader.presenter.getView());
        // Code 1501 and code 500 each get their own message. Any other code, for example 200 or 0,
        // counts as success.
        switch (model.getCode()) {
            case 1501:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.media_already_add));
                break;
            case 500:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.upload_media_fail));
                break;
            default:
                ToastUtils.show(fragment.getActivity(), CommonUtils.getString2(R.string.upload_media_sucess));
                //刷新待播放文件
                CommonUtils.subscribeAsync(new MediaQueryTask(fragment, null));
                fragment.refreshMediaList();
        }
    }
}
