// Stand-in for com.hjq.permissions.PermissionFragment of XXPermissions, which is not served: a
// headless fragment that asks for the permissions still missing (checked with
// ContextCompat.checkSelfPermission, asked with the system's runtime dialog) and reports granted and
// denied ones to the callback through XXPermissions' interceptor. Special permissions are asked
// the same way as runtime ones (no settings-page round trip).
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1024;

    private OnPermissionCallback callback;
    private boolean requested;

    /**
     * Adds a fragment to the activity that asks for the given permissions and reports to the
     * callback.
     */
    public static void beginRequest(FragmentActivity activity, ArrayList<String> permissions,
                                    OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(KEY_PERMISSIONS, permissions);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, fragment.toString())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requested) {
            return;
        }
        requested = true;
        ArrayList<String> permissions = getArguments() == null ? null
                : getArguments().getStringArrayList(KEY_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            detach();
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            int[] results = new int[permissions.size()];
            onRequestPermissionsResult(REQUEST_CODE, permissions.toArray(new String[0]), results);
            return;
        }
        requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || getActivity() == null) {
            return;
        }
        ArrayList<String> all = getArguments() == null ? new ArrayList<String>()
                : getArguments().getStringArrayList(KEY_PERMISSIONS);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            int result = ContextCompat.checkSelfPermission(getActivity(), permission);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (permission.equals(permissions[i])) {
                    result = grantResults[i];
                }
            }
            if (result == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        IPermissionInterceptor interceptor = XXPermissions.getInterceptor();
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(getActivity(), all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (!shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                    break;
                }
            }
            interceptor.deniedPermissions(getActivity(), all, denied, never, callback);
        }
        detach();
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
