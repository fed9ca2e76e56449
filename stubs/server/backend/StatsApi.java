/*
 * Part of the stand-in for the app's backend server: the statistics reports. The report counts
 * (work orders, quality tasks, inspection and patrol tasks, device maintenance, owner feedback,
 * house listings), the energy consumption by month, the year's fee statistics of the 收费统计 tab
 * (ChargeCount) and the hand-over and renovation acceptance charts, all computed from the records
 * that the other areas store, by community and by year or month as the request asks.
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static backend.Store.str;
import static backend.StubServer.minutes;
import static backend.StubServer.ok;

final class StatsApi {
    /** Status groups of a work order's work_status, as the 工单统计 pies and rows name them. */
    private static final Map<String, String> WORK_GROUP = new LinkedHashMap<>();
    /** Status groups of an inspection or patrol task's state: 1 待开始 ... 5 旷检/旷巡. */
    private static final String[] TASK_GROUP = {"", "wait", "service", "over", "cancel", "miss"};

    static {
        for (String s : new String[]{"1", "2", "3", "6"}) {
            WORK_GROUP.put(s, "wait");
        }
        for (String s : new String[]{"4", "5", "7"}) {
            WORK_GROUP.put(s, "service");
        }
        WORK_GROUP.put("8", "payment");
        WORK_GROUP.put("9", "over");
        WORK_GROUP.put("10", "cancel");
    }

    private StatsApi() {
    }

    static void register(StubServer s) {
        final Store db = s.store;
        registerCounts(s, db);
        registerCharge(s, db);
        registerAcceptance(s, db);
    }

    // ---- 统计报表: the report counts ----

    private static void registerCounts(StubServer s, final Store db) {
        s.route("/manage/count/workCount", req -> {
            List<String> self = new ArrayList<>();
            List<String> common = new ArrayList<>();
            Map<String, Group> byCommunity = communityRows(db, req, "wait", "service", "payment", "over", "cancel");
            for (JsonObject o : db.list("work_orders")) {
                Group row = byCommunity.get(str(o, "community_id"));
                if (row != null && inPeriod(req, workDate(o))) {
                    String group = WORK_GROUP.get(str(o, "work_status"));
                    row.count(group);
                    ("1".equals(str(o, "work_type")) ? self : common).add(group);
                }
            }
            String[] keys = {"wait", "service", "over", "payment", "cancel"};
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("selfuse", shares(self, keys));
            data.put("public", shares(common, keys));
            data.put("list", rows(byCommunity.values()));
            return ok(data);
        });
        s.route("/manage/count/qualityCount", req -> {
            // quality tasks are the company's, not a community's: c_id does not narrow them
            Map<String, Group> byDate = new TreeMap<>(Collections.<String>reverseOrder());
            List<String> all = new ArrayList<>();
            for (JsonObject t : db.list("quality_tasks")) {
                String state = QualityApi.state(db, t);
                dated(byDate, all, str(t, "startime"), "doing".equals(state) ? "service" : state);
            }
            return ok(taskCount(all, byDate, "wait", "service", "over", "overdue"));
        });
        s.route("/manage/count/equipmentCount", req -> ok(tasks(db, req, PatrolApi.INSPECTIONS)));
        s.route("/manage/count/patrolCount", req -> ok(tasks(db, req, PatrolApi.PATROLS)));
        s.route("/manage/count/maintainCount", req -> {
            Map<String, Group> byDate = new TreeMap<>(Collections.<String>reverseOrder());
            List<String> all = new ArrayList<>();
            String today = LocalDate.now().toString();
            Set<String> communities = communityRows(db, req).keySet();
            for (JsonObject m : db.list("device_maintenance")) {
                JsonObject device = db.find("devices", "id", str(m, "device_id"));
                if (device != null && communities.contains(str(device, "community_id"))) {
                    String state = "已完成".equals(str(m, "status")) ? "over"
                            : today.compareTo(str(m, "end_time")) > 0 ? "overdue"
                            : today.compareTo(str(m, "start_time")) < 0 ? "wait" : "service";
                    dated(byDate, all, str(m, "start_time"), state);
                }
            }
            return ok(taskCount(all, byDate, "wait", "service", "over", "overdue"));
        });
        s.route("/manage/count/feedbackCount", req -> {
            List<String> all = new ArrayList<>();
            Map<String, Group> byCommunity = communityRows(db, req, "solve", "nosolve");
            for (JsonObject f : db.list("feedbacks")) {
                Group row = byCommunity.get(str(f, "community_id"));
                if (row != null && inPeriod(req, minutes(str(f, "addtime")))) {
                    String group = "2".equals(str(f, "status")) ? "solve" : "nosolve";
                    row.count(group);
                    all.add(group);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pic", shares(all, "solve", "nosolve"));
            data.put("list", rows(byCommunity.values()));
            return ok(data);
        });
        s.route("/manage/count/housesCount", req -> {
            // check: 0 pending (未审核), 1 listed and 2 taken off (not let or sold), 4 rented and 5 sold
            List<String> lease = new ArrayList<>();
            List<String> sell = new ArrayList<>();
            Map<String, Group> byAdmin = new LinkedHashMap<>();
            Map<String, Group> communities = communityRows(db, req);
            for (JsonObject h : db.list("houses")) {
                String check = str(h, "check");
                String group = "0".equals(check) ? "noaudit" : "4".equals(check) || "5".equals(check) ? "over"
                        : "1".equals(check) || "2".equals(check) ? "audit" : null;
                if (group == null || !communities.containsKey(str(h, "community_id")) || !inPeriod(req, minutes(str(h, "add_time")))) {
                    continue;
                }
                boolean rent = "1".equals(str(h, "state"));
                (rent ? lease : sell).add(group);
                Group admin = byAdmin.get(str(h, "add_id"));
                if (admin == null) {
                    admin = new Group("admin_name", str(h, "add_name"), "lease_over", "lease_audit", "sell_over", "sell_audit");
                    byAdmin.put(str(h, "add_id"), admin);
                }
                if (!"noaudit".equals(group)) {
                    admin.count((rent ? "lease_" : "sell_") + group);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lease", shares(lease, "noaudit", "over", "audit"));
            data.put("sell", shares(sell, "noaudit", "over", "audit"));
            data.put("list", rows(byAdmin.values()));
            return ok(data);
        });
        s.route("/manage/count/consumeCount", req -> {
            String start = req.get("startime", "");
            YearMonth first = start.isEmpty() ? YearMonth.now().minusMonths(5) : YearMonth.parse(start);
            List<YearMonth> months = new ArrayList<>();
            for (int i = 0; i < 6; i++) {
                months.add(first.plusMonths(i));
            }
            Map<YearMonth, BigDecimal> water = new LinkedHashMap<>();
            Map<YearMonth, BigDecimal> electric = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (YearMonth m : months) {
                water.put(m, BigDecimal.ZERO);
                electric.put(m, BigDecimal.ZERO);
            }
            Set<String> communities = communityRows(db, req).keySet();
            for (JsonObject meter : db.list("energy_meters")) {
                if (!communities.contains(str(meter, "community_id"))) {
                    continue;
                }
                Map<YearMonth, BigDecimal> sums = "1".equals(str(meter, "type")) ? water : electric;
                List<Map<String, Object>> row = new ArrayList<>();
                for (YearMonth m : months) {
                    BigDecimal used = BigDecimal.ZERO;
                    for (JsonObject r : db.where("energy_readings", "m_id", str(meter, "id"))) {
                        if (str(r, "addtime").startsWith(m.toString())) {
                            used = used.add(new BigDecimal(str(r, "used")));
                        }
                    }
                    sums.put(m, sums.get(m).add(used));
                    row.add(entry("key", label(m), "value", used.toPlainString()));
                }
                list.add(entry("name", str(meter, "name"), "month", row));
            }
            List<Map<String, Object>> pic = new ArrayList<>();
            for (YearMonth m : months) {
                pic.add(entry("time_x", label(m), "water", water.get(m), "electric", electric.get(m)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pic", pic);
            data.put("list", list);
            return ok(data);
        });
    }

    // ---- 收费统计: the bills of a year by fee type ----

    private static void registerCharge(StubServer s, final Store db) {
        s.route("/Manage/ChargeCount/feeTypeCount", req -> {
            String year = req.get("time_str", "");
            Map<String, Sums> byType = new LinkedHashMap<>();
            Sums total = new Sums(year);
            Sums older = new Sums(year);
            for (JsonObject b : bills(db, req)) {
                if (year(b).equals(year)) {
                    total.add(db, b);
                    sums(byType, str(b, "category_id"), str(b, "category_name")).add(db, b);
                } else if (year(b).compareTo(year) < 0) {
                    older.add(db, b);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Sums> e : byType.entrySet()) {
                Sums t = e.getValue();
                list.add(entry("type_id", e.getKey(), "type_name", t.name, "receivablePrice", FeeApi.money(t.due),
                        "paidPrice", FeeApi.money(t.paid), "debtPrice", FeeApi.money(t.unpaid), "debtPaidPrice", FeeApi.money(t.arrears)));
            }
            Map<String, Object> info = entry("sumPrice", total.due.add(older.unpaid),
                    "receivablePrice", FeeApi.money(total.due), "debtPrice", FeeApi.money(older.unpaid));
            return ok(entry("info", info, "list", list));
        });
        s.route("/Manage/ChargeCount/feeTypeCountInfo", req -> {
            String year = req.get("time_str", "");
            Map<String, Sums> byYear = new TreeMap<>(Collections.<String>reverseOrder());
            for (JsonObject b : bills(db, req)) {
                if (str(b, "category_id").equals(req.get("type_id")) && year(b).compareTo(year) <= 0) {
                    sums(byYear, year(b), year(b)).add(db, b);
                }
            }
            List<Map<String, Object>> receivable = new ArrayList<>();
            List<Map<String, Object>> debt = new ArrayList<>();
            for (Sums y : byYear.values()) {
                Map<String, Object> row = entry("year", y.name, "paidPrice", FeeApi.money(y.paid), "unpaidPrice", FeeApi.money(y.unpaid),
                        "discountPrice", FeeApi.money(y.reduction), "chargeRate", y.rate());
                if (y.name.equals(year)) {
                    // no advance payments (预收) are recorded, so their amounts are nothing
                    row.put("receivablePrice", FeeApi.money(y.due));
                    row.put("yszcPrice", FeeApi.money(BigDecimal.ZERO));
                    row.put("ysjePrice", FeeApi.money(BigDecimal.ZERO));
                    row.put("ysjeDiscountPrice", FeeApi.money(BigDecimal.ZERO));
                    receivable.add(row);
                } else {
                    row.put("debtPrice", FeeApi.money(y.due));
                    debt.add(row);
                }
            }
            return ok(entry("receivable", receivable, "debt", debt));
        });
    }

    /** The bills of the user's communities, or of the one in c_id. */
    private static List<JsonObject> bills(Store db, StubServer.Request req) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> communities = communityRows(db, req).keySet();
        for (JsonObject b : db.list("bills")) {
            if (communities.contains(str(b, "community_id"))) {
                out.add(b);
            }
        }
        return out;
    }

    private static String year(JsonObject bill) {
        return minutes(str(bill, "createAt")).substring(0, 4);
    }

    private static Sums sums(Map<String, Sums> map, String key, String name) {
        Sums sums = map.get(key);
        if (sums == null) {
            sums = new Sums(name);
            map.put(key, sums);
        }
        return sums;
    }

    // ---- 交房 / 装修 验收: the acceptance charts and lists ----

    private static void registerAcceptance(StubServer s, final Store db) {
        s.route("/Manage/DeliverHouse/getStatisticsGraphical", req -> {
            List<String> states = new ArrayList<>();
            for (JsonObject room : db.where("rooms", "community_id", req.get("community_id"))) {
                states.add(DeliverApi.deliverStatus(db, room));
            }
            return ok(byStatus(states));
        });
        s.route("/Manage/DeliverHouse/getStatisticsList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject category : db.list("inspection_categories")) {
                Map<String, Map<String, Object>> byRoom = new LinkedHashMap<>();
                int count = 0;
                for (JsonObject record : db.where("inspections", "community_id", req.get("community_id"))) {
                    for (JsonObject answer : db.where("inspection_answers", "record_id", str(record, "id"))) {
                        JsonObject problem = db.find("inspection_problems", "id", str(answer, "problem_id"));
                        if ("2".equals(str(answer, "answer_status")) && problem != null && str(problem, "category_id").equals(str(category, "id"))) {
                            count++;
                            roomRow(db, byRoom, str(record, "room_id"));
                        }
                    }
                }
                list.add(entry("categoryName", str(category, "name"), "count", String.valueOf(count), "roomInfo", new ArrayList<>(byRoom.values())));
            }
            return ok(entry("list", list));
        });
        s.route("/Manage/Renovation/getJieGouPieChart", req -> ok(byStatus(acceptances(db, req, "1"))));
        s.route("/Manage/Renovation/getFitPieChart", req -> ok(byStatus(acceptances(db, req, "2"))));
        s.route("/Manage/Renovation/getFitChartList", req -> {
            // the staff who checked: checks made, rectifications asked (3 待整改, 4 已整改), passes (2)
            Map<String, Group> byUser = new LinkedHashMap<>();
            for (JsonObject a : db.where("acceptances", "community_id", req.get("community_id"))) {
                JsonObject user = db.find("users", "id", str(a, "user_id"));
                if (!req.get("check_type", "").equals(str(a, "check_type")) || user == null) {
                    continue;
                }
                Group row = byUser.get(str(user, "id"));
                if (row == null) {
                    row = new Group("userName", str(user, "name"), "ysnum", "zgnum", "passnum");
                    row.fields.put("userId", str(user, "id"));
                    byUser.put(str(user, "id"), row);
                }
                row.count("ysnum");
                row.count("2".equals(str(a, "status")) ? "passnum" : "zgnum");
            }
            return ok(entry("list", rows(byUser.values())));
        });
    }

    /**
     * The statuses (1 待验收, 2 已通过, 3 待整改, 4 已整改) of the community's acceptances of the
     * check type.
     */
    private static List<String> acceptances(Store db, StubServer.Request req, String checkType) {
        List<String> states = new ArrayList<>();
        for (JsonObject a : db.where("acceptances", "community_id", req.get("community_id"))) {
            if (checkType.equals(str(a, "check_type"))) {
                states.add(str(a, "status"));
            }
        }
        return states;
    }

    private static Map<String, Object> byStatus(List<String> states) {
        return entry("dys", Collections.frequency(states, "1"), "ytg", Collections.frequency(states, "2"),
                "dzg", Collections.frequency(states, "3"), "yzg", Collections.frequency(states, "4"));
    }

    /** The room's row of the problem list (building, unit and number), counting one more problem. */
    private static void roomRow(Store db, Map<String, Map<String, Object>> byRoom, String roomId) {
        Map<String, Object> row = byRoom.get(roomId);
        if (row == null) {
            JsonObject room = db.find("rooms", "id", roomId);
            JsonObject building = db.find("buildings", "id", str(room, "building_id"));
            JsonObject unit = db.find("units", "id", str(room, "unit_id"));
            row = entry("buildsing_name", str(building, "name"), "codeInfo", str(unit, "name") + str(room, "code"), "problemCount", "0");
            byRoom.put(roomId, row);
        }
        row.put("problemCount", String.valueOf(Integer.parseInt((String) row.get("problemCount")) + 1));
    }

    /** 巡检 and 巡更 tasks of the community asked for, by state and by day. */
    private static Map<String, Object> tasks(Store db, StubServer.Request req, String collection) {
        Map<String, Group> byDate = new TreeMap<>(Collections.<String>reverseOrder());
        List<String> all = new ArrayList<>();
        Set<String> communities = communityRows(db, req).keySet();
        for (JsonObject t : db.list(collection)) {
            if (communities.contains(str(t, "community_id"))) {
                dated(byDate, all, minutes(str(t, "start_time")).substring(0, 10), TASK_GROUP[Integer.parseInt(str(t, "state"))]);
            }
        }
        return taskCount(all, byDate, "wait", "service", "over", "cancel", "miss");
    }

    /** Counts a task of the day in its state, both in the day's row and in all the tasks. */
    private static void dated(Map<String, Group> byDate, List<String> all, String day, String state) {
        Group row = byDate.get(day);
        if (row == null) {
            row = new Group("date_str", day, "over", "overdue", "cancel", "miss");
            byDate.put(day, row);
        }
        row.count(state);
        all.add(state);
    }

    private static Map<String, Object> taskCount(List<String> all, Map<String, Group> byDate, String... keys) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pic", shares(all, keys));
        data.put("list", rows(byDate.values()));
        return data;
    }

    /** Each group's share of the records (a fraction) and its count (key_num); null without records. */
    private static Map<String, Object> shares(List<String> records, String... keys) {
        if (records.isEmpty()) {
            return null;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            int n = Collections.frequency(records, key);
            out.put(key, new BigDecimal(n).divide(new BigDecimal(records.size()), 4, RoundingMode.HALF_UP));
            out.put(key + "_num", String.valueOf(n));
        }
        return out;
    }

    /**
     * A row for each community of the user's company, or of the one in c_id (0, as the picker's
     * 全部小区 gives, and none mean all), named c_name.
     */
    private static Map<String, Group> communityRows(Store db, StubServer.Request req, String... keys) {
        Map<String, Group> rows = new LinkedHashMap<>();
        String picked = req.get("c_id", "0");
        for (JsonObject c : CommunityApi.companyCommunities(db, req.user)) {
            if ("0".equals(picked) || picked.equals(str(c, "id"))) {
                rows.put(str(c, "id"), new Group("c_name", str(c, "name"), keys));
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> rows(Iterable<Group> groups) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Group g : groups) {
            out.add(g.row());
        }
        return out;
    }

    /**
     * Whether a date ("yyyy-MM-dd ...") lies in the year (type 2, time_str "2026-1") or the month
     * (type 1, time_str "2026-3") that the request asks for; any date when it asks for none.
     */
    private static boolean inPeriod(StubServer.Request req, String date) {
        String[] time = req.get("time_str", "").split("-");
        if (time.length < 2) {
            return true;
        }
        String prefix = "2".equals(req.get("type")) ? time[0] : YearMonth.of(Integer.parseInt(time[0]), Integer.parseInt(time[1])).toString();
        return date.startsWith(prefix);
    }

    /** When a work order was made: its first log entry, else its appointment. */
    private static String workDate(JsonObject o) {
        return o.getAsJsonArray("work_log").size() > 0
                ? str(o.getAsJsonArray("work_log").get(0).getAsJsonObject(), "addtime") : str(o, "appointime");
    }

    private static String label(YearMonth m) {
        return m.getMonthValue() + "月";
    }

    private static Map<String, Object> entry(Object... pairs) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            out.put((String) pairs[i], pairs[i + 1]);
        }
        return out;
    }

    /** Amounts of a set of bills: due (after reductions), paid, unpaid, in arrears, reduced. */
    private static final class Sums {
        final String name;
        BigDecimal due = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal unpaid = BigDecimal.ZERO;
        BigDecimal arrears = BigDecimal.ZERO;
        BigDecimal reduction = BigDecimal.ZERO;

        Sums(String name) {
            this.name = name;
        }

        void add(Store db, JsonObject bill) {
            BigDecimal price = FeeApi.billPrice(db, bill);
            due = due.add(price);
            reduction = reduction.add(FeeApi.reductionPrice(db, bill));
            if (FeeApi.paid(db, bill)) {
                paid = paid.add(price);
            } else {
                unpaid = unpaid.add(price);
                if (FeeApi.ended(bill)) {
                    arrears = arrears.add(price);
                }
            }
        }

        /** The share paid, in percent. */
        int rate() {
            return due.signum() == 0 ? 0 : paid.multiply(new BigDecimal(100)).divide(due, 0, RoundingMode.HALF_UP).intValue();
        }
    }

    /** A named row of counts (e.g. a community's orders by status group). */
    private static final class Group {
        final Map<String, Object> fields = new LinkedHashMap<>();
        final Map<String, Integer> counts = new LinkedHashMap<>();

        Group(String nameField, String name, String... keys) {
            fields.put(nameField, name);
            for (String k : keys) {
                counts.put(k, 0);
            }
        }

        void count(String key) {
            counts.put(key, (counts.containsKey(key) ? counts.get(key) : 0) + 1);
        }

        Map<String, Object> row() {
            Map<String, Object> out = new LinkedHashMap<>(fields);
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                out.put(e.getKey(), String.valueOf(e.getValue()));
            }
            return out;
        }
    }
}
