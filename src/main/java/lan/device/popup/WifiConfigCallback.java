/*
 * The button callback for the Wi-Fi dialog. On position 0, it reads the name and password from the
 * dialog layout, validates them, and sends the configuration over LAN UDP to the stored devices.
 * Any other position is only logged.
 */
package lan.device.popup;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;

import app.seltemex.alert.ItemCallback;
import app.lan.udp.LanUdpManager;
import app.util.CommonUtils;
import app.util2.ToastUtils;

import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.activitys.lan.LANDeviceActivity;

import java.util.List;

public class WifiConfigCallback implements ItemCallback {
    public final LANDeviceActivity activity;
    public final ViewGroup group;
    public final List devices;

    public WifiConfigCallback(LANDeviceActivity activity, ViewGroup group, List devices){
        this.activity = activity;
        this.group = group;
        this.devices = devices;
    }
    @Override
    public void onItemAction(Object o, int position) {
        Log.d("LANDeviceActivity", "position="+position);
        switch (position){
            case 0:
                String name = ((EditText)group.findViewById(R.id.et_Name)).getText().toString();
                String password = ((EditText)group.findViewById(R.id.et_password)).getText().toString();
                // If either field is empty, a toast is shown and nothing is sent.
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(password)){
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.username_pass_not_null));
                    return;
                }

                // The password must be 8 to 30 characters inclusive. For example, 7 or 31
                // characters shows a toast and sends nothing. The name length is not limited here.
                if (password.length() > 30 || password.length() < 8) {
                    ToastUtils.show(activity, CommonUtils.getString2(R.string.passwod_to_long_not_form));
                    return;
                }
                // Both values are sent exactly as typed, without trimming, so leading and trailing
                // spaces are kept.
                LanUdpManager.getInstance().sendWifiConfig(devices, name, password);
                break;
        }
    }
}
