/*
 * Part of the stand-in for the app's backend server: work orders (the status lists, the repair
 * lists, detail, staff pick, dispatch, cancel, refusal, repair categories, the room look-up and
 * new repair orders) and the push triggers of dispatch and cancel, which leave a message for the
 * staff that they reach.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.minutesNow;
import static backend.StubServer.newestFirst;
import static backend.StubServer.ok;

final class WorkOrderApi {
    private WorkOrderApi() {
    }

    private static final int PAGE_SIZE = 10;

    /** The list tab (list_type) that each work_status belongs to. */
    private static final Map<String, String> TAB = new LinkedHashMap<>();

    static {
        TAB.put("1", "wait");    // 待派单
        TAB.put("2", "wait");    // 待重新派单
        TAB.put("3", "wait");    // 已派单,待接单 / 已增派,待接单
        TAB.put("4", "service"); // 待增派
        TAB.put("5", "service"); // 待重新增派
        TAB.put("6", "wait");    // 待服务
        TAB.put("7", "service"); // 服务中
        TAB.put("8", "payment"); // 待收款
        TAB.put("9", "over");    // 已完成
        TAB.put("10", "over");   // 已取消
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("/manage/property/get_work_list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(db.list("work_orders"))) {
                if ((req.getInt("work_type", 0) == 0 || req.get("work_type").equals(str(o, "work_type")))
                        && (req.getInt("community_id", 0) == 0 || req.get("community_id").equals(str(o, "community_id")))
                        && req.get("list_type", "").equals(TAB.get(str(o, "work_status")))) {
                    out.add(o);
                }
            }
            return ok(StubServer.page(out, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/property/get_adminWork_list", req -> ok(StubServer.page(ofType(db, "1"), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/property/get_public_work_list", req -> ok(StubServer.page(ofType(db, "2"), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/property/work_details", req -> {
            JsonObject o = db.find("work_orders", "id", req.get("id"));
            return o == null ? fail("工单不存在") : ok(o);
        });
        s.route("/manage/Property/selectPersonnel", req -> {
            JsonObject order = db.find("work_orders", "id", req.get("work_id"));
            String communityId = order != null ? str(order, "community_id") : req.get("community_id");
            JsonObject community = db.find("communities", "id", communityId);
            if (community == null) {
                return fail("工单不存在");
            }
            List<JsonObject> staff = new ArrayList<>();
            for (JsonObject u : db.where("users", "company_id", str(community, "company_id"))) {
                if (order == null || onOrder(order, str(u, "id")) == null) {
                    staff.add(staffEntry(u));
                }
            }
            return ok(staff);
        });
        s.route("/manage/Property/distributeDo", req -> {
            JsonObject o = db.find("work_orders", "id", req.get("work_id"));
            if (o == null) {
                return fail("工单不存在");
            }
            String control = req.get("control", "");
            String from = "control".equals(control) ? "1" : "againControl".equals(control) ? "2"
                    : "controlAdd".equals(control) ? "4" : "againControlAdd".equals(control) ? "5" : null;
            if (from == null || !from.equals(str(o, "work_status"))) {
                return fail("工单状态已变更，请刷新");
            }
            JsonArray chosen = staffOf(db, o, req.get("user_id", ""));
            if (chosen.size() == 0) {
                return fail("请选择派单人员");
            }
            boolean add = control.endsWith("Add");
            JsonArray users = add ? o.getAsJsonArray("work_user") : new JsonArray();
            users.addAll(chosen);
            o.add("work_user", users);
            setStatus(o, "3", add ? "已增派,待接单" : "已派单,待接单");
            log(o, req.user, (add ? "增派给：" : "派单给：") + names(chosen), new JsonArray());
            return ok("派单成功", null);
        });
        s.route("/manage/property/work_cancel", req -> changeStatus(db, req, "1,2,3,4,5,6,7,8", "10", "已取消", "取消工单："));
        s.route("/manage/property/work_refuse", req -> changeStatus(db, req, "4", "6", "待服务", "拒绝增派："));
        s.route("/manage/property/work_type", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : db.where("work_types", "type", req.get("type"))) {
                if (str(t, "community_id").equals(req.get("community_id"))) {
                    out.add(t);
                }
            }
            return ok(out);
        });
        s.route("/Manage/Property/getRoomInfo", req -> {
            JsonObject room = roomByAddress(db, req.get("community_id"), req.get("room_str", ""));
            if (room == null) {
                return fail("未找到该房屋");
            }
            JsonObject owner = db.find("owners", "room_id", str(room, "id"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", str(room, "id"));
            info.put("name", owner == null ? "" : str(owner, "name"));
            info.put("mp1", owner == null ? "" : str(owner, "phone"));
            return ok(info);
        });
        s.route("/Manage/Property/workSave", req -> {
            String[] community = req.get("community_arr", "").split("/", 2);
            String[] cate = req.get("cate_arr", "").split("/", 2);
            String[] time = req.get("appointime", "").split("~", 2);
            if (db.find("communities", "id", community[0]) == null || community.length < 2 || cate.length < 2 || time.length < 2) {
                return fail("请完善工单信息");
            }
            JsonObject room = db.find("rooms", "id", req.get("room_id"));
            JsonObject o = new JsonObject();
            o.addProperty("work_type", req.get("work_type", "1"));
            o.addProperty("community_id", community[0]);
            o.addProperty("room_id", room == null ? "" : str(room, "id"));
            o.addProperty("address_cn", community[1] + (room == null ? "" : CommunityApi.roomInfo(db, room)));
            o.addProperty("nickname", req.get("nickname", ""));
            o.addProperty("username", req.get("username", ""));
            o.addProperty("cate_id", cate[0]);
            o.addProperty("cate_pid_cn", cate[1]);
            o.addProperty("degree", req.get("degree", "0"));
            o.addProperty("content", req.get("content", ""));
            o.addProperty("appointime", time[0]);
            o.addProperty("appointime_end", time[1]);
            o.addProperty("total_fee", "0.00");
            o.addProperty("equipment_name", "");
            o.addProperty("is_admin", "1");
            o.addProperty("serviceOften", "");
            o.addProperty("responseOften", "");
            o.add("work_log", new JsonArray());
            JsonArray users = staffOf(db, o, req.get("user_id", ""));
            o.add("work_user", users);
            if (users.size() > 0) {
                setStatus(o, "3", "已派单,待接单");
            } else {
                setStatus(o, "1", "待派单");
            }
            db.insert("work_orders", o);
            o.addProperty("order_number", "GD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", Integer.parseInt(str(o, "id"))));
            JsonArray imgs = new JsonArray();
            for (int i = 0; i < req.getInt("img_num", 0); i++) {
                byte[] file = req.files.get("img" + i);
                if (file != null) {
                    String path = s.saveFile(file, "work" + str(o, "id") + "_" + i + ".jpg");
                    JsonObject img = new JsonObject();
                    img.addProperty("img_path", path.substring(0, path.lastIndexOf('/') + 1));
                    img.addProperty("img_name", path.substring(path.lastIndexOf('/') + 1));
                    imgs.add(img);
                }
            }
            log(o, req.user, "提交工单", imgs);
            if (users.size() > 0) {
                log(o, req.user, "派单给：" + names(users), new JsonArray());
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("work_id", str(o, "id"));
            return ok("提交成功", data);
        });
        // Pushes: the staff's pushes leave a message for each of them; the owner's are only checked.
        s.route("/manage/Jpush/manage_worker_paidan", req -> notifyStaff(db, req, true, "新工单待接单", "您有新的工单待接单"));
        s.route("/Manage/Jpush/manage_worker_quxiao", req -> notifyStaff(db, req, false, "工单已取消", "您的工单已取消"));
        s.route("/manage/Jpush/manage_hui_paidan", req -> pushed(db, req));
        s.route("/manage/Jpush/manage_jpush_zengpai", req -> pushed(db, req));
        s.route("/Manage/Jpush/manage_hui_quxiao", req -> pushed(db, req));
    }

    private static List<JsonObject> ofType(Store db, String workType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst(db.list("work_orders"))) {
            if (workType.equals(str(o, "work_type"))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A staff member as the order and the staff pick show them, not yet accepted nor told. */
    private static JsonObject staffEntry(JsonObject user) {
        JsonObject e = new JsonObject();
        e.addProperty("id", str(user, "id"));
        e.addProperty("name", str(user, "name"));
        e.addProperty("head_img", str(user, "head_img"));
        e.addProperty("attribute", str(user, "attribute"));
        e.addProperty("phone", str(user, "username"));
        e.addProperty("status", "1");
        e.addProperty("acceptime", "");
        e.addProperty("pushed", "0");
        return e;
    }

    /** The staff named in the ids ("3,7") who work for the order's company and are not on it yet. */
    private static JsonArray staffOf(Store db, JsonObject order, String ids) {
        JsonObject community = db.find("communities", "id", str(order, "community_id"));
        JsonArray out = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject u = db.find("users", "id", id.trim());
            if (u != null && str(u, "company_id").equals(str(community, "company_id")) && onOrder(order, id.trim()) == null) {
                out.add(staffEntry(u));
            }
        }
        return out;
    }

    private static JsonObject onOrder(JsonObject order, String userId) {
        JsonArray users = order.getAsJsonArray("work_user");
        for (JsonElement e : users == null ? new JsonArray() : users) {
            if (userId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String names(JsonArray users) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : users) {
            names.add(str(e.getAsJsonObject(), "name"));
        }
        return String.join("、", names);
    }

    private static void setStatus(JsonObject o, String status, String label) {
        o.addProperty("work_status", status);
        o.addProperty("work_status_cn", label);
    }

    /** Adds an entry to the order's log, by the signed-in user. */
    private static void log(JsonObject o, JsonObject user, String content, JsonArray imgs) {
        JsonObject entry = new JsonObject();
        entry.addProperty("content", content);
        entry.addProperty("addtime", minutesNow());
        entry.addProperty("name", str(user, "name"));
        entry.addProperty("phone", str(user, "username"));
        entry.add("img_list", imgs);
        o.getAsJsonArray("work_log").add(entry);
    }

    /** Cancel and refusal: from one of the allowed statuses to the new one, with the reason logged. */
    private static StubServer.Reply changeStatus(Store db, StubServer.Request req, String allowed, String status,
                                                 String label, String logPrefix) {
        JsonObject o = db.find("work_orders", "id", req.get("work_id"));
        if (o == null) {
            return fail("工单不存在");
        }
        if (!("," + allowed + ",").contains("," + str(o, "work_status") + ",")) {
            return fail("工单状态已变更，请刷新");
        }
        setStatus(o, status, label);
        log(o, req.user, logPrefix + req.get("reason"), new JsonArray());
        return ok("操作成功", null);
    }

    /**
     * A staff push: a message (type 1, unread) for each staff member on the order; with onlyNew,
     * only those not told yet, who are then marked as told.
     */
    private static StubServer.Reply notifyStaff(Store db, StubServer.Request req, boolean onlyNew, String title, String text) {
        JsonObject o = db.find("work_orders", "id", req.get("work_id"));
        if (o == null) {
            return fail("工单不存在");
        }
        for (JsonElement e : o.getAsJsonArray("work_user")) {
            JsonObject u = e.getAsJsonObject();
            if (onlyNew && "1".equals(str(u, "pushed"))) {
                continue;
            }
            u.addProperty("pushed", "1");
            JsonObject m = new JsonObject();
            m.addProperty("user_id", str(u, "id"));
            m.addProperty("type", "1");
            m.addProperty("is_read", "0");
            m.addProperty("title", title);
            m.addProperty("content", text + "：" + str(o, "order_number") + "，" + str(o, "address_cn"));
            m.addProperty("addtime", minutesNow());
            m.addProperty("work_id", str(o, "id"));
            db.insert("messages", m);
        }
        return ok("推送成功", null);
    }

    /** A push to the owner's app: nothing to keep here. */
    private static StubServer.Reply pushed(Store db, StubServer.Request req) {
        return db.find("work_orders", "id", req.get("work_id")) == null ? fail("工单不存在") : ok("推送成功", null);
    }

    /** The community's room whose address (building, unit, number, e.g. 1幢1单元101) was typed. */
    private static JsonObject roomByAddress(Store db, String communityId, String typed) {
        String want = typed.replaceAll("\\s", "");
        for (JsonObject room : db.where("rooms", "community_id", communityId)) {
            if (!want.isEmpty() && CommunityApi.roomInfo(db, room).equals(want)) {
                return room;
            }
        }
        return null;
    }
}
