/*
 * Parses four fixed bodies with JsonUtil on org.json objects and with the app's Gson into BaseResp
 * and BaseResponse, and checks what each reader reports. Status counts as success whether it is
 * the number 1 or the string "1", and data may be an object or an array. A refusal keeps its msg
 * and yields no data. A body without the envelope fails without an exception, leaving msg and data
 * null and status at 0. Robolectric's runner supplies a working org.json, which plain JVM tests of
 * Android code lack.
 */
package com.telrelix.huiproperty.utils.json;

import com.google.gson.reflect.TypeToken;
import com.telrelix.huiproperty.http.BaseResp;
import com.telrelix.huiproperty.http.GsonUtil;
import com.telrelix.huiproperty.model.ModelMessageNum;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The server's answer envelope {"status", "msg", "data"} as JsonUtil, BaseResp (through GsonUtil)
 * and BaseResponse read it: a success, a refusal (status 0 with its msg) and a body that is not
 * the envelope.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    /**
     * A numeric status, a non-empty msg and an object data whose count is itself a string.
     */
    private static final String SUCCESS = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"count\":\"3\"}}";
    /**
     * A string status, an empty msg and data as an array.
     */
    private static final String LIST_STRING_STATUS = "{\"status\":\"1\",\"msg\":\"\",\"data\":[{\"count\":\"4\"}]}";
    /**
     * Status 0 with a message for the user and null data.
     */
    private static final String REFUSAL = "{\"status\":0,\"msg\":\"密码错误\",\"data\":null}";
    /**
     * Valid JSON that has none of the envelope's keys.
     */
    private static final String NOT_ENVELOPE = "{\"error\":\"Not Found\",\"path\":\"/x\"}";

    private final JsonUtil jsonUtil = JsonUtil.getInstance();

    @Test
    public void success() throws Exception {
        JSONObject json = new JSONObject(SUCCESS);
        assertTrue(jsonUtil.isSuccess(json));
        assertEquals("ok", jsonUtil.getMsgFromResponse(json, "请求失败"));
        ModelMessageNum num = jsonUtil.parseJsonFromResponse(json, ModelMessageNum.class);
        assertEquals("3", num.getCount());

        JSONObject stringStatus = new JSONObject(LIST_STRING_STATUS);
        assertTrue(jsonUtil.isSuccess(stringStatus));
        // An empty msg counts as none, so the caller's fallback comes back.
        assertEquals("请求失败", jsonUtil.getMsgFromResponse(stringStatus, "请求失败"));
        // getDataArrayByName maps each element of the named array to the given class.
        assertEquals("4", jsonUtil.getDataArrayByName(stringStatus, "data", ModelMessageNum.class).get(0).getCount());

        BaseResp<ModelMessageNum> resp = resp(SUCCESS);
        assertTrue(resp.isSuccess());
        assertEquals("3", resp.getData().getCount());
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
        // ModelMessageNum elements instead of plain maps.
        BaseResp<List<ModelMessageNum>> list = GsonUtil.getGson().fromJson(LIST_STRING_STATUS,
                new TypeToken<BaseResp<List<ModelMessageNum>>>() {
                }.getType());
        assertTrue(list.isSuccess());
        assertEquals("4", list.getData().get(0).getCount());

        BaseResponse<ModelMessageNum> response = response(SUCCESS);
        assertEquals(1, response.getStatus());
        assertEquals("ok", response.getMsg());
        assertEquals("3", response.getData().getCount());
    }

    @Test
    public void refusal() throws Exception {
        JSONObject json = new JSONObject(REFUSAL);
        assertFalse(jsonUtil.isSuccess(json));
        assertEquals("密码错误", jsonUtil.getMsgFromResponse(json, "请求失败"));
        // With status 0 no model is built, and data is null here anyway.
        assertNull(jsonUtil.parseJsonFromResponse(json, ModelMessageNum.class));

        BaseResp<ModelMessageNum> resp = resp(REFUSAL);
        assertFalse(resp.isSuccess());
        assertEquals("密码错误", resp.getMsg());

        BaseResponse<ModelMessageNum> response = response(REFUSAL);
        assertEquals(0, response.getStatus());
        assertEquals("密码错误", response.getMsg());
        assertNull(response.getData());
    }

    @Test
    public void notEnvelope() throws Exception {
        JSONObject json = new JSONObject(NOT_ENVELOPE);
        assertFalse(jsonUtil.isSuccess(json));
        // Without a msg key the fallback is returned.
        assertEquals("请求失败", jsonUtil.getMsgFromResponse(json, "请求失败"));
        assertNull(jsonUtil.parseJsonFromResponse(json, ModelMessageNum.class));
        // There is no data array here, so the result is null rather than an empty list.
        assertNull(jsonUtil.getDataArrayByName(json, "data", ModelMessageNum.class));
        // "error" holds a string, not an object
        assertNull(jsonUtil.parseJsonFromResponse(json, "error", ModelMessageNum.class));

        BaseResp<ModelMessageNum> resp = resp(NOT_ENVELOPE);
        assertFalse(resp.isSuccess());
        // Gson leaves fields that are absent from the body null.
        assertNull(resp.getMsg());
        assertNull(resp.getData());

        BaseResponse<ModelMessageNum> response = response(NOT_ENVELOPE);
        // The missing status reads as 0, so BaseResponse reports failure.
        assertEquals(0, response.getStatus());
        assertFalse(response.isSuccess());
    }

    /**
     * Reads a body into BaseResp of ModelMessageNum, with the TypeToken carrying the type
     * parameter.
     */
    private static BaseResp<ModelMessageNum> resp(String body) {
        return GsonUtil.getGson().fromJson(body, new TypeToken<BaseResp<ModelMessageNum>>() {
        }.getType());
    }

    /**
     * Reads the same body through BaseResponse, the other envelope class, with the same Gson.
     */
    private static BaseResponse<ModelMessageNum> response(String body) {
        return GsonUtil.getGson().fromJson(body, new TypeToken<BaseResponse<ModelMessageNum>>() {
        }.getType());
    }
}
