/*
 * Part of the backend stand-in (see BackendStandIn): the calls of the Me tab, profiles, follows,
 * other users' homepages, collections and browsing history. State is the stand-in's tables:
 * users (follows, blocks, profile fields), articles, videos (seed-me.json) and operations (what
 * each user did: operateType 1 like, 2 collect, 4 view; mainType 0 article, 2 short video).
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class MeCalls {

    /** The key the app's CryptoUtil.DES decrypts configVod's value with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";
    private static final String[] PROFILE_FIELDS = {"avatarUrl", "nickName", "memo", "sex", "birthday", "regionCode", "job"};

    private final BackendStandIn b;

    MeCalls(BackendStandIn b) {
        this.b = b;
    }

    static void register(BackendStandIn b) {
        b.seed("seed-me.json");
        MeCalls me = new MeCalls(b);
        me.registerCalls();
        SearchCalls.register(b, me);
    }

    private void registerCalls() {
        b.calls.put("getUserinfo", c -> user(c.me(), c.me()));
        b.calls.put("settingInfoRatio", c -> {
            JsonObject ratio = new JsonObject();
            ratio.addProperty("ratio", ratio(c.me()));
            return ratio;
        });
        b.calls.put("configVod", c -> {
            JsonObject config = new JsonObject();
            config.addProperty("crypto", encrypt("{\"region\":\"local\",\"userId\":" + BackendStandIn.id(c.me()) + "}"));
            return config;
        });
        b.calls.put("bindInviteCode", c -> bindInviteCode(c.me(), c.string("inviteCode")));
        b.calls.put("settingEditUserInfo", c -> editUserInfo(c.me(), c.params));

        b.calls.put("myArticleList", c -> contents(c, "articles", a -> a.get("userId").getAsLong() == BackendStandIn.id(c.me())));
        b.calls.put("myVideoList", c -> contents(c, "videos", v -> v.get("userId").getAsLong() == BackendStandIn.id(c.me())));
        b.calls.put("myArticleDel", c -> delete(c, "articles"));
        b.calls.put("myVideoDel", c -> delete(c, "videos"));
        b.calls.put("myVideoPermission", c -> {
            JsonObject video = own(c, "videos");
            for (String key : new String[]{"visible", "isComment", "isForward", "isDownload"}) {
                video.addProperty(key, c.integer(key, video.get(key).getAsInt()));
            }
            return null;
        });

        b.calls.put("myFocusMemberList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : c.me().getAsJsonArray("follows")) {
                rows.add(b.find("users", id.getAsLong()));
            }
            Collections.reverse(rows);
            return authors(c, rows);
        });
        b.calls.put("myFansMemberList", c -> authors(c, fans(c.me())));
        b.calls.put("inboxFansList", c -> authors(c, fans(c.me())));
        b.calls.put("blackUser", c -> {
            JsonObject me = c.me();
            JsonObject other = b.find("users", c.params.get("id").getAsLong());
            me.getAsJsonArray("follows").remove(other.get("id"));
            if (!list(me, "blocks").contains(other.get("id"))) {
                list(me, "blocks").add(other.get("id"));
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", followStatus(me, other));
            return status;
        });
        b.calls.put("getOtherMemberIntro", c -> {
            JsonObject row = b.find("users", c.params.get("id").getAsLong());
            if (c.user != null && BackendStandIn.id(c.user) != BackendStandIn.id(row)) {
                if (!c.user.has("visited")) {
                    c.user.add("visited", new JsonArray());
                }
                c.user.getAsJsonArray("visited").remove(row.get("id"));
                c.user.getAsJsonArray("visited").add(row.get("id"));
            }
            return user(row, c.user);
        });
        b.calls.put("homepageArticleList", c -> contents(c, "articles", a -> published(a, c.params.get("id").getAsLong())));
        b.calls.put("homepageVideoList", c -> contents(c, "videos", v -> published(v, c.params.get("id").getAsLong())));

        b.calls.put("myCollectList", c -> operations(c, c.integer("type", 2), mainType -> true, false));
        b.calls.put("myRemoveCollect", c -> {
            JsonArray ids = c.params.getAsJsonArray("ids");
            int type = c.integer("type", 2);
            removeOperations(c.me(), o -> o.get("operateType").getAsInt() == type && ids.contains(o.get("mainId")));
            return null;
        });
        b.calls.put("myRecordList", c -> {
            boolean videos = c.integer("type", 0) == 1;
            return operations(c, 4, mainType -> (mainType == 2) == videos, true);
        });
        b.calls.put("myClearRecord", c -> {
            boolean videos = c.integer("type", 0) == 1;
            removeOperations(c.me(), o -> o.get("operateType").getAsInt() == 4 && (o.get("mainType").getAsInt() == 2) == videos);
            return null;
        });
    }

    /** A user as the app's User reads it: profile, counts and the viewer's follow state. */
    JsonObject user(JsonObject row, JsonObject viewer) {
        JsonObject user = row.deepCopy();
        boolean self = viewer != null && BackendStandIn.id(viewer) == BackendStandIn.id(row);
        for (String key : new String[]{"password", "follows", "blocks", "invitedBy"}) {
            user.remove(key);
        }
        if (!self) {
            for (String key : new String[]{"token", "phone", "email", "inviteCode"}) {
                user.remove(key);
            }
        }
        user.addProperty("userId", String.valueOf(BackendStandIn.id(row)));
        if (!row.has("imUsername")) {
            // The chat's user name, where the row has none of its own.
            user.addProperty("imUsername", "user" + BackendStandIn.id(row));
        }
        addCounts(user, row);
        user.addProperty("followStatus", followStatus(viewer, row));
        user.addProperty("canBindInviteCode", row.has("invitedBy") ? 2 : 1);
        user.addProperty("isSettingPwd", row.has("password") && !row.get("password").getAsString().isEmpty() ? 2 : 1);
        return user;
    }

    private void addCounts(JsonObject target, JsonObject row) {
        long id = BackendStandIn.id(row);
        int articles = 0;
        int videos = 0;
        long likes = 0;
        for (JsonElement e : b.db.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == id) {
                articles++;
                likes += e.getAsJsonObject().get("likeCount").getAsLong();
            }
        }
        for (JsonElement e : b.db.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == id) {
                videos++;
                likes += e.getAsJsonObject().get("likeCount").getAsLong();
            }
        }
        int collections = 0;
        for (JsonElement e : b.db.getAsJsonArray("operations")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == id && o.get("operateType").getAsInt() == 2) {
                collections++;
            }
        }
        target.addProperty("followers", row.getAsJsonArray("follows").size());
        target.addProperty("fans", fans(row).size());
        target.addProperty("articles", articles);
        target.addProperty("videos", videos);
        target.addProperty("works", articles + videos);
        target.addProperty("likes", likes);
        target.addProperty("collections", collections);
    }

    /**
     * 0 following, 1 mutual, 3 followed by, 5 blocked, 6 none: the screens read 0 and 1 as
     * "following" (AuthorModel's comment names 2 for it, which no screen reads so).
     */
    static int followStatus(JsonObject viewer, JsonObject other) {
        if (viewer == null || BackendStandIn.id(viewer) == BackendStandIn.id(other)) {
            return 6;
        }
        if (viewer.has("blocks") && viewer.getAsJsonArray("blocks").contains(other.get("id"))) {
            return 5;
        }
        boolean following = viewer.getAsJsonArray("follows").contains(other.get("id"));
        boolean followed = other.getAsJsonArray("follows").contains(viewer.get("id"));
        return following && followed ? 1 : following ? 0 : followed ? 3 : 6;
    }

    /** Users who follow the given one, newest first. */
    List<JsonObject> fans(JsonObject user) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().getAsJsonArray("follows").contains(user.get("id"))) {
                fans.add(0, e.getAsJsonObject());
            }
        }
        return fans;
    }

    /** A page of users as AuthorModel reads them. */
    JsonObject authors(BackendStandIn.Call c, List<JsonObject> users) {
        JsonArray rows = new JsonArray();
        for (JsonObject u : users) {
            JsonObject author = new JsonObject();
            author.addProperty("userId", BackendStandIn.id(u));
            author.add("nickName", u.get("nickName"));
            author.add("avatarUrl", u.get("avatarUrl"));
            author.add("memo", u.get("memo"));
            author.addProperty("isOfficial", 2);
            addCounts(author, u);
            author.addProperty("followStatus", followStatus(c.user, u));
            rows.add(author);
        }
        return BackendStandIn.slice(c, rows);
    }

    /** A page of articles or videos, newest first, as the viewer sees them. */
    JsonObject contents(BackendStandIn.Call c, String table, Predicate<JsonObject> filter) {
        JsonArray rows = new JsonArray();
        JsonArray all = b.db.getAsJsonArray(table);
        for (int i = all.size() - 1; i >= 0; i--) {
            rows.add(all.get(i));
        }
        JsonObject page = b.page(c, rows, filter);
        for (JsonElement e : page.getAsJsonArray("list")) {
            viewed(e.getAsJsonObject(), c.user);
        }
        return page;
    }

    /** Sets the viewer's like, collect and follow state on a copy of an article or video. */
    JsonObject viewed(JsonObject content, JsonObject viewer) {
        long mainId = BackendStandIn.id(content);
        content.addProperty("isLike", did(viewer, mainId, 1) ? 1 : 0);
        content.addProperty("isCollect", did(viewer, mainId, 2) ? 1 : 0);
        content.addProperty("followStatus", followStatus(viewer, b.find("users", content.get("userId").getAsLong())));
        if (content.has("videoUrl") && !content.get("videoUrl").getAsString().startsWith("http")) {
            content.addProperty("videoUrl", b.url() + content.get("videoUrl").getAsString());
        }
        return content;
    }

    private boolean did(JsonObject user, long mainId, int operateType) {
        if (user == null) {
            return false;
        }
        for (JsonElement e : b.db.getAsJsonArray("operations")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsLong() == BackendStandIn.id(user) && o.get("mainId").getAsLong() == mainId
                    && o.get("operateType").getAsInt() == operateType) {
                return true;
            }
        }
        return false;
    }

    /**
     * A page of the contents the user liked (1), collected (2) or viewed (4), newest first: each
     * a copy of the article or video with mainId/mainType; a view record keeps its own id.
     */
    private JsonObject operations(BackendStandIn.Call c, int operateType, Predicate<Integer> mainTypes, boolean recordIds) {
        long me = BackendStandIn.id(c.me());
        JsonArray all = b.db.getAsJsonArray("operations");
        JsonArray rows = new JsonArray();
        Set<Long> seen = new LinkedHashSet<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            long mainId = o.get("mainId").getAsLong();
            int mainType = o.get("mainType").getAsInt();
            if (o.get("userId").getAsLong() != me || o.get("operateType").getAsInt() != operateType
                    || !mainTypes.test(mainType) || !seen.add(mainId)) {
                continue;
            }
            JsonObject content = b.withAuthor(b.find(mainType == 2 ? "videos" : "articles", mainId));
            viewed(content, c.user);
            if (recordIds) {
                content.add("id", o.get("id"));
            }
            content.addProperty("mainId", mainId);
            content.addProperty("mainType", mainType);
            rows.add(content);
        }
        return BackendStandIn.slice(c, rows);
    }

    /** Whether the user (null: a guest) has this like (1) or collect (2) of an article (mainType 0) or video (2). */
    static boolean did(BackendStandIn b, JsonObject user, long mainId, int mainType, int operateType) {
        for (JsonElement e : b.db.getAsJsonArray("operations")) {
            if (user != null && is(e.getAsJsonObject(), user, mainId, mainType, operateType)) {
                return true;
            }
        }
        return false;
    }

    private static boolean is(JsonObject o, JsonObject user, long mainId, int mainType, int operateType) {
        return o.get("userId").getAsLong() == BackendStandIn.id(user) && o.get("mainId").getAsLong() == mainId
                && o.get("mainType").getAsInt() == mainType && o.get("operateType").getAsInt() == operateType;
    }

    /**
     * Keeps in operations what a user did to an article (mainType 0) or video (2): a like (1) or
     * collect (2) is added or, when undone, removed; a view (4) is added.
     */
    static void record(BackendStandIn b, JsonObject user, long mainId, int mainType, int operateType, boolean on) {
        JsonArray all = b.db.getAsJsonArray("operations");
        long id = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            id = Math.max(id, BackendStandIn.id(o));
            if (!on && is(o, user, mainId, mainType, operateType)) {
                all.remove(i);
            }
        }
        if (on) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id + 1);
            o.add("userId", user.get("id"));
            o.addProperty("mainId", mainId);
            o.addProperty("mainType", mainType);
            o.addProperty("operateType", operateType);
            all.add(o);
        }
    }

    private void removeOperations(JsonObject user, Predicate<JsonObject> which) {
        JsonArray all = b.db.getAsJsonArray("operations");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("userId").getAsLong() == BackendStandIn.id(user) && which.test(o)) {
                all.remove(i);
            }
        }
    }

    private static boolean published(JsonObject content, long userId) {
        return content.get("userId").getAsLong() == userId && SearchCalls.published(content);
    }

    /** The signed-in user's own article or video named by "id". */
    private JsonObject own(BackendStandIn.Call c, String table) {
        JsonObject row = b.find(table, c.params.get("id").getAsLong());
        if (row.get("userId").getAsLong() != BackendStandIn.id(c.me())) {
            throw new BackendStandIn.ApiError(-9, "You can only change your own content");
        }
        return row;
    }

    private Object delete(BackendStandIn.Call c, String table) {
        JsonObject row = own(c, table);
        b.db.getAsJsonArray(table).remove(row);
        JsonArray all = b.db.getAsJsonArray("operations");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("mainId").equals(row.get("id"))) {
                all.remove(i);
            }
        }
        return null;
    }

    private Object bindInviteCode(JsonObject me, String code) {
        if (me.has("invitedBy")) {
            throw new BackendStandIn.ApiError(-9, "An invite code is already bound");
        }
        for (JsonElement e : b.db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("inviteCode") && u.get("inviteCode").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())
                    && BackendStandIn.id(u) != BackendStandIn.id(me)) {
                me.add("invitedBy", u.get("id"));
                JsonObject result = new JsonObject();
                result.addProperty("result", 1);
                return result;
            }
        }
        throw new BackendStandIn.ApiError(-9, "Invalid invite code");
    }

    private Object editUserInfo(JsonObject me, JsonObject params) {
        if (params.has("nickName") && params.get("nickName").getAsString().trim().isEmpty()) {
            throw new BackendStandIn.ApiError(-9, "The nickname cannot be empty");
        }
        for (String key : new String[]{"avatarUrl", "memo", "nickName", "sex", "job"}) {
            if (params.has(key)) {
                me.add(key, params.get(key));
            }
        }
        if (params.has("birthdayDate")) {
            me.add("birthday", params.get("birthdayDate"));
        }
        if (params.has("regionCode")) {
            for (JsonElement e : b.db.getAsJsonArray("authRegions")) {
                if (e.getAsJsonObject().get("regionCode").equals(params.get("regionCode"))) {
                    me.add("regionCode", params.get("regionCode"));
                    me.add("regionName", e.getAsJsonObject().get("regionName"));
                    return null;
                }
            }
            throw new BackendStandIn.ApiError(-9, "Unknown region");
        }
        return null;
    }

    /** The share of profile fields filled, in percent. */
    static int ratio(JsonObject user) {
        int filled = 0;
        for (String key : PROFILE_FIELDS) {
            JsonElement value = user.get(key);
            if (value != null && !value.isJsonNull() && !value.getAsString().isEmpty() && !value.equals(new JsonPrimitive(0))) {
                filled++;
            }
        }
        return filled * 100 / PROFILE_FIELDS.length;
    }

    private static JsonArray list(JsonObject row, String key) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        return row.getAsJsonArray(key);
    }

    private static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
