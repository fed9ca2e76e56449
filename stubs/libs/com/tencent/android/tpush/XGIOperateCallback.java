package com.tencent.android.tpush;

/**
 * Stand-in for TPush's XGIOperateCallback: the outcome of a push operation such as registering.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
