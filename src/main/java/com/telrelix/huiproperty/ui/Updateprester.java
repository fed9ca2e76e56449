/*
 * Makes one post per getUpdate call with the caller's params and maps the outcome onto one
 * listener call. A success flag whose response parses into a ModelVersion gives code 1. A success
 * with no model, or a failure flag, gives code 0. A transport failure gives -1.
 */
package com.telrelix.huiproperty.ui;

import android.content.Context;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelVersion;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Asks the update server whether a newer version of the app exists and reports the answer to
 * UpdateListener: code 1 with the version (apk path, forced flag, notes) when there is one, 0
 * with the server's message when there is none, -1 when the request failed.
 */
public class Updateprester {

    Context mContext;
    /**
     * Must not be null: every path calls it without a check.
     */
    UpdateListener listener;

    public Updateprester(Context context, UpdateListener listener) {
        this.mContext = context;
        this.listener = listener;
    }

    public void getUpdate(HashMap<String, String> params) {
        MyOkHttp.get().post(ApiHttpClient.VERSION_UPDATE, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Starts null, so a failure flag falls through to code 0.
                ModelVersion model = null;
                if (JsonUtil.getInstance().isSuccess(response)) {
                    model = JsonUtil.getInstance().parseJsonFromResponse(response, ModelVersion.class);
                }
                // Code 1 is reported only together with a version, since both callers read it
                // without a null check on the way to the download.
                if (model != null) {
                    listener.onUpdate(1, model, JsonUtil.getInstance().getMsgFromResponse(response, "发现新版本"));
                } else {
                    // The server's message is passed when present, so a rejected request also
                    // reports its own text under code 0.
                    listener.onUpdate(0, null, JsonUtil.getInstance().getMsgFromResponse(response, "已是最新版本"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // statusCode and error_msg are dropped; the listener always gets the same fixed
                // text.
                listener.onUpdate(-1, null, "网络异常，请检查网络设置");
            }
        });
    }

    public interface UpdateListener {
        void onUpdate(int code, ModelVersion model, String msg);
    }
}
