/*
 * Part of the stand-in for the app's backend server: house hand-over (DeliverHouse: rooms with
 * their inspection records, standard categories and problems, rectification), renovation
 * applications and their review, and the structural and completion acceptance of renovated rooms
 * (Renovation), with the owner pushes that these screens trigger.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.CommunityApi.communityName;
import static backend.CommunityApi.roomInfo;
import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.ok;

final class DeliverApi {
    private static final int PAGE_SIZE = 10;

    private DeliverApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        registerDeliver(s, db);
        registerRenovation(s, db);
        registerAcceptance(s, db);
        // pushes to the owner's app: the stand-in keeps them as records
        for (String path : new String[]{"/Manage/Jpush/manage_hui_rectification", "/Manage/Jpush/manage_hui_fit_ok",
                "/Manage/Jpush/manage_hui_fit_no", "/Manage/Jpush/manage_hui_jiegou_ok", "/Manage/Jpush/manage_hui_jungong_ok"}) {
            s.route(path, req -> {
                JsonObject push = new JsonObject();
                push.addProperty("path", req.path);
                push.add("params", StubServer.GSON.toJsonTree(req.params));
                db.insert("pushes", push);
                return ok("推送成功", null);
            });
        }
    }

    // ---- 交房: inspection records and rectification ----

    private static void registerDeliver(StubServer s, Store db) {
        s.route("/Manage/DeliverHouse/getCount", req -> {
            int[] byStatus = new int[5];
            for (JsonObject room : roomsAt(db, req)) {
                byStatus[Integer.parseInt(deliverStatus(db, room))]++;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("countAll", String.valueOf(byStatus[1] + byStatus[2] + byStatus[3] + byStatus[4]));
            count.put("dys", String.valueOf(byStatus[1]));
            count.put("dzg", String.valueOf(byStatus[3]));
            count.put("yzg", String.valueOf(byStatus[4]));
            count.put("ytg", String.valueOf(byStatus[2]));
            return ok(count);
        });
        s.route("/Manage/DeliverHouse/getRoom", req -> {
            String type = req.get("type", "5");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject room : roomsAt(db, req)) {
                String status = deliverStatus(db, room);
                if ("5".equals(type) || type.equals(status)) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", str(room, "id"));
                    r.put("floor", str(room, "floor"));
                    r.put("code", str(room, "code"));
                    r.put("status", status);
                    out.add(r);
                }
            }
            return ok(out);
        });
        s.route("/Manage/DeliverHouse/getInspectionDetails", req -> {
            JsonObject room = db.find("rooms", "id", req.get("room_id"));
            if (room == null) {
                return fail("房间不存在");
            }
            JsonObject owner = db.find("owners", "room_id", str(room, "id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("communityName", communityName(db, str(room, "community_id")));
            data.put("roomInfo", roomInfo(db, room));
            data.put("ownerName", owner == null ? "" : str(owner, "name"));
            data.put("ownerPhone", owner == null ? "" : str(owner, "phone"));
            data.put("status", Integer.parseInt(deliverStatus(db, room)));
            List<Map<String, Object>> records = new ArrayList<>();
            List<JsonObject> inspections = db.where("inspections", "room_id", str(room, "id"));
            for (int i = inspections.size() - 1; i >= 0; i--) {
                JsonObject record = inspections.get(i);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("status", str(record, "status"));
                r.put("ownerImg", str(record, "ownerImg"));
                r.put("reply_content", str(record, "reply_content"));
                r.put("nextInspectionTime", str(record, "nextInspectionTime"));
                List<Map<String, Object>> cates = new ArrayList<>();
                for (JsonObject cate : db.list("inspection_categories")) {
                    List<Map<String, Object>> probs = problems(db, str(record, "id"), str(cate, "id"));
                    if (!probs.isEmpty()) {
                        Map<String, Object> c = cate(record, cate);
                        c.put("problemList", probs);
                        cates.add(c);
                    }
                }
                r.put("categoryList", cates);
                records.add(r);
            }
            data.put("recordList", records);
            return ok(data);
        });
        s.route("/Manage/DeliverHouse/getStandardCategory", req -> {
            JsonObject record = latestInspection(db, req.get("room_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            if (record != null && "3".equals(str(record, "status"))) {
                for (JsonObject cate : db.list("inspection_categories")) {
                    for (Map<String, Object> prob : problems(db, str(record, "id"), str(cate, "id"))) {
                        if (Integer.valueOf(2).equals(prob.get("answer_status"))) {
                            out.add(cate(record, cate));
                            break;
                        }
                    }
                }
            }
            return ok(out);
        });
        s.route("/Manage/DeliverHouse/rectificationInfo", req -> ok(problems(db, req.get("recordId"), req.get("category_id"))));
        s.route("/Manage/DeliverHouse/rectificationDo", req -> {
            JsonObject record = db.find("inspections", "id", req.get("recordId"));
            if (record == null) {
                return fail("验收记录不存在");
            }
            JsonObject imgs = JsonParser.parseString(req.get("imgInfo", "{}")).getAsJsonObject();
            JsonObject notes = JsonParser.parseString(req.get("note", "{}")).getAsJsonObject();
            for (String imgId : JsonParser.parseString(req.get("imgNum", "{}")).getAsJsonObject().keySet()) {
                JsonObject img = db.find("inspection_images", "id", imgId);
                JsonObject answer = img == null ? null : db.find("inspection_answers", "id", str(img, "answer_id"));
                if (answer == null || !str(answer, "record_id").equals(str(record, "id"))) {
                    return fail("整改图片不存在");
                }
                img.addProperty("rectification_img", str(imgs, imgId + "-img-0"));
                img.addProperty("rectification_note", str(notes, imgId + "-note-0"));
                answer.addProperty("rectification_status", 1);
            }
            boolean done = true;
            for (JsonObject answer : db.where("inspection_answers", "record_id", str(record, "id"))) {
                done &= !"2".equals(str(answer, "answer_status")) || "1".equals(str(answer, "rectification_status"));
            }
            if (done) {
                record.addProperty("status", "4");
            }
            return ok("整改提交成功", null);
        });
    }

    /** The room's hand-over status: its latest inspection's, or 1 (待验收) before any. */
    static String deliverStatus(Store db, JsonObject room) {
        JsonObject record = latestInspection(db, str(room, "id"));
        return record == null ? "1" : str(record, "status");
    }

    private static JsonObject latestInspection(Store db, String roomId) {
        List<JsonObject> records = db.where("inspections", "room_id", roomId);
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    private static Map<String, Object> cate(JsonObject record, JsonObject cate) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", str(cate, "id"));
        c.put("recordId", str(record, "id"));
        c.put("categoryName", str(cate, "name"));
        return c;
    }

    /** The answered problems of one category in one inspection record, with their images. */
    private static List<Map<String, Object>> problems(Store db, String recordId, String categoryId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject answer : db.where("inspection_answers", "record_id", recordId)) {
            JsonObject problem = db.find("inspection_problems", "id", str(answer, "problem_id"));
            if (problem == null || !str(problem, "category_id").equals(categoryId)) {
                continue;
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", str(problem, "id"));
            p.put("problem", str(problem, "problem"));
            p.put("answer_status", answer.get("answer_status").getAsInt());
            p.put("rectification_status", answer.get("rectification_status").getAsInt());
            p.put("imgInfo", db.where("inspection_images", "answer_id", str(answer, "id")));
            out.add(p);
        }
        return out;
    }

    // ---- 装修: renovation applications ----

    private static void registerRenovation(StubServer s, Store db) {
        s.route("/Manage/Renovation/applyCount", req -> {
            int[] byStatus = new int[4];
            for (JsonObject fit : recordsAt(db, "renovations", req)) {
                byStatus[Integer.parseInt(str(fit, "status"))]++;
            }
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("total_num", String.valueOf(byStatus[1] + byStatus[2] + byStatus[3]));
            num.put("reviewed_num", String.valueOf(byStatus[1]));
            num.put("reject_num", String.valueOf(byStatus[3]));
            num.put("pass_num", String.valueOf(byStatus[2]));
            return ok(num);
        });
        s.route("/Manage/Renovation/applyList", req -> {
            String type = req.get("type", "4");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject fit : recordsAt(db, "renovations", req)) {
                if ("4".equals(type) || type.equals(str(fit, "status"))) {
                    Map<String, Object> item = listItem(db, fit);
                    item.put("addTime", str(fit, "addTime"));
                    item.put("refuseInfo", str(fit, "refuseInfo"));
                    out.add(item);
                }
            }
            return ok(StubServer.page(out, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/Manage/Renovation/fitApplyVerify", req -> {
            JsonObject fit = db.find("renovations", "id", req.get("id"));
            if (fit == null) {
                return fail("装修申请不存在");
            }
            JsonObject room = db.find("rooms", "id", str(fit, "room_id"));
            JsonObject owner = db.find("owners", "room_id", str(fit, "room_id"));
            JsonObject data = fit.deepCopy();
            data.addProperty("communityName", communityName(db, str(fit, "community_id")));
            data.addProperty("roomInfo", roomInfo(db, room));
            data.addProperty("ownername", owner == null ? "" : str(owner, "name"));
            data.addProperty("mp1", owner == null ? "" : str(owner, "phone"));
            JsonArray imgs = new JsonArray();
            for (JsonElement path : fit.getAsJsonArray("img_arr")) {
                JsonObject img = new JsonObject();
                img.add("img_url", path);
                imgs.add(img);
            }
            data.add("img_arr", imgs);
            return ok(data);
        });
        s.route("/Manage/Renovation/applyVerifyDone", req -> {
            JsonObject fit = db.find("renovations", "id", req.get("id"));
            String status = req.get("status", "");
            if (fit == null || !("2".equals(status) || "3".equals(status))) {
                return fail("参数错误");
            }
            if (!"1".equals(str(fit, "status"))) {
                return fail("该申请已审核");
            }
            fit.addProperty("status", status);
            if ("3".equals(status)) {
                fit.addProperty("refuseInfo", req.get("refuseInfo", ""));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("room_id", str(fit, "room_id"));
            data.put("company_id", str(req.user, "company_id"));
            data.put("community_id", str(fit, "community_id"));
            data.put("fit_id", str(fit, "id"));
            return ok("审核成功", data);
        });
    }

    // ---- 结构验收 / 竣工验收: acceptance records of renovated rooms ----

    private static void registerAcceptance(StubServer s, Store db) {
        s.route("/Manage/Renovation/acceptCount", req -> {
            int[] byStatus = new int[5];
            for (JsonObject a : acceptancesAt(db, req)) {
                byStatus[Integer.parseInt(str(a, "status"))]++;
            }
            Map<String, Object> num = new LinkedHashMap<>();
            // in the order of the screen's tabs: 全部, 待验收, 待整改, 已整改, 已通过
            num.put("total_num", String.valueOf(byStatus[1] + byStatus[2] + byStatus[3] + byStatus[4]));
            num.put("accepted_num", String.valueOf(byStatus[1]));
            num.put("rectified_num", String.valueOf(byStatus[3]));
            num.put("rectify_num", String.valueOf(byStatus[4]));
            num.put("pass_num", String.valueOf(byStatus[2]));
            return ok(num);
        });
        s.route("/Manage/Renovation/acceptList", req -> {
            String type = req.get("type", "5");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject a : acceptancesAt(db, req)) {
                if ("5".equals(type) || type.equals(str(a, "status"))) {
                    JsonObject fit = db.find("renovations", "id", str(a, "fit_id"));
                    Map<String, Object> item = listItem(db, a);
                    item.put("fitStartTime", fit == null ? "" : str(fit, "fitStartTime"));
                    item.put("fitEndTime", fit == null ? "" : str(fit, "fitEndTime"));
                    item.put("fixedTime", str(a, "fixedTime"));
                    out.add(item);
                }
            }
            return ok(StubServer.page(out, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/Manage/Renovation/seeDoneResult", req -> {
            JsonObject a = db.find("acceptances", "id", req.get("id"));
            if (a == null) {
                return fail("验收记录不存在");
            }
            JsonObject room = db.find("rooms", "id", str(a, "room_id"));
            JsonObject owner = db.find("owners", "room_id", str(a, "room_id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("communityname", communityName(db, str(a, "community_id")));
            info.put("roominfo", roomInfo(db, room));
            info.put("ownername", owner == null ? "" : str(owner, "name"));
            info.put("mp1", owner == null ? "" : str(owner, "phone"));
            info.put("status", str(a, "status"));
            JsonArray bd = images(a.getAsJsonArray("bd_data"));
            JsonArray problem = images(a.getAsJsonArray("problem_img"));
            // the structure check shows its pictures by kind, as the form takes them
            List<Map<String, Object>> list = new ArrayList<>();
            addImageGroup(list, "表单图片", bd);
            addImageGroup(list, "问题图片", problem);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("owner_info", info);
            data.put("bd_data", bd);
            data.put("problem_img", problem);
            data.put("dgnote", str(a, "dgnote"));
            data.put("jgnote", str(a, "jgnote"));
            data.put("list", list);
            return ok(data);
        });
        s.route("/Manage/Renovation/doAddVerify", req -> {
            JsonObject a = db.find("acceptances", "id", req.get("id"));
            String status = req.get("status", "");
            if (a == null || !("2".equals(status) || "3".equals(status) || "4".equals(status))) {
                return fail("参数错误");
            }
            a.addProperty("status", status);
            a.addProperty("fixedTime", String.valueOf(System.currentTimeMillis() / 1000));
            a.addProperty("user_id", str(req.user, "id"));
            for (String note : new String[]{"jgnote", "dgnote"}) {
                if (req.get(note) != null) {
                    a.addProperty(note, req.get(note));
                }
            }
            a.add("bd_data", JsonParser.parseString(req.get("bd_data", "[]")));
            a.add("problem_img", JsonParser.parseString(req.get("problem_img", "[]")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("company_id", str(req.user, "company_id"));
            data.put("room_id", str(a, "room_id"));
            data.put("community_id", str(a, "community_id"));
            data.put("jiegou_id", str(a, "id"));
            data.put("jungong_id", str(a, "id"));
            return ok("提交成功", data);
        });
    }

    private static List<JsonObject> acceptancesAt(Store db, StubServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : recordsAt(db, "acceptances", req)) {
            if (str(a, "check_type").equals(req.get("check_type"))) {
                out.add(a);
            }
        }
        return out;
    }

    private static JsonArray images(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement path : paths) {
            JsonObject img = new JsonObject();
            img.add("img_path", path);
            out.add(img);
        }
        return out;
    }

    private static void addImageGroup(List<Map<String, Object>> list, String name, JsonArray imgs) {
        if (imgs.size() > 0) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("category_name", name);
            group.put("note", "");
            group.put("img", imgs);
            list.add(group);
        }
    }

    // ---- shared: the place a request names ----

    /**
     * The rooms at the place the request names: community_id, the building id (sent as
     * buildsing_name), the unit number (as the unit picker gives it), and room_id when given.
     */
    private static List<JsonObject> roomsAt(Store db, StubServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : CommunityApi.houses(db, req.get("community_id"), req.get("buildsing_name"), req.get("unit"), null)) {
            if (req.get("room_id", "").isEmpty() || str(room, "id").equals(req.get("room_id"))) {
                out.add(room);
            }
        }
        return out;
    }

    /** The records of a collection (each with a room_id) for the rooms at the request's place. */
    private static List<JsonObject> recordsAt(Store db, String collection, StubServer.Request req) {
        Set<String> rooms = new HashSet<>();
        for (JsonObject room : roomsAt(db, req)) {
            rooms.add(str(room, "id"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : db.list(collection)) {
            if (rooms.contains(str(r, "room_id"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The list row fields that renovation applications and acceptance records share. */
    private static Map<String, Object> listItem(Store db, JsonObject record) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", str(record, "id"));
        item.put("communityId", str(record, "community_id"));
        item.put("roomId", str(record, "room_id"));
        item.put("status", str(record, "status"));
        item.put("community_name", communityName(db, str(record, "community_id")));
        item.put("roominfo", roomInfo(db, db.find("rooms", "id", str(record, "room_id"))));
        return item;
    }
}
