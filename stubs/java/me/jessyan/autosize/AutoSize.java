// Stand-in for me.jessyan.autosize.AutoSize (AndroidAutoSize, JessYanCoding), which is not served.
// Adapting means: the listener's onAdaptBefore, then the density rewrite, then onAdaptAfter. The
// rewrite sets density = screen width (or height) in px / design width (or height) in dp on the
// activity's and the application's display metrics; it is skipped while no design size is declared
// in the manifest meta-data, so the system density stays.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {

    private AutoSize() {
    }

    /**
     * Sets AutoSize up for the application of the given context (the library's multi-process
     * variant does the same in every process).
     */
    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance().init((Application) context.getApplicationContext());
    }

    /**
     * Adapts one target: listener before, density, listener after.
     */
    public static void autoConvertDensity(Object target, Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(target, activity);
        }
        if (activity != null) {
            autoConvertDensityOfGlobal(activity);
        }
        if (listener != null) {
            listener.onAdaptAfter(target, activity);
        }
    }

    /**
     * Rewrites the density of the activity and the application from the global settings
     * (AutoSizeConfig.isBaseOnWidth() chooses the side).
     */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        if (activity == null) {
            return;
        }
        convert(activity.getResources());
        Application application = AutoSizeConfig.getInstance().getApplication();
        if (application != null) {
            convert(application.getResources());
        }
    }

    static void convert(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean baseOnWidth = config.isBaseOnWidth();
        int designSize = baseOnWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        int screenSize = baseOnWidth ? config.getScreenWidth() : config.getScreenHeight();
        if (resources == null || designSize <= 0 || screenSize <= 0 || config.getInitDensity() <= 0) {
            return;
        }
        float targetDensity = screenSize * 1.0f / designSize;
        float targetScaledDensity = targetDensity * (config.getInitScaledDensity() / config.getInitDensity());
        int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = targetDensity;
        metrics.densityDpi = targetDensityDpi;
        metrics.scaledDensity = targetScaledDensity;
        config.log("density " + targetDensity + " (" + screenSize + " px / " + designSize + " dp)");
    }
}
