/*
 * Fetches one house listing's detail and uploads a listing save with images, reporting each
 * outcome to the IEditHouseSource listener given at construction. Both requests go through the
 * shared MyOkHttp client and answer through callbacks, so results arrive later rather than as
 * return values. Each callback passes status 1 for success, 0 for a server-side rejection with the
 * server's message, and -1 for a network failure. Every callback is skipped when the listener is
 * null.
 */
package com.telrelix.huiproperty.ui.house.presenter;

import android.content.Context;

import com.telrelix.huiproperty.BaseApplication;
import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonCallback;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelHouseDetail;
import com.telrelix.huiproperty.utils.json.JsonUtil;
import com.telrelix.huiproperty.utils.ucrop.ImgCropUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EditHouseSourcePresenter {
    Context context;
    IEditHouseSource listener;

    public EditHouseSourcePresenter(Context context, IEditHouseSource listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Builds the detail query from the listing id, the current user's id taken from
     * BaseApplication and two fixed flags, then issues a GET.
     */
    public void getHouseSourceData(String id) {

        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("add_id", BaseApplication.getUser_2().getId() + "");
        params.put("property",  "1");
        params.put("request",  "1");

        MyOkHttp.get().get(ApiHttpClient.GET_HOUST_DETAIL, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The body is mapped to ModelHouseDetail only when JsonUtil judges the response
                // successful; otherwise the server's message is passed on, with a fixed fallback
                // when none is present.
                if (JsonUtil.getInstance().isSuccess(response)) {
                    //获取成功
                    ModelHouseDetail mData = (ModelHouseDetail) JsonUtil.getInstance()
                            .parseJsonFromResponse(response, ModelHouseDetail.class);
                    if (listener != null)
                        listener.onGetHouseSourceData(1, "请求成功", mData);

                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "数据异常");
                    if (listener != null) listener.onGetHouseSourceData(0, msg, null);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (listener != null)
                    listener.onGetHouseSourceData(-1, "网络异常，请检查网络错误", null);
            }

        });
    }

    /**
     * 保存房源
     */
    public void addSave(HashMap<String, String> params, Map<String, File> imgs) {
        String url = ApiHttpClient.ADD_HOUST;
        // Writes into the caller's map, so the params passed in gain the property flag as a side
        // effect.
        params.put("property",  "1");
        // Sends params as form fields and imgs as files in one multipart upload, decoded into
        // BaseResp.
        MyOkHttp.get().upload(url, params, imgs, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int failureCode) {
                if (listener != null)
                    listener.onSaveCallBack(-1, "网络异常，请检查网络设置");

            }

            @Override
            public void onSuccess(BaseResp resp) {
                if (resp.isSuccess()) {
                    if (listener != null) {
                        listener.onSaveCallBack(1, resp.getMsg());
                        // The crop cache directory is cleared only after a successful save and
                        // only while a listener is attached; failed saves leave the cropped files
                        // in place.
                        ImgCropUtil.deleteCacheFile(new File(ImgCropUtil.getCacheDir(context)));
                    }
                } else {

                    if (listener != null) listener.onSaveCallBack(0, resp.getMsg());
                }
            }
        });
    }

}
