/*
 * Sends server requests that trigger push notifications about renovation and rectification
 * outcomes. Each method posts the caller's map unchanged to its own endpoint and returns at once.
 * The response is only passed to isSuccess, whose result is not used, and failures are ignored, so
 * callers receive no outcome.
 */
package com.telrelix.huiproperty.ui.housedelivery.zhuangxiu;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class JpushRenoPresenter {

    /**
     * Holds no state, so a new instance per call, as RefuseActivity uses, behaves the same as a
     * shared one.
     */
    public JpushRenoPresenter() {
    }

    /**
     * 申请装修被驳回
     */
    public void jpushRefuse(HashMap<String, String> map) {
        // RefuseActivity calls this with room_id, community_id and fit_id taken from its status
        // response.
        MyOkHttp.get().post(ApiHttpClient.JPUSH_FIT_NO, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 申请装修通过推送
     */
    public void jpushAgree(HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.JPUSH_FIT_OK, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * 结构通过推送
     */
    public void jpushJiegou(HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.JPUSH_JIEGOU_OK, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 竣工通过推送
     */
    public void jpushJungong(HashMap<String, String> map) {
        MyOkHttp.get().post(ApiHttpClient.JPUSH_JUNGONG_OK, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 整改推送提示
     */
    public void jpushZhenggai(HashMap<String, String> map) {
        // Unlike the other methods, this one builds its endpoint path from API_URL here instead of
        // taking it from an ApiHttpClient constant.
        MyOkHttp.get().post(ApiHttpClient.API_URL+"/Manage/Jpush/manage_hui_rectification", map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                JsonUtil.getInstance().isSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


}
