/*
 * Part of the stand-in for the app's backend server: devices with their repair and maintenance
 * records, inspection (巡检) and patrol (巡更) tasks with their status counts, details and
 * cancellation requests, the task messages that lead to those requests, and the pushes that tell
 * the inspector of a decision.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CommunityApi.communityName;
import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.minutes;
import static backend.StubServer.ok;

final class PatrolApi {
    /** Rows a page of the bare-array lists (devices, device history, tasks) holds. */
    private static final int PAGE_SIZE = 10;
    static final String INSPECTIONS = "inspection_tasks";
    static final String PATROLS = "patrol_tasks";

    private PatrolApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("/manage/Equipment/deviceManagement", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : db.list("devices")) {
                if (req.get("state", "").isEmpty() || req.get("state").equals(str(d, "state"))) {
                    found.add(device(db, d));
                }
            }
            return ok(pageOf(found, req.getInt("page", 1)));
        });
        s.route("/manage/Equipment/deviceDetails", req -> {
            JsonObject d = db.find("devices", "id", req.get("id"));
            return d == null ? fail("设备不存在") : ok(device(db, d));
        });
        s.route("/manage/Equipment/deviceDetailsmaintain", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : db.where("device_repairs", "device_id", req.get("id"))) {
                JsonObject row = r.deepCopy();
                JsonObject user = db.find("users", "id", str(r, "user_id"));
                row.addProperty("nickname", str(user, "name"));
                row.addProperty("username", str(user, "username"));
                rows.add(row);
            }
            return ok(pageOf(rows, req.getInt("page", 1)));
        });
        s.route("/manage/Equipment/deviceDetailsservice", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : db.where("device_maintenance", "device_id", req.get("id"))) {
                JsonObject row = r.deepCopy();
                JsonObject user = db.find("users", "id", str(r, "implement_uid"));
                row.addProperty("implement_name", str(user, "name"));
                row.addProperty("mobile", str(user, "username"));
                rows.add(row);
            }
            return ok(pageOf(rows, req.getInt("page", 1)));
        });

        s.route("/manage/Equipment/get_inspector", req -> {
            List<Map<String, String>> people = new ArrayList<>();
            for (JsonObject u : db.where("users", "inspector", req.get("type", "1"))) {
                Map<String, String> p = new LinkedHashMap<>();
                p.put("id", str(u, "id"));
                p.put("name", str(u, "name"));
                people.add(p);
            }
            return ok(people);
        });
        s.route("/manage/Equipment/patrolTask_count", req -> ok(counts(db, INSPECTIONS, req)));
        s.route("/manage/Equipment/patrol_list_count", req -> ok(counts(db, PATROLS, req)));
        s.route("/manage/Equipment/patrolTask", req -> ok(taskPage(db, INSPECTIONS, req)));
        s.route("/manage/Equipment/patrol_list", req -> ok(taskPage(db, PATROLS, req)));
        s.route("/manage/Equipment/planSee", req -> {
            JsonObject t = db.find(INSPECTIONS, "id", req.get("id"));
            return t == null ? fail("任务不存在") : ok(inspectionDetail(db, t));
        });
        s.route("/manage/Equipment/taskSee", req -> {
            JsonObject t = db.find(PATROLS, "id", req.get("id"));
            return t == null ? fail("任务不存在") : ok(patrolDetail(db, t));
        });
        s.route("/manage/Equipment/planSeet", req -> {
            JsonObject t = db.find(INSPECTIONS, "id", req.get("id"));
            JsonObject item = t == null ? null : findIn(t.getAsJsonArray("items"), req.get("task_info"));
            return item == null ? fail("设备不存在") : ok(item.has("form") ? item.get("form") : new JsonArray());
        });
        s.route("/manage/Equipment/inspectionCancel", req -> decide(db, INSPECTIONS, req.get("id"), req.get("examine"), req.user));
        s.route("/manage/Equipment/patrolcancel", req -> decide(db, PATROLS, req.get("id"), req.get("examine"), req.user));

        s.route("/Manage/Equipment/taskDetails", req -> {
            JsonObject t = db.find(INSPECTIONS, "id", req.get("task_id"));
            return t == null ? fail("任务不存在") : ok(inspectionMessage(db, t));
        });
        s.route("/Manage/Patrol/taskDetails", req -> {
            JsonObject t = db.find(PATROLS, "id", req.get("id"));
            return t == null ? fail("任务不存在") : ok(patrolMessage(db, t));
        });
        s.route("/Manage/Equipment/agree", req -> decide(db, INSPECTIONS, req.get("task_id"), "3", req.user));
        s.route("/Manage/Equipment/refuse", req -> decide(db, INSPECTIONS, req.get("task_id"), "4", req.user));
        s.route("/Manage/Patrol/agree", req -> decide(db, PATROLS, req.get("task_id"), "3", req.user));
        s.route("/Manage/Patrol/refuse", req -> decide(db, PATROLS, req.get("task_id"), "4", req.user));
        push(s, "/Manage/Jpush/manage_worker_xunjian_agree", INSPECTIONS, "3");
        push(s, "/Manage/Jpush/manage_worker_xunjian_refuse", INSPECTIONS, "4");
        push(s, "/Manage/Jpush/manage_worker_xungeng_agree", PATROLS, "3");
        push(s, "/Manage/Jpush/manage_worker_xungeng_refuse", PATROLS, "4");
    }

    /** One page of a bare-array list; past the end it is empty. */
    private static List<JsonObject> pageOf(List<JsonObject> all, int page) {
        return StubServer.slice(all, page, PAGE_SIZE);
    }

    /** A device as the list and detail read it, with its community's name. */
    private static JsonObject device(Store db, JsonObject d) {
        JsonObject out = d.deepCopy();
        out.addProperty("community_name", communityName(db, str(d, "community_id")));
        return out;
    }

    /**
     * The tab a task is listed under: a missed task with a cancellation request waiting is "6"
     * (申请取消); otherwise its state: 1 待开始, 2 进行中, 3 已完成, 4 已取消, 5 旷检/旷巡.
     */
    private static String menuType(JsonObject t) {
        return "5".equals(str(t, "state")) && "2".equals(str(t, "examine")) ? "6" : str(t, "state");
    }

    /** The tasks of a kind that the list filters (community, person, year, month, day) keep. */
    private static List<JsonObject> filtered(Store db, String kind, StubServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (JsonObject t : db.list(kind)) {
            c.setTimeInMillis(Long.parseLong(str(t, "start_time")) * 1000L);
            if (matches(req, "community_id", str(t, "community_id"))
                    && matches(req, "implement_uid", str(t, "implement_uid"))
                    && matches(req, "addtime_str", String.valueOf(c.get(Calendar.YEAR)))
                    && matchesNumber(req, "month", c.get(Calendar.MONTH) + 1)
                    && matchesNumber(req, "day", c.get(Calendar.DAY_OF_MONTH))) {
                out.add(t);
            }
        }
        return out;
    }

    private static boolean matches(StubServer.Request req, String key, String value) {
        return req.get(key, "").isEmpty() || req.get(key).equals(value);
    }

    private static boolean matchesNumber(StubServer.Request req, String key, int value) {
        return req.get(key, "").isEmpty() || req.getInt(key, -1) == value;
    }

    private static Map<String, String> counts(Store db, String kind, StubServer.Request req) {
        int[] n = new int[7];
        for (JsonObject t : filtered(db, kind, req)) {
            n[Integer.parseInt(menuType(t))]++;
        }
        Map<String, String> num = new LinkedHashMap<>();
        for (int i = 1; i <= 6; i++) {
            num.put("menuType_" + i, String.valueOf(n[i]));
        }
        return num;
    }

    private static List<JsonObject> taskPage(Store db, String kind, StubServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : filtered(db, kind, req)) {
            if (menuType(t).equals(req.get("menuType"))) {
                rows.add(INSPECTIONS.equals(kind) ? inspectionRow(db, t) : patrolRow(db, t));
            }
        }
        return pageOf(rows, req.getInt("page", 1));
    }

    /** The fields both kinds of task share, as stored; yc counts the abnormal scans. */
    private static JsonObject baseRow(JsonObject t, String itemsField) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"id", "task_number", "state", "examine", "is_off", "apply_time", "cancel_time", "toExamine_name"}) {
            row.addProperty(f, str(t, f));
        }
        int yc = 0;
        for (JsonElement e : t.getAsJsonArray(itemsField)) {
            if ("2".equals(str(e.getAsJsonObject(), "is_abnormal"))) {
                yc++;
            }
        }
        row.addProperty("yc", String.valueOf(yc));
        return row;
    }

    private static JsonObject inspectionRow(Store db, JsonObject t) {
        JsonObject row = baseRow(t, "items");
        JsonObject user = db.find("users", "id", str(t, "implement_uid"));
        row.addProperty("community_name", communityName(db, str(t, "community_id")));
        row.addProperty("equipment_plan_name", str(t, "equipment_plan_name"));
        row.addProperty("start_time", str(t, "start_time"));
        row.addProperty("end_time", str(t, "end_time"));
        row.addProperty("implement_name", str(user, "name"));
        row.addProperty("mobile", str(user, "username"));
        row.addProperty("reason", str(t, "reason"));
        return row;
    }

    private static JsonObject patrolRow(Store db, JsonObject t) {
        JsonObject row = baseRow(t, "points");
        JsonObject user = db.find("users", "id", str(t, "implement_uid"));
        row.addProperty("name", communityName(db, str(t, "community_id")));
        row.addProperty("plan_name", str(t, "plan_name"));
        row.addProperty("start_time", minutes(str(t, "start_time")));
        row.addProperty("end_time", minutes(str(t, "end_time")));
        row.addProperty("executor_name", str(user, "name"));
        row.addProperty("executor_phone", str(user, "username"));
        row.addProperty("cancel_content", str(t, "cancel_content"));
        return row;
    }

    /**
     * A device of an inspection task as the task's screens name its status: 待开始 before the
     * task starts, 已检 or 异常 (a chosen option that marks a fault) once checked, otherwise 待检
     * while running, 已取消 or 旷检 after.
     */
    private static String itemStatus(JsonObject t, JsonObject item) {
        if (!"0".equals(str(item, "is_abnormal"))) {
            return faulty(item) ? "异常" : "已检";
        }
        switch (str(t, "state")) {
            case "1":
                return "待开始";
            case "4":
                return "已取消";
            case "5":
                return "旷检";
            default:
                return "待检";
        }
    }

    private static boolean faulty(JsonObject item) {
        if (!item.has("form")) {
            return false;
        }
        for (JsonElement f : item.getAsJsonArray("form")) {
            for (JsonElement v : f.getAsJsonObject().getAsJsonArray("form_val")) {
                JsonObject o = v.getAsJsonObject();
                if (o.get("status").getAsInt() == 2 && o.get("selected").getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A patrol point's status "1".."6" (待开始, 待巡, 已巡, 已取消, 旷巡, 旷巡已申请取消): 已巡 once
     * visited, else from the task's state and a waiting cancellation request.
     */
    private static String pointStatus(JsonObject t, JsonObject point) {
        if (!"0".equals(str(point, "is_abnormal"))) {
            return "3";
        }
        switch (str(t, "state")) {
            case "1":
                return "1";
            case "4":
                return "4";
            case "5":
                return "2".equals(str(t, "examine")) ? "6" : "5";
            default:
                return "2";
        }
    }

    /** The summary line of the detail screens, e.g. 共2个设备，已检1个. */
    private static String progress(int total, int done, String noun, String verb) {
        return "共" + total + "个" + noun + "，" + verb + "<font color='#3D7EFF'>" + done + "</font>个";
    }

    private static JsonObject inspectionDetail(Store db, JsonObject t) {
        JsonObject d = inspectionRow(db, t);
        d.add("qx_img", imgs(t));
        JsonArray list = new JsonArray();
        int done = 0;
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("id", str(item, "id"));
            row.addProperty("equipment_name", str(item, "equipment_name"));
            row.addProperty("status_cn", itemStatus(t, item));
            row.addProperty("status", faulty(item) ? "1" : "0");
            row.addProperty("is_abnormal", str(item, "is_abnormal"));
            row.addProperty("complete_time", minutes(str(item, "complete_time")));
            list.add(row);
            done += "0".equals(str(item, "is_abnormal")) ? 0 : 1;
        }
        d.add("list", list);
        d.addProperty("patrolStatus", progress(list.size(), done, "设备", "已检"));
        return d;
    }

    private static JsonObject patrolDetail(Store db, JsonObject t) {
        JsonObject d = patrolRow(db, t);
        d.add("taskimg", imgs(t));
        JsonArray list = new JsonArray();
        int done = 0;
        for (JsonElement e : t.getAsJsonArray("points")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject row = p.deepCopy();
            row.addProperty("location_status", pointStatus(t, p));
            row.addProperty("complete_time", minutes(str(p, "complete_time")));
            if (!row.has("img")) {
                row.add("img", new JsonArray());
            }
            list.add(row);
            done += "0".equals(str(p, "is_abnormal")) ? 0 : 1;
        }
        d.add("taskInfoList", list);
        d.addProperty("patrolStatus", progress(list.size(), done, "地点", "已巡"));
        return d;
    }

    private static JsonArray imgs(JsonObject t) {
        return t.has("imgs") ? t.getAsJsonArray("imgs") : new JsonArray();
    }

    private static JsonObject inspectionMessage(Store db, JsonObject t) {
        JsonObject d = inspectionRow(db, t);
        d.addProperty("head_img", str(db.find("users", "id", str(t, "implement_uid")), "head_img"));
        d.add("taskimg", imgs(t));
        JsonArray info = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("items")) {
            JsonObject row = new JsonObject();
            row.addProperty("equipment_name", str(e.getAsJsonObject(), "equipment_name"));
            row.addProperty("status", itemStatus(t, e.getAsJsonObject()));
            info.add(row);
        }
        d.add("info", info);
        return d;
    }

    private static JsonObject patrolMessage(Store db, JsonObject t) {
        JsonObject d = patrolRow(db, t);
        d.addProperty("start_time", str(t, "start_time"));
        d.addProperty("end_time", str(t, "end_time"));
        d.addProperty("head_img", str(db.find("users", "id", str(t, "implement_uid")), "head_img"));
        d.add("taskimg", imgs(t));
        JsonArray info = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("points")) {
            JsonObject row = new JsonObject();
            row.addProperty("location_name", str(e.getAsJsonObject(), "location_name"));
            row.addProperty("location_status", pointStatus(t, e.getAsJsonObject()));
            info.add(row);
        }
        d.add("info", info);
        return d;
    }

    private static JsonObject findIn(JsonArray rows, String id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Decides a waiting cancellation request: examine 3 agrees (the task is cancelled), 4 refuses
     * (it stays missed); the reviewer and the time are kept.
     */
    private static StubServer.Reply decide(Store db, String kind, String id, String examine, JsonObject reviewer) {
        JsonObject t = db.find(kind, "id", id);
        if (t == null) {
            return fail("任务不存在");
        }
        if (!"2".equals(str(t, "examine"))) {
            return fail("该申请已审核");
        }
        t.addProperty("examine", examine);
        if ("3".equals(examine)) {
            t.addProperty("state", "4");
        }
        t.addProperty("toExamine_name", str(reviewer, "name"));
        t.addProperty("cancel_time", String.valueOf(System.currentTimeMillis() / 1000L));
        return ok("审核成功", null);
    }

    /**
     * A push to the task's inspector about a decided request; the server keeps it in its push log
     * once the task carries that decision.
     */
    private static void push(StubServer s, String path, String kind, String examine) {
        s.route(path, req -> {
            JsonObject t = s.store.find(kind, "id", req.get("task_id"));
            if (t == null || !examine.equals(str(t, "examine"))) {
                return fail("推送失败");
            }
            JsonObject p = new JsonObject();
            p.addProperty("path", path);
            p.addProperty("task_id", str(t, "id"));
            p.addProperty("user_id", str(t, "implement_uid"));
            s.store.insert("pushes", p);
            return ok("ok", null);
        });
    }
}
