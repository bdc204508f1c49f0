/*
 * A menu action that opens a dialog for entering a Wi-Fi name and password for the given devices.
 * Each tap dismisses any dialog held in the activity's alertView and builds a new one from the
 * device_create_wifi_control layout. The new dialog has WifiConfigCallback on its single confirm
 * button and focus listeners that shift it while typing. The alertView field is shared with those
 * listeners, which read it to adjust the margin.
 */
package lan.device.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.util.CommonUtils;

import com.belroria.ifan.common.view.alertview.FspAlertView;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;
import com.quaviren.popwindow.PopItemAction;

import java.util.List;

public class WifiConfigAction implements PopItemAction.ActionListener {
    public final LANDeviceActivity activity;
    public final List devices;
    public WifiConfigAction(LANDeviceActivity activity, List devices){
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public void onItemClick() {
        // Because the old dialog is cleared here, the null check that follows is always true, and
        // the layout and listeners are rebuilt on every tap.
        if (activity.alertView != null) {
            activity.alertView.dismiss();
            activity.alertView = null;
        }

        if (activity.alertView == null) {
            View layout = LayoutInflater.from(activity).inflate(R.layout.device_create_wifi_control, null);
            // The input method manager is cached on the activity before the focus listeners are
            // attached, because they call it directly.
            if (activity.inputMethodManager == null) {
                activity.inputMethodManager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            }
            // Only one button label is passed in. The inflated layout goes to the callback so it
            // can read the two text fields when confirm is pressed.
            FspAlertView input= new FspAlertView(CommonUtils.getString2(R.string.device_wifi_config_title), null, null, null, new String[]{activity.getString(R.string.sure_text)}, activity, FspAlertView.Style.DIV
                    ,new WifiConfigCallback(activity, (ViewGroup) layout, devices));
            input.setCancelable(true);
            // The dialog is stored before the focus listeners are attached, since they act on
            // activity.alertView.
            activity.alertView = input;
            TextView tv_tip = layout.findViewById(R.id.tv_tip);
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(CommonUtils.getString2(R.string.device_manage_wifi_ifan2_tip));
            // 密码输入框焦点
            layout.findViewById(R.id.et_password).setOnFocusChangeListener(new WifiPasswordFocusListener(activity));
            // 用户名焦点
            layout.findViewById(R.id.et_Name).setOnFocusChangeListener(new WifiNameFocusListener(activity));
            // The form is placed into the dialog's content container before the dialog is shown.
            activity.alertView.contentContainer.addView(layout);

        }
        activity.alertView.show();
    }

}
