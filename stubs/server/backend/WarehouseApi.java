/*
 * Part of the stand-in for the app's backend server: the warehouses (进销存), their goods with the
 * stock, and the stock-in, stock-out and transfer slips. A slip's goods lines are kept in the slip
 * ({goods_id, num, price, totalPrice}); an add stores the slip and changes the goods' stock. A
 * transfer stores a stock-out slip of the source warehouse and a stock-in slip of the target
 * warehouse beside the transfer record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.newestFirst;
import static backend.StubServer.ok;
import static backend.StubServer.page;

final class WarehouseApi {
    private static final int PAGE_SIZE = 10;
    private static final String INS = "warehouse_ins";
    private static final String OUTS = "warehouse_outs";
    private static final String TRANSFERS = "warehouse_allocations";

    private WarehouseApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        StubServer.Handler warehouses = req -> ok(picks(db.where("warehouses", "company_id", str(req.user, "company_id"))));
        s.route("/manage/warehouse/get_warehouse_list", warehouses);
        s.route("/Manage/Warehouse/getWarehouse", warehouses);
        s.route("/manage/Warehouse/get_warehouse_auth_list", req -> ok(picks(managed(db, req.user))));
        s.route("/Manage/Warehouse/getUserAuth", req -> ok(managed(db, req.user).isEmpty() ? "0" : "1"));
        s.route("/manage/warehouse/user_role", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : db.where("users", "company_id", str(req.user, "company_id"))) {
                JsonObject p = new JsonObject();
                p.addProperty("id", str(u, "id"));
                p.addProperty("name", str(u, "name"));
                p.addProperty("username", str(u, "username"));
                out.add(p);
            }
            return ok(out);
        });
        s.route("/manage/warehouse/get_goods_category", req -> ok(db.list("goods_categories")));
        s.route("/Manage/Warehouse/getType", req -> ok(db.where("warehouse_types", "type", req.get("type"))));

        s.route("/manage/warehouse/warehouse_in_list", req -> ok(page(newestFirst(db.where(INS, "w_id", req.get("w_id"))), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/warehouse/warehouse_out_list", req -> ok(page(newestFirst(db.where(OUTS, "w_id", req.get("w_id"))), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/Warehouse/goods_allocation_list", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject a : db.list(TRANSFERS)) {
                if (req.get("w_id", "").equals(str(a, "out_w_id")) || req.get("w_id", "").equals(str(a, "in_w_id"))) {
                    found.add(a);
                }
            }
            return ok(page(newestFirst(found), req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/warehouse/warehouse_in_details", req -> detail(db, INS, req.get("i_id")));
        s.route("/manage/warehouse/warehouse_out_details", req -> detail(db, OUTS, req.get("o_id")));
        s.route("/manage/Warehouse/warehouse_allocation_details", req -> detail(db, TRANSFERS, req.get("a_id")));

        StubServer.Handler goodsList = req -> {
            List<JsonObject> found = new ArrayList<>();
            String key = req.get("key_str", req.get("keywords", ""));
            for (JsonObject g : db.where("goods", "w_id", req.get("w_id"))) {
                if (str(g, "name").contains(key) || str(g, "number").contains(key)) {
                    found.add(withTotal(g));
                }
            }
            return ok(page(found, req.getInt("p", 1), PAGE_SIZE));
        };
        s.route("/manage/warehouse/warehouse_goods_list", goodsList);
        s.route("/Manage/Warehouse/warehouse_goods_list", goodsList);
        s.route("/manage/warehouse/get_goods_details", req -> {
            if (req.get("number") == null) {
                return goodsList.handle(req);
            }
            JsonObject g = goodsByNumber(db, req.get("w_id"), req.get("number"));
            return g == null ? fail("该编号的物料不存在") : ok(withTotal(g));
        });
        s.route("/manage/warehouse/goods_in_list", req -> goodsRows(db, INS, req));
        s.route("/manage/warehouse/goods_out_list", req -> goodsRows(db, OUTS, req));

        s.route("/manage/warehouse/warehouse_in_add", req -> {
            JsonObject slip = slip(db, INS, req, "RK", req.get("w_id"), req.get("w_name"));
            slip.addProperty("in_type", req.get("in_type"));
            slip.addProperty("in_type_cn", typeName(db, req.get("in_type")));
            slip.addProperty("invoice_type", req.get("invoice_type", "3"));
            slip.addProperty("invoice", req.get("invoice", ""));
            for (String k : new String[]{"p_userid", "p_fullname", "p_username"}) {
                slip.addProperty(k, req.get(k));
            }
            slip.add("goods", stockIn(db, req.get("w_id"), goodsJson(req)));
            db.insert(INS, slip);
            return ok("入库成功", null);
        });
        s.route("/manage/warehouse/warehouse_out_add", req -> {
            JsonArray lines = goodsJson(req);
            String lacking = lacking(db, lines);
            if (lacking != null) {
                return fail(lacking + "库存数量不够");
            }
            JsonObject slip = slip(db, OUTS, req, "CK", req.get("w_id"), req.get("w_name"));
            slip.addProperty("out_type", req.get("out_type"));
            slip.addProperty("out_type_cn", typeName(db, req.get("out_type")));
            for (String k : new String[]{"t_userid", "t_fullname", "t_username"}) {
                slip.addProperty(k, req.get(k));
            }
            slip.add("goods", stockOut(db, lines));
            db.insert(OUTS, slip);
            return ok("出库成功", null);
        });
        s.route("/Manage/Warehouse/warehouse_allocation_add", req -> {
            JsonArray lines = goodsJson(req);
            String lacking = lacking(db, lines);
            if (lacking != null) {
                return fail(lacking + "库存数量不够");
            }
            JsonObject out = slip(db, OUTS, req, "CK", req.get("out_w_id"), req.get("out_w_name"));
            out.addProperty("out_type_cn", "调拨出库");
            JsonObject in = slip(db, INS, req, "RK", req.get("in_w_id"), req.get("in_w_name"));
            in.addProperty("in_type_cn", "调拨入库");
            in.addProperty("invoice_type", "3");
            in.addProperty("invoice", "");
            JsonObject transfer = slip(db, TRANSFERS, req, "DB", null, null);
            for (JsonObject o : new JsonObject[]{out, in, transfer}) {
                o.addProperty(o == out ? "t_userid" : "p_userid", req.get("userid"));
                o.addProperty(o == out ? "t_fullname" : "p_fullname", req.get("fullname"));
                o.addProperty(o == out ? "t_username" : "p_username", req.get("username"));
            }
            out.add("goods", stockOut(db, lines));
            in.add("goods", stockIn(db, req.get("in_w_id"), asNewIn(db, lines)));
            db.insert(OUTS, out);
            db.insert(INS, in);
            for (String k : new String[]{"out_w_id", "out_w_name", "in_w_id", "in_w_name"}) {
                transfer.addProperty(k, req.get(k));
            }
            transfer.addProperty("out_number", str(out, "number"));
            transfer.addProperty("in_number", str(in, "number"));
            transfer.add("goods", out.get("goods").deepCopy());
            db.insert(TRANSFERS, transfer);
            return ok("调拨成功", null);
        });
    }

    /** The warehouses that the user manages: those that may be chosen for stock-in and -out. */
    private static List<JsonObject> managed(Store db, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : db.where("warehouses", "company_id", str(user, "company_id"))) {
            if ((',' + str(w, "managers") + ',').contains(',' + str(user, "id") + ',')) {
                out.add(w);
            }
        }
        return out;
    }

    /** Warehouses as the pickers read them: {id, name}. */
    private static JsonArray picks(List<JsonObject> warehouses) {
        JsonArray out = new JsonArray();
        for (JsonObject w : warehouses) {
            JsonObject p = new JsonObject();
            p.addProperty("id", str(w, "id"));
            p.addProperty("name", str(w, "name"));
            out.add(p);
        }
        return out;
    }

    private static String typeName(Store db, String id) {
        JsonObject t = db.find("warehouse_types", "id", id);
        return t == null ? "" : str(t, "name");
    }

    /**
     * A new slip with its number (prefix, date, the slip's place in its collection), time and
     * operator (the signed-in user).
     */
    private static JsonObject slip(Store db, String slips, StubServer.Request req, String prefix, String wId, String wName) {
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("number", prefix + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(now)
                + String.format(Locale.ROOT, "%04d", db.list(slips).size() + 1));
        if (wId != null) {
            o.addProperty("w_id", wId);
            o.addProperty("w_name", wName);
        }
        o.addProperty("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(now));
        o.addProperty("w_fullname", str(req.user, "name"));
        o.addProperty("w_username", str(req.user, "username"));
        o.addProperty("note", req.get("note", ""));
        return o;
    }

    private static JsonArray goodsJson(StubServer.Request req) {
        return JsonParser.parseString(req.get("goods_json", "[]")).getAsJsonArray();
    }

    /** A slip with its goods lines as ModelWuliao rows in "list". */
    private static StubServer.Reply detail(Store db, String slips, String id) {
        JsonObject slip = db.find(slips, "id", id);
        if (slip == null) {
            return fail("记录不存在");
        }
        JsonObject out = slip.deepCopy();
        out.remove("goods");
        JsonArray list = new JsonArray();
        for (JsonElement e : slip.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = db.find("goods", "id", str(line, "goods_id")).deepCopy();
            for (String k : new String[]{"num", "price", "totalPrice"}) {
                g.addProperty(k, str(line, k));
            }
            list.add(g);
        }
        out.add("list", list);
        return ok(out);
    }

    /** The in or out rows of one goods: each slip that holds it, with that line's amount. */
    private static StubServer.Reply goodsRows(Store db, String slips, StubServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject slip : newestFirst(db.list(slips))) {
            for (JsonElement e : slip.getAsJsonArray("goods")) {
                JsonObject line = e.getAsJsonObject();
                if (str(line, "goods_id").equals(req.get("g_id"))) {
                    JsonObject row = slip.deepCopy();
                    row.remove("goods");
                    row.addProperty("r_addtime", str(slip, "addtime"));
                    row.addProperty("num", str(line, "num"));
                    row.addProperty("totalPrice", str(line, "totalPrice"));
                    rows.add(row);
                }
            }
        }
        return ok(page(rows, req.getInt("p", 1), PAGE_SIZE));
    }

    private static JsonObject goodsByNumber(Store db, String wId, String number) {
        for (JsonObject g : db.where("goods", "w_id", wId)) {
            if (str(g, "number").equals(number)) {
                return g;
            }
        }
        return null;
    }

    /** The goods with its stock's worth as totalPrice. */
    private static JsonObject withTotal(JsonObject g) {
        JsonObject out = g.deepCopy();
        out.addProperty("totalPrice", plain(num(str(g, "num")).multiply(num(str(g, "price")))));
        return out;
    }

    private static BigDecimal num(String s) {
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    /** The name of the first goods whose stock is less than its line asks, or null. */
    private static String lacking(Store db, JsonArray lines) {
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = db.find("goods", "id", str(line, "goods_id"));
            if (g == null || num(str(g, "num")).compareTo(num(str(line, "num"))) < 0) {
                return g == null ? str(line, "name") : str(g, "name");
            }
        }
        return null;
    }

    /** Takes each line's amount off its goods' stock; returns the slip's lines. */
    private static JsonArray stockOut(Store db, JsonArray lines) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = db.find("goods", "id", str(line, "goods_id"));
            g.addProperty("num", plain(num(str(g, "num")).subtract(num(str(line, "num")))));
            out.add(line(str(g, "id"), line));
        }
        return out;
    }

    /** Lines of a transfer as lines of new goods for the target warehouse (matched by number there). */
    private static JsonArray asNewIn(Store db, JsonArray lines) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            JsonObject g = db.find("goods", "id", str(line, "goods_id"));
            for (String k : new String[]{"number", "name", "unit", "cate_id", "cate_cn", "brand", "norms", "supplier", "tip_num", "price"}) {
                line.addProperty(k, str(g, k));
            }
            line.addProperty("goods_id", "0");
            out.add(line);
        }
        return out;
    }

    /**
     * Adds each line's amount to its goods' stock; a line with goods_id "0" adds to the goods of
     * the same number in the warehouse, or creates it. A positive price and the alert level of the
     * form go to the goods. Returns the slip's lines.
     */
    private static JsonArray stockIn(Store db, String wId, JsonArray lines) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            boolean chosen = !"0".equals(str(line, "goods_id"));
            JsonObject g = chosen ? db.find("goods", "id", str(line, "goods_id")) : goodsByNumber(db, wId, str(line, "number"));
            if (g == null) {
                chosen = true;
                g = new JsonObject();
                g.addProperty("w_id", wId);
                for (String k : new String[]{"number", "name", "unit", "cate_id", "cate_cn", "brand", "norms", "supplier"}) {
                    g.addProperty(k, str(line, k));
                }
                g.addProperty("num", "0");
                g.addProperty("price", plain(num(str(line, "price"))));
                db.insert("goods", g);
                if (str(g, "number") == null || str(g, "number").isEmpty()) {
                    g.addProperty("number", String.format(Locale.ROOT, "WL%04d", Integer.parseInt(str(g, "id"))));
                }
            }
            if (num(str(line, "price")).signum() > 0) {
                g.addProperty("price", plain(num(str(line, "price"))));
            }
            if (chosen) {
                // the alert level typed on the form; goods found by number keep theirs
                g.addProperty("tip_num", plain(num(str(line, "tip_num"))));
            }
            g.addProperty("num", plain(num(str(g, "num")).add(num(str(line, "num")))));
            out.add(line(str(g, "id"), line));
        }
        return out;
    }

    private static JsonObject line(String goodsId, JsonObject from) {
        BigDecimal price = num(str(from, "price"));
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", goodsId);
        l.addProperty("num", plain(num(str(from, "num"))));
        l.addProperty("price", plain(price));
        l.addProperty("totalPrice", plain(price.multiply(num(str(from, "num")))));
        return l;
    }
}
