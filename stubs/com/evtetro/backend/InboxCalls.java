/*
 * Part of the backend stand-in (see BackendStandIn): the Messages tab's inboxes and the comments
 * on short videos. An inbox row (table inbox: ownerId, actorId, kind "comment" or "like",
 * mainType 1 article / 2 video, mainId, commentId, content, time) is made when someone else
 * comments on or likes the owner's content: a video or article, or a comment of theirs (a reply
 * goes to the author of the comment replied to as well as to the content's author). Video
 * comments are the table videoComments (parentId 0 for a comment, the comment's id for its
 * replies; likes: user ids). The rows for article comments and likes are made by hearing the
 * calls of the areas that own them (commentArticlePublish, commentArticleLike, articleOperate,
 * videoOperate), so InboxCalls.register must run after those areas have registered their calls.
 * commentVideoDel removes one's own video comment with its replies.
 * seed-inbox.json holds the seeded video comments and inbox rows.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

final class InboxCalls {

    private static final int ARTICLE = 1;
    private static final int VIDEO = 2;

    private InboxCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-inbox.json");

        b.calls.put("inboxCommentList", c -> inbox(b, c, "comment"));
        b.calls.put("inboxLikeList", c -> inbox(b, c, "like"));
        b.calls.put("commentVideoPublish", c -> {
            JsonObject me = c.me();
            long videoId = c.params.get("videoId").getAsLong();
            String content = c.string("content");
            if (content == null || content.trim().isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Please enter a comment");
            }
            JsonArray table = b.db.getAsJsonArray("videoComments");
            JsonObject row = new JsonObject();
            row.addProperty("id", nextId(table));
            row.addProperty("videoId", videoId);
            row.add("userId", me.get("id"));
            row.addProperty("parentId", 0);
            row.addProperty("replyToUserId", 0);
            long replyTo = c.integer("commentId", 0);
            if (replyTo != 0) {
                JsonObject to = videoComment(b, videoId, replyTo);
                long parent = to.get("parentId").getAsLong();
                row.addProperty("parentId", parent == 0 ? BackendStandIn.id(to) : parent);
                row.add("replyToUserId", to.get("userId"));
            }
            row.addProperty("content", content.trim());
            row.addProperty("time", System.currentTimeMillis());
            row.add("likes", new JsonArray());
            table.add(row);
            long id = BackendStandIn.id(row);
            Long owner = owner(b, "videos", videoId);
            long repliedTo = row.get("replyToUserId").getAsLong();
            if (owner != null && owner != repliedTo) {
                add(b, owner, me, "comment", VIDEO, videoId, id, row.get("content").getAsString());
            }
            add(b, repliedTo, me, "comment", VIDEO, videoId, id, row.get("content").getAsString());
            return commentModel(b, me, row, VIDEO, videoId);
        });
        b.calls.put("commentVideoLike", c -> {
            JsonObject me = c.me();
            long videoId = c.params.get("videoId").getAsLong();
            JsonObject row = videoComment(b, videoId, c.params.get("commentId").getAsLong());
            JsonArray likes = row.getAsJsonArray("likes");
            boolean liked = !likes.remove(me.get("id"));
            if (liked) {
                likes.add(me.get("id"));
                add(b, row.get("userId").getAsLong(), me, "like", VIDEO, videoId, BackendStandIn.id(row), row.get("content").getAsString());
            }
            JsonObject result = new JsonObject();
            result.addProperty("isLike", liked ? 1 : 2);
            return result;
        });
        // My own comment goes, with its replies.
        b.calls.put("commentVideoDel", c -> {
            JsonObject row = videoComment(b, c.params.get("videoId").getAsLong(), c.params.get("commentId").getAsLong());
            if (row.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
                throw new BackendStandIn.ApiError(-9, "You can only delete your own comments");
            }
            JsonArray table = b.db.getAsJsonArray("videoComments");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject other = table.get(i).getAsJsonObject();
                if (other.equals(row) || other.get("parentId").getAsLong() == BackendStandIn.id(row)) {
                    table.remove(i);
                }
            }
            return "";
        });

        hear(b, "commentArticlePublish", (c, result) -> {
            long articleId = c.params.get("articleId").getAsLong();
            long id = result.get("commentId").getAsLong();
            String content = result.get("content").getAsString();
            Long owner = owner(b, "articles", articleId);
            Long repliedTo = result.has("commented") ? result.getAsJsonObject("commented").get("userId").getAsLong() : null;
            if (owner != null && !owner.equals(repliedTo)) {
                add(b, owner, c.me(), "comment", ARTICLE, articleId, id, content);
            }
            if (repliedTo != null) {
                add(b, repliedTo, c.me(), "comment", ARTICLE, articleId, id, content);
            }
        });
        hear(b, "commentArticleLike", (c, result) -> {
            Long author = owner(b, "comments", c.params.get("commentId").getAsLong());
            if (author != null && result.get("isLike").getAsInt() == 1) {
                add(b, author, c.me(), "like", ARTICLE, c.params.get("articleId").getAsLong(),
                        c.params.get("commentId").getAsLong(), null);
            }
        });
        hear(b, "articleOperate", (c, result) -> liked(b, c, result, "articles", ARTICLE));
        hear(b, "videoOperate", (c, result) -> liked(b, c, result, "videos", VIDEO));
    }

    /** A like of an article or video (operateType 1 and result 1: now liked) goes to its author. */
    private static void liked(BackendStandIn b, BackendStandIn.Call c, JsonObject result, String table, int mainType) {
        long id = c.params.get("id").getAsLong();
        Long owner = owner(b, table, id);
        if (c.integer("operateType", 0) == 1 && result.get("result").getAsInt() == 1 && owner != null) {
            add(b, owner, c.me(), "like", mainType, id, 0, null);
        }
    }

    /** Wraps another area's call, if registered, so that its successful answer is heard here. */
    private static void hear(BackendStandIn b, String method, BiConsumer<BackendStandIn.Call, JsonObject> listener) {
        Function<BackendStandIn.Call, Object> call = b.calls.get(method);
        if (call == null) {
            return;
        }
        b.calls.put(method, c -> {
            Object result = call.apply(c);
            JsonElement json = new com.google.gson.Gson().toJsonTree(result);
            try {
                if (json.isJsonObject()) {
                    listener.accept(c, json.getAsJsonObject());
                }
            } catch (RuntimeException e) {
                // An answer of another shape than heard here makes no inbox row; the call stands.
            }
            return result;
        });
    }

    /** The user id of a row's author, or null when the table or the row is not held. */
    private static Long owner(BackendStandIn b, String table, long id) {
        if (!b.db.has(table)) {
            return null;
        }
        for (JsonElement e : b.db.getAsJsonArray(table)) {
            if (BackendStandIn.id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject().get("userId").getAsLong();
            }
        }
        return null;
    }

    /** An inbox row for owner, unless the one acting is the owner. */
    private static void add(BackendStandIn b, long owner, JsonObject actor, String kind, int mainType, long mainId,
                            long commentId, String content) {
        if (owner == 0 || owner == BackendStandIn.id(actor)) {
            return;
        }
        JsonArray inbox = b.db.getAsJsonArray("inbox");
        JsonObject row = new JsonObject();
        row.addProperty("id", nextId(inbox));
        row.addProperty("ownerId", owner);
        row.add("actorId", actor.get("id"));
        row.addProperty("kind", kind);
        row.addProperty("mainType", mainType);
        row.addProperty("mainId", mainId);
        row.addProperty("commentId", commentId);
        row.addProperty("content", content);
        row.addProperty("time", System.currentTimeMillis());
        inbox.add(row);
    }

    /**
     * A page of the signed-in user's inbox rows of one kind, newest first, as CommentModel reads
     * them. Likes of one thing are one row: the latest liker, and the names of the others in
     * likeNicknameList.
     */
    private static JsonObject inbox(BackendStandIn b, BackendStandIn.Call c, String kind) {
        JsonObject me = c.me();
        List<JsonObject> rows = new ArrayList<>();
        JsonArray inbox = b.db.getAsJsonArray("inbox");
        for (int i = inbox.size() - 1; i >= 0; i--) {
            JsonObject row = inbox.get(i).getAsJsonObject();
            if (row.get("ownerId").getAsLong() != BackendStandIn.id(me) || !row.get("kind").getAsString().equals(kind)) {
                continue;
            }
            JsonObject model = null;
            for (JsonObject shown : rows) {
                if (kind.equals("like") && shown.get("mainType").equals(row.get("mainType"))
                        && shown.get("mainId").equals(row.get("mainId")) && shown.get("commentId").equals(row.get("commentId"))) {
                    model = shown;
                }
            }
            if (model != null) {
                String name = b.find("users", row.get("actorId").getAsLong()).get("nickName").getAsString();
                if (!model.getAsJsonArray("likeNicknameList").contains(new com.google.gson.JsonPrimitive(name))
                        && !model.getAsJsonObject("commenter").get("nickName").getAsString().equals(name)) {
                    model.getAsJsonArray("likeNicknameList").add(name);
                }
                continue;
            }
            model = new JsonObject();
            model.add("commentId", row.get("commentId"));
            model.add("mainId", row.get("mainId"));
            model.add("mainType", row.get("mainType"));
            model.add("content", row.get("content"));
            model.addProperty("isLike", isLike(b, me, row));
            model.addProperty("status", 1);
            model.addProperty("isEffect", 1);
            model.add("commenter", author(b, row.get("actorId").getAsLong()));
            model.addProperty("distanceTime", distance(row.get("time").getAsLong()));
            model.addProperty("coverImageUrl1", cover(b, row));
            model.add("likeNicknameList", new JsonArray());
            rows.add(model);
        }
        JsonArray answer = new JsonArray();
        rows.forEach(answer::add);
        return BackendStandIn.slice(c, answer);
    }

    /** 1 when the user likes the comment of the row, else 2 (as CommentLikeModel documents). */
    private static int isLike(BackendStandIn b, JsonObject me, JsonObject row) {
        String table = row.get("mainType").getAsInt() == VIDEO ? "videoComments" : "comments";
        long commentId = row.get("commentId").getAsLong();
        if (commentId == 0 || !b.db.has(table)) {
            return 2;
        }
        for (JsonElement e : b.db.getAsJsonArray(table)) {
            JsonObject comment = e.getAsJsonObject();
            if (BackendStandIn.id(comment) == commentId) {
                return comment.has("likes") && comment.getAsJsonArray("likes").contains(me.get("id")) ? 1 : 2;
            }
        }
        return 2;
    }

    private static String cover(BackendStandIn b, JsonObject row) {
        String table = row.get("mainType").getAsInt() == VIDEO ? "videos" : "articles";
        if (b.db.has(table)) {
            for (JsonElement e : b.db.getAsJsonArray(table)) {
                JsonObject content = e.getAsJsonObject();
                if (BackendStandIn.id(content) == row.get("mainId").getAsLong() && content.has("coverImageUrl1")) {
                    return content.get("coverImageUrl1").getAsString();
                }
            }
        }
        return "";
    }

    private static JsonObject videoComment(BackendStandIn b, long videoId, long commentId) {
        JsonObject row = b.find("videoComments", commentId);
        if (row.get("videoId").getAsLong() != videoId) {
            throw new BackendStandIn.ApiError(-9, "Not found");
        }
        return row;
    }

    /** A video comment as CommentModel reads it. */
    static JsonObject commentModel(BackendStandIn b, JsonObject me, JsonObject row, int mainType, long mainId) {
        JsonObject model = new JsonObject();
        model.add("commentId", row.get("id"));
        model.addProperty("mainId", mainId);
        model.addProperty("mainType", mainType);
        model.add("content", row.get("content"));
        JsonArray likes = row.getAsJsonArray("likes");
        model.addProperty("isLike", likes.contains(me.get("id")) ? 1 : 2);
        model.addProperty("likeCount", likes.size());
        model.addProperty("status", 1);
        model.addProperty("isEffect", 1);
        model.addProperty("commentType", row.get("parentId").getAsLong() == 0 ? 1 : 2);
        model.add("commenter", author(b, row.get("userId").getAsLong()));
        if (row.get("replyToUserId").getAsLong() != 0) {
            model.add("commented", author(b, row.get("replyToUserId").getAsLong()));
        }
        model.addProperty("distanceTime", distance(row.get("time").getAsLong()));
        return model;
    }

    private static JsonObject author(BackendStandIn b, long userId) {
        JsonObject user = b.find("users", userId);
        JsonObject author = new JsonObject();
        author.addProperty("userId", userId);
        author.add("nickName", user.get("nickName"));
        author.add("avatarUrl", user.get("avatarUrl"));
        return author;
    }

    /** How long ago a time was, as the lists show it. */
    static String distance(long time) {
        long minutes = Math.max(0, System.currentTimeMillis() - time) / 60_000;
        if (minutes < 1) {
            return "Just now";
        }
        if (minutes < 60) {
            return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        }
        long days = hours / 24;
        return days + (days == 1 ? " day ago" : " days ago");
    }

    private static long nextId(JsonArray table) {
        long max = 0;
        for (JsonElement e : table) {
            max = Math.max(max, BackendStandIn.id(e.getAsJsonObject()));
        }
        return max + 1;
    }
}
