/*
 * Stand-in for the app's backend (the server behind IEvtetroApi), which can't be had here: a
 * small HTTP server on a loopback port with its state in memory, seeded from seed.json. Every
 * call is POST /api/<method> with a JSON body or query parameters, answered with
 * {"code","msg","data"} (code 0 ok, 90 session end, -9 refused with a message). The signed-in user
 * is the one whose token comes in "Authorization: Bearer <token>". Web pages are served under
 * /pages/.
 */
package com.evtetro.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

public class BackendStandIn {

    private static final Gson GSON = new Gson();

    final HttpServer server;
    /** Tables of the seed file: channels, articles, users, banners, pages, ... */
    final JsonObject db;
    /** The calls answered, by method name. */
    final Map<String, Function<Call, Object>> calls = new HashMap<>();
    /** Channel ids chosen per user id; users without a choice get the default channels. */
    private final Map<Long, JsonArray> userChannels = new HashMap<>();

    /** Thrown by a handler to answer with a code other than 0. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its body and query merged into params, and the signed-in user, if any. */
    static class Call {
        final JsonObject params;
        final JsonObject user;

        Call(JsonObject params, JsonObject user) {
            this.params = params;
            this.user = user;
        }

        int integer(String key, int def) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        }

        String string(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        JsonObject me() {
            if (user == null) {
                throw new ApiError(90, "Please log in");
            }
            return user;
        }
    }

    private BackendStandIn(int port) throws IOException {
        db = new JsonObject();
        seed("seed.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/pages/", this::handlePage);
        registerFeed();
        LoginCalls.register(this);
        DetailCalls.register(this);
        EarningCalls.register(this);
        AuthCalls.register(this);
        PostCalls.register(this);
        RideCalls.register(this);
        FeedCalls.register(this);
        SettingCalls.register(this);
        MeCalls.register(this);
        VideoCalls.register(this);
        MusicCalls.register(this);
        VideoPostCalls.register(this);
        // After the areas whose calls it hears.
        InboxCalls.register(this);
    }

