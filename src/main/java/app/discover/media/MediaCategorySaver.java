/*
 * Callback for the media category request from DiscoveryFeedLoader. A non-empty reply that Gson
 * can parse is stored verbatim in preferences under SHAREDPREFE_MEDIA_CATEGORY. The feed loader
 * argument is not kept, and errors only close the dialog.
 */
package app.discover.media;

import android.text.TextUtils;

import app.helper.ViewHelper;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.util2.SpUtils;
import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

public class MediaCategorySaver extends HttpCallback<String> {

    public MediaCategorySaver(DiscoveryFeedLoader feedLoader, DialogProvider dialogProvider, boolean isShowLoading, boolean isShowErrorMsg) {
        super(dialogProvider, isShowLoading, isShowErrorMsg);
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        UploadCategorytResultBean modetResult = (UploadCategorytResultBean) GsonUtils.fromJson(result, UploadCategorytResultBean.class);
        // Only parse success is checked here, not the reply code, so any well-formed reply
        // replaces the cached value.
        if (modetResult != null) {
            ViewHelper.putString(SpUtils.getInstance().prefs, "SHAREDPREFE_MEDIA_CATEGORY", result);
        }
    }
}
