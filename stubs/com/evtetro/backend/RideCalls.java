/*
 * Part of the backend stand-in (see BackendStandIn): the ride calls of the MOM tab and the bus
 * lines. Tables (seed-ride.json): "rideAccounts" a user's link to the card service (userOpenId,
 * the identity the account is opened with, the order id of the opening, and the card account once
 * linked by rideAccountCreate); "busStops"; "busLines" each direction of a line with its stops in
 * order (stopIds) and the line of the other direction (busLineReverseId). The bounty claimed by
 * rechargeCode is the user's available earnings ("trades": income minus withdrawals), booked as a
 * withdrawal.
 */
package com.evtetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class RideCalls {

    private RideCalls() {
    }

    static void register(BackendStandIn b) {
        b.seed("seed-ride.json");
        b.calls.put("rideAccountInfo", c -> rideAccount(b, c.me()));
        b.calls.put("rideAccountCreate", c -> {
            JsonObject me = c.me();
            JsonObject row = row(b, me);
            if (!c.string("userOpenId").equals(row.get("userOpenId").getAsString())
                    || !c.string("payOrderId").equals(row.get("payOrderId").getAsString())) {
                throw new BackendStandIn.ApiError(-9, "The card account is not this user's");
            }
            if (row.has("accountNo")) {
                throw new BackendStandIn.ApiError(-9, "A card account is already linked");
            }
            String accountNo = c.string("accountNo");
            String cardNo = c.string("cardNo");
            if (accountNo == null || accountNo.isEmpty() || cardNo == null || cardNo.isEmpty()) {
                throw new BackendStandIn.ApiError(-9, "Account and card number are needed");
            }
            row.addProperty("accountNo", accountNo);
            row.addProperty("cardNo", cardNo);
            row.addProperty("status", 1);
            return rideAccount(b, me);
        });
        b.calls.put("rechargeCode", c -> {
            JsonObject me = c.me();
            JsonObject result = new JsonObject();
            BigDecimal available = available(b, BackendStandIn.id(me));
            if (!row(b, me).has("accountNo")) {
                result.addProperty("isSuccess", 0);
                result.addProperty("errorMsg", "Open a card account first");
            } else if (available.signum() <= 0) {
                result.addProperty("isSuccess", 0);
                result.addProperty("errorMsg", "No bounty to claim");
            } else {
                JsonObject trade = new JsonObject();
                trade.addProperty("userId", BackendStandIn.id(me));
                trade.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                trade.addProperty("behaviorTypeId", 3);
                trade.addProperty("txType", 1);
                trade.addProperty("txResult", "done");
                trade.addProperty("txMoney", available.toPlainString());
                trade.addProperty("currency", "MMK");
                trade.addProperty("auxInfo", "Bounty claimed to the transit card");
                JsonArray trades = new JsonArray();
                trades.add(trade);
                trades.addAll(b.db.getAsJsonArray("trades"));
                b.db.add("trades", trades);
                result.addProperty("isSuccess", 1);
                result.addProperty("amount", available.toPlainString());
            }
            return result;
        });

        b.calls.put("busStoplist", c -> {
            String name = lower(c.string("busStopName"));
            String street = lower(c.string("busStopStreet"));
            return BackendStandIn.plainPage(c, b.db.getAsJsonArray("busStops"), s -> lower(s.get("busStopName").getAsString()).contains(name)
                    && lower(s.get("busStopStreet").getAsString()).contains(street));
        });
        b.calls.put("busLinelist", c -> {
            String name = lower(c.string("busLineName"));
            JsonElement stop = c.params.get("busStopId");
            JsonArray lines = new JsonArray();
            for (JsonElement e : b.db.getAsJsonArray("busLines")) {
                lines.add(line(b, e.getAsJsonObject(), false));
            }
            return BackendStandIn.plainPage(c, lines, l -> lower(l.get("busLineName").getAsString()).contains(name)
                    && (stop == null || stopIds(b, l.get("id").getAsLong()).contains(stop)));
        });
        b.calls.put("busLineDetail", c -> line(b, b.find("busLines", c.integer("busLineId", -1)), true));
    }

    /** The user's ride account as RideAccountModel reads it. */
    private static JsonObject rideAccount(BackendStandIn b, JsonObject me) {
        JsonObject account = row(b, me).deepCopy();
        account.remove("userId");
        account.addProperty("userId", String.valueOf(BackendStandIn.id(me)));
        account.add("username", me.get("nickName"));
        account.add("mobile", me.get("phone"));
        return account;
    }

    /** The user's row in rideAccounts, made on first ask. */
    private static JsonObject row(BackendStandIn b, JsonObject me) {
        long id = BackendStandIn.id(me);
        JsonArray rows = b.db.getAsJsonArray("rideAccounts");
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("userId").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", 5000 + id);
        row.addProperty("userId", id);
        row.addProperty("userOpenId", "MOM" + id);
        row.addProperty("payOrderId", "PO" + id + "000");
        row.addProperty("status", 0);
        row.addProperty("authStatus", 0);
        rows.add(row);
        return row;
    }

    /** Income minus withdrawals of the user's trades. */
    private static BigDecimal available(BackendStandIn b, long userId) {
        BigDecimal sum = BigDecimal.ZERO;
        JsonArray trades = b.db.has("trades") ? b.db.getAsJsonArray("trades") : new JsonArray();
        for (JsonElement e : trades) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("userId").getAsLong() == userId) {
                BigDecimal money = new BigDecimal(t.get("txMoney").getAsString());
                sum = t.get("txType").getAsInt() == 0 ? sum.add(money) : sum.subtract(money);
            }
        }
        return sum;
    }

    /** A line with the names of its end stops, and with its stops in order if withStops. */
    private static JsonObject line(BackendStandIn b, JsonObject row, boolean withStops) {
        JsonObject line = row.deepCopy();
        JsonArray ids = line.getAsJsonArray("stopIds");
        line.remove("stopIds");
        JsonObject first = b.find("busStops", ids.get(0).getAsLong());
        JsonObject last = b.find("busStops", ids.get(ids.size() - 1).getAsLong());
        line.add("startStopId", first.get("id"));
        line.add("startStopName", first.get("busStopName"));
        line.add("endStopId", last.get("id"));
        line.add("endStopName", last.get("busStopName"));
        if (withStops) {
            JsonArray stops = new JsonArray();
            for (JsonElement id : ids) {
                stops.add(b.find("busStops", id.getAsLong()));
            }
            line.add("busStopList", stops);
        }
        return line;
    }

    private static JsonArray stopIds(BackendStandIn b, long lineId) {
        return b.find("busLines", lineId).getAsJsonArray("stopIds");
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
