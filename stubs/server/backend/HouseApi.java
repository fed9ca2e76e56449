/*
 * Part of the stand-in for the app's backend server: the house listings for rent and sale. On the
 * house host (API_URL_HOUSE, served under "/house"): the list, detail and add calls and the
 * communities to pick from; on the API host: the SecondHouse tags, the users who called about or
 * viewed a listing, and the tenant or buyer registered for it. All work on one store of listings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.ok;

final class HouseApi {
    private HouseApi() {
    }

    /** check: 0 pending, 1 listed, 2 taken off, 4 rented, 5 sold, 6 refused. */
    private static final String PENDING = "0";
    private static final String RENTED = "4";
    private static final String SOLD = "5";

    /** The listing fields that ADD_HOUST sends and that are stored as sent. */
    private static final List<String> FIELDS = Arrays.asList("community", "community_id", "floor", "unit", "code",
            "name", "mobile", "room", "office", "kitchen", "guard", "number", "number_count", "area", "state",
            "rent", "rents_state", "selling", "house_unit", "add_id", "add_name", "add_mobile");

    static void register(StubServer s) {
        Store db = s.store;
        s.route("/house/House/House/get_house_list", req -> {
            List<String> checks = Arrays.asList(req.get("check", "").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : db.where("houses", "add_id", req.get("add_id"))) {
                if (str(h, "state").equals(req.get("state", str(h, "state"))) && checks.contains(str(h, "check"))) {
                    rows.add(h);
                }
            }
            rows.sort((a, b) -> Long.compare(Long.parseLong(str(b, "add_time")), Long.parseLong(str(a, "add_time"))));
            Map<String, Object> page = StubServer.page(rows, req.getInt("p", 1), 10);
            page.put("total_Pages", page.remove("totalPages"));
            return ok(page);
        });
        s.route("/house/House/House/get_house_info", req -> {
            JsonObject house = db.find("houses", "id", req.get("id"));
            if (house == null) {
                return fail("房源不存在");
            }
            JsonObject data = new JsonObject();
            data.add("list", house);
            return ok(data);
        });
        s.route("/house/House/House/add_house", req -> {
            JsonObject house;
            if (req.get("id", "").isEmpty()) {
                house = new JsonObject();
                house.addProperty("add_time", String.valueOf(now()));
                house.addProperty("set_time", "0");
            } else {
                house = db.find("houses", "id", req.get("id"));
                if (house == null) {
                    return fail("房源不存在");
                }
            }
            for (String f : FIELDS) {
                if (req.get(f) != null) {
                    house.addProperty(f, req.get(f));
                }
            }
            house.addProperty("check", PENDING);
            house.addProperty("cause", "");
            if (str(house, "id") == null) {
                db.insert("houses", house);
            }
            return ok("提交成功，等待审核", null);
        });
        s.route("/house/apk49/site/myDistrict", req -> ok(CommunityApi.companyCommunities(db, req.user)));
        s.route("/Manage/SecondHouse/getLabel", req -> ok(db.list("house_labels")));
        s.route("/Manage/SecondHouse/getUserList", req -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : db.where("house_users", "house_id", req.get("house_id"))) {
                if (str(u, "status").equals(req.get("status"))) {
                    users.add(u);
                }
            }
            return ok(StubServer.page(users, req.getInt("p", 1), 10));
        });
        s.route("/Manage/SecondHouse/housesInfoDo", req -> {
            JsonObject house = db.find("houses", "id", req.get("houses_id"));
            if (house == null) {
                return fail("房源不存在");
            }
            JsonObject info = new JsonObject();
            for (String f : Arrays.asList("houses_id", "house_type", "username", "userphone", "start_at", "end_at")) {
                info.addProperty(f, req.get(f, ""));
            }
            JsonArray contracts = new JsonArray();
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                String path = s.saveFile(file.getValue(), file.getKey() + ".jpg");
                if (file.getKey().startsWith("contract")) {
                    contracts.add(path);
                } else {
                    info.addProperty(file.getKey().replaceAll("\\d+$", ""), path);
                }
            }
            info.add("contracts", contracts);
            db.insert("house_tenants", info);
            // the house is let or sold to this tenant or buyer: it leaves the listed tab
            JsonObject audit = new JsonObject();
            audit.addProperty("name", str(req.user, "name"));
            audit.addProperty("mobile", str(req.user, "username"));
            house.add("audit", audit);
            house.addProperty("check", "1".equals(req.get("house_type")) ? RENTED : SOLD);
            house.addProperty("set_time", String.valueOf(now()));
            return ok("登记成功", null);
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
