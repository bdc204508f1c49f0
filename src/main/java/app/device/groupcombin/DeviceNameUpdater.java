/*
 * Sends a rename request for a device group and updates the group manager fragment from the reply.
 * The id and new name are wrapped in a DeviceUpdateNameBean, serialized as JSON and sent to the
 * cluster edit endpoint. The reply decides whether the fragment's inputDialog is closed and which
 * toast is shown. It also decides whether the fragment's groupBean and EventBus subscribers
 * receive the new name.
 */
package app.device.groupcombin;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupManagerFragment;
import com.belroria.ifan.module.device.detailsingle.DeviceUpdateNameBean;

import app.util.CommonUtils;
import message.MessageEvent;
import app.util2.GsonUtils;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.base.PresenterDialogFactory;
import app.main.ui.widget.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 制定分组名称更改
 */
public class DeviceNameUpdater {

    /**
     * This presenter supplies the dialog factory, response parsing and shared error-code handling.
     * It also supplies the DeviceGroupManagerFragment whose dialog and groupBean are updated.
     */
    public final DeviceNamePresenter view;

    public DeviceNameUpdater(DeviceNamePresenter presenter) {
        this.view = presenter;
    }

    /**
     * 请求修改设备名称
     *
     * @param deviceId   设备ID
     * @param deviceName 设备名称
     */
    public void updateName(final long deviceId, final String deviceName, final int type) {
        // The bean is final so the callback can post it and read its name after a successful
        // reply.
        final DeviceUpdateNameBean bean = new DeviceUpdateNameBean(deviceId, deviceName);

        HttpRequest2 request = new HttpRequest2("/fan-api/api/device/cluster/edit");
        request.body = GsonUtils.toJson(bean);
        request.execute(new HttpCallback<String>(new PresenterDialogFactory(view), true, true) {
            @Override
            public void onError(ApiException e) {
                dismissDialog();
                DeviceGroupManagerFragment fragment = (DeviceGroupManagerFragment) view.getView();

                // Every path that shows a toast first dismisses and clears inputDialog, so the next
                // edit starts with no dialog open.
                if (fragment.inputDialog != null) {
                    fragment.inputDialog.dismiss();
                    fragment.inputDialog = null;
                }
                ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
            }

            @Override
            public void onSuccess(String data) {
                // An empty reply body is treated as a failure without being parsed.
                if (TextUtils.isEmpty(data)) {
                    DeviceGroupManagerFragment fragment = (DeviceGroupManagerFragment) DeviceNameUpdater.this.view.getView();

                    if (fragment.inputDialog != null) {
                        fragment.inputDialog.dismiss();
                        fragment.inputDialog = null;
                    }
                    ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
                } else {
                    ApiResult result = view.parseResponse(data, String.class);
                    // A null parse result ends here: no toast is shown and inputDialog stays open.
                    if (result != null) {
                        /**公共异常码处理*/
                        view.handleErrorCode(result.getCode());
                        // Shared error handling above has already run for every parsed code,
                        // including 200. The branches below add only the rename-specific outcome.
                        DeviceGroupManagerFragment update = (DeviceGroupManagerFragment) view.getView();
                        /**成功修改*/
                        if (result.getCode() == 200) {
                            // On success the dialog closes and the success toast shows. Event 227
                            // then carries the bean to EventBus subscribers, and the fragment's
                            // groupBean takes the new name.
                            if (update.inputDialog != null) {
                                update.inputDialog.dismiss();
                                update.inputDialog = null;
                            }
                            ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_suc));
                            EventBus.getDefault().post(new MessageEvent<>(227, bean));
                            update.groupBean.setName(bean.getName());

                        } else {
                            // Any code other than 200 still closes the dialog and shows the
                            // rename-failure toast, after the shared handler has run.
                            if (update.inputDialog != null) {
                                update.inputDialog.dismiss();
                                update.inputDialog = null;
                            }
                            ToastUtil.show(CommonUtils.getString2(R.string.update_device_name_fail));
                        }
                    }
                }
            }
        });
    }
}
