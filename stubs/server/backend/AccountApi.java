/*
 * Part of the stand-in for the app's backend server: sign-in, the signed-in user's account and
 * profile, the update check, and the home screen's workbench.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.ok;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.openRoute("/Manage/Login/login", req -> {
            JsonObject user = db.find("users", "username", req.get("username"));
            if (user == null || !str(user, "password").equals(req.get("password"))) {
                return fail("账号或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", db.newSession(user));
            data.put("token_secret", Integer.toHexString(user.hashCode()));
            data.put("user", publicUser(user));
            return ok("登录成功", data);
        });
        s.route("/manage/site/account", req -> ok(publicUser(req.user)));
        s.route("/manage/site/logout", req -> {
            db.endSession(req.token);
            return ok("已退出登录", null);
        });
        s.route("/manage/site/changePassword", req -> {
            if (!str(req.user, "password").equals(req.get("old_password"))) {
                return fail("原密码错误");
            }
            req.user.addProperty("password", req.get("new_password"));
            return ok("修改成功，请重新登录", null);
        });
        s.openRoute("/AppUpdateInfo/checkUpApp", req -> {
            JsonObject newest = null;
            for (JsonObject v : db.where("versions", "app_type", req.get("app_type"))) {
                if (newest == null || compare(str(v, "version"), str(newest, "version")) > 0) {
                    newest = v;
                }
            }
            if (newest == null || compare(str(newest, "version"), req.get("version", "")) <= 0) {
                return fail("已是最新版本");
            }
            return ok("发现新版本" + str(newest, "version"), newest);
        });
        s.route("/manage/site/index", req -> {
            JsonObject company = db.find("companies", "id", str(req.user, "company_id"));
            Map<String, Object> my = new LinkedHashMap<>();
            my.put("head_img", str(req.user, "head_img"));
            my.put("name", str(req.user, "name"));
            my.put("phone", str(req.user, "username"));
            my.put("hotline", str(company, "hotline"));
            my.put("collection", String.valueOf(db.where("favourites", "user_id", str(req.user, "id")).size()));
            my.put("notice", String.valueOf(db.where("notices", "add_id", str(req.user, "id")).size()));
            return ok(my);
        });
        s.route("/Manage/message/get_unread_message_quantity", req -> {
            int[] byType = new int[5];
            for (JsonObject m : db.where("messages", "user_id", str(req.user, "id"))) {
                if (!"1".equals(str(m, "is_read"))) {
                    byType[Integer.parseInt(str(m, "type"))]++;
                }
            }
            Map<String, Object> num = new LinkedHashMap<>();
            num.put("count", String.valueOf(byType[1] + byType[2] + byType[3] + byType[4]));
            num.put("backlog", String.valueOf(byType[1]));
            num.put("equipment_alarm", String.valueOf(byType[2]));
            num.put("interior", String.valueOf(byType[3]));
            num.put("system", String.valueOf(byType[4]));
            return ok(num);
        });
        s.route("/manage/index/index", req -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("banner", db.list("banners"));
            home.put("workbench", withIcons(s, db.where("menus", "kind", "workbench")));
            home.put("count", withIcons(s, db.where("menus", "kind", "count")));
            JsonObject article = null;
            for (JsonObject a : db.list("articles")) {
                if (article == null || str(a, "add_time").compareTo(str(article, "add_time")) > 0) {
                    article = a;
                }
            }
            if (article != null) {
                article = article.deepCopy();
                article.addProperty("head_img", s.base() + "/img/" + str(article, "head_img"));
                article.addProperty("collection_num", String.valueOf(db.where("favourites", "article_id", str(article, "id")).size()));
            }
            home.put("article", article);
            return ok(home);
        });
    }

    /** The user as the app keeps it, without the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }

    /** Menu entries with their icon as a full address, as the home grid loads it. */
    private static JsonArray withIcons(StubServer s, Iterable<JsonObject> menus) {
        JsonArray out = new JsonArray();
        for (JsonObject m : menus) {
            JsonObject e = m.deepCopy();
            e.addProperty("icon", s.base() + "/img/" + str(m, "icon"));
            e.addProperty("type", m.get("type").getAsInt());
            out.add(e);
        }
        return out;
    }

    /** Compares versions such as v1.2.2 part by part. */
    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
