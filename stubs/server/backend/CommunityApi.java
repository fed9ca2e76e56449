/*
 * Part of the stand-in for the app's backend server: the community lists of the community picker
 * (by company, for notices, for meter reading) and the building, unit, room and shop pickers.
 * Buildings go by their id (the app shows it as "N号楼"), units by their number within the building.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.str;
import static backend.StubServer.ok;

final class CommunityApi {
    private CommunityApi() {
    }

    static void register(StubServer s) {
        Store db = s.store;
        s.route("/Manage/Community/getCommunity", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : companyCommunities(db, req.user)) {
                if (req.get("houses_type", "").isEmpty() || req.get("houses_type").equals(str(c, "houses_type"))) {
                    out.add(c);
                }
            }
            return ok(out);
        });
        s.route("/manage/social/community", req -> ok(companyCommunities(db, req.user)));
        s.route("/Manage/Meter/getMeterCommunity", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : companyCommunities(db, req.user)) {
                if (db.find("meters", "community_id", str(c, "id")) != null) {
                    out.add(c);
                }
            }
            return ok(out);
        });
        s.route("/Manage/Community/getBuildsing", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : db.where("buildings", "community_id", req.get("community_id"))) {
                JsonObject e = b.deepCopy();
                e.addProperty("buildsing_id", str(b, "id"));
                out.add(e);
            }
            return ok(out);
        });
        s.route("/Manage/Community/getUnit", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.where("units", "building_id", req.get("buildsing_id"))) {
                JsonObject e = u.deepCopy();
                e.addProperty("unit", unitNo(u));
                out.add(e);
            }
            return ok(out);
        });
        s.route("/Manage/Community/getRoom", req -> ok(houses(db, req.get("community_id"), req.get("buildsing_id"), req.get("unit"), null)));
        s.route("/Manage/Community/getShop", req -> ok(houses(db, req.get("community_id"), req.get("buildsing_id"), null, null)));
    }

    /** The communities of the signed-in user's company. */
    static List<JsonObject> companyCommunities(Store db, JsonObject user) {
        return db.where("communities", "company_id", str(user, "company_id"));
    }

    /** The community's name, or "" where there is none with the id. */
    static String communityName(Store db, String communityId) {
        JsonObject c = db.find("communities", "id", communityId);
        return c == null ? "" : str(c, "name");
    }

    /** Building, unit and room number, e.g. 1幢1单元101. */
    static String roomInfo(Store db, JsonObject room) {
        if (room == null) {
            return "";
        }
        JsonObject building = db.find("buildings", "id", str(room, "building_id"));
        JsonObject unit = db.find("units", "id", str(room, "unit_id"));
        return (building == null ? "" : str(building, "name")) + (unit == null ? "" : str(unit, "name")) + str(room, "code");
    }

    /** A unit's number within its building, from its name ("2单元" is unit "2"). */
    static String unitNo(JsonObject unit) {
        return str(unit, "name").replaceAll("\\D", "");
    }

    /**
     * The rooms of a community (its shops when its houses_type is "2"), in stored order, filtered
     * by building id, unit number and code where these are given.
     */
    static List<JsonObject> houses(Store db, String communityId, String buildingId, String unit, String code) {
        JsonObject community = db.find("communities", "id", communityId);
        boolean shops = community != null && "2".equals(str(community, "houses_type"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : db.where(shops ? "shops" : "rooms", "community_id", communityId)) {
            if (given(buildingId) && !buildingId.equals(str(h, "building_id"))
                    || given(unit) && !shops && !unit.equals(unitNo(db.find("units", "id", str(h, "unit_id"))))
                    || given(code) && !code.equals(str(h, "code"))) {
                continue;
            }
            out.add(h);
        }
        return out;
    }

    private static boolean given(String v) {
        return v != null && !v.isEmpty();
    }
}
