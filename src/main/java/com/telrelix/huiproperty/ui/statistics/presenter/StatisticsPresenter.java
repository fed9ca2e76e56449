/*
 * Chooses a statistics endpoint from a numeric jump_type, posts the caller's params to it, and
 * passes the outcome to the IStatisticsInterface given at construction. The code sent to onGetData
 * tells the three paths apart. It is 1 when the server flags success, with the parsed bean or
 * null. It is 0 when the server flags failure, and -1 on a network failure. jump_type is echoed
 * back so that one listener can tell concurrent requests apart.
 */
package com.telrelix.huiproperty.ui.statistics.presenter;

import android.content.Context;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelStatisticsBean;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 统计页面主持者
 */
public class StatisticsPresenter {

    /**
     * May be null. Every callback checks it first, so requests still go out but their results are
     * dropped.
     */
    IStatisticsInterface listener;
    Context mContext;

    public StatisticsPresenter(Context context, IStatisticsInterface listener1) {
        this.mContext = context;
        this.listener = listener1;
    }

    public void getData(HashMap<String, String> params, final int jump_type) {
        // Values 2 and anything outside 1–8 leave api as the empty string.
        String api = "";
        if (jump_type == 1) {
            api = ApiHttpClient.WORK_COUNT;
        } else if (jump_type == 2) {
            api = "";
        } else if (jump_type == 3) {
            api = ApiHttpClient.QUALITY_COUNT;
        } else if (jump_type == 4) {
            api = ApiHttpClient.EQUIPMENT_COUNT;
        } else if (jump_type == 5) {
            api = ApiHttpClient.PATROL_COUNT;
        } else if (jump_type == 6) {
            api = ApiHttpClient.MAINTAIN_COUNT;
        } else if (jump_type == 7) {
            api = ApiHttpClient.FEEDBACK_COUNT;
        } else if (jump_type == 8) {
            api = ApiHttpClient.HOUSE_COUNT;
        }
        MyOkHttp.get().post(api, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    ModelStatisticsBean bean = JsonUtil.getInstance().parseJsonFromResponse(response, ModelStatisticsBean.class);
                    if (bean != null) {
                        if (listener != null) {
                            String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求成功");
                            // The message falls back to "请求成功" (request succeeded) when the server
                            // gives none.
                            listener.onGetData(1, bean, msg, jump_type);
                        }
                    } else {
                        // Code 1 can also arrive with a null bean, so listeners must check the
                        // bean and not just the code.
                        String msg = JsonUtil.getInstance().getMsgFromResponse(response, "请求成功");
                        if (listener != null)
                            listener.onGetData(1, null, msg, jump_type);
                    }
                } else {
                    // Server-reported failure uses code 0, with the server message or a fallback
                    // meaning "data error".
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                    if (listener != null)
                        listener.onGetData(0, null, msg, jump_type);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Code -1 carries a fixed network-error message; statusCode and error_msg are not
                // passed on.
                if (listener != null)
                    listener.onGetData(-1, null, "网络异常，请检查网络错误", jump_type);
            }
        });

    }
}
