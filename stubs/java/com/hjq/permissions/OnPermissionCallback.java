// Stand-in for com.hjq.permissions.OnPermissionCallback of XXPermissions, which is not served.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * Some or all of the permissions were granted; {@code all} tells which.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some permissions were denied; {@code never} is true when at least one was denied with
     * "don't ask again", so only the settings page can grant it now.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
