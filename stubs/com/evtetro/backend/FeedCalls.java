/*
 * Part of the backend stand-in (see BackendStandIn): the Home tab's news calls beyond the feeds
 * themselves (following authors, likes and other row actions, "not interested", reports, the
 * draft count), and more articles, authors and report categories from seed-feed.json.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class FeedCalls {

    private FeedCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-feed.json");
        // Follows or unfollows the author "id"; status is the new state, 1 following, -1 not.
        b.calls.putIfAbsent("followFocus", c -> {
            JsonObject me = c.me();
            JsonPrimitive author = new JsonPrimitive(BackendStandIn.id(b.find("users", c.params.get("id").getAsLong())));
            if (author.getAsLong() == BackendStandIn.id(me)) {
                throw new BackendStandIn.ApiError(-9, "You can't follow yourself");
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", toggle(me, "follows", author) ? 1 : -1);
            return result;
        });
        // operateType 1 like and 2 collect toggle the caller's mark (result: the new state, 1 or
        // 0); 3 forward and 4 view count once (result 1).
        b.calls.putIfAbsent("articleOperate", c -> {
            JsonObject article = b.find("articles", c.params.get("id").getAsLong());
            int type = c.integer("operateType", 0);
            if (type < 1 || type > 4) {
                throw new BackendStandIn.ApiError(-9, "Unknown operation");
            }
            String count = type == 1 ? "likeCount" : type == 2 ? "collectCount" : type == 3 ? "forwardCount" : "previewCount";
            boolean on = type > 2 || toggle(c.me(), type == 1 ? "likes" : "collects", article.get("id"));
            article.addProperty(count, (article.has(count) ? article.get(count).getAsInt() : 0) + (on ? 1 : -1));
            JsonObject result = new JsonObject();
            result.addProperty("result", on ? 1 : 0);
            return result;
        });
        // Leaves the article (type 0 not interested, 2 poor quality) or all of its author's (type 1)
        // out of the caller's feeds from now on.
        b.calls.putIfAbsent("unInterestArticle", c -> {
            JsonObject article = b.find("articles", c.params.get("id").getAsLong());
            boolean author = c.integer("type", 0) == 1;
            JsonElement hidden = author ? article.get("userId") : article.get("id");
            JsonObject me = c.me();
            if (!me.has(author ? "hiddenAuthors" : "hiddenArticles") || !me.getAsJsonArray(author ? "hiddenAuthors" : "hiddenArticles").contains(hidden)) {
                toggle(me, author ? "hiddenAuthors" : "hiddenArticles", hidden);
            }
            return "ok";
        });
        b.calls.put("tipCategoryList", c -> b.db.getAsJsonArray("tipCategories"));
        b.calls.put("tipArticle", c -> report(b, c, "articles"));
        b.calls.put("tipVideo", c -> report(b, c, "videos"));
        // The caller's drafts: their articles still in status 0.
        b.calls.put("contentDraftNum", c -> {
            int num = 0;
            for (JsonElement e : b.db.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsLong() == BackendStandIn.id(c.me()) && a.has("status") && a.get("status").getAsInt() == 0) {
                    num++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("num", num);
            return result;
        });
    }

    /** Adds the value to the user's list, or takes it out if there; true when it is now in. */
    private static boolean toggle(JsonObject user, String list, JsonElement value) {
        if (!user.has(list)) {
            user.add(list, new JsonArray());
        }
        if (user.getAsJsonArray(list).remove(value)) {
            return false;
        }
        user.getAsJsonArray(list).add(value);
        return true;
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
