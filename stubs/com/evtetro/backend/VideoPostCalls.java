/*
 * Stand-in for the backend's short video posting calls (part of BackendStandIn): publishing a
 * short video (refused without an approved real-name check, authStatus 1 on the user row) into the
 * videos table, where the author's "my videos" (MeCalls' myVideoList) and homepage read it, and
 * saving one as a draft in the drafts table the other drafts share (type 2, as the drafts list
 * tells a short video from a video article). The cover and video URLs are the upload endpoint's
 * (PostCalls); a draft published goes from the drafts.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class VideoPostCalls {
    /** Ids of the videos and drafts made here. */
    private static long nextId = 3851;

    static void register(BackendStandIn b) {
        b.calls.put("contentVideoDraft", c -> {
            JsonObject me = c.me();
            JsonObject draft = c.params.has("id") ? ownDraft(b, c) : null;
            if (draft == null) {
                draft = new JsonObject();
                draft.addProperty("id", nextId++);
                draft.add("userId", me.get("id"));
                b.db.getAsJsonArray("drafts").add(draft);
            }
            draft.addProperty("type", 2);
            draft.addProperty("articleType", 1);
            fill(draft, c);
            draft.addProperty("summary", "");
            draft.addProperty("distanceTime", now());
            JsonObject result = new JsonObject();
            result.add("id", draft.get("id"));
            return result;
        });
        b.calls.put("contentVideoPublish", c -> {
            JsonObject me = c.me();
            if (!me.has("authStatus") || me.get("authStatus").getAsInt() != 1) {
                throw new BackendStandIn.ApiError(-9, "Real-name check not approved");
            }
            if (c.params.has("id")) {
                b.db.getAsJsonArray("drafts").remove(ownDraft(b, c));
            }
            JsonObject video = new JsonObject();
            video.addProperty("id", nextId++);
            video.addProperty("type", 2);
            video.addProperty("articleType", 1);
            fill(video, c);
            video.addProperty("summary", c.string("title"));
            video.addProperty("status", 3);
            video.addProperty("visible", 1);
            video.addProperty("isComment", 1);
            video.addProperty("isForward", 1);
            video.addProperty("isDownload", 1);
            video.add("userId", me.get("id"));
            for (String key : new String[]{"playCount", "likeCount", "collectCount", "forwardCount", "commentCount"}) {
                video.addProperty(key, 0);
            }
            video.addProperty("publishTime", now());
            video.addProperty("distanceTime", "just now");
            b.db.getAsJsonArray("videos").add(video);
            JsonObject result = new JsonObject();
            result.add("id", video.get("id"));
            return result;
        });
    }

    private static JsonObject ownDraft(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject draft = b.find("drafts", c.params.get("id").getAsLong());
        if (draft == null || draft.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
            throw new BackendStandIn.ApiError(-9, "Not your draft");
        }
        return draft;
    }

    private static void fill(JsonObject row, BackendStandIn.Call c) {
        for (String key : new String[]{"title", "videoUrl", "coverImageUrl1", "musicUrl"}) {
            row.remove(key);
            if (c.string(key) != null) {
                row.addProperty(key, c.string(key));
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
