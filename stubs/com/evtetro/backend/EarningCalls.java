/*
 * Part of the backend stand-in (see BackendStandIn): the earning calls. Tables (seed-earning.json):
 * "earnings" one row per user with the currency and the reward figures of today and yesterday;
 * "trades" the user's transactions (txType 0 income, 1 withdrawal, newest first), from which the
 * balances are summed; "inviteActivity" the invitation campaign; "inviteCodes" each user's code
 * (a user without one is given one on first ask); "invites" who invited whom and the award.
 */
package com.evtetro.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

final class EarningCalls {

    private EarningCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-earning.json");
        b.calls.put("revenueCenter", c -> revenueCenter(b, BackendStandIn.id(c.me())));
        b.calls.put("revenueTradeList", c -> {
            long me = BackendStandIn.id(c.me());
            int type = c.integer("type", -1);
            return BackendStandIn.plainPage(c, b.db.getAsJsonArray("trades"),
                    t -> t.get("userId").getAsLong() == me && (type == -1 || t.get("txType").getAsInt() == type));
        });
        b.calls.put("getInviteCodeInfo", c -> inviteInfo(b, BackendStandIn.id(c.me())));
        b.calls.put("getInviteUserList", c -> {
            long me = BackendStandIn.id(c.me());
            return BackendStandIn.plainPage(c, b.db.getAsJsonArray("invites"), i -> i.get("inviterId").getAsLong() == me);
        });
    }

    private static JsonObject revenueCenter(BackendStandIn b, long userId) {
        JsonObject result = new JsonObject();
        for (JsonElement e : b.db.getAsJsonArray("earnings")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                result = e.getAsJsonObject().deepCopy();
            }
        }
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (JsonElement e : b.db.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsLong() == userId) {
                BigDecimal money = new BigDecimal(t.get("txMoney").getAsString());
                if (t.get("txType").getAsInt() == 0) {
                    income = income.add(money);
                } else {
                    withdrawn = withdrawn.add(money);
                }
            }
        }
        result.addProperty("userId", userId);
        result.addProperty("totalBalance", income);
        result.addProperty("balance", income.subtract(withdrawn));
        result.addProperty("availableBalance", income.subtract(withdrawn).toPlainString());
        if (!result.has("currency")) {
            result.addProperty("currency", "MMK");
        }
        return result;
    }

    private static JsonObject inviteInfo(BackendStandIn b, long userId) {
        String code = null;
        for (JsonElement e : b.db.getAsJsonArray("inviteCodes")) {
            if (e.getAsJsonObject().get("userId").getAsLong() == userId) {
                code = e.getAsJsonObject().get("inviteCode").getAsString();
            }
        }
        if (code == null) {
            code = "EV" + userId;
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("inviteCode", code);
            b.db.getAsJsonArray("inviteCodes").add(row);
        }
        int count = 0;
        BigDecimal profit = BigDecimal.ZERO;
        for (JsonElement e : b.db.getAsJsonArray("invites")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("inviterId").getAsLong() == userId) {
                count++;
                profit = profit.add(new BigDecimal(i.get("inviteAwardAmount").getAsString()));
            }
        }
        JsonObject info = b.db.getAsJsonObject("inviteActivity").deepCopy();
        info.addProperty("inviteCode", code);
        info.addProperty("inviteCount", count);
        info.addProperty("inviteTotalProfit", profit.toPlainString());
        return info;
    }
}
