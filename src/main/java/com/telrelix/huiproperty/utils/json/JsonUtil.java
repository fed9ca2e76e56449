/*
 * One shared instance whose methods each read the envelope on their own, so callers usually test
 * isSuccess first and then take msg or data. Parsing uses the app's Gson from GsonUtil, fed the
 * JSON text of the chosen value.
 */
package com.telrelix.huiproperty.utils.json;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.telrelix.huiproperty.http.GsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads the server's answer envelope {"status", "msg", "data"} from a JSONObject: whether it
 * succeeded (status 1, as a number or the string "1"), its message, and its data parsed by Gson.
 * The parse methods return null when the value is missing or does not parse.
 */
public class JsonUtil {
    private static final JsonUtil INSTANCE = new JsonUtil();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public boolean isSuccess(JSONObject response) {
        // optString turns a numeric status 1 into "1" and a missing status into "", so both forms
        // of 1 pass and an absent status fails.
        return response != null && "1".equals(response.optString("status"));
    }

    /**
     * The answer's msg, or fallback when it has none or an empty one.
     */
    public String getMsgFromResponse(JSONObject response, String fallback) {
        // isNull is true for a missing key and for an explicit JSON null, so a JSON null gives the
        // fallback instead of reaching optString.
        if (response == null || response.isNull("msg") || response.optString("msg").isEmpty()) {
            return fallback;
        }
        return response.optString("msg");
    }

    /**
     * The answer's "data" parsed into cls.
     */
    public <T> T parseJsonFromResponse(JSONObject response, Class<T> cls) {
        return parseJsonFromResponse(response, "data", cls);
    }

    public <T> T parseJsonFromResponse(JSONObject response, String key, Class<T> cls) {
        if (response == null || response.isNull(key)) {
            return null;
        }
        try {
            // opt(key).toString() yields the JSON text of an object or array value, which Gson
            // maps onto cls; malformed data lands in the catch and gives null.
            return GsonUtil.getGson().fromJson(response.opt(key).toString(), cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The JSON array under key parsed into a list of cls.
     */
    public <T> List<T> getDataArrayByName(JSONObject response, String key, Class<T> cls) {
        JSONArray array = response == null ? null : response.optJSONArray(key);
        if (array == null) {
            return null;
        }
        try {
            // TypeToken.getParameterized builds List<cls> so Gson creates cls elements rather than
            // generic maps; a value under key that is not an array makes optJSONArray return null.
            return GsonUtil.getGson().fromJson(array.toString(), TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            return null;
        }
    }
}
