/*
 * Stand-in for the backend's article writing calls (part of BackendStandIn):
 * drafts (article and video article) kept per user, publishing into the articles table (shown in
 * the Recommend column and on the author's homepage), and the Aliyun media calls: a proof names
 * an upload address on this server (PUT /upload/<id>, checked against the proof's auth), and the
 * info call answers with the URL that serves the uploaded file (GET /upload/<id>).
 * seed-post.json: two writers, Leo Park (1601) with an approved real-name check, Ada Lin (1602)
 * without one.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class PostCalls {
    /** One uploaded (or expected) file: its auth, content type and bytes. */
    private static class Media {
        String auth;
        String type;
        byte[] bytes;
    }

    private static final Map<String, Media> MEDIA = new HashMap<>();
    private static long nextId = 5001;

    static void register(BackendStandIn b) {
        b.server.createContext("/upload/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/upload/".length());
            Media media;
            synchronized (MEDIA) {
                media = MEDIA.get(id);
            }
            int status = 200;
            byte[] body = new byte[0];
            if (media == null) {
                status = 404;
            } else if ("PUT".equals(exchange.getRequestMethod())) {
                byte[] bytes = exchange.getRequestBody().readAllBytes();
                if (!media.auth.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    status = 403;
                } else {
                    media.type = exchange.getRequestHeaders().getFirst("Content-Type");
                    media.bytes = bytes;
                }
            } else if (media.bytes == null) {
                status = 404;
            } else {
                body = media.bytes;
                exchange.getResponseHeaders().set("Content-Type", media.type == null ? "application/octet-stream" : media.type);
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            } catch (IOException ignored) {
            }
        });
        b.seed("seed-post.json");
        if (!b.db.has("drafts")) {
            b.db.add("drafts", new JsonArray());
        }

        b.calls.put("aliyunGetPicProof", c -> proof(b, c, "imageId"));
        b.calls.put("aliyunGetVideoProof", c -> proof(b, c, "videoId"));
        b.calls.put("aliyunGetPicInfo", c -> info(b, c.string("imageId")));
        b.calls.put("aliyunGetVideoInfo", c -> info(b, c.string("videoId")));

        b.calls.put("contentArticleDraftSave", c -> saveDraft(b, c, 0, 0));
        b.calls.put("contentArticleVideoDraftSave", c -> saveDraft(b, c, 1, 1));
        b.calls.put("contentArticlePublish", c -> publish(b, c, 0, 0));
        b.calls.put("contentArticleVideoPublish", c -> publish(b, c, 1, 1));
        b.calls.put("contentDraftList", c -> {
            long me = BackendStandIn.id(c.me());
            JsonArray list = new JsonArray();
            JsonArray drafts = b.db.getAsJsonArray("drafts");
            for (int i = drafts.size() - 1; i >= 0; i--) {
                JsonObject d = drafts.get(i).getAsJsonObject();
                if (d.get("userId").getAsLong() == me) {
                    list.add(b.withAuthor(d));
                }
            }
            return list;
        });
        b.calls.put("contentDraftNum", c -> {
            long me = BackendStandIn.id(c.me());
            int num = 0;
            for (JsonElement e : b.db.getAsJsonArray("drafts")) {
                if (e.getAsJsonObject().get("userId").getAsLong() == me) {
                    num++;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("num", num);
            return result;
        });
        b.calls.put("contentDraftDetail", c -> b.withAuthor(ownDraft(b, c, c.params.get("id").getAsLong())));
        b.calls.put("contentArticleDetail", c -> {
            JsonObject article = b.find("articles", c.params.get("id").getAsLong());
            if (article.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
                throw new BackendStandIn.ApiError(-9, "Not your article");
            }
            return b.withAuthor(article);
        });
        b.calls.put("contentDraftDel", c -> {
            JsonArray ids = c.params.getAsJsonArray("ids");
            if (ids == null || ids.size() == 0) {
                throw new BackendStandIn.ApiError(-9, "Choose the drafts to delete");
            }
            for (JsonElement id : ids) {
                b.db.getAsJsonArray("drafts").remove(ownDraft(b, c, id.getAsLong()));
            }
            return "ok";
        });
    }

    private static JsonObject proof(BackendStandIn b, BackendStandIn.Call c, String idKey) {
        c.me();
        String id = UUID.randomUUID().toString().replace("-", "");
        Media media = new Media();
        media.auth = UUID.randomUUID().toString();
        synchronized (MEDIA) {
            MEDIA.put(id, media);
        }
        JsonObject proof = new JsonObject();
        proof.addProperty(idKey, id);
        proof.addProperty("uploadAddress", b.url() + "upload/" + id);
        proof.addProperty("uploadAuth", media.auth);
        proof.addProperty("requestId", UUID.randomUUID().toString());
        return proof;
    }

    private static JsonObject info(BackendStandIn b, String id) {
        Media media;
        synchronized (MEDIA) {
            media = id == null ? null : MEDIA.get(id);
        }
        if (media == null || media.bytes == null) {
            throw new BackendStandIn.ApiError(-9, "The file has not been uploaded");
        }
        JsonObject info = new JsonObject();
        info.addProperty("url", b.url() + "upload/" + id);
        info.addProperty("size", String.valueOf(media.bytes.length));
        return info;
    }

    private static JsonObject ownDraft(BackendStandIn b, BackendStandIn.Call c, long id) {
        JsonObject draft = b.find("drafts", id);
        if (draft.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
            throw new BackendStandIn.ApiError(-9, "Not your draft");
        }
        return draft;
    }

    /** The fields an article or video article carries, from the request. */
    private static void fill(JsonObject row, BackendStandIn.Call c) {
        for (String key : new String[]{"title", "content", "videoUrl", "coverImageUrl1", "coverImageUrl2", "coverImageUrl3", "planPublishTime"}) {
            row.remove(key);
            if (c.string(key) != null) {
                row.addProperty(key, c.string(key));
            }
        }
        String content = c.string("content");
        String text = content == null ? "" : content.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        row.addProperty("summary", text.length() > 60 ? text.substring(0, 60) : text);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static JsonObject saveDraft(BackendStandIn b, BackendStandIn.Call c, int type, int articleType) {
        JsonObject me = c.me();
        JsonObject draft;
        if (c.params.has("id")) {
            draft = ownDraft(b, c, c.params.get("id").getAsLong());
        } else {
            draft = new JsonObject();
            draft.addProperty("id", nextId++);
            draft.add("userId", me.get("id"));
            b.db.getAsJsonArray("drafts").add(draft);
        }
        draft.addProperty("type", type);
        draft.addProperty("articleType", articleType);
        fill(draft, c);
        draft.addProperty("distanceTime", now());
        JsonObject result = new JsonObject();
        result.add("id", draft.get("id"));
        return result;
    }

    private static JsonObject publish(BackendStandIn b, BackendStandIn.Call c, int type, int articleType) {
        JsonObject me = c.me();
        if (!me.has("authStatus") || me.get("authStatus").getAsInt() != 1) {
            throw new BackendStandIn.ApiError(-9, "Real-name check not approved");
        }
        String plan = c.string("planPublishTime");
        if (plan != null && plan.compareTo(now()) < 0) {
            throw new BackendStandIn.ApiError(-9, "The publish time has passed");
        }
        JsonObject article = new JsonObject();
        article.addProperty("id", nextId++);
        article.addProperty("type", type);
        article.addProperty("articleType", articleType);
        fill(article, c);
        article.remove("planPublishTime");
        article.addProperty("status", 2);
        article.addProperty("visible", 1);
        article.add("userId", me.get("id"));
        article.addProperty("channelId", "0");
        article.addProperty("isRecommend", 1);
        for (String key : new String[]{"isTop", "isLike", "isCollect", "likeCount", "collectCount", "forwardCount", "commentCount", "previewCount"}) {
            article.addProperty(key, 0);
        }
        article.addProperty("publishTime", plan != null ? plan : now());
        article.addProperty("distanceTime", "just now");
        article.addProperty("followStatus", 6);
        article.addProperty("isOfficial", 2);
        // Newest first, as the feeds list them.
        JsonArray articles = b.db.getAsJsonArray("articles");
        articles.add(article);
        for (int i = articles.size() - 1; i > 0; i--) {
            articles.set(i, articles.get(i - 1));
        }
        articles.set(0, article);
        // A draft published goes from the drafts.
        if (c.params.has("id")) {
            JsonArray drafts = b.db.getAsJsonArray("drafts");
            for (int i = 0; i < drafts.size(); i++) {
                if (drafts.get(i).getAsJsonObject().get("id").getAsLong() == c.params.get("id").getAsLong()
                        && drafts.get(i).getAsJsonObject().get("userId").getAsLong() == BackendStandIn.id(me)) {
                    drafts.remove(i);
                    break;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("id", article.get("id"));
        return result;
    }
}
