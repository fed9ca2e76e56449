package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for PermissionX's request builder: collects the permissions and callbacks, and answers
 * from the permissions the activity holds (Context.checkSelfPermission), as Android would after the
 * user's choice. When all are granted the callback gets true at once; otherwise the explain
 * callback is asked first (its reason dialog decides how the request ends), and without one the
 * callback gets false.
 */
public class PermissionBuilder {

    private final FragmentActivity activity;
    private List<String> permissions = new ArrayList<>();
    private boolean explainReasonBeforeRequest;
    private ExplainReasonCallbackWithBeforeParam explainCallback;
    private RequestCallback requestCallback;

    public PermissionBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public PermissionBuilder permissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
        return this;
    }

    public PermissionBuilder explainReasonBeforeRequest() {
        explainReasonBeforeRequest = true;
        return this;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallbackWithBeforeParam callback) {
        explainCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        requestCallback = callback;
        List<String> denied = split(false);
        // Android is never asked in this stub, so nothing is granted during the request.
        // PermissionX requests from the system first and explains afterwards, unless
        // explainReasonBeforeRequest was called.
        if (denied.isEmpty() || explainCallback == null) {
            finish(false);
        } else {
            explainCallback.onExplainReason(new ExplainScope(this), denied, explainReasonBeforeRequest);
        }
    }

    FragmentActivity getActivity() {
        return activity;
    }

    /** Reports the outcome; refused reports every not-granted permission as denied. */
    void finish(boolean refused) {
        List<String> granted = split(true);
        List<String> denied = split(false);
        requestCallback.onResult(!refused && denied.isEmpty(), granted, denied);
    }

    private List<String> split(boolean granted) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            boolean has = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            if (has == granted) {
                result.add(permission);
            }
        }
        return result;
    }
}
