/*
 * Part of the stand-in for the app's backend server: its records, kept in memory and seeded at
 * start from data.json (one JSON object whose members are the collections).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    /** Signed-in sessions: token -> user id. */
    private final Map<String, String> sessions = new HashMap<>();

    static Store load() {
        Store s = new Store();
        s.seed();
        return s;
    }

    /** Drops every change and session and takes the records of data.json again. */
    synchronized void seed() {
        collections.clear();
        sessions.clear();
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    rows.add(el.getAsJsonObject());
                }
                collections.put(e.getKey(), rows);
            }
        } catch (Exception e) {
            throw new IllegalStateException("data.json", e);
        }
    }

    /** The records of a collection (live: changes stay). */
    public List<JsonObject> list(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The records whose field equals the value (compared as strings). */
    public List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(str(o, field))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first record whose field equals the value, or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonObject o : list(name)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** Adds a record with the next free numeric id and returns it. */
    public JsonObject insert(String name, JsonObject row) {
        int max = 0;
        for (JsonObject o : list(name)) {
            try {
                max = Math.max(max, Integer.parseInt(str(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers don't take part in numbering
            }
        }
        row.addProperty("id", String.valueOf(max + 1));
        list(name).add(row);
        return row;
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String newSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "id"));
        return token;
    }

    public void endSession(String token) {
        sessions.remove(token);
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "id", id);
    }
}
