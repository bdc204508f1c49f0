/*
 * Handles taps on the main screen's add menu: it first dismisses the activity's open popup, then
 * branches on the tapped view's id. The single-device branch and the two grid branches each
 * rebuild a dialog from scratch. Each dialog is stored in a MainActivity field (backPressAlertView
 * or secondaryAlertView) so that the focus listeners and the button callbacks can reach it later.
 * The group branch opens GroupCreateActivity, and the scan branch asks for camera permission
 * before starting the QR capture screen. The splice and video-wall branches share
 * secondaryAlertView, so opening one replaces the other's dialog.
 */
package app.main.listener;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.belroria.ifan.activity.MainActivity;
import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.common.view.pop.basepopup.BasePopupWindow;
import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.creategroup.GroupCreateActivity;

import java.util.Objects;

import app.permission.PermissionRequester;
import app.util2.ToastUtils;
import com.belroria.library.qrcode.activity.CaptureActivity;

import app.util.CommonUtils;

public class AddMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AddMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The popup is read once into a local and closed before any branch runs, so the menu is
        // gone before a dialog or a new screen appears.
        BasePopupWindow popup = this.activity.popupWindow;
        if(popup!=null && popup.isShowing()) {
            this.activity.popupWindow.dismiss();
        }
        FspAlertView alertView;
        switch (view.getId()) {
            case R.id.line_single:
                MainActivity activity = this.activity;
                // Any earlier dialog is dismissed and its field cleared. The null check below
                // therefore passes on every tap, and a fresh layout and callback are built each
                // time.
                FspAlertView backPressAlertView = activity.backPressAlertView;
                if(backPressAlertView!=null) {
                    backPressAlertView.dismiss();
                    activity.backPressAlertView = null;
                }
                if(activity.backPressAlertView==null){
                    ViewGroup group = (ViewGroup) LayoutInflater.from(activity)
                            .inflate(R.layout.device_create_single_layout, null);
                    // The input method manager is fetched lazily and cached on the activity. The
                    // focus listeners call isActive on it without a null check, so it must be set
                    // before they are attached.
                    if(activity.inputMethodManager==null) {
                        activity.inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    // Only one button label is passed, and SingleDeviceNameCallback acts only when
                    // the position is 0.
                    backPressAlertView = new FspAlertView(activity.getString(R.string.create_single_device_title),
                            null, null, null, new String[]{activity.getString(R.string.sure_text)},
                            activity, FspAlertView.Style.DIV, new SingleDeviceNameCallback(activity, group));
                    backPressAlertView.setCancelable(true);
                    activity.backPressAlertView = backPressAlertView;
                    group.findViewById(R.id.tv_show).setVisibility(View.VISIBLE);
                    // This listener shifts the dialog's bottom margin while the keyboard is up; it
                    // reads backPressAlertView, which is assigned just above.
                    group.findViewById(R.id.etName).setOnFocusChangeListener(new SingleNameFocusListener(activity));
                    // The inflated form goes into the dialog's content container, so the
                    // callback's group and the views on screen are the same instance.
                    backPressAlertView.contentContainer.addView(group);
                }
                // Shown through the field, which by now holds the dialog built above.
                activity.backPressAlertView.show();
                break;
            // Splice box: same rebuild pattern, but the dialog is stored in secondaryAlertView,
            // and its name and password fields are read by SpliceCreateCallback.
            case R.id.line_splice:
                activity = this.activity;
                alertView = activity.secondaryAlertView;
                if(alertView !=null) {
                    alertView.dismiss();
                    activity.secondaryAlertView = null;
                }
                if(activity.secondaryAlertView ==null){
                    ViewGroup group = (ViewGroup) LayoutInflater.from(activity)
                            .inflate(R.layout.device_add_combin_layout, null);
                    if(activity.inputMethodManager==null) {
                        activity.inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.main_add_combin_box),
                            null, null, null, new String[]{activity.getString(R.string.sure_text)},
                            activity, FspAlertView.Style.DIV, new SpliceCreateCallback(activity, group));
                    alertView.setCancelable(true);
                    activity.secondaryAlertView = alertView;
                    // Both fields get focus listeners that adjust secondaryAlertView's bottom
                    // margin.
                    group.findViewById(R.id.et_password).setOnFocusChangeListener(new SplicePasswordFocusListener(activity));
                    group.findViewById(R.id.et_Name).setOnFocusChangeListener(new SpliceNameFocusListener(activity));
                    alertView.contentContainer.addView(group);
                }
                activity.secondaryAlertView.show();
                break;
            // Group creation opens its own screen without extras; no dialog is involved.
            case R.id.line_group:
                activity = this.activity;
                int initialCode = GroupCreateActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, GroupCreateActivity.class));
                break;
            case R.id.line_sweep:
                // Scan a device QR code; MainActivity.onActivityResult adds the SN read under request 100.
                final MainActivity scanActivity = Objects.requireNonNull(this.activity);
                // The permission is requested on each tap. Capture starts only when the result is
                // granted; a denial only shows a toast.
                new PermissionRequester(scanActivity).request("android.permission.CAMERA").subscribe(granted -> {
                    if (granted) {
                        scanActivity.startActivityForResult(new Intent(scanActivity, CaptureActivity.class), 100);
                    } else {
                        ToastUtils.show(scanActivity, CommonUtils.getString2(R.string.plese_open_camer_permission_tip));
                    }
                });
                break;
            // Video-wall creation reuses secondaryAlertView and the combin title string, but
            // inflates the create layout, whose name, row and column fields
            // VideoWallCreateCallback validates.
            case R.id.line_create_splice:
                System.out.println("line_create_splice");
                activity = this.activity;
                alertView = activity.secondaryAlertView;
                if(alertView!=null) {
                    alertView.dismiss();
                    activity.secondaryAlertView = null;
                }

                if(activity.secondaryAlertView==null){
                    ViewGroup group = (ViewGroup) LayoutInflater.from(activity)
                            .inflate(R.layout.device_create_combin_layout, null);
                    if(activity.inputMethodManager==null) {
                        activity.inputMethodManager =
                                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    alertView = new FspAlertView(CommonUtils.getString2(R.string.main_add_combin_box),
                            null, null, null, new String[]{activity.getString(R.string.sure_text)},
                            activity, FspAlertView.Style.DIV, new VideoWallCreateCallback(activity, group));
                    alertView.setCancelable(true);
                    activity.secondaryAlertView = alertView;
                    // Only the name field gets a focus listener here; the row and column fields
                    // keep their default focus behaviour.
                    group.findViewById(R.id.et_Name).setOnFocusChangeListener(new VideoWallNameFocusListener(activity));
                    alertView.contentContainer.addView(group);
                }
                activity.secondaryAlertView.show();
                break;
        }
    }
}
