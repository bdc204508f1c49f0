/*
 * Handles the response of a device version query by updating the system upgrade screen, which it
 * reaches through the holder's presenter. An error and a response without data are handled the
 * same way: the stored version is cleared, the loading, info and download layouts are hidden, and
 * newVersionText is shown. A response with data is stored on the view, and its fields fill the
 * title, size and description texts.
 */
package app.device.ui;

import android.view.View;

import app.http.callback.HttpCallback;
import app.ui.dialog.DialogProvider;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.beans.devices.DeviceVersionBean;
import com.belroria.ifan.ui.activitys.devices.DeviceSystemUpgradeActivity;

public class VersionQueryCallback extends HttpCallback<String> {
        public final PresenterHolder holder;

        public VersionQueryCallback(PresenterHolder holder, DialogProvider activity, boolean showDialog, boolean cancelable) {
            super(activity, showDialog, cancelable);
            this.holder = holder;
        }

        @Override
        public void onError(ApiException e) {
            // The dialog is closed explicitly here; the rest matches the no-data branch of
            // onSuccess.
            dismissDialog();
            DeviceSystemUpgradeActivity view = holder.presenter.getView();
            assert view != null;
            view.versionBean = null;
            view.loadingLayout.setVisibility(View.GONE);
            view.layoutInfo.setVisibility(View.GONE);
            view.downLayout.setVisibility(View.GONE);
            view.newVersionText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(String result) {
            // The body is parsed into an ApiResult whose data, possibly null, decides which branch
            // runs.
            ApiResult<DeviceVersionBean> apiResult = holder.presenter.parseResponse(result, DeviceVersionBean.class);
            DeviceSystemUpgradeActivity view = holder.presenter.getView();
            assert view != null;
            DeviceVersionBean versionBean = apiResult.getData();
            view.versionBean = versionBean;
            view.loadingLayout.setVisibility(View.GONE);
            if (versionBean == null) {
                view.layoutInfo.setVisibility(View.GONE);
                view.downLayout.setVisibility(View.GONE);
                view.newVersionText.setVisibility(View.VISIBLE);
            } else {

                view.newVersionText.setVisibility(View.GONE);
                // Name and code are joined with no separator, so name "v2" and code 7 display as
                // "v27".
                view.titleText.setText(versionBean.getVersionName() + versionBean.getVersionCode());
                view.sizeText.setText(versionBean.getCreatedTime());

                view.descText.setText(versionBean.getRemark());
            }

        }
    }
