/*
 * Part of the backend stand-in (see BackendStandIn): the Home tab's news calls beyond the feeds
 * themselves (following authors, row actions, reports, the draft count), and more articles and
 * authors from seed-feed.json.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class FeedCalls {

    private FeedCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-feed.json");
        // Follows or unfollows the author "id"; status is the new state, 1 following, -1 not.
        b.calls.put("followFocus", c -> {
            JsonObject me = c.me();
            JsonPrimitive author = new JsonPrimitive(b.find("users", c.params.get("id").getAsLong()).get("id").getAsLong());
            if (author.getAsLong() == BackendStandIn.id(me)) {
                throw new BackendStandIn.ApiError(-9, "You can't follow yourself");
            }
            JsonArray follows = me.getAsJsonArray("follows");
            boolean following = !follows.remove(author);
            if (following) {
                follows.add(author);
            }
            JsonObject result = new JsonObject();
            result.addProperty("status", following ? 1 : -1);
            return result;
        });
    }
}