    /** Adds the tables of a seed file beside this class: rows of a table already held are appended. */
    void seed(String resource) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream(resource)) {
            JsonObject tables = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
                if (db.has(table.getKey()) && table.getValue().isJsonArray()) {
                    db.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                } else {
                    db.add(table.getKey(), table.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(resource, e);
        }
    }

    /** Starts on the given port (0 picks a free one). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port);
        // Each exchange on its own thread: a client that stops reading a served file holds up no other call.
        backend.server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        backend.server.start();
        return backend;
    }

    /** The base URL the app's Retrofit client is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8780);
        System.out.println("Backend stand-in at " + backend.url());
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject response = new JsonObject();
        try {
            Object data;
            synchronized (this) {
                data = dispatch(method, new Call(params(exchange), userOf(exchange)));
            }
            response.addProperty("code", 0);
            response.addProperty("msg", "ok");
            response.add("data", GSON.toJsonTree(data));
        } catch (ApiError e) {
            response.addProperty("code", e.code);
            response.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", response.toString());
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String title = page.get("title").getAsString();
        send(exchange, 200, "text/html; charset=utf-8", "<html><head><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + page.get("body").getAsString() + "</p></body></html>");
    }

    /** Registers the feed calls; each other area registers its own from its *Calls class. */
    private void registerFeed() {
        calls.put("getChanelList", c -> channelsOf(c.user));
        calls.put("getAllChanelTreeList", c -> {
            // One group holding every column but the first four, which are always shown.
            JsonObject group = new JsonObject();
            group.addProperty("id", "100");
            group.addProperty("name", "More columns");
            group.addProperty("parentId", "");
            group.addProperty("weight", "0");
            JsonArray children = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("weight").getAsInt() >= 4) {
                    JsonObject child = e.getAsJsonObject().deepCopy();
                    child.addProperty("parentId", "100");
                    children.add(child);
                }
            }
            group.add("children", children);
            JsonArray tree = new JsonArray();
            tree.add(group);
            return tree;
        });
        calls.put("saveMyChannel", c -> {
            userChannels.put(id(c.me()), c.params.getAsJsonArray("channelIds"));
            return null;
        });
        calls.put("bannerList", c -> {
            // Web links of the seed name pages of this server; the app gets them whole.
            JsonArray banners = db.getAsJsonArray("banners").deepCopy();
            for (JsonElement e : banners) {
                JsonObject banner = e.getAsJsonObject();
                if (banner.get("linkType").getAsInt() == 1 && !banner.get("link").getAsString().startsWith("http")) {
                    banner.addProperty("link", url() + banner.get("link").getAsString());
                }
            }
            return banners;
        });
        calls.put("recommendArticle", c -> page(c, db.getAsJsonArray("articles"), a -> a.get("isRecommend").getAsInt() == 1 && wanted(c, a)));
        calls.put("channelArticle", c -> {
            String channel = c.string("channelId");
            return page(c, db.getAsJsonArray("articles"), a -> a.get("channelId").getAsString().equals(channel) && wanted(c, a));
        });
        calls.put("followArticle", c -> {
            JsonArray follows = c.me().getAsJsonArray("follows");
            c.me().addProperty("followReadAt", PostCalls.now());
            return page(c, db.getAsJsonArray("articles"), a -> follows.contains(a.get("userId")) && wanted(c, a));
        });
        // The followed authors' articles published since the follow feed was last read.
        calls.put("followUnreadNum", c -> {
            JsonArray follows = c.me().getAsJsonArray("follows");
            String readAt = c.me().has("followReadAt") ? c.me().get("followReadAt").getAsString() : "";
            int unread = 0;
            for (JsonElement e : db.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                unread += follows.contains(a.get("userId")) && wanted(c, a) && a.has("publishTime")
                        && a.get("publishTime").getAsString().compareTo(readAt) > 0 ? 1 : 0;
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("followUnreadNum", unread);
            return counts;
        });
        calls.put("randomList", c -> authors(c.user));
        // The authors whose homepages the user opened (MeCalls' getOtherMemberIntro), latest first.
        calls.put("myVisitedMemberList", c -> {
            JsonArray visited = c.me().has("visited") ? c.me().getAsJsonArray("visited") : new JsonArray();
            JsonArray authors = authors(c.user);
            JsonArray result = new JsonArray();
            for (int i = visited.size() - 1; i >= 0; i--) {
                for (JsonElement a : authors) {
                    if (a.getAsJsonObject().get("userId").getAsLong() == visited.get(i).getAsLong()) {
                        result.add(a);
                    }
                }
            }
            return result;
        });
    }

    private Object dispatch(String method, Call call) {
        Function<Call, Object> handler = calls.get(method);
        if (handler == null) {
            throw new ApiError(-1, "Unknown method " + method);
        }
        return handler.apply(call);
    }

    /**
     * Whether a feed shows the article to the caller: approved or published (status 2 or 3, not a
     * draft), and not one they marked "not interested" (unInterestArticle).
     */
    static boolean wanted(Call call, JsonObject article) {
        int status = article.has("status") ? article.get("status").getAsInt() : 2;
        if (status != 2 && status != 3) {
            return false;
        }
        return call.user == null || !(call.user.has("hiddenArticles") && call.user.getAsJsonArray("hiddenArticles").contains(article.get("id"))
                || call.user.has("hiddenAuthors") && call.user.getAsJsonArray("hiddenAuthors").contains(article.get("userId")));
    }

    /** The user's chosen channels, in their order, or the default ones. */
    JsonArray channelsOf(JsonObject user) {
        JsonArray chosen = user == null ? null : userChannels.get(id(user));
        JsonArray result = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if (chosen == null && channel.get("isDefault").getAsBoolean()) {
                result.add(channel);
            }
        }
        for (int i = 0; chosen != null && i < chosen.size(); i++) {
            for (JsonElement e : db.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(chosen.get(i).getAsString())) {
                    result.add(e);
                }
            }
        }
        return result;
    }

    /** Authors other than the user, with the user's follow state (2 following, 6 not). */
    JsonArray authors(JsonObject user) {
        JsonArray result = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (user != null && id(u) == id(user)) {
                continue;
            }
            JsonObject author = new JsonObject();
            author.addProperty("userId", id(u));
            author.add("nickName", u.get("nickName"));
            author.add("avatarUrl", u.get("avatarUrl"));
            author.add("memo", u.get("memo"));
            author.addProperty("followStatus", user != null && user.getAsJsonArray("follows").contains(u.get("id")) ? 2 : 6);
            result.add(author);
        }
        return result;
    }

    /** A page of the matching rows, keys as CommonExtraEntity reads them. */
    JsonObject page(Call call, JsonArray rows, Predicate<JsonObject> filter) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : rows) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject row = withAuthor(e.getAsJsonObject());
                // Whether the caller follows the author: 1 yes, -1 no (the feed rows show "Follow" for -1).
                row.addProperty("followStatus", call.user != null && call.user.getAsJsonArray("follows").contains(row.get("userId")) ? 1 : -1);
                // Whether the caller likes it: 1 yes, 0 no (articleOperate).
                row.addProperty("isLike", MeCalls.did(this, call.user, id(row), 0, 1) ? 1 : 0);
                matching.add(row);
            }
        }
        return slice(call, matching);
    }

    /** A page of the matching rows as they are, keys as CommonExtraEntity reads them. */
    static JsonObject plainPage(Call call, JsonArray rows, Predicate<JsonObject> filter) {
        JsonArray matching = new JsonArray();
        for (JsonElement e : rows) {
            if (filter.test(e.getAsJsonObject())) {
                matching.add(e);
            }
        }
        return slice(call, matching);
    }

    /** The requested page of the rows, with the paging keys CommonExtraEntity reads. */
    static JsonObject slice(Call call, JsonArray matching) {
        int pageIndex = call.integer("pageIndex", 1);
        int pageSize = call.integer("pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(matching.size(), pageIndex * pageSize); i++) {
            list.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("current", pageIndex);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", matching.size());
        page.addProperty("pages", (matching.size() + pageSize - 1) / pageSize);
        page.add("list", list);
        return page;
    }

    /** A copy of an article with its author's name and avatar. */
    JsonObject withAuthor(JsonObject article) {
        JsonObject copy = article.deepCopy();
        JsonObject author = find("users", article.get("userId").getAsLong());
        copy.add("nickName", author.get("nickName"));
        copy.add("avatarUrl", author.get("avatarUrl"));
        return copy;
    }

    JsonObject find(String table, long id) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(-9, "Not found");
    }

    static long id(JsonObject row) {
        return row.get("id").getAsLong();
    }

    private JsonObject userOf(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "");
        if (token.isEmpty()) {
            return null;
        }
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (token.equals(e.getAsJsonObject().get("token").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(90, "Session expired, please log in again");
    }

    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0 && type != null && type.startsWith("application/json")) {
            params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.addProperty(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
