/*
 * Single shared logger for permission results that writes one of three messages: granted, denied
 * while a rationale may still be shown, or denied with never-ask-again.
 */
package app.ui.device.setup;

import app.log.Logger2;
import app.permission.PermissionResult;

import io.reactivex.functions.Consumer;

public final class PermissionResultLoggerB implements Consumer {
    public static final PermissionResultLoggerB INSTANCE = new PermissionResultLoggerB();

    @Override
    public final void accept(Object it) {
        PermissionResult permission = (PermissionResult) it;
        // Granted wins over the rationale flag, so a granted result never reaches the two denied
        // branches.
        if (permission.granted) {
            Logger2.d("ApNetCombinModelActivity", "permission.name` is granted !");
        } else if (permission.shouldShowRequestPermissionRationale) {
            Logger2.d("ApNetCombinModelActivity", "Denied permission without ask never again");
        } else {
            Logger2.d("ApNetCombinModelActivity", "Denied permission with ask never again-Need to go to the settings");
        }
    }
}
