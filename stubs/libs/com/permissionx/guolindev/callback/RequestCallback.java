package com.permissionx.guolindev.callback;

import java.util.List;

/**
 * Stand-in for PermissionX's RequestCallback: the outcome of a permission request.
 */
public interface RequestCallback {

    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
