package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import org.apache.commons.net.ftp.FTPReply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small checks shared by the FTP, picture and permission code: FTP reply codes, a guard against
 * double taps, the media kind of a MIME type, Android version checks, permission state, and the
 * system settings pages for permissions that can only be granted there.
 */
public class FtpReplyChecker {

    /** Taps closer together than this count as one. */
    public static final long FAST_CLICK_INTERVAL = 800;

    /** Media kinds returned by {@link #getMediaType}. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private static long lastClickTime = Long.MIN_VALUE / 2;

    // ---------------------------------------------------------------- FTP

    /** True for a 2xx FTP reply. */
    public static boolean isSuccessReply(int reply) {
        return FTPReply.isPositiveCompletion(reply);
    }

    // ---------------------------------------------------------------- taps

    /**
     * True when called again within {@link #FAST_CLICK_INTERVAL} ms of the last accepted call; the
     * caller then ignores the tap. Uses the uptime clock.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---------------------------------------------------------------- media kind

    /**
     * {@link #TYPE_VIDEO} for "video/…", {@link #TYPE_AUDIO} for "audio/…", otherwise (images,
     * unknown or null) {@link #TYPE_IMAGE}.
     */
    public static int getMediaType(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (mimeType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }

    // ---------------------------------------------------------------- Android versions

    public static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    // ---------------------------------------------------------------- permissions

    /** The array as a new modifiable list; null gives an empty list. */
    public static <T> ArrayList<T> asArrayList(T[] array) {
        ArrayList<T> list = new ArrayList<>(array == null ? 0 : array.length);
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }

    /**
     * True when every permission is granted. Special permissions are checked through their own
     * system switches; runtime permissions through the package manager.
     */
    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGrantedPermission(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                if (isAndroid11()) {
                    return android.os.Environment.isExternalStorageManager();
                }
                return isGrantedPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && isGrantedPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return !isAndroid8() || context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case "android.permission.NOTIFICATION_SERVICE":
                return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * True when the list holds a special permission, one that is granted on a settings page of
     * its own rather than through the runtime dialog.
     */
    public static boolean isPermissionListValid(List<String> permissions) {
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                    || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    || "android.permission.NOTIFICATION_SERVICE".equals(permission)
                    || Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- settings pages

    /** The app's details page in the system settings. */
    public static Intent appSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(packageUri(context));
        return intent;
    }

    /** The "all files access" switch (Android 11+), else the details page. */
    public static Intent manageStorageIntent(Context context) {
        if (isAndroid11()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(packageUri(context));
            if (canOpen(context, intent)) {
                return intent;
            }
        }
        return appSettingsIntent(context);
    }

    /** The "install unknown apps" switch (Android 8+), else the details page. */
    public static Intent installPackagesIntent(Context context) {
        if (isAndroid8()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            intent.setData(packageUri(context));
            if (canOpen(context, intent)) {
                return intent;
            }
        }
        return appSettingsIntent(context);
    }

    /** The "display over other apps" switch, else the details page. */
    public static Intent overlayIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(packageUri(context));
        return canOpen(context, intent) ? intent : appSettingsIntent(context);
    }

    /** The app's notification settings (Android 8+), else the details page. */
    public static Intent notificationIntent(Context context) {
        if (isAndroid8()) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            if (canOpen(context, intent)) {
                return intent;
            }
        }
        return appSettingsIntent(context);
    }

    /** The "modify system settings" switch, else the details page. */
    public static Intent writeSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(packageUri(context));
        return canOpen(context, intent) ? intent : appSettingsIntent(context);
    }

    private static Uri packageUri(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    private static boolean canOpen(Context context, Intent intent) {
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
