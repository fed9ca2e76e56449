/*
 * Fetches the work-order list from the server and hands the parsed result to an
 * IWorkOrderListInterface listener. getList posts the filter map, and the asynchronous response is
 * turned into a code of 1, 0 or -1 with a message.
 */
package com.telrelix.huiproperty.ui.workorder.presenter;

import android.content.Context;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelWorkOrder;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class WorkOrderListPresenter {

    Context mContext;
    /**
     * Holds the URL of the most recent request; getList overwrites it before each call.
     */
    String url = "";
    IWorkOrderListInterface listener;

    public WorkOrderListPresenter(Context context, IWorkOrderListInterface listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * 获取工单列表
     *
     * @param params
     */
    public void getList(HashMap<String, String> params, final int page) {
        url = ApiHttpClient.GET_WORK_LIST;
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {// 200
                // An HTTP 200 can still carry a business failure, so the body's own success flag
                // decides between code 1 and code 0.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelWorkOrder result = (ModelWorkOrder) JsonUtil.getInstance().parseJsonFromResponse(response, ModelWorkOrder.class);
                    // When parsing returns null the listener is not called at all, so the screen
                    // receives neither success nor error.
                    if (result != null) {
                        if (listener != null) {
                            listener.onGetList(1, "请求成功", result);
                        }
                    }
                } else {
                    // The server's message is used when present; otherwise the fixed "data error"
                    // text is passed with code 0.
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                    if (listener != null) {
                        listener.onGetList(0, msg, null);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {// 非200
                if (listener != null) {
                    // Code -1 with a fixed network-error text means the HTTP call itself failed,
                    // as opposed to code 0 for a server-side rejection.
                    listener.onGetList(-1, "网络异常，请检查网络错误", null);
                }
            }
        });
    }

}
