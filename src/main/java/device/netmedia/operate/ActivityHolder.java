/*
 * Wraps a NetMediaOprateActivity so that a Runnable such as DelayedEventPost can reach it later.
 */
package device.netmedia.operate;

import com.belroria.ifan.module.device.meidaoprate.NetMediaOprateActivity;

public class ActivityHolder {

    public final NetMediaOprateActivity activity;

    public ActivityHolder(NetMediaOprateActivity activity) {
        this.activity = activity;
    }
}
