/*
 * Caches the media-type list that is requested right after sign-in. A reply that parses with code
 * 200 and non-empty data is stored raw under SHAREDPREFE_MEDIA_TYPE, and any other reply leaves
 * the earlier cached value in place. Errors only close the loading dialog.
 */
package app.login.handler;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.helper.ViewHelper;

public class MediaTypeCallback extends HttpCallback<String> {
    public MediaTypeCallback(PresenterHolder holder, DialogProvider provider, boolean close, boolean loadDialog) {
        super(provider, close, loadDialog);
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String resp) {
        // A null or empty body is skipped before any Gson parsing happens.
        if (!TextUtils.isEmpty(resp)) {
            UploadCategorytResultBean uploadMediaResultBean = GsonUtils.fromJson(resp, UploadCategorytResultBean.class);
            if (uploadMediaResultBean != null && uploadMediaResultBean.getCode() == 200 && uploadMediaResultBean.getData() != null && uploadMediaResultBean.getData().size() > 0) {
                ViewHelper.putString(SpUtils.getInstance().prefs, "SHAREDPREFE_MEDIA_TYPE", resp);
            }
        }
    }
}
