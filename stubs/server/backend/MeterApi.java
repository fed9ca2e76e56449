/*
 * Part of the stand-in for the app's backend server: meter reading. Household meters (the rooms
 * or shops of a community with their owners, the meters of each type, fee standards, readings with
 * photos, the reading history and the previous/next room), public-area (公摊) usage per building
 * and unit, and energy (能耗) meters with their readings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.minutesNow;
import static backend.StubServer.ok;

final class MeterApi {
    private MeterApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("/Manage/Meter/meterType", req -> ok(db.list("meter_types")));
        s.route("/Manage/Meter/roomList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : CommunityApi.houses(db, req.get("community_id"), req.get("buildsing_name"), req.get("unit"), req.get("code"))) {
                rows.add(owner(db, req.get("community_id"), h));
            }
            return ok(StubServer.page(rows, req.getInt("p", 1), 10));
        });
        s.route("/Manage/Meter/getNextDoor", req -> {
            List<JsonObject> houses = CommunityApi.houses(db, req.get("community_id"), null, null, null);
            int at = indexOf(houses, req.get("room_id"));
            int to = "2".equals(req.get("type")) ? at - 1 : at + 1;
            if (at < 0 || to < 0 || to >= houses.size()) {
                return fail("2".equals(req.get("type")) ? "已经是第一户了" : "已经是最后一户了");
            }
            return ok(owner(db, req.get("community_id"), houses.get(to)));
        });
        s.route("/Manage/Meter/getMeterName", req -> ok(meters(db, req.get("communityId"), req.get("typeId"))));
        s.route("/Manage/Meter/lastMeter", req -> {
            List<JsonObject> meters = meters(db, req.get("communityId"), req.get("typeId"));
            JsonObject last = lastReading(db, req.get("communityId"), req.get("roomId"), req.get("typeId"));
            JsonArray list = new JsonArray();
            for (int i = 0; i < meters.size(); i++) {
                JsonObject m = new JsonObject();
                m.addProperty("meter", last == null ? "0" : value(last, "meter", i));
                m.addProperty("meterName", str(meters.get(i), "meterName"));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("num", last == null ? "0" : str(last, "num"));
            data.put("readTime", last == null ? "0" : str(last, "readTime"));
            data.put("img", last == null ? new JsonArray() : last.get("img"));
            return ok(data);
        });
        s.route("/Manage/meter/getFeeTypeCom", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.where("fee_standards", "community_id", req.get("community_id"))) {
                JsonObject type = db.find("fee_types", "id", str(f, "type_id"));
                if ("0".equals(str(type, "public")) && str(type, "meter_type").equals(req.get("type_id"))) {
                    out.add(f);
                }
            }
            return ok(out);
        });
        s.route("/Manage/Meter/meterDo", req -> {
            JsonObject last = lastReading(db, req.get("communityId"), req.get("roomId"), req.get("typeId"));
            JsonObject r = new JsonObject();
            r.addProperty("community_id", req.get("communityId"));
            r.addProperty("room_id", req.get("roomId"));
            r.addProperty("owner_id", req.get("ownerId", ""));
            r.addProperty("type_id", req.get("typeId"));
            JsonArray meter = new JsonArray();
            JsonArray previous = new JsonArray();
            String[] values = req.get("meterIndex", "").split(",");
            for (int i = 0; i < values.length; i++) {
                meter.add(values[i]);
                previous.add(last == null ? "0" : value(last, "meter", i));
            }
            r.add("meter", meter);
            r.add("last", previous);
            r.addProperty("num", req.get("numIndex", "0"));
            r.addProperty("readTime", String.valueOf(System.currentTimeMillis() / 1000));
            r.add("img", images(s, req));
            r.addProperty("fee_standard_id", req.get("communityFeeType"));
            db.insert("meter_readings", r);
            return ok("抄表成功", null);
        });
        s.route("/Manage/Meter/meterHistory", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject r : db.where("meter_readings", "room_id", req.get("roomId"))) {
                if (!str(r, "type_id").equals(req.get("typeId"))
                        || !req.get("ownerId", "").isEmpty() && !req.get("ownerId").equals(str(r, "owner_id"))) {
                    continue;
                }
                List<JsonObject> meters = meters(db, str(r, "community_id"), str(r, "type_id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("readTime", str(r, "readTime"));
                row.put("num", str(r, "num"));
                for (int i = 0; i < Math.min(5, r.getAsJsonArray("meter").size()); i++) {
                    row.put("meter" + (i + 1), value(r, "meter", i));
                    row.put("lastmeter" + (i + 1), value(r, "last", i));
                    row.put("meterName" + (i + 1), i < meters.size() ? str(meters.get(i), "meterName") : "");
                }
                row.put("img", r.get("img"));
                rows.add(row);
            }
            Collections.reverse(rows);
            return ok(StubServer.page(rows, req.getInt("p", 1), 10));
        });
        s.route("/Manage/Meter/meterTips", req -> {
            Map<String, Object> tips = new LinkedHashMap<>();
            tip(db, req.get("community_id"), "1", "water", "水表", tips);
            tip(db, req.get("community_id"), "2", "electric", "电表", tips);
            return ok(tips);
        });

        s.route("/Manage/PublicBooth/getFeeTypeCom", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.where("fee_standards", "community_id", req.get("community_id"))) {
                JsonObject type = db.find("fee_types", "id", str(f, "type_id"));
                if ("1".equals(str(type, "public")) && req.get("type_id", str(f, "type_id")).equals(str(f, "type_id"))) {
                    out.add(f);
                }
            }
            return ok(out);
        });
        s.route("/Manage/PublicBooth/getLastMeter", req -> {
            JsonObject last = null;
            for (JsonObject r : db.where("public_readings", "community_id", req.get("community_id"))) {
                if (str(r, "buildsing_name").equals(req.get("buildsing_name")) && str(r, "unit").equals(req.get("unit"))
                        && r.has("meter")) {
                    last = r;
                }
            }
            return ok(last);
        });
        s.route("/Manage/PublicBooth/publicBoothDo", req -> {
            JsonObject r = new JsonObject();
            for (String key : new String[]{"community_id", "buildsing_name", "unit", "fee_type_com_id", "type_id",
                    "lastMeter", "meter", "mistake_consumption", "consumption", "total_price"}) {
                if (req.get(key) != null) {
                    r.addProperty(key, req.get(key));
                }
            }
            r.addProperty("addtime", minutesNow());
            db.insert("public_readings", r);
            return ok("提交成功", null);
        });

        s.route("/manage/consumption/get_meter_list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : db.where("energy_meters", "community_id", req.get("community_id"))) {
                if (str(m, "type").equals(req.get("type"))) {
                    out.add(m);
                }
            }
            return ok(out);
        });
        s.route("/manage/consumption/meter_details", req -> {
            JsonObject meter = db.find("energy_meters", "id", req.get("m_id"));
            List<JsonObject> readings = db.where("energy_readings", "m_id", req.get("m_id"));
            if (meter == null || readings.isEmpty()) {
                return ok(null);
            }
            JsonObject last = readings.get(readings.size() - 1).deepCopy();
            last.addProperty("m_name", str(meter, "name"));
            return ok(last);
        });
        s.route("/manage/consumption/set_record", req -> {
            if (db.find("energy_meters", "id", req.get("m_id")) == null) {
                return fail("仪表不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("m_id", req.get("m_id"));
            r.addProperty("index", req.get("index"));
            r.addProperty("used", req.get("used"));
            r.addProperty("addtime", minutesNow());
            r.add("img", images(s, req));
            db.insert("energy_readings", r);
            return ok("提交成功", null);
        });
    }

    /** The meters of a community for one meter type, in stored order (one input row each). */
    private static List<JsonObject> meters(Store db, String communityId, String typeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("meters", "community_id", communityId)) {
            if (str(m, "type_id").equals(typeId)) {
                out.add(m);
            }
        }
        return out;
    }

    /** The newest reading of a room for one meter type, or null. */
    private static JsonObject lastReading(Store db, String communityId, String roomId, String typeId) {
        JsonObject last = null;
        for (JsonObject r : db.where("meter_readings", "community_id", communityId)) {
            if (str(r, "room_id").equals(roomId) && str(r, "type_id").equals(typeId)) {
                last = r;
            }
        }
        return last;
    }

    /** Entry i of a reading's value array, "0" past its end. */
    private static String value(JsonObject reading, String field, int i) {
        JsonArray a = reading.getAsJsonArray(field);
        return i < a.size() ? a.get(i).getAsString() : "0";
    }

    private static int indexOf(List<JsonObject> houses, String id) {
        for (int i = 0; i < houses.size(); i++) {
            if (str(houses.get(i), "id").equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** A room (or shop) with its owner, as ROOM_LIST rows and METER_NEXT give it (ModelOwner). */
    private static JsonObject owner(Store db, String communityId, JsonObject house) {
        JsonObject community = db.find("communities", "id", communityId);
        boolean shop = "2".equals(str(community, "houses_type"));
        JsonObject person = shop ? null : db.find("owners", "room_id", str(house, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("communityId", communityId);
        o.addProperty("communityName", str(community, "name"));
        // the app writes "N号楼" after a room's building and a shop's building as it comes
        o.addProperty("buildsing_name", shop ? str(db.find("buildings", "id", str(house, "building_id")), "name") : str(house, "building_id"));
        o.addProperty("unit", shop ? "" : CommunityApi.unitNo(db.find("units", "id", str(house, "unit_id"))));
        o.addProperty("code", str(house, "code"));
        o.addProperty("roomId", str(house, "id"));
        o.addProperty("ownerId", person == null ? "" : str(person, "id"));
        o.addProperty("ownerName", shop ? str(house, "name") : person == null ? "" : str(person, "name"));
        o.addProperty("phone", person == null ? "" : str(person, "phone"));
        o.addProperty("area", str(house, "area") == null ? "" : str(house, "area"));
        return o;
    }

    /** The room read last for a meter type in a community, with the rooms before and after it. */
    private static void tip(Store db, String communityId, String typeId, String prefix, String label, Map<String, Object> tips) {
        JsonObject last = null;
        for (JsonObject r : db.where("meter_readings", "community_id", communityId)) {
            if (str(r, "type_id").equals(typeId)) {
                last = r;
            }
        }
        if (last == null) {
            return;
        }
        List<JsonObject> houses = CommunityApi.houses(db, communityId, null, null, null);
        int at = indexOf(houses, str(last, "room_id"));
        if (at < 0) {
            return;
        }
        tips.put(prefix + "RoomId", str(last, "room_id"));
        tips.put(prefix + "Content", label + "最近抄表：" + address(db, communityId, houses.get(at)) + "，用量" + str(last, "num"));
        tips.put(prefix + "ContentUpper", at > 0 ? "上一户：" + address(db, communityId, houses.get(at - 1)) : "");
        tips.put(prefix + "ContentNext", at + 1 < houses.size() ? "下一户：" + address(db, communityId, houses.get(at + 1)) : "");
    }

    /** A room's address as the app writes it (building, unit and code; building and code for shops). */
    private static String address(Store db, String communityId, JsonObject house) {
        JsonObject o = owner(db, communityId, house);
        return str(o, "unit").isEmpty() ? str(o, "buildsing_name") + " - " + str(o, "code")
                : str(o, "buildsing_name") + "号楼" + str(o, "unit") + "单元" + str(o, "code");
    }

    /** Stores the uploaded photos img0, img1, ... and returns them as [{imgPath}]. */
    private static JsonArray images(StubServer s, StubServer.Request req) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, byte[]> f : req.files.entrySet()) {
            if (f.getKey().startsWith("img")) {
                JsonObject img = new JsonObject();
                img.addProperty("imgPath", s.saveFile(f.getValue(), f.getKey() + ".jpg"));
                out.add(img);
            }
        }
        return out;
    }
}
