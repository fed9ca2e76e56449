/*
 * Part of the stand-in for the app's backend server: the quality-inspection (品质管理) tasks. A
 * task's tab follows its dates and its items' scores: 待开始 before its start date, 已完成 once every
 * item is scored, 已过期 after its end date, 进行中 otherwise; items are scored while it runs.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.ok;

final class QualityApi {
    private static final int PAGE_SIZE = 10;
    /** Item signs as the detail screen reads them, and their labels. */
    private static final int NOT_STARTED = 1, TO_SCORE = 2, SCORED = 3, EXPIRED = 4;
    private static final String[] SIGN_CN = {"", "未开始", "待评分", "已评分", "已过期"};

    private QualityApi() {
    }

    static void register(StubServer s) {
        final Store db = s.store;
        s.route("/manage/quality/get_task_list", req -> {
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (JsonObject t : db.list("quality_tasks")) {
                if (state(db, t).equals(req.get("type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String f : new String[]{"id", "p_name", "number", "startime", "endtime"}) {
                        row.put(f, str(t, f));
                    }
                    tasks.add(row);
                }
            }
            return ok(StubServer.page(tasks, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/quality/task_details", req -> {
            JsonObject t = db.find("quality_tasks", "id", req.get("t_id"));
            if (t == null) {
                return fail("任务不存在");
            }
            String state = state(db, t);
            int total = 0;
            int over = 0;
            JsonArray list = new JsonArray();
            for (JsonObject item : db.where("quality_items", "t_id", str(t, "id"))) {
                int sign = sign(state, item);
                if (sign == SCORED) {
                    over++;
                    total += Integer.parseInt(str(item, "actual"));
                }
                JsonObject o = item.deepCopy();
                o.addProperty("sign", sign);
                o.addProperty("sign_cn", SIGN_CN[sign]);
                o.addProperty("score", Integer.parseInt(str(item, "score")));
                o.addProperty("type", Integer.parseInt(str(item, "type")));
                list.add(o);
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("score", String.valueOf(total));
            count.put("over_num", String.valueOf(over));
            count.put("totle_num", String.valueOf(list.size()));
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("count", count);
            detail.put("list", list);
            return ok(detail);
        });
        s.route("/manage/quality/set_task_score", req -> {
            JsonObject item = db.find("quality_items", "id", req.get("id"));
            JsonObject t = db.find("quality_tasks", "id", req.get("t_id"));
            if (item == null || t == null || !str(item, "t_id").equals(str(t, "id"))) {
                return fail("评分项不存在");
            }
            if (sign(state(db, t), item) != TO_SCORE) {
                return fail("该项当前不可评分");
            }
            int actual = req.getInt("actual", -1);
            if (actual < 0 || actual > Integer.parseInt(str(item, "score"))) {
                return fail("评分须在0到总分之间");
            }
            item.addProperty("actual", String.valueOf(actual));
            item.addProperty("note", req.get("note", ""));
            item.addProperty("score_id", str(req.user, "id"));
            return ok("评分成功", null);
        });
    }

    /** The list a task is in: wait, doing, over or overdue. */
    private static String state(Store db, JsonObject task) {
        List<JsonObject> items = db.where("quality_items", "t_id", str(task, "id"));
        boolean allScored = !items.isEmpty();
        for (JsonObject item : items) {
            allScored &= scored(item);
        }
        String today = LocalDate.now().toString();
        if (allScored) {
            return "over";
        } else if (today.compareTo(str(task, "startime")) < 0) {
            return "wait";
        } else if (today.compareTo(str(task, "endtime")) > 0) {
            return "overdue";
        }
        return "doing";
    }

    private static int sign(String state, JsonObject item) {
        if (scored(item)) {
            return SCORED;
        }
        return "wait".equals(state) ? NOT_STARTED : "overdue".equals(state) ? EXPIRED : TO_SCORE;
    }

    private static boolean scored(JsonObject item) {
        String actual = str(item, "actual");
        return actual != null && !actual.isEmpty();
    }
}
