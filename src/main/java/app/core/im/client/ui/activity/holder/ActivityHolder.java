package app.core.im.client.ui.activity.holder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity in front. It is registered once on the Application by
 * PopupEnvironment.init, and popups fall back to it when their context is not an activity.
 */
public class ActivityHolder implements Application.ActivityLifecycleCallbacks {

    /**
     * The last activity created, started or resumed. Cleared when that activity is destroyed.
     */
    public WeakReference<Activity> activityRef;

    public static class Holder {
        public static final ActivityHolder INSTANCE = new ActivityHolder();
    }

    public void setTopActivity(Activity activity) {
        if (activityRef == null || activityRef.get() != activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        setTopActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        setTopActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        setTopActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activityRef != null && activityRef.get() == activity) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
