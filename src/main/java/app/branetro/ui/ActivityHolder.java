/*
 * Keeps one BraneTroActivity reference in a final field that the constructor sets once.
 */
package app.branetro.ui;

import com.belroria.ifan.module.mine.branetro.BraneTroActivity;

public class ActivityHolder {

    public final BraneTroActivity activity;

    public ActivityHolder(BraneTroActivity activity) {
        this.activity = activity;
    }
}
