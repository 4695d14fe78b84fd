/*
 * Part of the backend stand-in (see BackendStandIn): the Videos tab's calls. Its channels
 * (videoChannels; "-99" is the follow feed, a channel marked "all" shows every published video),
 * channel and follow feeds, a single video, likes, collects, forwards and views (the Me area's
 * operations table: operateType 1 like, 2 collect, 4 view, mainType 2 short video), "not
 * interested" (hiddenVideos / hiddenAuthors on the user row) and the video comment lists (the
 * inbox area's videoComments table; writing and liking them are InboxCalls'). The video files are
 * served under /media/: every name answers the one short clip of seed-video.json (mediaClip).
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

final class VideoCalls {

    private static final int VIDEO = 2;

    private final BackendStandIn b;
    private final MeCalls me;

    private VideoCalls(BackendStandIn b) {
        this.b = b;
        this.me = new MeCalls(b);
    }

    static void register(BackendStandIn b) {
        b.seed("seed-video.json");
        new VideoCalls(b).registerCalls();
    }

    private void registerCalls() {
        byte[] clip = Base64.getDecoder().decode(b.db.get("mediaClip").getAsString());
        b.server.createContext("/media/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, clip.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(clip);
            }
        });

        b.calls.put("videoChannelList", c -> b.db.getAsJsonArray("videoChannels"));
        b.calls.put("videoListPageByChannel", c -> {
            String channel = c.string("channelId");
            boolean all = false;
            for (JsonElement e : b.db.getAsJsonArray("videoChannels")) {
                JsonObject row = e.getAsJsonObject();
                all |= row.get("id").getAsString().equals(channel) && row.has("all") && row.get("all").getAsBoolean();
            }
            boolean everything = all;
            return feed(c, v -> everything || v.has("channelId") && v.get("channelId").getAsString().equals(channel));
        });
        b.calls.put("videoFollowListPage", c -> {
            JsonArray follows = c.me().getAsJsonArray("follows");
            return feed(c, v -> follows.contains(v.get("userId")));
        });
        b.calls.put("videoDetail", c -> {
            JsonObject video = b.find("videos", c.params.get("id").getAsLong());
            boolean own = c.user != null && video.get("userId").getAsLong() == BackendStandIn.id(c.user);
            if (!own && !SearchCalls.published(video)) {
                throw new BackendStandIn.ApiError(-9, "This video is no longer available");
            }
            JsonObject row = row(c, b.withAuthor(video));
            row.add("mainId", video.get("id"));
            return row;
        });
        b.calls.put("videoOperate", c -> operate(c, b.find("videos", c.params.get("id").getAsLong()), c.integer("operateType", 0)));
        b.calls.put("unInterestVideo", c -> {
            JsonObject user = c.me();
            JsonObject video = b.find("videos", c.params.get("id").getAsLong());
            JsonArray hidden = list(user, c.integer("type", 0) == 1 ? "hiddenAuthors" : "hiddenVideos");
            JsonElement id = c.integer("type", 0) == 1 ? video.get("userId") : video.get("id");
            if (!hidden.contains(id)) {
                hidden.add(id);
            }
            return "ok";
        });
        b.calls.put("commentVideoFirstList", c -> {
            long videoId = c.params.get("videoId").getAsLong();
            List<JsonObject> top = comments(videoId, 0);
            java.util.Collections.reverse(top);
            JsonArray rows = new JsonArray();
            for (JsonObject comment : top) {
                JsonObject model = comment(c, comment);
                JsonArray replies = new JsonArray();
                for (JsonObject reply : comments(videoId, BackendStandIn.id(comment))) {
                    replies.add(comment(c, reply));
                }
                model.add("twoLevelCommentList", BackendStandIn.slice(new BackendStandIn.Call(new JsonObject(), c.user), replies));
                rows.add(model);
            }
            return BackendStandIn.slice(c, rows);
        });
        b.calls.put("commentVideoSecondList", c -> {
            long videoId = c.params.get("videoId").getAsLong();
            JsonArray rows = new JsonArray();
            for (JsonObject reply : comments(videoId, c.params.get("commentId").getAsLong())) {
                rows.add(comment(c, reply));
            }
            return BackendStandIn.slice(c, rows);
        });
    }

    /** A page of the published videos the filter keeps, newest first, less what the reader hid. */
    private JsonObject feed(BackendStandIn.Call c, Predicate<JsonObject> filter) {
        JsonObject page = me.contents(c, "videos", v -> SearchCalls.published(v) && filter.test(v) && !hidden(c.user, v));
        for (JsonElement e : page.getAsJsonArray("list")) {
            row(c, e.getAsJsonObject());
        }
        return page;
    }

    /**
     * The reader's state on a copy of a video: like, collect, follow (1 following, -1 not, as the
     * video rows read it), its comment count, and the served URL of its file.
     */
    private JsonObject row(BackendStandIn.Call c, JsonObject video) {
        me.viewed(video, c.user);
        video.addProperty("followStatus", c.user != null && c.user.getAsJsonArray("follows").contains(video.get("userId")) ? 1 : -1);
        long count = 0;
        for (JsonElement e : b.db.getAsJsonArray("videoComments")) {
            count += e.getAsJsonObject().get("videoId").equals(video.get("id")) ? 1 : 0;
        }
        video.addProperty("commentCount", count);
        return video;
    }

    private static boolean hidden(JsonObject user, JsonObject video) {
        return user != null && (user.has("hiddenVideos") && user.getAsJsonArray("hiddenVideos").contains(video.get("id"))
                || user.has("hiddenAuthors") && user.getAsJsonArray("hiddenAuthors").contains(video.get("userId")));
    }

    /**
     * 1 like and 2 collect toggle the reader's operation (result 1 now on, 0 off) and the count; 3
     * counts a forward; 4 counts a view, kept in the reader's history when signed in.
     */
    private JsonObject operate(BackendStandIn.Call c, JsonObject video, int type) {
        JsonObject result = new JsonObject();
        if (type == 4) {
            video.addProperty("playCount", video.get("playCount").getAsLong() + 1);
            if (c.user != null) {
                MeCalls.record(b, c.user, BackendStandIn.id(video), VIDEO, 4, true);
            }
            result.addProperty("result", 1);
            return result;
        }
        JsonObject user = c.me();
        if (type == 3) {
            video.addProperty("forwardCount", video.get("forwardCount").getAsLong() + 1);
            result.addProperty("result", 1);
            return result;
        }
        if (type != 1 && type != 2) {
            throw new BackendStandIn.ApiError(-9, "Unknown operation");
        }
        String count = type == 1 ? "likeCount" : "collectCount";
        boolean on = !MeCalls.did(b, user, BackendStandIn.id(video), VIDEO, type);
        MeCalls.record(b, user, BackendStandIn.id(video), VIDEO, type, on);
        video.addProperty(count, Math.max(0, video.get(count).getAsLong() + (on ? 1 : -1)));
        result.addProperty("result", on ? 1 : 0);
        return result;
    }

    /** The comments of a video under a parent (0: the comments on the video), oldest first. */
    private List<JsonObject> comments(long videoId, long parentId) {
        b.find("videos", videoId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("videoComments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("videoId").getAsLong() == videoId && row.get("parentId").getAsLong() == parentId) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject comment(BackendStandIn.Call c, JsonObject row) {
        return InboxCalls.commentModel(b, c.user == null ? new JsonObject() : c.user, row, VIDEO, row.get("videoId").getAsLong());
    }

    private static JsonArray list(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }
}
