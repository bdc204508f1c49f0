/*
 * Caches a media-type list reply in the prefs store of SpUtils under SHAREDPREFE_MEDIA_TYPE. The
 * raw body string is stored rather than the parsed bean, so any reader must parse it again. The
 * helper passed to the constructor is not kept.
 */
package app.device.presenter;

import android.text.TextUtils;

import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.http.callback.HttpCallback;
import app.helper.ViewHelper;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

public class MediaTypeCacheCallback extends HttpCallback<String> {
    public MediaTypeCacheCallback(DeviceAddHelper helper, DialogProvider provider, boolean show,
                                  boolean cancel) {
        super(provider, show, cancel);
    }

    @Override
    public void onSuccess(String s) {
        // An empty body, a failed parse, a code other than 200, or a null or empty list writes
        // nothing, so any value cached earlier stays in place.
        if (!TextUtils.isEmpty(s)) {
            UploadCategorytResultBean bean = GsonUtils.fromJson(s, UploadCategorytResultBean.class);
            // cache the raw response only when it holds a non-empty list
            if (bean != null && 200 == bean.getCode() && bean.getData() != null && bean.getData().size() > 0) {
                ViewHelper.putString(SpUtils.getInstance().prefs, "SHAREDPREFE_MEDIA_TYPE", s);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // Failures only dismiss the dialog and leave the cache unchanged.
        dismissDialog();
    }

}
