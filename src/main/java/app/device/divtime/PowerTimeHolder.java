/*
 * Holds a final reference to one PowerTimeDivActivity, set once in the constructor.
 */
package app.device.divtime;

import com.belroria.ifan.module.device.divtime.PowerTimeDivActivity;

public class PowerTimeHolder {
    public final PowerTimeDivActivity activity;

    public PowerTimeHolder(PowerTimeDivActivity powerTimeDivActivity) {
        this.activity=powerTimeDivActivity;
    }
}
