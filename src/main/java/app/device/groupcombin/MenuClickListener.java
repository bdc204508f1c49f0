/*
 * Handles the entries of the detail activity's add menu. Each click first closes the popup and
 * then branches on the view id. It opens a device picker, shows an SN input dialog, shows a splice
 * box dialog (or, for other group types, a device selector), or requests the camera for a QR scan.
 * The dialogs are stored on the activity as cancelAlert and pendingAlert because the focus
 * listeners and the input callbacks read them there. The activity's inputMethodManager is also
 * created here, before those listeners can run.
 */
package app.device.groupcombin;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.bean.DeviceInfoBean;
import com.belroria.ifan.module.device.creategroup.DeviceListActivity;
import com.belroria.ifan.module.device.detailgroupcombin.DeviceGroupDetailActivity;
import com.belroria.ifan.ui.activitys.devices.SelectDeviceActivity;

import app.log.Logger2;
import app.permission.PermissionRequester;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class MenuClickListener implements View.OnClickListener {
    public final DeviceGroupDetailActivity activity;

    public MenuClickListener(DeviceGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BasePopupWindow basePopupWindow = this.activity.popup;
        // Closing the popup before branching leaves the menu dismissed for every entry, unknown
        // ids included.
        if (null != basePopupWindow && basePopupWindow.isShowing()) {
            this.activity.popup.dismiss();
        }
        switch (view.getId()) {
            case R.id.line_group:
                // Both pickers return under request code 1000. Group type 2 uses the launch
                // variant with an extra argument of 3; other types use the empty launch.
                if (this.activity.deviceInfo.getGroupType() == 2) {
                    DeviceListActivity.launchWithDevices(this.activity, null, 1000, false, 3);
                    return;
                } else {
                    DeviceListActivity.launchEmpty(this.activity, null, 1000, false);
                    return;
                }
            case R.id.line_single:
                String str = this.activity.TAG;
                Logger2.d(str, "line_single");

                // An earlier SN dialog is dismissed and dropped, so only one cancelAlert exists at
                // a time.
                FspAlertView fspAlertView = this.activity.cancelAlert;
                if (null != fspAlertView) {
                    fspAlertView.dismiss();
                    this.activity.cancelAlert = null;
                }
                DeviceGroupDetailActivity deviceGroupDetailActivity=this.activity;
                // Created lazily here because ActivityFocusListener calls isActive on it as soon
                // as etName changes focus.
                if (null == deviceGroupDetailActivity.inputMethodManager) {
                    deviceGroupDetailActivity.inputMethodManager = (InputMethodManager) deviceGroupDetailActivity.getSystemService("input_method");
                }

                ViewGroup group = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.device_create_single_layout, null);
                String string = this.activity.getString(R.string.group_create_input_tip);
                // The dialog has one button, so SnInputCallback sees position 0 for it. The
                // callback keeps the inflated group so it can read etName when the button is
                // pressed.
                FspAlertView fspAlertView2 = new FspAlertView(string, null, null,
                        null, new String[]{this.activity.getString(R.string.sure_text)},
                        this.activity, FspAlertView.Style.DIV, new SnInputCallback(this.activity, group));
                fspAlertView2.setCancelable(true);
                // Stored before the focus listener is attached, so ActivityFocusListener finds
                // this dialog when it adjusts the margin.
                this.activity.cancelAlert = fspAlertView2;
                group.findViewById(R.id.tv_show).setVisibility(View.VISIBLE);
                group.findViewById(R.id.etName).setOnFocusChangeListener(new ActivityFocusListener(this.activity));
                // The inflated form goes into the alert's contentContainer before show, so it is
                // laid out with the dialog.
                this.activity.cancelAlert.contentContainer.addView(group);
                this.activity.cancelAlert.show();
                return;
            case R.id.line_splice:
                String str2 = this.activity.TAG;
                Logger2.d(str2, "line_splice");

                // Group type 2 adds a box by name and password through a dialog; other types go to
                // the device selector below.
                if (this.activity.deviceInfo.getGroupType() == 2) {
                    // Any previous splice dialog is dismissed and cleared, so the block below
                    // builds a new one on each click.
                    FspAlertView fspAlertView3 = this.activity.pendingAlert;
                    if (null != fspAlertView3) {
                        fspAlertView3.dismiss();
                        this.activity.pendingAlert = null;
                    }

                    if (null == this.activity.pendingAlert) {
                        ViewGroup group2 = (ViewGroup) LayoutInflater.from(this.activity).inflate(R.layout.device_add_combin_layout, null);

                        DeviceGroupDetailActivity deviceGroupDetailActivity2=this.activity;
                        if (null == deviceGroupDetailActivity2.inputMethodManager) {
                            deviceGroupDetailActivity2.inputMethodManager = (InputMethodManager) deviceGroupDetailActivity2.getSystemService("input_method");
                        }
                        String string2 = CommonUtils.getString2(R.string.main_add_combin_box);
                        FspAlertView fspAlertView4 = new FspAlertView(string2, null,
                                null, null, new String[]{this.activity.getString(R.string.sure_text)},
                                this.activity,
                                FspAlertView.Style.DIV, new SpliceAddCallback(this.activity, group2));
                        fspAlertView4.setCancelable(true);
                        this.activity.pendingAlert = fspAlertView4;
                        // Both fields report focus to listeners that move pendingAlert, which is
                        // why pendingAlert is assigned first.
                        group2.findViewById(R.id.et_password).setOnFocusChangeListener(new PasswordFocusListener(this.activity));
                        group2.findViewById(R.id.et_Name).setOnFocusChangeListener(new NameFocusListener(this.activity));
                        this.activity.pendingAlert.contentContainer.addView(group2);
                    }
                    this.activity.pendingAlert.show();
                    return;
                }
                // The current group members are handed to SelectDeviceActivity. listFragment must
                // be non-null, and its list must be a Serializable type, or the cast throws
                // ClassCastException.
                List<DeviceInfoBean> list = this.activity.listFragment.deviceInfos;
                DeviceGroupDetailActivity deviceGroupDetailActivity3=this.activity;
                int i = SelectDeviceActivity.DEFAULT_VALUE;
                Intent intent = new Intent(deviceGroupDetailActivity3, SelectDeviceActivity.class);
                intent.putExtra("ACTIVITY_START_PARAM", (Serializable) list);
                deviceGroupDetailActivity3.startActivityForResult(intent, 1000);
                return;
            case R.id.line_sweep:
                String str3 = this.activity.TAG;
                Logger2.d(str3, "line_sweep");

                DeviceGroupDetailActivity deviceGroupDetailActivity4=this.activity;
                // The permission requester is created once and reused on later scans.
                if (deviceGroupDetailActivity4.pendingTask == null) {
                    deviceGroupDetailActivity4.pendingTask = new PermissionRequester(deviceGroupDetailActivity4);
                }

                // The result arrives asynchronously in CameraPermissionConsumer, which starts the
                // capture screen only when access is granted.
                deviceGroupDetailActivity4.pendingTask.request("android.permission.CAMERA").subscribe(new CameraPermissionConsumer(deviceGroupDetailActivity4));
                return;
            default:
                return;
        }
    }
}
