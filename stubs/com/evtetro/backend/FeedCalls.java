/*
 * Part of the backend stand-in (see BackendStandIn): the Home tab's news calls beyond the feeds
 * themselves (reports; the draft count is PostCalls', following, likes and "not interested" are DetailCalls'),
 * and more articles, authors and report categories from seed-feed.json.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class FeedCalls {

    private FeedCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-feed.json");
        b.calls.put("tipCategoryList", c -> b.db.getAsJsonArray("tipCategories"));
        b.calls.put("tipArticle", c -> report(b, c, "articles"));
        b.calls.put("tipVideo", c -> report(b, c, "videos"));
    }

    /** Keeps a report of the article or video "id" under a known category, with its description. */
    private static Object report(BackendStandIn b, BackendStandIn.Call c, String table) {
        JsonObject me = c.me();
        JsonObject category = null;
        for (JsonElement e : b.db.getAsJsonArray("tipCategories")) {
            if (c.params.has("categoryId") && e.getAsJsonObject().get("categoryId").getAsLong() == c.params.get("categoryId").getAsLong()) {
                category = e.getAsJsonObject();
            }
        }
        if (category == null) {
            throw new BackendStandIn.ApiError(-9, "Please choose a reason");
        }
        if (b.db.has(table)) {
            b.find(table, c.params.get("id").getAsLong());
        }
        if (!b.db.has("reports")) {
            b.db.add("reports", new JsonArray());
        }
        JsonObject report = new JsonObject();
        report.addProperty("userId", BackendStandIn.id(me));
        report.addProperty(table.equals("videos") ? "videoId" : "articleId", c.params.get("id").getAsLong());
        report.add("categoryId", category.get("categoryId"));
        report.addProperty("content", c.string("tipContent"));
        b.db.getAsJsonArray("reports").add(report);
        return null;
    }
}
