/*
 * Static helpers for system bar and screen metrics; all of them except hasImmersiveNavigationBar
 * read resources through PopupEnvironment.appContext. hasImmersiveNavigationBar looks among an
 * activity's decor children for a known navigation-bar background view and checks whether the
 * system UI flags hide the bar. Status bar height is looked up once and kept in a static field,
 * and screen sizes are cached per orientation in a SparseArray that cacheScreenSize fills.
 * Rotation and navigation bar height are read fresh on each call.
 */
package ui.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.core.common.view.widget.popup.base.PopupEnvironment;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统UI相关工具方法
 */
public class BarUtils {
    /**
     * Lower-case resource entry names that mark a decor child as a navigation-bar background.
     * Found names are lower-cased before matching, so these entries must stay lower case. The list
     * is mutable and shared by all callers.
     */
    public final static List<String> immersionViewNames=new ArrayList<>();
    static {
        immersionViewNames.add("navigationbarbackground");
        immersionViewNames.add("immersion_navigation_bar_view");
    }

    /**
     * 判断当前界面是否显示了底部导航栏
     */
    @SuppressLint("NewApi")
    public static boolean hasImmersiveNavigationBar(Context context) {
        // The result stays false when the activity is not alive, when no visible child matches, or
        // when SYSTEM_UI_FLAG_HIDE_NAVIGATION is set.
        boolean immersive=false;
        Activity activity = CommonUtils.findActivity(context);
        if (CommonUtils.isActivityAlive(activity)) {
            Window window = activity.getWindow();
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            // Scans from the last child backwards and stops at the first matching name.
            for (int i = decorView.getChildCount() - 1; i >= 0; i--) {
                View childView = decorView.getChildAt(i);
                // Children without an id or not shown are skipped. getResourceEntryName throws for
                // ids that are not resources; the empty catch swallows this, so the scan goes on.
                if (childView.getId()!=View.NO_ID&&childView.isShown()) {
                    try{
                        String entryName=activity.getResources().getResourceEntryName(childView.getId());
                        if(immersionViewNames.contains(entryName.toLowerCase())){
                            int vis = decorView.getSystemUiVisibility();
                            immersive=(vis & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)==0;
                            break;
                        }
                    }catch (Exception e){}
                }
            }
        }
        return immersive;
    }

    /**
     * Zero means not yet computed, so when the resource is missing or reports 0, the lookup is
     * repeated on every call.
     */
    public static int statusBarHeight = 0;
    public static int getStatusBarHeight() {
        if (statusBarHeight != 0) {
            return statusBarHeight;
        }

        Resources resources = PopupEnvironment.appContext.getResources();
        // A non-positive identifier means the platform dimen is absent, and the height becomes 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        return statusBarHeight;
    }

    public static int getDisplayRotation() {
        // Stays ROTATION_0 if fetching the window service or the display throws.
        int ret = Surface.ROTATION_0;
        try {
            WindowManager wm = (WindowManager) PopupEnvironment.appContext.getSystemService(Context.WINDOW_SERVICE);
            ret = wm.getDefaultDisplay().getRotation();
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * Keyed by the Configuration orientation value; each entry is written once and never
     * refreshed.
     */
    public static final SparseArray<Point> screenSizeCache = new SparseArray<>();


    @SuppressLint("NewApi")
    public static void cacheScreenSize() {
        Context context = PopupEnvironment.appContext;
        Resources resources = context.getResources();
        int orientation = resources.getConfiguration().orientation;
        // Once an orientation is cached, nothing is recomputed for it, even if the display later
        // changes.
        if (screenSizeCache.get(orientation) != null) {
            // the cache is ready
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            // getRealSize reports the whole display; the DisplayMetrics fallback below can be
            // smaller where system bars are left out.
            display.getRealSize(point);
        } else {
            point.x = resources.getDisplayMetrics().widthPixels;
            point.y = resources.getDisplayMetrics().heightPixels;
        }
        screenSizeCache.put(orientation, point);
    }

    /**
     * get navigation bar height
     */
    public static int getNavigationBarHeight() {
        Context context = PopupEnvironment.appContext;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the platform dimension whether or not a navigation bar is actually shown, and 0
        // only when the resource is absent.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
