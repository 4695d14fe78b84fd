/*
 * Part of the backend stand-in (see BackendStandIn): real-name verification. Tables
 * (seed-auth.json): "authRegions" (regions with their townships), "authAreas", "authCountries",
 * and "authentications", one row per user (userId) as AuthenticationModel reads it: idType 0 ID
 * card / 1 passport, authStatus 0 pending / 1 approved / 2 rejected, authNote the operator's note.
 * Other areas read that table (or the user row's authStatus, 1 once approved) to let a user
 * publish. A submission is recorded as pending; the operator approves or rejects it with
 * POST /api/operator/authReview {userId, approve, note}, a call of the stand-in's own, not the app's.
 * authInfo masks the stored numbers; a field left out of a new submission keeps its stored value.
 */
package com.evtetro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class AuthCalls {

    private static final String[] ID_CARD = {"realName", "englishName", "idFrontUrl", "idBackUrl", "passportUrl",
            "idRegionCode", "idTownshipCode", "idAreaPrefix", "idAreaSuffix"};
    private static final String[] PASSPORT = {"realName", "idFrontUrl", "idNo", "idCountryCode",
            "idValidStartDate", "idValidEndDate"};

    private AuthCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-auth.json");
        b.calls.put("authRegionCode", c -> b.db.getAsJsonArray("authRegions"));
        b.calls.put("authAreaCode", c -> b.db.getAsJsonArray("authAreas"));
        b.calls.put("authCountryCode", c -> b.db.getAsJsonArray("authCountries"));
        b.calls.put("authInfo", c -> {
            JsonObject row = find(b, BackendStandIn.id(c.me()));
            if (row == null) {
                return null;
            }
            JsonObject shown = row.deepCopy();
            mask(shown, "idNo");
            mask(shown, "idAreaSuffix");
            return shown;
        });
        b.calls.put("authIdCard", c -> submit(b, c, 0, ID_CARD));
        b.calls.put("authPassport", c -> {
            String start = c.string("idValidStartDate");
            String end = c.string("idValidEndDate");
            if (start != null && end != null && start.compareTo(end) >= 0) {
                throw new BackendStandIn.ApiError(-9, "The expiry date must be after the issue date");
            }
            return submit(b, c, 1, PASSPORT);
        });
        b.calls.put("operator/authReview", c -> {
            long userId = c.params.get("userId").getAsLong();
            JsonObject row = find(b, userId);
            if (row == null || row.get("authStatus").getAsInt() != 0) {
                throw new BackendStandIn.ApiError(-9, "No verification waiting for review");
            }
            boolean approve = c.params.get("approve").getAsBoolean();
            row.addProperty("authStatus", approve ? 1 : 2);
            row.addProperty("authNote", c.string("note"));
            row.addProperty("authFail", approve ? null : c.string("note"));
            row.addProperty("authTime", now());
            b.find("users", userId).addProperty("authStatus", approve ? 1 : 0);
            return "ok";
        });
    }

    static JsonObject find(BackendStandIn b, long userId) {
        for (JsonElement e : b.db.getAsJsonArray("authentications")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Records the user's submission as pending, keeping stored values of fields left out. */
    private static Object submit(BackendStandIn b, BackendStandIn.Call c, int idType, String[] fields) {
        long userId = BackendStandIn.id(c.me());
        JsonObject old = find(b, userId);
        if (old != null && old.get("authStatus").getAsInt() == 0) {
            throw new BackendStandIn.ApiError(-9, "Your verification is under review");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", old != null ? old.get("id").getAsLong() : 5000 + userId);
        row.addProperty("userId", userId);
        row.addProperty("idType", idType);
        for (String field : fields) {
            String value = c.string(field);
            if (value == null && old != null && old.get("idType").getAsInt() == idType && old.has(field)) {
                value = old.get(field).getAsString();
            }
            if (value == null || value.isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Please complete all required fields");
            }
            row.addProperty(field, value);
        }
        if (idType == 0) {
            if (!known(b, "authRegions", "regionCode", row.get("idRegionCode").getAsString())
                    || !known(b, "authAreas", "areaCode", row.get("idAreaPrefix").getAsString())) {
                throw new BackendStandIn.ApiError(-9, "Unknown region or area code");
            }
        } else if (!known(b, "authCountries", "countryCode", row.get("idCountryCode").getAsString())) {
            throw new BackendStandIn.ApiError(-9, "Unknown country");
        }
        row.addProperty("authStatus", 0);
        row.addProperty("authTime", now());
        if (old != null) {
            b.db.getAsJsonArray("authentications").remove(old);
        }
        b.db.getAsJsonArray("authentications").add(row);
        return "ok";
    }

    private static boolean known(BackendStandIn b, String table, String key, String code) {
        for (JsonElement e : b.db.getAsJsonArray(table)) {
            if (code.equals(e.getAsJsonObject().get(key).getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Shows only the first two characters of a stored number. */
    private static void mask(JsonObject row, String field) {
        if (row.has(field)) {
            String value = row.get(field).getAsString();
            row.addProperty(field, value.substring(0, Math.min(2, value.length())) + "*".repeat(Math.max(0, value.length() - 2)));
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
