/*
 * Wraps one MainActivity reference, fixed at construction, in a public field.
 */
package app.main.listener;

import com.belroria.ifan.activity.MainActivity;

public class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
