/*
 * Permission callback that acts when a request is denied permanently. It picks a system settings
 * screen that matches the denied permissions and starts it for a result under request code 1025.
 * The intent builders and the list and version checks come from FtpReplyChecker, and onGranted
 * takes no action.
 */
package app.main.listener;

import android.Manifest;
import android.content.Intent;

import app.util.FtpReplyChecker;
import com.hjq.permissions.OnPermissionCallback;

import com.belroria.ifan.activity.MainActivity;

import java.util.List;

/**
 * 权限被拒绝且不再询问时，跳转到对应的设置页面。
 */

public class StoragePermissionListener implements OnPermissionCallback {

    public final MainActivity activity;

    public StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial that can still be asked again is ignored; only the never-ask case leads to
        // settings.
        if (never) {
            MainActivity activity = this.activity;
            Intent intent;
            // A null, empty or invalid list falls through to the general app settings screen.
            if (permissions != null && !permissions.isEmpty() && FtpReplyChecker.isPermissionListValid(permissions)) {
                // When the Android 11 check passes and exactly the three storage permissions are
                // denied together, the all-files access screen opens. For example, MANAGE, READ
                // and WRITE denied in one request lead here.
                if (FtpReplyChecker.isAndroid11() && permissions.size()==3 && permissions.contains(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    intent = FtpReplyChecker.manageStorageIntent(activity);
                }else if (permissions.size() == 1) {
                        String permission = permissions.get(0);
                        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                            intent = FtpReplyChecker.manageStorageIntent(activity);
                        } else if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
                            intent = FtpReplyChecker.installPackagesIntent(activity);
                        } else if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
                            intent = FtpReplyChecker.overlayIntent(activity);
                        } else if ("android.permission.NOTIFICATION_SERVICE".equals(permission)) {
                            intent = FtpReplyChecker.notificationIntent(activity);
                        } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                            intent = FtpReplyChecker.writeSettingsIntent(activity);
                        } else {
                            intent = FtpReplyChecker.appSettingsIntent(activity);
                        }
                    } else {
                        // Any other list of two or more permissions opens app settings.
                        intent = FtpReplyChecker.appSettingsIntent(activity);
                    }
            } else {
                intent = FtpReplyChecker.appSettingsIntent(activity);
            }
            // Every branch above assigns intent, so it is set by the time the settings screen is
            // started.
            activity.startActivityForResult(intent, 1025);
        }
    }

    @Override
    public void onGranted(List<String> permissions, boolean never) {

    }

}
