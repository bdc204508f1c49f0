/*
 * Receives the media category list as raw JSON and passes its code to the profile fragment
 * presenter's error-code handling. It then caches the whole JSON string in shared preferences
 * under a fixed key. Empty replies and replies that do not parse are skipped, which leaves any
 * earlier cached value in place. On error it only dismisses the dialog.
 */
package app.mine.profile;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.ifan.module.device.upload.UploadCategorytResultBean;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;
import app.util2.GsonUtils;
import app.util2.SpUtils;

public class UploadCategoryCallback extends HttpCallback<String>
{
    public final UserDataLoader presenter;

    public UploadCategoryCallback(UserDataLoader presenter, DialogProvider provider, boolean mAlertError, boolean mAlertMsg) {
        super(provider, mAlertError, mAlertMsg);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String model) {
        if(!TextUtils.isEmpty(model)) {
            UploadCategorytResultBean uploadCategorytResultBean = GsonUtils.fromJson(model, UploadCategorytResultBean.class);
            if(uploadCategorytResultBean != null) {
                this.presenter.presenter.handleErrorCode(uploadCategorytResultBean.getCode());
                // The raw string is stored, not the parsed bean, and it is stored whatever the
                // code value was.
                SpUtils.getInstance().putString("SHAREDPREFE_MEDIA_CATEGORY", model);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        dismissDialog();
    }

}
