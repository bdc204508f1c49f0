// Stand-in for com.hjq.permissions.ManifestRegisterException of XXPermissions, which is not served:
// thrown in debuggable builds when a requested permission is missing from the manifest.
package com.hjq.permissions;

public final class ManifestRegisterException extends RuntimeException {

    public ManifestRegisterException() {
        super("No permissions are registered in the manifest file");
    }

    public ManifestRegisterException(String permission) {
        super(permission + ": Permissions are not registered in the manifest file");
    }
}
