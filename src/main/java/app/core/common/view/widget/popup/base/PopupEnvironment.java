package app.core.common.view.widget.popup.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.core.im.client.ui.activity.holder.ActivityHolder;

/**
 * Application-wide state of the popup library: the application context used by the screen
 * helpers (ui.layout.BarUtils), and the top-activity tracker. Set up by the first popup built.
 */
public class PopupEnvironment {

    public static Context appContext;

    /**
     * Safe to call many times. The first call keeps the application context and registers
     * ActivityHolder on the Application. An activity passed in becomes the tracked top activity
     * when nothing is tracked yet.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        if (appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(ActivityHolder.Holder.INSTANCE);
            }
        }
        ActivityHolder holder = ActivityHolder.Holder.INSTANCE;
        if (context instanceof Activity && (holder.activityRef == null || holder.activityRef.get() == null)) {
            holder.setTopActivity((Activity) context);
        }
    }
}
