/*
 * Part of the stand-in for the app's backend server: the fee (Charge) endpoints of 抄表缴费. The
 * unpaid totals by community, building and room, a room's bills and paid orders, a bill's detail,
 * and the reductions (优惠) that lower a bill's due amount, all computed from the stored bills,
 * payments and reductions.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CommunityApi.roomInfo;
import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.ok;

final class FeeApi {
    private static final int PAGE_SIZE = 10;
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private FeeApi() {
    }

    static void register(StubServer s) {
        final Store db = s.store;
        s.route("/Manage/Charge/getCommunityFeeCount", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject c : CommunityApi.companyCommunities(db, req.user)) {
                List<JsonObject> rooms = db.where("rooms", "community_id", str(c, "id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("community_id", str(c, "id"));
                row.put("name", str(c, "name"));
                row.put("roomCount", String.valueOf(rooms.size()));
                row.put("sumCount", money(due(db, rooms)));
                out.add(row);
            }
            return ok(out);
        });
        s.route("/Manage/Charge/getBuildingFeeCount", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject b : db.where("buildings", "community_id", req.get("community_id"))) {
                List<JsonObject> rooms = db.where("rooms", "building_id", str(b, "id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("building_id", str(b, "id"));
                row.put("building_name", str(b, "name"));
                row.put("roomCount", String.valueOf(rooms.size()));
                row.put("sumCount", money(due(db, rooms)));
                out.add(row);
            }
            return ok(out);
        });
        s.route("/Manage/Charge/getRoomFeeCount", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject r : db.where("rooms", "building_id", req.get("building_id"))) {
                JsonObject owner = db.find("owners", "room_id", str(r, "id"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("room_id", str(r, "id"));
                row.put("roomInfo", roomInfo(db, r));
                row.put("ownerName", owner == null ? "" : str(owner, "name"));
                row.put("billprice", money(due(db, Collections.singletonList(r))));
                out.add(row);
            }
            return ok(out);
        });
        s.route("/Manage/Charge/getBill", req -> {
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject b : unpaid(db, req.get("room_id"))) {
                bills.add(view(db, b));
            }
            return ok(StubServer.page(bills, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/Manage/Charge/getCount", req -> {
            BigDecimal real = BigDecimal.ZERO;
            BigDecimal bill = BigDecimal.ZERO;
            for (JsonObject b : unpaid(db, req.get("room_id"))) {
                real = real.add(realPrice(b));
                bill = bill.add(billPrice(db, b));
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("billPrice", money(bill));
            count.put("realPrice", money(real));
            return ok(count);
        });
        s.route("/Manage/Charge/getFeeOrder", req -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject b : db.where("bills", "room_id", req.get("room_id"))) {
                for (JsonObject pay : db.where("payments", "bill_id", str(b, "id"))) {
                    JsonObject o = view(db, b);
                    o.addProperty("realPrice", str(pay, "amount"));
                    o.addProperty("createAt", str(pay, "pay_time"));
                    orders.add(o);
                }
            }
            return ok(StubServer.page(orders, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/Manage/Charge/getFeeDetails", req -> {
            JsonObject b = db.find("bills", "id", req.get("feeId"));
            return b == null ? fail("账单不存在") : ok(view(db, b));
        });
        s.route("/Manage/Charge/getDiscountMode", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : db.where("fee_discounts", "community_id", req.get("community_id"))) {
                if (str(d, "category_id").equals(req.get("category_id")) && str(d, "type").equals(req.get("type"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("discount", str(d, "discount"));
                    list.add(item);
                }
            }
            Map<String, Object> mode = new LinkedHashMap<>();
            mode.put("status", list.size() == 0 ? 0 : 1);
            mode.put("list", list);
            return ok(mode);
        });
        s.route("/Manage/Charge/discountDo", req -> {
            JsonObject b = db.find("bills", "id", req.get("bill_id"));
            if (b == null || paid(db, b)) {
                return fail("账单不存在或已缴费");
            }
            boolean byRate = "2".equals(req.get("type"));
            BigDecimal value;
            try {
                value = new BigDecimal(req.get(byRate ? "discountLv" : "discountZhi", "").trim());
            } catch (NumberFormatException e) {
                return fail(byRate ? "请输入正确的优惠率" : "请输入正确的优惠值");
            }
            BigDecimal due = billPrice(db, b);
            BigDecimal reduction = byRate ? due.multiply(value).divide(HUNDRED, 2, RoundingMode.HALF_UP) : value;
            if (reduction.signum() <= 0 || reduction.compareTo(due) > 0) {
                return fail("优惠金额须大于0且不超过应缴金额");
            }
            JsonObject r = new JsonObject();
            r.addProperty("bill_id", str(b, "id"));
            r.addProperty("type", req.get("type"));
            r.addProperty("discount", value.toPlainString());
            r.addProperty("reductionPrice", money(reduction));
            r.addProperty("note", req.get("note", ""));
            r.addProperty("add_id", str(req.user, "id"));
            db.insert("reductions", r);
            return ok("优惠成功", null);
        });
        s.route("/Manage/Charge/cheXiaoDo", req -> {
            for (JsonObject r : db.where("reductions", "bill_id", req.get("bill_id"))) {
                if (str(r, "id").equals(req.get("id"))) {
                    db.list("reductions").remove(r);
                    return ok("撤销成功", null);
                }
            }
            return fail("优惠不存在");
        });
    }

    /** The room's bills that have no payment yet. */
    private static List<JsonObject> unpaid(Store db, String roomId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : db.where("bills", "room_id", roomId)) {
            if (!paid(db, b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** What the rooms still owe: the due amount of their unpaid bills. */
    private static BigDecimal due(Store db, List<JsonObject> rooms) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject room : rooms) {
            for (JsonObject b : unpaid(db, str(room, "id"))) {
                sum = sum.add(billPrice(db, b));
            }
        }
        return sum;
    }

    /** The charge of a bill: its unit price times the quantity used. */
    private static BigDecimal realPrice(JsonObject bill) {
        return new BigDecimal(str(bill, "categoryPrice")).multiply(new BigDecimal(str(bill, "consumption")))
                .setScale(2, RoundingMode.HALF_UP);
    }

    static BigDecimal reductionPrice(Store db, JsonObject bill) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : db.where("reductions", "bill_id", str(bill, "id"))) {
            sum = sum.add(new BigDecimal(str(r, "reductionPrice")));
        }
        return sum;
    }

    /** The amount due: the charge less the reductions. */
    static BigDecimal billPrice(Store db, JsonObject bill) {
        return realPrice(bill).subtract(reductionPrice(db, bill));
    }

    /** A bill as the app reads it (FeeCharge). */
    private static JsonObject view(Store db, JsonObject bill) {
        JsonObject o = new JsonObject();
        o.addProperty("feeId", str(bill, "id"));
        for (String f : new String[]{"category_id", "category_name", "categoryPrice", "consumption", "chargeFrom", "chargeEnd", "createAt", "note"}) {
            o.addProperty(f, str(bill, f));
        }
        BigDecimal real = realPrice(bill);
        BigDecimal reduced = reductionPrice(db, bill);
        o.addProperty("realPrice", money(real));
        o.addProperty("reductionPrice", money(reduced));
        o.addProperty("billPrice", money(real.subtract(reduced)));
        JsonArray reductions = new JsonArray();
        for (JsonObject r : db.where("reductions", "bill_id", str(bill, "id"))) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(r, "id"));
            item.addProperty("reductionPrice", str(r, "reductionPrice"));
            reductions.add(item);
        }
        o.add("reductionList", reductions);
        o.addProperty("alone_status", Integer.parseInt(str(bill, "alone_status")));
        o.addProperty("Arrearage", !paid(db, bill) && ended(bill) ? 1 : 0);
        return o;
    }

    static boolean paid(Store db, JsonObject bill) {
        return !db.where("payments", "bill_id", str(bill, "id")).isEmpty();
    }

    /** Whether the bill's charging period is over. */
    static boolean ended(JsonObject bill) {
        return Long.parseLong(str(bill, "chargeEnd")) * 1000L < System.currentTimeMillis();
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
