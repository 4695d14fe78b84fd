/*
 * Part of the backend stand-in (see BackendStandIn): the login calls. Holds in memory the
 * verification codes issued per address and type (0 bind, 1 forgot password, 2 login/register),
 * the tickets (uniqueMark) a checked code gives, and users with their passwords as sent (MD5),
 * tokens, third-party accounts, profile answers and interests; the country codes and interest
 * labels come from seed-login.json. Codes are random; each one issued is printed to System.out and
 * can be read back with POST /api/test/captcha?address=...&type=... (for tests, as a real backend
 * would mail or text it).
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class LoginCalls {

    private final BackendStandIn b;
    private final SecureRandom random = new SecureRandom();
    /** Issued codes by address + "|" + type. */
    private final Map<String, String> codes = new HashMap<>();
    /** Tickets of checked codes: uniqueMark -> address + "|" + type. */
    private final Map<String, String> tickets = new HashMap<>();

    private LoginCalls(BackendStandIn b) {
        this.b = b;
    }

    static void register(BackendStandIn b) {
        b.seed("seed-login.json");
        LoginCalls l = new LoginCalls(b);
        b.calls.put("getInternationCodeList", c -> b.db.getAsJsonArray("countryCodes"));
        b.calls.put("getValidateCode", l::sendCode);
        b.calls.put("test/captcha", c -> {
            String code = l.codes.get(key(c.string("address"), c.integer("type", -1)));
            if (code == null) {
                throw new BackendStandIn.ApiError(-9, "No code issued");
            }
            return code;
        });
        b.calls.put("captchaCheck", c -> {
            String key = key(c.string("address"), c.integer("type", -1));
            l.useCode(key, c.string("captcha"));
            String mark = UUID.randomUUID().toString();
            l.tickets.put(mark, key);
            JsonObject result = new JsonObject();
            result.addProperty("uniqueMark", mark);
            return result;
        });
        b.calls.put("loginWithPassword", c -> {
            JsonObject user = l.byAddress(c.string("address"));
            String password = c.string("password");
            if (user == null || text(user, "password").isEmpty() || !text(user, "password").equals(password)) {
                throw new BackendStandIn.ApiError(-9, "Wrong account or password");
            }
            return l.view(user);
        });
        b.calls.put("loginWithCaptcha", c -> {
            String address = c.string("address");
            l.useCode(key(address, 2), c.string("captcha"));
            JsonObject user = l.byAddress(address);
            if (user == null) {
                user = l.newUser(address);
                if (c.string("inviteCode") != null && !c.string("inviteCode").isEmpty()) {
                    user.addProperty("invitedBy", c.string("inviteCode"));
                }
            }
            return l.view(user);
        });
        b.calls.put("register", c -> {
            String email = c.string("email");
            l.useCode(key(email, 2), c.string("captcha"));
            if (l.byAddress(email) != null) {
                throw new BackendStandIn.ApiError(-9, "This email is already registered");
            }
            JsonObject user = l.newUser(email);
            user.addProperty("password", c.string("md5Pwd"));
            return l.view(user);
        });
        b.calls.put("thirdLogin", c -> {
            String type = c.string("loginType");
            String openid = c.string("openid");
            if (openid == null || openid.isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Sign-in failed");
            }
            for (JsonElement e : b.db.getAsJsonArray("users")) {
                JsonObject third = e.getAsJsonObject().getAsJsonObject("thirdLogins");
                if (third != null && openid.equals(text(third, type))) {
                    return l.view(e.getAsJsonObject());
                }
            }
            JsonObject user = l.newUser("");
            JsonObject third = new JsonObject();
            third.addProperty(type, openid);
            user.add("thirdLogins", third);
            if (c.string("memberNickname") != null && !c.string("memberNickname").isEmpty()) {
                user.addProperty("nickName", c.string("memberNickname"));
            }
            user.addProperty("avatarUrl", c.string("memberAvatar") == null ? "" : c.string("memberAvatar"));
            user.addProperty("sex", c.integer("memberSex", 0));
            return l.view(user);
        });
        b.calls.put("resetPwd", c -> {
            String ticket = l.tickets.remove(String.valueOf(c.string("uniqueMark")));
            String address = c.string("address");
            JsonObject user = l.byAddress(address);
            if (ticket == null || !ticket.equals(key(address, 1)) || user == null) {
                throw new BackendStandIn.ApiError(-9, "Verification expired, please verify again");
            }
            setPassword(user, c.string("password"));
            return null;
        });
        b.calls.put("settingPwd", c -> {
            setPassword(c.me(), c.string("password"));
            return null;
        });
        b.calls.put("interestLabel", c -> {
            JsonArray chosen = c.user == null ? null : c.user.getAsJsonArray("labelIds");
            JsonArray labels = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("interestLabels")) {
                JsonObject label = e.getAsJsonObject().deepCopy();
                label.addProperty("isSelect", chosen != null && chosen.contains(label.get("id")));
                labels.add(label);
            }
            return labels;
        });
        b.calls.put("interestSet", c -> {
            JsonObject me = c.me();
            JsonArray ids = c.params.getAsJsonArray("labelIds");
            if (ids == null || ids.isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Choose at least one interest");
            }
            JsonArray labelIds = new JsonArray();
            for (JsonElement id : ids) {
                labelIds.add(id.getAsLong());
            }
            me.add("labelIds", labelIds);
            me.addProperty("sex", c.integer("sex", 0));
            if (c.params.has("ageRange")) {
                me.addProperty("ageRange", c.integer("ageRange", 0));
            }
            return null;
        });
    }

    /** getValidateCode{address,type}: issues a new random code for the address and type. */
    private Object sendCode(BackendStandIn.Call c) {
        String address = c.string("address");
        int type = c.integer("type", -1);
        if (address == null || address.isEmpty()) {
            throw new BackendStandIn.ApiError(-9, "Enter a phone number or email");
        }
        JsonObject user = byAddress(address);
        if (type == 1 && user == null) {
            throw new BackendStandIn.ApiError(-9, "No account uses this address");
        }
        if (type == 0 && user != null && (c.user == null || BackendStandIn.id(user) != BackendStandIn.id(c.user))) {
            throw new BackendStandIn.ApiError(-9, "This address is bound to another account");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key(address, type), code);
        System.out.println("Backend stand-in: verification code " + code + " for " + address + " (type " + type + ")");
        return null;
    }

    /** Checks a code and uses it up. */
    private void useCode(String key, String captcha) {
        String code = codes.get(key);
        if (code == null || !code.equals(captcha)) {
            throw new BackendStandIn.ApiError(-9, "Wrong verification code");
        }
        codes.remove(key);
    }

    private static void setPassword(JsonObject user, String password) {
        if (password == null || password.isEmpty()) {
            throw new BackendStandIn.ApiError(-9, "Enter a password");
        }
        user.addProperty("password", password);
    }

    /** The user whose email, or country code and phone number, is the address. */
    private JsonObject byAddress(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        for (JsonElement e : b.db.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (address.equalsIgnoreCase(text(u, "email")) || address.equals(text(u, "areaCode") + text(u, "phone"))) {
                return u;
            }
        }
        return null;
    }

    /** A new user without a password; a phone address is split into its country code and number. */
    private JsonObject newUser(String address) {
        JsonArray users = b.db.getAsJsonArray("users");
        long id = 0;
        for (JsonElement e : users) {
            id = Math.max(id, BackendStandIn.id(e.getAsJsonObject()));
        }
        id++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickName", "User " + id);
        user.addProperty("avatarUrl", "");
        user.addProperty("memo", "");
        String areaCode = "";
        if (!address.contains("@")) {
            for (JsonElement e : b.db.getAsJsonArray("countryCodes")) {
                String code = text(e.getAsJsonObject(), "countryCode");
                if (address.startsWith(code) && code.length() > areaCode.length()) {
                    areaCode = code;
                }
            }
        }
        user.addProperty("areaCode", areaCode);
        user.addProperty("phone", address.contains("@") ? "" : address.substring(areaCode.length()));
        user.addProperty("email", address.contains("@") ? address : "");
        user.addProperty("password", "");
        user.addProperty("token", "token-" + UUID.randomUUID());
        user.add("follows", new JsonArray());
        users.add(user);
        return user;
    }

    /** The user as the app's User model reads it: no password, counts and flags worked out. */
    private JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        v.addProperty("userId", String.valueOf(BackendStandIn.id(user)));
        v.addProperty("isSettingPwd", text(user, "password").isEmpty() ? 1 : 2);
        v.addProperty("canBindInviteCode", user.has("invitedBy") ? 2 : 1);
        long fans = 0;
        for (JsonElement e : b.db.getAsJsonArray("users")) {
            JsonArray follows = e.getAsJsonObject().getAsJsonArray("follows");
            if (follows != null && follows.contains(user.get("id"))) {
                fans++;
            }
        }
        v.addProperty("followers", user.getAsJsonArray("follows") == null ? 0 : user.getAsJsonArray("follows").size());
        v.addProperty("fans", fans);
        return v;
    }

    private static String key(String address, int type) {
        return address + "|" + type;
    }

    private static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
