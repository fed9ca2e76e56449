package com.permissionx.guolindev.callback;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * Stand-in for PermissionX's ExplainReasonCallbackWithBeforeParam: asked to explain why the denied
 * permissions are needed, usually through scope.showRequestReasonDialog.
 */
public interface ExplainReasonCallbackWithBeforeParam {

    void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest);
}
