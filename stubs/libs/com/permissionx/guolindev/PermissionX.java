package com.permissionx.guolindev;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

/**
 * Stand-in for PermissionX's entry point: PermissionX.init(activity or fragment) starts a
 * permission request on that screen.
 */
public class PermissionX {

    public static PermissionBuilder init(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }

    public static PermissionBuilder init(Fragment fragment) {
        return new PermissionBuilder(fragment.getActivity());
    }
}
