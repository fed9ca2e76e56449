/*
 * Each public method builds the parameter map for one endpoint and passes it to request. request
 * posts the map, parses the response's data array into ModelSelectCommon items and reports them to
 * the single listener. Every call is independent, and the callback carries no tag, so the callback
 * alone cannot tell which method it answers. With a null listener, results are dropped.
 */
package com.telrelix.huiproperty.ui.common;

import android.content.Context;

import com.telrelix.huiproperty.http.ApiHttpClient;
import com.telrelix.huiproperty.http.MyOkHttp;
import com.telrelix.huiproperty.http.response.JsonResponseHandler;
import com.telrelix.huiproperty.model.ModelSelectCommon;
import com.telrelix.huiproperty.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 通用选择列表主持者: loads the lists the common pickers show (meter types, buildings, units,
 * rooms, shops, warehouses, staff, goods categories, fee standards, in/out types, inspectors,
 * meters) and hands each one to the listener as ModelSelectCommon items.
 */
public class SelectCommonPresenter {

    /**
     * May be null; request checks it before every callback.
     */
    OnGetDataListener listener;
    Context mContext;

    public SelectCommonPresenter(Context context, OnGetDataListener listener1) {
        this.mContext = context;
        this.listener = listener1;
    }

    /**
     * 抄表类型
     */
    public void getChaobiaoType() {
        // Endpoints without inputs still send an empty map.
        request(ApiHttpClient.GET_CHAOBIAOTYPE, new HashMap<String, String>());
    }

    /**
     * 楼栋
     */
    public void getBuilding(String community_id, String houses_type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        // Values are put as given, with no null check, unlike type_id in getCBStardard.
        params.put("houses_type", houses_type);
        request(ApiHttpClient.GET_FLOOR, params);
    }

    /**
     * 单元
     */
    public void getUnit(String community_id, String houses_type, String buildsing_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("houses_type", houses_type);
        // The key is spelled buildsing_id, and getRoom and getShops use the same key, so any
        // rename has to cover all three.
        params.put("buildsing_id", buildsing_id);
        request(ApiHttpClient.GET_UNIT, params);
    }

    /**
     * 房间
     */
    public void getRoom(String community_id, String houses_type, String buildsing_id, String unit) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("houses_type", houses_type);
        params.put("buildsing_id", buildsing_id);
        params.put("unit", unit);
        // Rooms narrow one level further than units, by adding unit to the same keys.
        request(ApiHttpClient.GET_ROOM, params);
    }

    /**
     * 商铺
     */
    public void getShops(String community_id, String houses_type, String buildsing_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("houses_type", houses_type);
        params.put("buildsing_id", buildsing_id);
        // Shops are listed per building, with no unit level.
        request(ApiHttpClient.GET_SHOPS, params);
    }

    /**
     * 物业下的仓库
     */
    public void getWareHouselist() {
        request(ApiHttpClient.GET_WAREHOUSE_LIST, new HashMap<String, String>());
    }

    /**
     * 有出入库权限的仓库
     */
    public void getWareHouselistAuth() {
        request(ApiHttpClient.GET_WAREHOUSE_AUTH_LIST, new HashMap<String, String>());
    }

    /**
     * 仓库经办人 (id, name, username)
     */
    public void getWareManage(String community_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        request(ApiHttpClient.WAREHOUSE_USER_ROLE, params);
    }

    /**
     * 物品一级分类
     */
    public void getWareClass() {
        request(ApiHttpClient.WAREHOUSE_GET_DOODS_CATEGORY, new HashMap<String, String>());
    }

    /**
     * 设备维保的收费类型
     */
    public void getCBType() {
        request(ApiHttpClient.GET_FEETYPE, new HashMap<String, String>());
    }

    /**
     * 抄表收费标准; type_id is sent only when given
     */
    public void getCBStardard(String community_id, String type_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        if (type_id != null) {
            // Example: getCBStardard("5", null) sends only community_id; getCBStardard("5", "2")
            // also sends type_id=2.
            params.put("type_id", type_id);
        }
        request(ApiHttpClient.GET_FEETYPECOM, params);
    }

    /**
     * 抄表生成账单的费用类型
     */
    public void getChaoBiaoFee(String community_id, String typeId, String roomId) {
        // meterParams takes (community, room, type), which differs from this method's own order
        // (community, type, room), so the arguments are swapped here on purpose.
        request(ApiHttpClient.METER_FEE_TYPE, meterParams(community_id, roomId, typeId));
    }

    /**
     * 抄表根据表类型获取收费规则
     */
    public void getChaobiaoStandard(String community_id, String roomId, String typeId) {
        // Same endpoint parameters as getChaoBiaoFee; here the argument order already matches
        // meterParams.
        request(ApiHttpClient.CHAOBIAO_STANDARD, meterParams(community_id, roomId, typeId));
    }

    /**
     * 出入库类型: ck_type 1 out, 2 in
     */
    public void getCRKType(int ck_type) {
        HashMap<String, String> params = new HashMap<>();
        // The int is sent as text, so 1 becomes "1".
        params.put("type", ck_type + "");
        request(ApiHttpClient.WAREHOUSE_IN_OUT_TYPE, params);
    }

    /**
     * 调入仓库
     */
    public void getDB_IN() {
        request(ApiHttpClient.WAREHOUSE_DB_IN_LIST, new HashMap<String, String>());
    }

    /**
     * 巡检人员
     */
    public void getXgXJPerson(String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        request(ApiHttpClient.XUNJIAN_PERSON, params);
    }

    /**
     * 小区的仪表: type 1 water, 2 electricity
     */
    public void getMeterList(String community_id, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("type", type);
        request(ApiHttpClient.GET_METER_LIST, params);
    }

    /**
     * All three keys are put, even when a value is null.
     */
    private HashMap<String, String> meterParams(String community_id, String roomId, String typeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("community_id", community_id);
        params.put("room_id", roomId);
        params.put("type_id", typeId);
        return params;
    }

    /**
     * Posts the request and reports the "data" array: code 1 with the list, 0 with the server's
     * message, -1 on a network failure.
     */
    private void request(String url, HashMap<String, String> params) {
        MyOkHttp.get().post(url, params, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    // Reads the top-level "data" array, unlike PagedListActivity, which reads
                    // data.list.
                    List<ModelSelectCommon> list = JsonUtil.getInstance().getDataArrayByName(response, "data", ModelSelectCommon.class);
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取成功");
                    if (listener != null)
                        listener.onGetData(1, list, msg);
                } else {
                    String msg = JsonUtil.getInstance().getMsgFromResponse(response, "获取数据失败");
                    if (listener != null)
                        listener.onGetData(0, null, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The HTTP status and error text are discarded; the listener gets a fixed message.
                if (listener != null)
                    listener.onGetData(-1, null, "网络异常，请检查网络设置");
            }
        });
    }

    public interface OnGetDataListener {
        /**
         * Only code 1 carries a list; codes 0 and -1 always pass null.
         */
        void onGetData(int code, List<ModelSelectCommon> list, String msg);
    }
}
