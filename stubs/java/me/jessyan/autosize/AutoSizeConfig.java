// Stand-in for me.jessyan.autosize.AutoSizeConfig (AndroidAutoSize, JessYanCoding), which is not
// served. Keeps the settings the app makes and, once init has run, calls the adapt listener around
// the creation of every activity (and of every androidx fragment when custom fragments are on).
// The design size comes from the application meta-data design_width_in_dp / design_height_in_dp as in
// the library; without it AutoSize leaves the density as the system set it.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import me.jessyan.autosize.utils.ScreenUtils;

public final class AutoSizeConfig {

    public static final String TAG = "AutoSize";
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT_IN_DP = "design_height_in_dp";

    private static volatile AutoSizeConfig instance;

    private Application application;
    private ActivityLifecycleCallbacksImpl lifecycleCallbacks;
    private onAdaptListener onAdaptListener;
    private boolean customFragment;
    private boolean baseOnWidth = true;
    private boolean log;
    private int screenWidth;
    private int screenHeight;
    private int designWidthInDp;
    private int designHeightInDp;
    private float initDensity = -1;
    private int initDensityDpi;
    private float initScaledDensity;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the design size and the system density, then hooks the activity lifecycle of the
     * application. Calling it again with the same application changes nothing.
     */
    public AutoSizeConfig init(Application application) {
        // AndroidAutoSize's init throws when it is called a second time. This stub instead returns
        // at once for the same application, and for a different one it unhooks the old lifecycle
        // callbacks and sets everything up again.
        if (this.application == application) {
            return this;
        }
        if (this.application != null && lifecycleCallbacks != null) {
            this.application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        this.application = application;
        readDesignSize(application);
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        initDensity = metrics.density;
        initDensityDpi = metrics.densityDpi;
        initScaledDensity = metrics.scaledDensity;
        int[] size = ScreenUtils.getScreenSize(application);
        screenWidth = size[0];
        screenHeight = size[1];
        lifecycleCallbacks = new ActivityLifecycleCallbacksImpl();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        log("init: design " + designWidthInDp + "x" + designHeightInDp + " dp, screen "
                + screenWidth + "x" + screenHeight + " px, density " + initDensity);
        return this;
    }

    private void readDesignSize(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidthInDp = metaData.getInt(KEY_DESIGN_WIDTH_IN_DP, 0);
                designHeightInDp = metaData.getInt(KEY_DESIGN_HEIGHT_IN_DP, 0);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            log("no design size: " + e);
        }
    }

    void log(String message) {
        if (log) {
            Log.d(TAG, message);
        }
    }

    public Application getApplication() {
        return application;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public boolean isCustomFragment() {
        return customFragment;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public AutoSizeConfig setLog(boolean log) {
        this.log = log;
        return this;
    }

    public boolean isLog() {
        return log;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        if (screenWidth > 0) {
            this.screenWidth = screenWidth;
        }
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        if (screenHeight > 0) {
            this.screenHeight = screenHeight;
        }
        return this;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public int getInitDensityDpi() {
        return initDensityDpi;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
