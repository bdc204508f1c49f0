/*
 * Sends a Wi-Fi name and password to the device in parts of 11 characters, name first, then saves
 * both to preferences. Each part goes out in its own sendMsgToDevice call, with a prefix that
 * tells its field and place.
 */
package app.ui.device.setup;

import com.belroria.ifan.module.device.ApNetCombinModelActivity;

import app.helper.ViewHelper;
import app.rx.action.holder.ActionHolder;
import app.util2.SpUtils;

public class WifiCredentialsTask extends ActionHolder<Object> {

    public final ApNetCombinModelActivity activity;
    public final String ssid;
    public final String password;

    public WifiCredentialsTask(ApNetCombinModelActivity activity, Object arg, String ssid, String password) {
        super(null);
        this.activity = activity;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public Object apply2(Object arg) {
        // Both strings must be non-null. A name of up to 11 characters goes whole, and an empty
        // one sends the prefix alone; 12 to 22 splits into 11 plus the rest; longer splits at 11
        // and 22. For example a 25-character name sends 11, 11 and 3 characters, and since the
        // third part takes everything from 22 on it can exceed 11.
        if (this.ssid.length() < 12) {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi1:").append(this.ssid).toString());
        } else if (this.ssid.length() < 23) {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi1:").append(this.ssid.substring(0, 11)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi11:").append(this.ssid.substring(11)).toString());
        } else {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi1:").append(this.ssid.substring(0, 11)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi11:").append(this.ssid.substring(11, 22)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi12:").append(this.ssid.substring(22)).toString());
        }
        // The password is split by the same rules under its own three prefixes.
        if (this.password.length() < 12) {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi2:").append(this.password).toString());
        } else if (this.password.length() < 23) {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi2:").append(this.password.substring(0, 11)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi21:").append(this.password.substring(11)).toString());
        } else {
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi2:").append(this.password.substring(0, 11)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi21:").append(this.password.substring(11, 22)).toString());
            ApNetCombinModelActivity.sendMsgToDevice(this.activity,
                    ViewHelper.newBuilder("wifi22:").append(this.password.substring(22)).toString());
        }
        // Both values are saved only after every part has been handed to sendMsgToDevice.
        SpUtils.getInstance().prefs.edit()
                .putString("SHAREDPREFE_WIFI_NAME", this.ssid)
                .apply();
        ViewHelper.putString(SpUtils.getInstance().prefs,
                "SHAREDPREFE_WIFI_PASSWORD", this.password);
        // Returns null as the action's result.
        return null;
    }


}
