/*
 * Handles the confirm button of the Wi-Fi dialog for a Bluetooth-controlled device. It reads the
 * name and password fields from the dialog's view group and checks them. It then saves both to
 * shared preferences and sends them as a WifiInfo protobuf through the Netty connection to the
 * activity's device. Any position other than 0 falls out of the switch and does nothing.
 */
package app.ui.device.setup;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belroria.ifan.google.R;
import com.belroria.ifan.module.device.BlueWifiControlActivity;
import com.belroria.imlibrary.protobuf.WifiProto;

import app.seltemex.alert.ItemCallback;
import im.netty.NettyImManager;
import app.log.Logger2;
import app.util.CommonUtils;
import app.util2.SpUtils;
import app.util2.ToastUtils;

/*
*
*
* 确认设置wifi名和密码的处理。
*
* */
public class BlueWifiSubmitCallback implements ItemCallback {
    public final ViewGroup group;
    public final BlueWifiControlActivity activity;


    public BlueWifiSubmitCallback(BlueWifiControlActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onItemAction(Object object, int position) {

        Logger2.d("BlueWifiControlActivity", "position=" + position);


        // 设置和取消按钮。  设置密码，点击设置按钮触发。
        switch (position) {

            // 设置wifi名和密码
            case 0: {

                EditText editText = (EditText) group.findViewById(R.id.et_Name);
                // 获取input 内容
                String wifiName = editText.getText().toString();
                // 获取wifi密码
                EditText passwordEditText = (EditText) group.findViewById(R.id.et_password);
                String password = passwordEditText.getText().toString();
                // Both fields must be non-empty; an empty name or password only shows a toast and
                // sends nothing.
                if (!TextUtils.isEmpty(wifiName) && !TextUtils.isEmpty(password) ) {

                    //  密码长度8-30 位判断
                    if (password.length() > 30  || password.length() < 8) {

                        ToastUtils.show(activity, CommonUtils.getString2(R.string.passwod_to_long_not_form));
                        return;
                    }

                        // 记录用户输入的WIFI密码
                        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_WIFI_NAME", wifiName).apply();
                        // Both values are saved before the send, so they stay stored whatever the
                        // send's outcome.
                        SpUtils.getInstance().prefs.edit().putString("SHAREDPREFE_WIFI_PASSWORD", password).apply();


                        WifiProto.WifiInfo.Builder builder = WifiProto.WifiInfo.newBuilder();
                        builder.setName(wifiName);
                        builder.setPwd(password);
                        // The serialized bytes go with 600 and 604 to the activity's device id, so
                        // deviceInfo must be set before the dialog is confirmed.
                        NettyImManager.getInstance().sendMessageWithBody(600,604,builder.build().toByteString(),activity.deviceInfo.getDeviceId(),-1L,1);


                    }
                else {

                    ToastUtils.show(activity, CommonUtils.getString2(R.string.username_pass_not_null));

                }
            }
        }
    }
}
