package com.belroria.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * App version and size formatting.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * The versionName of this app, or "" when the package cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The versionCode of this app, or 0 when the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? (int) info.getLongVersionCode() : info.versionCode;
    }

    /**
     * A storage size given in KB as text: "512KB", "12.50MB", "29.72GB". Unknown (negative) sizes
     * show as "0KB".
     */
    public static String setShowTotalSd(long kb) {
        if (kb <= 0) {
            return "0KB";
        }
        if (kb >= 1024L * 1024L) {
            return String.format(Locale.US, "%.2fGB", kb / (1024f * 1024f));
        }
        if (kb >= 1024L) {
            return String.format(Locale.US, "%.2fMB", kb / 1024f);
        }
        return kb + "KB";
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
