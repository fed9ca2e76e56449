/*
 * Sends push-notification requests for work-order and patrol events to the server, one method per
 * event kind. Each method posts the caller's parameter map to its own endpoint constant through
 * the shared MyOkHttp client and returns at once, because the request is asynchronous. On an HTTP
 * 200 the response is only passed to JsonUtil.isSuccess, and a non-200 response is ignored. No
 * result, flag or error ever reaches the caller, so these calls are fire-and-forget.
 */
package com.telrelix.huiproperty.ui.workorder.presenter;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class JpushWorkPresenter {


    /**
     * 改派推送给管理账户
     * @param params
     */
    public void jpushMaster(HashMap<String, String> params) {
        // The map is sent as given. Which keys each endpoint needs is decided by the server, so
        // callers must fill them in.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_PAIDAN_MANGER, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                // The boolean from isSuccess is discarded; the call matters only for whatever
                // JsonUtil does with the response.
                JsonUtil.getInstance().isSuccess(response);
            }

            // Non-200 responses are dropped without retry or message, so a failed push leaves no
            // trace in the app.
            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }

    /**
     * 改派推送给会修
     * @param params
     */
    public void jpushHui(HashMap<String, String> params) {
        // Same request pattern as jpushMaster, sent to the reassignment endpoint for the repair
        // side.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_PAIDAN_HUI, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }

    /**
     * 增派推送
     * @param params
     */
    public void jpushZengpai(HashMap<String, String> params) {
        // Same pattern, sent to the endpoint for adding an extra assignment.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_PAIDAN_ZENGPAI, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }


    /**
     * 工单取消给管理账户
     * @param params
     */
    public void jpushCancel(HashMap<String, String> params) {
        // Same pattern, sent to the cancellation endpoint for the admin account.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_WODER_CANCEL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }


    /**
     * 工单取消给会修
     * @param params
     */
    public void jpushHuiCancel(HashMap<String, String> params) {
        // Same pattern, sent to the cancellation endpoint for the repair side.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_HUI_CANCEL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }

    /**
     * 巡检完成通知管理账户
     * @param params
     */
    public void jpushXJrefund(HashMap<String, String> params) {
        // Same pattern, used when an inspection is finished.
        MyOkHttp.get().post(ApiHttpClient.PUSH_XUNJIAN_REFUND, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }

    /**
     * 巡检分派通知巡检人员
     * @param params
     */
    public void jpushXJagree(HashMap<String, String> params) {
        // Same pattern, used when an inspection is dispatched.
        MyOkHttp.get().post(ApiHttpClient.PUSH_XUNJIAN_AGREE, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }

    /**
     * 巡更分派推送巡更人员
     * @param params
     */
    public void jpushXGagree(HashMap<String, String> params) {
        // Same pattern, used when a patrol is dispatched.
        MyOkHttp.get().post(ApiHttpClient.PUSH_XUNGENG_AGREE, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }


    /**
     * 巡更巡检在管理后台推送结果通知给巡更巡检人员（调用App接口）
     * @param params
     */
    public void jpushXGrefund(HashMap<String, String> params) {
        // Same pattern, used for the result notice sent to patrol and inspection staff.
        MyOkHttp.get().post(ApiHttpClient.PUSH_XUNGENG_REFUND, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
            }
        });
    }
}
