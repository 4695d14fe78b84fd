/*
 * Part of the backend stand-in (see BackendStandIn): search over the stand-in's published
 * articles, videos and users' nicknames (case-insensitive, the keyword anywhere in the text).
 */
package com.evtetro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class SearchCalls {

    private SearchCalls() {
    }

    static void register(BackendStandIn b, MeCalls me) {
        b.calls.put("searchArticleList", c -> me.contents(c, "articles", a -> published(a) && matches(c, a, "title", "summary")));
        b.calls.put("searchVideoList", c -> me.contents(c, "videos", v -> published(v) && matches(c, v, "title", "summary")));
        b.calls.put("searchUserList", c -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : b.db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if ((c.user == null || BackendStandIn.id(u) != BackendStandIn.id(c.user)) && matches(c, u, "nickName")) {
                    users.add(u);
                }
            }
            return me.authors(c, users);
        });
    }

    /** Approved or published (status 2 or 3; a seed row without one is published) and visible. */
    static boolean published(JsonObject content) {
        int status = content.has("status") ? content.get("status").getAsInt() : 2;
        return (status == 2 || status == 3) && (!content.has("visible") || content.get("visible").getAsInt() == 1);
    }

    private static boolean matches(BackendStandIn.Call c, JsonObject row, String... keys) {
        String keywords = c.string("keywords");
        if (keywords == null || keywords.trim().isEmpty()) {
            return false;
        }
        for (String key : keys) {
            JsonElement text = row.get(key);
            if (text != null && !text.isJsonNull()
                    && text.getAsString().toLowerCase(Locale.ROOT).contains(keywords.trim().toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
