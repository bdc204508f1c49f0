/*
 * Adds one device by serial number to the group being created. addDevice posts the serial as a
 * JSON body to the device add endpoint. The success callback parses the reply through the
 * presenter and shows a toast for the reply code. On 200 it appends the returned device to the
 * activity's deviceAdapter as a checked entry, unless the adapter already holds that serial. The
 * activity's pendingFlag field is the scratch state for that duplicate check. The activity is
 * taken from presenter.getView() only when the reply arrives.
 */
package app.ui.device.setup.creategroup;

import android.text.TextUtils;

import com.belroria.httplibrary.http.exception.ApiException;
import com.belroria.httplibrary.http.model.ApiResult;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.GroupCreateAdapter;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;
import com.belroria.ifan.module.device.devicesingle.DeviceSingleAddBean;
import com.belroria.ifan.module.main.MainDeviceInfobean;

import app.base.ActivityDialogFactory;
import app.http.callback.HttpCallback;
import app.http.request.HttpRequest2;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.GsonUtils;
import app.util2.ToastUtils;

/**
 * Adds a device by SN code.
 *
 * Calls the add API and, on success, appends the new device to the
 * activity's adapter as a checked item unless it is already listed.
 */
public class AddDeviceAction {

    /**
     * Supplies the log tag, response parsing and the current GroupCreateActivity view;
     * GroupCreateCallback also reaches the presenter through this field.
     */
    public final GroupCreatePresenter presenter;

    public AddDeviceAction(GroupCreatePresenter groupCreatePresenter) {
        this.presenter = groupCreatePresenter;
    }

    /**
     * Adds a device by SN code.
     *
     * @param snCode the device serial number
     */
    public void addDevice(String snCode) {
        // Null or blank input sends no request and shows nothing; since GroupNameInputCallback
        // trims first, whitespace-only input also stops here.
        if (TextUtils.isEmpty(snCode)) {
            return;
        }

        Logger2.d(this.presenter.tag, "snCode=" + snCode);

        // The serial is wrapped in DeviceSingleAddBean so it is sent as the JSON request body.
        DeviceSingleAddBean bean = new DeviceSingleAddBean(snCode);
        HttpRequest2 httpRequest = new HttpRequest2("/fan-api/api/device/add");
        httpRequest.body = GsonUtils.toJson(bean);
        httpRequest.execute(new HttpCallback<String>(new ActivityDialogFactory(presenter), true, true) {
            @Override
            public void onError(ApiException e) {
                // An error only closes the progress dialog: no toast is shown and the adapter is
                // left unchanged.
                dismissDialog();
            }

            @Override
            public void onSuccess(String result) {
                // Asking parseResponse for MainDeviceInfobean is what allows the data to be cast
                // to that type below.
                ApiResult obj = presenter.parseResponse(result, MainDeviceInfobean.class);
                GroupCreateActivity activity = presenter.getView();
                MainDeviceInfobean resBean = (MainDeviceInfobean) obj.getData();
                switch (obj.getCode()) {
                    case 200:
                        ToastUtils.show(activity, CommonUtils.getFormattedString(R.string.main_add_device_success, resBean.getSnCode()));
                        // If the adapter has no data list yet, the success toast still shows but
                        // no device is added.
                        if (activity.deviceAdapter.mData != null) {
                            // pendingFlag is reset before each scan and set to true when any
                            // listed serial equals the returned one; the loop does not stop early,
                            // so a match is never undone. Example: the list holds serials A and B
                            // and the reply returns B, so the flag ends true and nothing is
                            // appended.
                            activity.pendingFlag = false;
                            for (DeviceInfoBean bean : (java.util.List<DeviceInfoBean>) activity.deviceAdapter.mData) {
                                if (bean.getSnCode().equals(resBean.getSnCode())) {
                                    activity.pendingFlag = true;
                                }
                            }

                            if (!activity.pendingFlag) {
                                // A new bean each time: the one added before is already in the list.
                                activity.selectedDevice = new DeviceInfoBean();
                                activity.selectedDevice.setSourceFrom(2);
                                activity.selectedDevice.setSnCode(resBean.getSnCode());
                                activity.selectedDevice.setDeviceId(resBean.getId());
                                activity.selectedDevice.setName(resBean.getName());
                                // The entry is added pre-checked, so collectors that keep only
                                // checked beans, such as CheckedSnCollector, pick it up.
                                activity.selectedDevice.setChecked(true);
                                GroupCreateAdapter adapter = activity.deviceAdapter;
                                adapter.mData.add(activity.selectedDevice);
                                // The notified position is the new item's index (data size after the add minus one)
                                // plus getHeaderLayoutCount(). For example, with 3 items after the add and
                                // getHeaderLayoutCount() returning 1, position 3 is notified.
                                adapter.notifyItemInserted(adapter.mData.size() - 1 + adapter.getHeaderLayoutCount());
                                // Passed 1, matching the single item appended above.
                                adapter.compatibilityDataSizeChanged(1);
                            }
                        }
                        break;
                    // Codes 1203 and 1201 are the only non-200 codes told apart; each shows its
                    // own string resource.
                    case 1203:
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.device_not_existent));
                        break;
                    case 1201:
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.device_has_been_occupy));
                        break;
                    // Every other code shows the generic add-failure toast and leaves the adapter
                    // untouched.
                    default:
                        ToastUtils.show(activity, CommonUtils.getString2(R.string.main_add_device_fail));
                        break;
                }
            }

        });
    }
}
