/*
 * Part of the stand-in for the app's backend server: community notices with their replies, the
 * owners' feedback requests, the signed-in user's messages with their read state, and the
 * articles with the user's favourites.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.str;
import static backend.StubServer.fail;
import static backend.StubServer.newestFirst;
import static backend.StubServer.ok;
import static backend.StubServer.page;

final class SocialApi {
    private static final int PAGE_SIZE = 10;

    private SocialApi() {
    }

    static void register(StubServer s) {
        registerNotices(s);
        registerFeedback(s);
        registerMessages(s);
        registerArticles(s);
    }

    private static void registerNotices(StubServer s) {
        Store db = s.store;
        s.route("/manage/social/signList", req ->
                ok(page(noticeRows(db, db.where("notices", "company_id", str(req.user, "company_id"))), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/social/userSignList", req ->
                ok(page(noticeRows(db, db.where("notices", "add_id", str(req.user, "id"))), req.getInt("p", 1), PAGE_SIZE)));
        s.route("/manage/social/signSave", req -> {
            JsonObject n = new JsonObject();
            for (String key : new String[]{"title", "community_id", "is_hot", "is_push", "is_observe", "type", "content", "externalLink"}) {
                n.addProperty(key, req.get(key, ""));
            }
            n.addProperty("company_id", str(req.user, "company_id"));
            n.addProperty("add_id", str(req.user, "id"));
            n.addProperty("addtime", now());
            byte[] img = req.files.get("img0");
            n.addProperty("img", img == null ? "" : s.saveFile(img, "notice.jpg"));
            return ok("发布成功", str(db.insert("notices", n), "id"));
        });
        s.route("/manage/social/signDel", req -> {
            JsonObject n = ownNotice(db, req);
            if (n == null) {
                return fail("公告不存在");
            }
            db.list("notices").remove(n);
            db.list("notice_replies").removeAll(db.where("notice_replies", "social_id", str(n, "id")));
            return ok("删除成功", null);
        });
        s.route("/manage/social/signDetails", req -> {
            JsonObject n = db.find("notices", "id", req.get("id"));
            if (n == null) {
                return fail("公告不存在");
            }
            JsonObject d = notice(db, n);
            JsonArray images = new JsonArray();
            if (n.has("img") && !str(n, "img").isEmpty()) {
                JsonObject img = new JsonObject();
                img.addProperty("img", str(n, "img"));
                images.add(img);
            }
            d.add("img_list", images);
            JsonArray replies = new JsonArray();
            for (JsonObject r : db.where("notice_replies", "social_id", str(n, "id"))) {
                JsonObject reply = r.deepCopy();
                reply.addProperty("username", str(db.find("users", "id", str(r, "user_id")), "name"));
                replies.add(reply);
            }
            d.add("reply_list", replies);
            return ok(d);
        });
        s.route("/manage/social/social_reply", req -> {
            if (db.find("notices", "id", req.get("social_id")) == null) {
                return fail("公告不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("social_id", req.get("social_id"));
            r.addProperty("user_id", str(req.user, "id"));
            r.addProperty("content", req.get("content", "").trim());
            r.addProperty("addtime", now());
            db.insert("notice_replies", r);
            return ok("评论成功", null);
        });
        s.route("/manage/social/replyDel", req -> {
            for (JsonObject r : db.where("notice_replies", "id", req.get("id"))) {
                if (str(r, "social_id").equals(req.get("social_id"))) {
                    db.list("notice_replies").remove(r);
                    return ok("删除成功", null);
                }
            }
            return fail("评论不存在");
        });
        // The owners are told of a new notice by SMS; here the notice is marked as sent.
        s.route("/Manage/Social/asynchronization", req -> {
            JsonObject n = ownNotice(db, req.get("data"), req);
            if (n == null) {
                return fail("公告不存在");
            }
            n.addProperty("is_send", "1");
            return ok(null);
        });
        // A notice opened from a message (type "2" internal, "8" system) or a home banner; the
        // user's messages about it are read from now on.
        s.route("/manage/message/socialSee", req -> {
            JsonObject n = db.find("notices", "id", req.get("id"));
            if (n == null) {
                return fail("公告不存在");
            }
            String category = "8".equals(req.get("type")) ? "4" : "3";
            for (JsonObject m : myMessages(db, req.user, category)) {
                if (req.get("id").equals(str(m, "additional"))) {
                    m.addProperty("is_read", "1");
                }
            }
            return ok(notice(db, n));
        });
    }

    private static JsonObject ownNotice(Store db, StubServer.Request req) {
        return ownNotice(db, req.get("id"), req);
    }

    private static JsonObject ownNotice(Store db, String id, StubServer.Request req) {
        JsonObject n = db.find("notices", "id", id);
        return n != null && str(req.user, "id").equals(str(n, "add_id")) ? n : null;
    }

    /** List rows of notices, newest first, with their author. */
    private static List<JsonObject> noticeRows(Store db, List<JsonObject> notices) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : notices) {
            rows.add(0, notice(db, n));
        }
        return rows;
    }

    /** A notice as the detail screens read it: author, time, title and the Base64 HTML body. */
    private static JsonObject notice(Store db, JsonObject n) {
        JsonObject d = n.deepCopy();
        JsonObject author = db.find("users", "id", str(n, "add_id"));
        d.addProperty("username", str(author, "name"));
        d.addProperty("avatars", str(author, "head_img"));
        if ("2".equals(str(n, "type"))) {
            String link = str(n, "externalLink");
            d.addProperty("content", base64("<a href=\"" + link + "\">" + link + "</a>"));
        }
        return d;
    }

    private static void registerFeedback(StubServer s) {
        Store db = s.store;
        s.route("/manage/feedback/feedback_list", req -> {
            return ok(page(newestFirst(feedbacks(db, req.user)), req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/Feedback/feedbackSee", req -> {
            JsonObject f = feedback(db, req);
            return f == null ? fail("反馈不存在") : ok(f);
        });
        s.route("/manage/Feedback/fueedbackStatus", req -> {
            JsonObject f = feedback(db, req);
            if (f == null) {
                return fail("反馈不存在");
            }
            f.addProperty("status", req.getInt("status", 1));
            return ok("操作成功", null);
        });
        s.route("/manage/feedback/feedbackReply", req -> {
            JsonObject f = feedback(db, req);
            if (f == null) {
                return fail("反馈不存在");
            }
            f.addProperty("reply", req.get("content", "").trim());
            return ok("回复成功", null);
        });
    }

    /** The requests of the owners in the communities of the user's company. */
    private static List<JsonObject> feedbacks(Store db, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : db.list("feedbacks")) {
            JsonObject c = db.find("communities", "id", str(f, "community_id"));
            if (c != null && str(user, "company_id").equals(str(c, "company_id"))) {
                out.add(f);
            }
        }
        return out;
    }

    private static JsonObject feedback(Store db, StubServer.Request req) {
        for (JsonObject f : feedbacks(db, req.user)) {
            if (str(f, "id").equals(req.get("id"))) {
                return f;
            }
        }
        return null;
    }

    /*
     * A message record: {user_id, type (the tab: 1 待办事项, 2 设备报警, 3 内部消息, 4 系统消息),
     * link_type (what it is about, as MessageListDetailActivity branches on it; type when absent),
     * is_read ("1" read), title, content, date (as shown) or addtime (Unix seconds), additional
     * (or work_id for a work order)}.
     */
    private static void registerMessages(StubServer s) {
        Store db = s.store;
        s.route("/Manage/Message/messageList", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonObject m : myMessages(db, req.user, req.get("type"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(m, "id"));
                row.put("title", str(m, "title"));
                row.put("content", str(m, "content"));
                row.put("state", "1".equals(str(m, "is_read")) ? "2" : "1");
                row.put("date", shownTime(m));
                row.put("addtime", shownTime(m));
                row.put("additional", additional(m));
                rows.add(0, row);
            }
            return ok(page(rows, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/message/messageSee", req -> {
            JsonObject m = null;
            for (JsonObject o : myMessages(db, req.user, null)) {
                if (str(o, "id").equals(req.get("id"))) {
                    m = o;
                }
            }
            if (m == null) {
                return fail("消息不存在");
            }
            m.addProperty("is_read", "1");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("title", str(m, "title"));
            d.put("date", shownTime(m));
            d.put("content", str(m, "content"));
            d.put("type", Integer.parseInt(m.has("link_type") ? str(m, "link_type") : str(m, "type")));
            d.put("additional", additional(m));
            return ok(d);
        });
    }

    private static String additional(JsonObject m) {
        return m.has("additional") ? str(m, "additional") : str(m, "work_id");
    }

    /** The user's messages, of one tab (type) or of all when type is null. */
    private static List<JsonObject> myMessages(Store db, JsonObject user, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : db.where("messages", "user_id", str(user, "id"))) {
            if (type == null || type.equals(str(m, "type"))) {
                out.add(m);
            }
        }
        return out;
    }

    private static void registerArticles(StubServer s) {
        Store db = s.store;
        s.route("/manage/article/articleList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : db.list("articles")) {
                rows.add(0, article(s, a));
            }
            return ok(page(rows, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/article/articleCollectionList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : db.where("favourites", "user_id", str(req.user, "id"))) {
                JsonObject a = db.find("articles", "id", str(f, "article_id"));
                if (a != null) {
                    rows.add(0, article(s, a));
                }
            }
            return ok(page(rows, req.getInt("p", 1), PAGE_SIZE));
        });
        s.route("/manage/article/articleDetails", req -> {
            JsonObject a = db.find("articles", "id", req.get("id"));
            if (a == null) {
                return fail("文章不存在");
            }
            a.addProperty("browse_num", String.valueOf(Integer.parseInt(str(a, "browse_num")) + 1));
            JsonObject d = article(s, a);
            d.addProperty("is_collection", favourite(db, req) == null ? "0" : "1");
            return ok(d);
        });
        s.route("/manage/article/articleCollection", req -> {
            if (db.find("articles", "id", req.get("id")) == null) {
                return fail("文章不存在");
            }
            if (favourite(db, req) != null) {
                return fail("已收藏");
            }
            JsonObject f = new JsonObject();
            f.addProperty("user_id", str(req.user, "id"));
            f.addProperty("article_id", req.get("id"));
            db.insert("favourites", f);
            return ok("收藏成功", null);
        });
        s.route("/manage/article/articleCollectionCancel", req -> {
            JsonObject f = favourite(db, req);
            if (f == null) {
                return fail("未收藏");
            }
            db.list("favourites").remove(f);
            return ok("已取消收藏", null);
        });
    }

    /** The user's favourite of the article "id", or null. */
    private static JsonObject favourite(Store db, StubServer.Request req) {
        for (JsonObject f : db.where("favourites", "user_id", str(req.user, "id"))) {
            if (str(f, "article_id").equals(req.get("id"))) {
                return f;
            }
        }
        return null;
    }

    /** An article as the lists and the detail read it: full head image address, time in Unix seconds, favourite count. */
    private static JsonObject article(StubServer s, JsonObject a) throws ParseException {
        JsonObject d = a.deepCopy();
        d.addProperty("head_img", s.base() + "/img/" + str(a, "head_img"));
        d.addProperty("add_time", seconds(str(a, "add_time")));
        d.addProperty("collection_num", String.valueOf(s.store.where("favourites", "article_id", str(a, "id")).size()));
        return d;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A stored date (yyyy-MM-dd) as Unix seconds; seconds stay as they are. */
    private static String seconds(String date) throws ParseException {
        if (date.matches("\\d+")) {
            return date;
        }
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date).getTime() / 1000);
    }

    /** A message's time as the message screens show it: its date, or its addtime in Unix seconds as yyyy-MM-dd HH:mm. */
    private static String shownTime(JsonObject m) {
        if (m.has("date")) {
            return str(m, "date");
        }
        String time = str(m, "addtime");
        return time == null || !time.matches("\\d+") ? time : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(Long.parseLong(time) * 1000));
    }
}
