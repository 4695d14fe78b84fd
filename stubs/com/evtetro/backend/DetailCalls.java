/*
 * Part of the backend stand-in (see BackendStandIn): the calls behind reading an article. Article
 * detail, likes, collects, shares and views (articleOperate), not interested, the comment tree
 * (comments table: parentId 0 for a comment, the comment's id for its replies) with comment likes,
 * follows, and the reading-time log. State is kept in BackendStandIn's db, so other areas read it:
 * likes, collects and views are rows of the Me area's operations (MeCalls.record, mainType 0);
 * users[].follows (user ids), hiddenArticles, hiddenAuthors;
 * articles[] likeCount, collectCount, forwardCount, previewCount, commentCount; comments[].likes
 * (user ids); previewLogs. seed-detail.json holds the seeded comments and two more articles.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class DetailCalls {

    private DetailCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-detail.json");
        for (JsonElement e : b.db.getAsJsonArray("articles")) {
            countComments(b, e.getAsJsonObject());
        }

        b.calls.put("articleDetail", c -> detail(b, c, b.find("articles", c.params.get("id").getAsLong())));
        b.calls.put("myArticleDetail", c -> {
            JsonObject article = b.find("articles", c.params.get("id").getAsLong());
            if (article.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
                throw new BackendStandIn.ApiError(-9, "This is not your article");
            }
            return detail(b, c, article);
        });
        b.calls.put("articleOperate", c -> operate(b, c));
        b.calls.putIfAbsent("unInterestArticle", c -> {
            JsonObject article = b.find("articles", c.params.get("id").getAsLong());
            // type 2: no more of this author; 0 and 1: no more of this article.
            if (c.integer("type", 0) == 2) {
                add(list(c.me(), "hiddenAuthors"), article.get("userId"));
            } else {
                add(list(c.me(), "hiddenArticles"), article.get("id"));
            }
            return "";
        });
        b.calls.put("followFocus", c -> {
            JsonObject me = c.me();
            long other = c.params.get("id").getAsLong();
            if (other == BackendStandIn.id(me)) {
                throw new BackendStandIn.ApiError(-9, "You can't follow yourself");
            }
            JsonObject user = b.find("users", other);
            if (!list(me, "follows").remove(user.get("id"))) {
                add(list(me, "follows"), user.get("id"));
            }
            // 1 following, -1 not: the one reading that every screen which follows from a row shares.
            JsonObject result = new JsonObject();
            result.addProperty("status", list(me, "follows").contains(user.get("id")) ? 1 : -1);
            return result;
        });

        b.calls.put("commentArticleFirstList", c -> {
            long articleId = c.params.get("articleId").getAsLong();
            return pageOf(c, comments(b, articleId, 0), row -> comment(b, c.user, row, true));
        });
        b.calls.put("commentArticleSecondList", c -> {
            JsonObject top = comment(b, c.params.get("articleId").getAsLong(), c.params.get("commentId").getAsLong());
            return pageOf(c, comments(b, top.get("articleId").getAsLong(), BackendStandIn.id(top)), row -> comment(b, c.user, row, false));
        });
        b.calls.put("commentArticleDetail", c -> {
            JsonObject row = comment(b, c.params.get("articleId").getAsLong(), c.params.get("commentId").getAsLong());
            return comment(b, c.user, row, row.get("parentId").getAsLong() == 0);
        });
        b.calls.put("commentArticlePublish", c -> {
            JsonObject me = c.me();
            JsonObject article = b.find("articles", c.params.get("articleId").getAsLong());
            String content = c.string("content");
            if (article.has("isComment") && article.get("isComment").getAsInt() != 1) {
                throw new BackendStandIn.ApiError(-9, "Comments are closed for this article");
            }
            if (content == null || content.trim().isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Please enter a comment");
            }
            JsonArray table = b.db.getAsJsonArray("comments");
            JsonObject row = new JsonObject();
            row.addProperty("id", BackendStandIn.id(table.get(table.size() - 1).getAsJsonObject()) + 1);
            row.add("articleId", article.get("id"));
            row.add("userId", me.get("id"));
            row.addProperty("parentId", 0);
            row.addProperty("replyToUserId", 0);
            String replyTo = c.string("commentId");
            if (replyTo != null && !replyTo.isEmpty()) {
                // A reply hangs under the top comment; it names the user it answers.
                JsonObject to = comment(b, BackendStandIn.id(article), Long.parseLong(replyTo));
                long parent = to.get("parentId").getAsLong();
                row.addProperty("parentId", parent == 0 ? BackendStandIn.id(to) : parent);
                row.add("replyToUserId", to.get("userId"));
            }
            row.addProperty("content", content.trim());
            row.addProperty("distanceTime", "Just now");
            row.add("likes", new JsonArray());
            table.add(row);
            countComments(b, article);
            return comment(b, me, row, row.get("parentId").getAsLong() == 0);
        });
        b.calls.put("commentArticleLike", c -> {
            JsonObject row = comment(b, c.params.get("articleId").getAsLong(), c.params.get("commentId").getAsLong());
            JsonArray likes = row.getAsJsonArray("likes");
            JsonElement me = c.me().get("id");
            if (!likes.remove(me)) {
                likes.add(me);
            }
            JsonObject result = new JsonObject();
            result.addProperty("isLike", likes.contains(me) ? 1 : 2);
            return result;
        });
        b.calls.put("commentArticleDel", c -> {
            JsonObject me = c.me();
            JsonObject row = comment(b, c.params.get("articleId").getAsLong(), c.params.get("commentId").getAsLong());
            if (row.get("userId").getAsLong() != BackendStandIn.id(me)) {
                throw new BackendStandIn.ApiError(-9, "You can only delete your own comments");
            }
            JsonArray table = b.db.getAsJsonArray("comments");
            for (int i = table.size() - 1; i >= 0; i--) {
                JsonObject other = table.get(i).getAsJsonObject();
                if (other.equals(row) || other.get("parentId").getAsLong() == BackendStandIn.id(row)) {
                    table.remove(i);
                }
            }
            countComments(b, b.find("articles", row.get("articleId").getAsLong()));
            return "";
        });
        b.calls.put("logContentPreviewSave", c -> {
            JsonObject log = new JsonObject();
            log.add("userId", c.user == null ? null : c.user.get("id"));
            log.add("mainId", c.params.get("mainId"));
            log.add("duration", c.params.get("duration"));
            b.db.getAsJsonArray("previewLogs").add(log);
            return new JsonObject();
        });
    }

    /** The article as the signed-in user (or a guest) sees it. */
    private static JsonObject detail(BackendStandIn b, BackendStandIn.Call c, JsonObject article) {
        JsonObject copy = b.withAuthor(article);
        JsonObject me = c.user;
        copy.addProperty("isLike", MeCalls.did(b, me, BackendStandIn.id(article), 0, 1) ? 1 : 0);
        copy.addProperty("isCollect", MeCalls.did(b, me, BackendStandIn.id(article), 0, 2) ? 1 : 0);
        copy.addProperty("followStatus", me == null ? 6 : followStatus(b, me, article.get("userId").getAsLong()));
        if (!copy.has("isComment")) {
            copy.addProperty("isComment", 1);
        }
        return copy;
    }

    /** operateType 1 like, 2 collect (toggles: result 1 on, 0 off), 3 share, 4 view (result 1). */
    private static JsonObject operate(BackendStandIn b, BackendStandIn.Call c) {
        JsonObject article = b.find("articles", c.params.get("id").getAsLong());
        int type = c.integer("operateType", 0);
        int result = 1;
        if (type == 1 || type == 2) {
            String count = type == 1 ? "likeCount" : "collectCount";
            result = MeCalls.did(b, c.me(), BackendStandIn.id(article), 0, type) ? 0 : 1;
            article.addProperty(count, article.get(count).getAsInt() + (result == 1 ? 1 : -1));
        } else if (type == 3 || type == 4) {
            String count = type == 3 ? "forwardCount" : "previewCount";
            article.addProperty(count, article.get(count).getAsInt() + 1);
        } else {
            throw new BackendStandIn.ApiError(-9, "Unknown operation");
        }
        if (type != 3 && c.user != null) {
            MeCalls.record(b, c.user, BackendStandIn.id(article), 0, type, result == 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    /** 1 following each other, 2 following, 6 not following (as AuthorModel documents). */
    static int followStatus(BackendStandIn b, JsonObject me, long other) {
        if (!list(me, "follows").contains(new JsonPrimitive(other))) {
            return 6;
        }
        return list(b.find("users", other), "follows").contains(me.get("id")) ? 1 : 2;
    }

    /** A list held in a user row, made on first use. */
    private static JsonArray list(JsonObject user, String key) {
        if (!user.has(key)) {
            user.add(key, new JsonArray());
        }
        return user.getAsJsonArray(key);
    }

    private static void add(JsonArray list, JsonElement value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    /** The article's comment count follows its comments and replies. */
    private static void countComments(BackendStandIn b, JsonObject article) {
        int count = 0;
        for (JsonElement e : b.db.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("articleId").getAsLong() == BackendStandIn.id(article)) {
                count++;
            }
        }
        article.addProperty("commentCount", count);
    }

    /** The article's comments under parent (0: top comments), newest first. */
    private static List<JsonObject> comments(BackendStandIn b, long articleId, long parent) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("comments")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("articleId").getAsLong() == articleId && row.get("parentId").getAsLong() == parent) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    private static JsonObject comment(BackendStandIn b, long articleId, long commentId) {
        JsonObject row = b.find("comments", commentId);
        if (row.get("articleId").getAsLong() != articleId) {
            throw new BackendStandIn.ApiError(-9, "Not found");
        }
        return row;
    }

    /** A comment as CommentModel reads it; a top comment carries the first page of its replies. */
    private static JsonObject comment(BackendStandIn b, JsonObject me, JsonObject row, boolean withReplies) {
        JsonObject model = new JsonObject();
        model.add("commentId", row.get("id"));
        model.add("mainId", row.get("articleId"));
        model.addProperty("mainType", 1);
        model.add("content", row.get("content"));
        JsonArray likes = row.getAsJsonArray("likes");
        model.addProperty("isLike", me != null && likes.contains(me.get("id")) ? 1 : 2);
        model.addProperty("likeCount", likes.size());
        model.addProperty("status", 1);
        model.addProperty("isEffect", 1);
        model.add("distanceTime", row.get("distanceTime"));
        model.add("commenter", author(b, me, row.get("userId").getAsLong()));
        long parent = row.get("parentId").getAsLong();
        model.addProperty("commentType", parent == 0 ? 1 : 2);
        if (parent != 0) {
            model.add("commented", author(b, me, row.get("replyToUserId").getAsLong()));
        } else {
            List<JsonObject> replies = comments(b, row.get("articleId").getAsLong(), row.get("id").getAsLong());
            model.addProperty("commentCount", replies.size());
            if (withReplies) {
                JsonObject page = new JsonObject();
                page.addProperty("current", 1);
                page.addProperty("pageSize", 10);
                page.addProperty("total", replies.size());
                page.addProperty("pages", (replies.size() + 9) / 10);
                JsonArray list = new JsonArray();
                for (JsonObject reply : replies.subList(0, Math.min(10, replies.size()))) {
                    list.add(comment(b, me, reply, false));
                }
                page.add("list", list);
                model.add("twoLevelCommentList", page);
            }
        }
        return model;
    }

    private static JsonObject author(BackendStandIn b, JsonObject me, long userId) {
        JsonObject user = b.find("users", userId);
        JsonObject author = new JsonObject();
        author.addProperty("userId", userId);
        author.add("nickName", user.get("nickName"));
        author.add("avatarUrl", user.get("avatarUrl"));
        author.addProperty("followStatus", me == null || userId == BackendStandIn.id(me) ? 6 : followStatus(b, me, userId));
        return author;
    }

    private interface ToModel {
        JsonObject apply(JsonObject row);
    }

    /** A page of rows (pageIndex, pageSize), keys as CommonExtraEntity reads them. */
    private static JsonObject pageOf(BackendStandIn.Call c, List<JsonObject> rows, ToModel toModel) {
        int pageIndex = c.integer("pageIndex", 1);
        int pageSize = c.integer("pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(rows.size(), pageIndex * pageSize); i++) {
            list.add(toModel.apply(rows.get(i)));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", rows.size());
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return page;
    }
}
