// Stand-in for com.hjq.permissions.XXPermissions (com.github.getActivity:XXPermissions), which is not
// served: only the debug flag and the result interceptor the app reads. Requests go through
// PermissionFragment.
package com.hjq.permissions;

public final class XXPermissions {

    /** Debug checks on (null until the caller sets it from the app's debuggable flag). */
    public static Boolean debugMode;

    private static IPermissionInterceptor interceptor;

    private XXPermissions() {
    }

    public static IPermissionInterceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = new IPermissionInterceptor() {
            };
        }
        return interceptor;
    }

    public static void setInterceptor(IPermissionInterceptor permissionInterceptor) {
        interceptor = permissionInterceptor;
    }
}
