/*
 * Stand-in for the settings part of the app's backend (which can't be had here): passwords, pay
 * password, verification codes sent to the user's own phone or email, binding a new phone or
 * email, notification switches, account deletion, feedback and file uploads. State lives in the
 * backend stand-in's user rows and in memory. A code "sent" to an address is kept in an outbox in
 * place of a text message or an email; lastCode(address) reads it, as the user would read the
 * message; feedback() reads the feedback received. Uploaded files are kept in memory and served
 * back under /files/.
 */
package com.evtetro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SettingCalls {

    /** The last code sent to each address: the message the user would receive. */
    private static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    /** Feedback received, as the support team would read it. */
    private static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();

    private static final String[] NOTICE_KEYS = {"isAutoPlay", "isCommentNotice", "isFollowNotice",
            "isLetterNotice", "isLikeNotice", "isMessageNotice"};

    private final BackendStandIn b;
    private final Random random = new Random();
    /** Codes waiting to be checked, by "userId/type/bindType". */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Uploaded files by name: content type and bytes. */
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private SettingCalls(BackendStandIn b) {
        this.b = b;
    }

    /** The last verification code sent to a phone number or email address, or null. */
    public static String lastCode(String address) {
        return OUTBOX.get(address);
    }

    /** The feedback received so far, oldest first. */
    public static List<JsonObject> feedback() {
        return FEEDBACK;
    }

    static void register(BackendStandIn b) {
        b.seed("seed-setting.json");
        if (!b.db.has("uniqueMarks")) {
            b.db.add("uniqueMarks", new JsonObject());
        }
        SettingCalls s = new SettingCalls(b);
        b.server.createContext("/api/uploadImageAndVideo", s::upload);
        b.server.createContext("/files/", s::serveFile);

        b.calls.put("settingPsdInfo", c -> {
            JsonObject me = c.me();
            JsonObject info = new JsonObject();
            info.addProperty("loginPwd", isSet(me, "password") ? 2 : 1);
            info.addProperty("payPwd", isSet(me, "payPassword") ? 2 : 1);
            return info;
        });
        b.calls.put("settingLoginPsdUpdate", c -> {
            JsonObject me = c.me();
            String org = c.string("orgPassword");
            String password = c.string("newPassword");
            if (!isSet(me, "password") || !me.get("password").getAsString().equals(org)) {
                throw new BackendStandIn.ApiError(-9, "The current password is wrong");
            }
            if (password == null || password.isEmpty() || !password.equals(c.string("newPassword2"))) {
                throw new BackendStandIn.ApiError(-9, "The new passwords do not match");
            }
            me.addProperty("password", password);
            return null;
        });
        b.calls.put("settingPayPsdSet", c -> {
            JsonObject me = c.me();
            if (isSet(me, "payPassword")) {
                throw new BackendStandIn.ApiError(-9, "A payment password is already set");
            }
            me.addProperty("payPassword", payPassword(c));
            return null;
        });
        b.calls.put("settingPayPsdCheck", c -> {
            JsonObject me = c.me();
            if (!isSet(me, "payPassword") || !me.get("payPassword").getAsString().equals(c.string("password"))) {
                throw new BackendStandIn.ApiError(-9, "The payment password is wrong");
            }
            JsonObject result = new JsonObject();
            result.addProperty("uniqueMark", s.ticket(BackendStandIn.id(me), "pay", null));
            return result;
        });
        b.calls.put("settingPayPsdUpdate", c -> {
            JsonObject me = c.me();
            s.useTicket(c, "pay");
            me.addProperty("payPassword", payPassword(c));
            return "ok";
        });
        b.calls.put("settingPayPsdReset", c -> {
            JsonObject me = c.me();
            s.useTicket(c, "code/3");
            me.addProperty("payPassword", payPassword(c));
            return "ok";
        });
        b.calls.put("settingCaptchaSend", c -> {
            JsonObject me = c.me();
            int bindType = c.integer("bindType", 0);
            String address = s.address(me, bindType);
            String code = String.format("%06d", s.random.nextInt(1_000_000));
            s.codes.put(BackendStandIn.id(me) + "/" + c.integer("type", 0) + "/" + bindType, code);
            OUTBOX.put(address, code);
            return null;
        });
        b.calls.put("settingCaptchaCheck", c -> {
            JsonObject me = c.me();
            int type = c.integer("type", 0);
            int bindType = c.integer("bindType", 0);
            String key = BackendStandIn.id(me) + "/" + type + "/" + bindType;
            String code = s.codes.get(key);
            if (code == null || !code.equals(c.string("captcha"))) {
                throw new BackendStandIn.ApiError(-9, "The verification code is wrong");
            }
            s.codes.remove(key);
            JsonObject result = new JsonObject();
            result.addProperty("uniqueMark", s.ticket(BackendStandIn.id(me), "code/" + type, s.address(me, bindType)));
            return result;
        });
        b.calls.put("settingPhoneEmailBind", c -> {
            JsonObject me = c.me();
            String address = c.string("address");
            JsonObject ticket = s.takeTicket(c.string("uniqueMark"));
            if (ticket == null || !address.equals(string(ticket, "address"))) {
                throw new BackendStandIn.ApiError(-9, "Please verify the new address by code first");
            }
            for (JsonElement e : b.db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u != me && (address.equals(string(u, "phone")) || address.equals(string(u, "email")))) {
                    throw new BackendStandIn.ApiError(-9, "This address is bound to another account");
                }
            }
            me.addProperty(address.contains("@") ? "email" : "phone", address);
            return null;
        });
        b.calls.put("settingUserLogout", c -> {
            JsonObject me = c.me();
            s.useTicket(c, "code/4");
            b.db.getAsJsonArray("users").remove(me);
            return null;
        });
        b.calls.put("noticeInfo", c -> {
            JsonObject me = c.me();
            JsonObject info = new JsonObject();
            for (String key : NOTICE_KEYS) {
                info.addProperty(key, me.has(key) ? me.get(key).getAsInt() : 0);
            }
            return info;
        });
        b.calls.put("noticeConfigSet", c -> {
            JsonObject me = c.me();
            for (String key : NOTICE_KEYS) {
                if (c.params.has(key)) {
                    me.addProperty(key, c.integer(key, 0));
                }
            }
            return "ok";
        });
        b.calls.put("userFeedback", c -> {
            String question = c.string("question");
            String contact = c.string("askerContact");
            if (question == null || question.isEmpty() || contact == null || contact.isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Please describe the problem and leave a contact");
            }
            JsonObject row = c.params.deepCopy();
            row.addProperty("userId", c.user == null ? 0 : BackendStandIn.id(c.user));
            FEEDBACK.add(row);
            return "ok";
        });
        // The login area answers getValidateCode and captchaCheck; a code it passes also leaves
        // its ticket in db "uniqueMarks" (uniqueMark -> {address, ...}), which settingPhoneEmailBind reads.
        java.util.function.Function<BackendStandIn.Call, Object> check = b.calls.get("captchaCheck");
        b.calls.put("captchaCheck", c -> {
            JsonObject result = (JsonObject) check.apply(c);
            s.ticket(result.get("uniqueMark").getAsString(), c.user == null ? 0 : BackendStandIn.id(c.user), "address", c.string("address"));
            return result;
        });
    }

    private static boolean isSet(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && !row.get(key).getAsString().isEmpty();
    }

    private static String string(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    private static String payPassword(BackendStandIn.Call c) {
        String password = c.string("password");
        if (password == null || !password.matches("\\d{6}")) {
            throw new BackendStandIn.ApiError(-9, "The payment password must be 6 digits");
        }
        return password;
    }

    /** The user's phone (bindType 0) or email (1), where a code is sent. */
    private String address(JsonObject user, int bindType) {
        String address = string(user, bindType == 0 ? "phone" : "email");
        if (address == null || address.isEmpty()) {
            throw new BackendStandIn.ApiError(-9, bindType == 0 ? "No phone number is bound" : "No email is bound");
        }
        return address;
    }

    /** Issues a one-time ticket (uniqueMark) proving a check passed. */
    private String ticket(long userId, String purpose, String address) {
        return ticket(UUID.randomUUID().toString(), userId, purpose, address);
    }

    private String ticket(String mark, long userId, String purpose, String address) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("userId", userId);
        ticket.addProperty("purpose", purpose);
        ticket.addProperty("address", address);
        b.db.getAsJsonObject("uniqueMarks").add(mark, ticket);
        return mark;
    }

    private JsonObject takeTicket(String mark) {
        JsonElement ticket = mark == null ? null : b.db.getAsJsonObject("uniqueMarks").remove(mark);
        return ticket == null ? null : ticket.getAsJsonObject();
    }

    /** Uses up the call's ticket, which must be the signed-in user's and for this purpose. */
    private void useTicket(BackendStandIn.Call c, String purpose) {
        JsonObject ticket = takeTicket(c.string("uniqueMark"));
        if (ticket == null || ticket.get("userId").getAsLong() != BackendStandIn.id(c.me())
                || !purpose.equals(string(ticket, "purpose"))) {
            throw new BackendStandIn.ApiError(-9, "Please verify first");
        }
    }

    /** POST /api/uploadImageAndVideo, multipart with a part "file": keeps it and answers its URL. */
    private void upload(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject response = new JsonObject();
        int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = boundaryAt < 0 ? -1 : text.indexOf("name=\"file\"");
        int start = header < 0 ? -1 : text.indexOf("\r\n\r\n", header);
        if (start < 0) {
            response.addProperty("code", -9);
            response.addProperty("msg", "No file");
        } else {
            String boundary = type.substring(boundaryAt + "boundary=".length()).replace("\"", "");
            int end = text.indexOf("\r\n--" + boundary, start + 4);
            String headers = text.substring(header, start);
            String partType = "application/octet-stream";
            int typeAt = headers.indexOf("Content-Type:");
            if (typeAt >= 0) {
                partType = headers.substring(typeAt + "Content-Type:".length()).split("\r\n")[0].trim();
            }
            int nameAt = headers.indexOf("filename=\"");
            String original = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
            String name = (files.size() + 1) + "-" + original.substring(original.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
            byte[] content = new byte[end - start - 4];
            System.arraycopy(body, start + 4, content, 0, content.length);
            files.put(name, content);
            fileTypes.put(name, partType);
            JsonObject data = new JsonObject();
            data.addProperty("picPath", b.url() + "files/" + name);
            response.addProperty("code", 0);
            response.addProperty("msg", "ok");
            response.add("data", data);
        }
        send(exchange, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET /files/<name>: an uploaded file; an image style suffix ("!640w...") is ignored. */
    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length()).split("!")[0];
        byte[] content = files.get(name);
        if (content == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, fileTypes.get(name), content);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
