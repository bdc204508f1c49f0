/*
 * Caches the media type list from a good reply. The raw response text is stored under
 * "SHAREDPREFE_MEDIA_TYPE" only when it is non-empty, parses with code 200 and has at least one
 * entry in data. Otherwise the saved value is left as it was, and an error only dismisses the
 * dialog.
 */
package app.device.single;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

import app.util2.GsonUtils;
import app.util2.SpUtils;
import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

public class UploadCategoryCallback extends HttpCallback<String> {
    public UploadCategoryCallback(DeviceSingleListLoader deviceSingleListLoader, DialogProvider dialogProvider, boolean b, boolean b1) {
        super(dialogProvider, b, b1);
    }

    public void onError(ApiException e) {
        dismissDialog();
    }

    public void onSuccess(String response){
        if (!TextUtils.isEmpty(response)) {
            UploadCategorytResultBean uploadCategorytResultBean = GsonUtils.fromJson(response, UploadCategorytResultBean.class);
            if(uploadCategorytResultBean!=null&&uploadCategorytResultBean.getCode()==200&&uploadCategorytResultBean.getData()!=null&&uploadCategorytResultBean.getData().size()>0){
                SpUtils spUtils =SpUtils.getInstance();
                // apply() writes to disk in the background, so this call returns at once.
                spUtils.prefs.edit().putString("SHAREDPREFE_MEDIA_TYPE",response).apply();
            }
        }
    }
}
