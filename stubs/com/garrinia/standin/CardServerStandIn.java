/*
 * Stand-in for the MOM stored-value card payment server (the 14 paths MOMSuSdk posts to), which
 * can't be had here: a small HTTP server on a loopback port with its state in memory, seeded from
 * card-server.json (IC cards with their records, the merchant's reserve account, referral codes,
 * opened accounts with their transactions). Every request is POST <path> with the JSON body
 * {"joininstid", "joininstssn", "reqdate", "reqtime", "mchntid", "reqlangid", "sign", "data"};
 * the SM2 signature (sm2p256v1, SM3, user id "1234567812345678", hex r||s) over
 * "joininstid"+J+"joininstssn"+S+"reqdate"+D+"reqtime"+T is checked with the public key of the
 * key pair made at start; the app signs with its private key (privateKeyHex(), handed over as the
 * system property mom.sm2.key). Replies: {"result":"0000","resultdesc","data"} ("qrcode" instead
 * of "data" for getQrcode), or another result code with its description. Amounts are in cents.
 */
package com.garrinia.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

public class CardServerStandIn {

    /** A refusal: result code and description. */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final byte[] SIGN_ID = "1234567812345678".getBytes(StandardCharsets.US_ASCII);
    /** An authorization code is good for this long. */
    private static final long AUTH_CODE_LIFE_MS = 60_000;

    private final HttpServer server;
    private final AsymmetricCipherKeyPair keys;
    private final SecureRandom random = new SecureRandom();
    /** accounts, icCards, merchant, referralCodes. */
    private final JsonObject db;
    private final Map<String, Function<JsonObject, JsonElement>> paths = new HashMap<>();
    /** Issued authorization codes: code -> {memopenid, expires}. */
    private final Map<String, JsonObject> authCodes = new HashMap<>();
    private long serial = 100000;

    private CardServerStandIn(int port) throws IOException {
        try (InputStream in = CardServerStandIn.class.getResourceAsStream("card-server.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        // New account numbers follow the held ones.
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            serial = Math.max(serial, Long.parseLong(e.getAsJsonObject().get("accno").getAsString().substring(10)));
        }
        X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN()), random));
        keys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        registerAccountPaths();
        registerQrPaths();
        registerCardPaths();
    }

    /** Starts on the given port (0 picks a free one). */
    public static CardServerStandIn start(int port) throws IOException {
        CardServerStandIn standIn = new CardServerStandIn(port);
        standIn.server.start();
        return standIn;
    }

    /** The base URL the app's MOM paths are put after (mom.base.url). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The private key, in hex, the app signs with (mom.sm2.key). */
    public String privateKeyHex() {
        return ((ECPrivateKeyParameters) keys.getPrivate()).getD().toString(16);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CardServerStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 10010);
        System.out.println("Card server stand-in at " + standIn.url() + ", signing key " + standIn.privateKeyHex());
    }

    private void registerAccountPaths() {
        paths.put("/incentiveamt/referralCode/ckeckValid/V1", d -> {
            if (!db.getAsJsonArray("referralCodes").contains(d.get("refecode"))) {
                throw new Refused("R0001", "Invalid referral code");
            }
            return d.get("refecode");
        });
        paths.put("/incentiveamt/account/openYktacc/V1", d -> {
            String openId = required(d, "memopenid");
            for (String key : new String[]{"idtype", "idno", "custname", "mobilephone", "payorderid"}) {
                required(d, key);
            }
            if (find("accounts", a -> a.get("memopenid").getAsString().equals(openId)) != null) {
                throw new Refused("I0008", "The account is already open");
            }
            if (d.has("refecode") && !db.getAsJsonArray("referralCodes").contains(d.get("refecode"))) {
                throw new Refused("R0001", "Invalid referral code");
            }
            long n = ++serial;
            JsonObject account = new JsonObject();
            account.addProperty("memopenid", openId);
            account.addProperty("accno", "6201000000" + n);
            account.addProperty("cardno", "8800000000" + n);
            account.addProperty("acctype", "01");
            account.addProperty("accst", "0");
            account.addProperty("accbal", "0");
            account.addProperty("accname", d.get("custname").getAsString());
            for (String key : new String[]{"idtype", "idno", "mobilephone"}) {
                account.add(key, d.get(key));
            }
            account.add("txns", new JsonArray());
            db.getAsJsonArray("accounts").add(account);
            JsonObject txn = post(account, "1001", 0, d.get("payorderid").getAsString());
            JsonObject card = new JsonObject();
            card.add("censeq", txn.get("censeq"));
            card.add("accno", account.get("accno"));
            card.add("cardno", account.get("cardno"));
            return card;
        });
        paths.put("/incentiveamt/account/queryAcclistInfo/V1", d -> {
            String openId = required(d, "memopenid");
            String accNo = d.has("accno") ? d.get("accno").getAsString() : null;
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("memopenid").getAsString().equals(openId) && (accNo == null || a.get("accno").getAsString().equals(accNo))) {
                    list.add(accountInfo(a));
                }
            }
            if (list.size() == 0) {
                throw new Refused("I0007", "The account has not been opened");
            }
            JsonObject data = new JsonObject();
            data.addProperty("memopenid", openId);
            data.add("accno", list.get(0).getAsJsonObject().get("accno"));
            data.add("acclist", list);
            return data;
        });
        paths.put("/incentiveamt/account/queryValBal/V1", d -> accountInfo(account(required(d, "accno"))));
        paths.put("/incentiveamt/account/queryAcctxndtl/V1", d -> {
            JsonObject account = account(required(d, "accno"));
            JsonArray page = page(d, "pageno", "pagenum", account.getAsJsonArray("txns"), t ->
                    (!d.has("censeq") || t.get("censeq").equals(d.get("censeq")))
                            && (!d.has("txntype") || t.get("txntype").equals(d.get("txntype")))
                            && inDates(d, t.get("txndate").getAsString()));
            JsonObject data = new JsonObject();
            data.add("pageno", d.get("pageno"));
            data.add("pagenum", d.get("pagenum"));
            data.add("totalpage", page.remove(0));
            data.add("acctxnlist", page);
            return data;
        });
        paths.put("/incentiveamt/account/accRecharge/V1", d -> {
            JsonObject account = owned(d);
            String order = required(d, "payorderid");
            if (findTxn(t -> order.equals(t.get("payorderid").getAsString())) != null) {
                throw new Refused("T0002", "Duplicate order " + order);
            }
            long amount = amount(d);
            JsonObject merchant = db.getAsJsonObject("merchant");
            long reserve = merchant.get("mbalance").getAsLong();
            if (reserve < amount) {
                throw new Refused("M0001", "Insufficient reserve funds");
            }
            JsonObject txn = post(account, "1011", amount, order);
            reserve(merchant, -amount, "1011", txn);
            return txn;
        });
        paths.put("/incentiveamt/account/accRechargeCancel/V1", d -> {
            JsonObject account = owned(d);
            String cenSeq = required(d, "censeq");
            JsonObject topUp = findTxn(t -> t.get("censeq").getAsString().equals(cenSeq) && t.get("txntype").getAsString().equals("1011"));
            if (topUp == null || !topUp.get("accno").equals(account.get("accno"))) {
                throw new Refused("T0001", "No such top-up");
            }
            if (findTxn(t -> t.get("txntype").getAsString().equals("1031") && cenSeq.equals(string(t, "origcenseq"))) != null) {
                throw new Refused("T0003", "The top-up is already cancelled");
            }
            long amount = topUp.get("txnamt").getAsLong();
            if (account.get("accbal").getAsLong() < amount) {
                throw new Refused("Q024", "Insufficient balance");
            }
            JsonObject txn = post(account, "1031", -amount, required(d, "payorderid"));
            txn.addProperty("origcenseq", cenSeq);
            reserve(db.getAsJsonObject("merchant"), amount, "1031", txn);
            return txn;
        });
        paths.put("/incentiveamt/account/queryAcctxnStaus/V1", d -> {
            JsonObject txn = findTxn(t -> (t.get("censeq").equals(d.get("censeq")) || t.get("payorderid").equals(d.get("payorderid")))
                    && t.get("txntype").equals(d.get("txntype")));
            if (txn == null) {
                throw new Refused("T0001", "No such transaction");
            }
            return txn;
        });
        paths.put("/mchnt/mchntBFJ/queryValBal/V1", d -> {
            JsonObject merchant = db.getAsJsonObject("merchant").deepCopy();
            merchant.remove("bfjtxnlist");
            return merchant;
        });
        paths.put("/mchnt/mchntBFJ/queryTxndtl/V1", d -> {
            JsonObject merchant = db.getAsJsonObject("merchant");
            JsonArray page = page(d, "pageno", "pagenum", merchant.getAsJsonArray("bfjtxnlist"), t ->
                    (!d.has("txncenseq") || t.get("txncenseq").equals(d.get("txncenseq"))) && inDates(d, t.get("centdate").getAsString()));
            JsonObject data = new JsonObject();
            data.add("maccno", merchant.get("maccno"));
            data.add("pageno", d.get("pageno"));
            data.add("pagenum", d.get("pagenum"));
            data.add("totalpage", page.remove(0));
            data.add("bfjtxnlist", page);
            return data;
        });
    }

    private void registerQrPaths() {
        paths.put("/qrcode/qrcodepay/getAuthCode/V1", d -> {
            String openId = required(d, "memopenid");
            if (find("accounts", a -> a.get("memopenid").getAsString().equals(openId)) == null) {
                throw new Refused("I0007", "The account has not been opened");
            }
            String code = String.format("%016x", random.nextLong());
            JsonObject grant = new JsonObject();
            grant.addProperty("memopenid", openId);
            grant.addProperty("expires", System.currentTimeMillis() + AUTH_CODE_LIFE_MS);
            authCodes.put(code, grant);
            JsonObject data = new JsonObject();
            data.addProperty("authcode", code);
            data.addProperty("expiretime", time(new Date(System.currentTimeMillis() + AUTH_CODE_LIFE_MS), "yyyyMMddHHmmss"));
            data.addProperty("maxtokencnt", "5");
            return data;
        });
        paths.put("/qrcode/qrcodepay/getQrcode/V1", d -> {
            String openId = required(d, "memopenid");
            JsonObject grant = authCodes.remove(required(d, "authcode"));
            if (grant == null || !grant.get("memopenid").getAsString().equals(openId)
                    || grant.get("expires").getAsLong() < System.currentTimeMillis()) {
                throw new Refused("Q010", "Invalid or expired authorization code");
            }
            // The card is named by its card number or by its account number.
            String card = required(d, "cardno");
            JsonObject account = find("accounts", a -> a.get("memopenid").getAsString().equals(openId)
                    && (a.get("cardno").getAsString().equals(card) || a.get("accno").getAsString().equals(card)));
            if (account == null) {
                throw new Refused("I0009", "No such account");
            }
            if (account.get("accbal").getAsLong() <= 0) {
                throw new Refused("Q024", "Insufficient balance, please top up");
            }
            int count = Math.max(1, Math.min(5, Integer.parseInt(required(d, "qrcodenum"))));
            JsonArray codes = new JsonArray();
            for (int i = 0; i < count; i++) {
                String code = "28" + String.format("%016d", Math.floorMod(random.nextLong(), 10_000_000_000_000_000L));
                codes.add(code);
            }
            return codes;
        });
    }

    private void registerCardPaths() {
        paths.put("/account/query/getCardBalance/V1", d -> {
            JsonObject card = icCard(required(d, "cardno"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"cardno", "status", "crdbalance"}) {
                data.add(key, card.get(key));
            }
            return data;
        });
        paths.put("/account/query/getCardTxnDetail/V1", d -> {
            JsonObject card = icCard(required(d, "cardno"));
            JsonArray page = page(d, "pageno", "recdnum", card.getAsJsonArray("txninfo"), t ->
                    (!d.has("Txncode") || t.get("Txncode").equals(d.get("Txncode"))) && inDates(d, t.get("txndate").getAsString()));
            JsonObject data = new JsonObject();
            data.add("pageno", d.get("pageno"));
            data.add("pagenum", page.remove(0));
            data.add("recdnum", d.get("recdnum"));
            data.addProperty("totalnum", String.valueOf(card.getAsJsonArray("txninfo").size()));
            data.add("txninfo", page);
            return data;
        });
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        try {
            Function<JsonObject, JsonElement> handler = paths.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "{\"result\":\"9404\",\"resultdesc\":\"No such service\"}");
                return;
            }
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            checkSign(body);
            JsonObject data = body.has("data") ? body.getAsJsonObject("data") : new JsonObject();
            JsonElement result;
            synchronized (this) {
                result = handler.apply(data);
            }
            reply.addProperty("result", "0000");
            reply.addProperty("resultdesc", "Success");
            reply.add(path.endsWith("/getQrcode/V1") ? "qrcode" : "data", result);
        } catch (Refused e) {
            reply.addProperty("result", e.code);
            reply.addProperty("resultdesc", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("result", "9999");
            reply.addProperty("resultdesc", "Bad request: " + e.getMessage());
        }
        send(exchange, 200, reply.toString());
    }

    /** Checks the request's SM2 signature over its four common fields. */
    private void checkSign(JsonObject body) {
        String sign = body.has("sign") ? body.get("sign").getAsString() : "";
        StringBuilder message = new StringBuilder();
        for (String key : new String[]{"joininstid", "joininstssn", "reqdate", "reqtime"}) {
            message.append(key).append(body.has(key) ? body.get(key).getAsString() : "");
        }
        boolean valid = false;
        if (sign.matches("[0-9a-fA-F]{128}")) {
            SM2Signer verifier = new SM2Signer();
            verifier.init(false, new ParametersWithID(keys.getPublic(), SIGN_ID));
            valid = verifier.verifySignature(message.toString().getBytes(StandardCharsets.UTF_8),
                    new BigInteger(sign.substring(0, 64), 16), new BigInteger(sign.substring(64), 16));
        }
        if (!valid) {
            throw new Refused("S001", "Signature verification failed");
        }
    }

    /** Books a transaction on the account (amount signed) and returns its record. */
    private JsonObject post(JsonObject account, String type, long amount, String payOrderId) {
        long before = account.get("accbal").getAsLong();
        Date now = new Date();
        JsonObject txn = new JsonObject();
        txn.addProperty("censeq", "C" + time(now, "yyyyMMdd") + (++serial));
        txn.add("accno", account.get("accno"));
        txn.addProperty("txndate", time(now, "yyyyMMdd"));
        txn.addProperty("txntime", time(now, "HHmmss"));
        txn.addProperty("txnbefamt", String.valueOf(before));
        txn.addProperty("txnamt", String.valueOf(Math.abs(amount)));
        txn.addProperty("txnaftamt", String.valueOf(before + amount));
        txn.addProperty("payorderid", payOrderId);
        txn.addProperty("txnerrcode", "0000");
        txn.addProperty("txnerrdesc", "Success");
        txn.addProperty("txntype", type);
        account.addProperty("accbal", String.valueOf(before + amount));
        // Newest first.
        JsonArray txns = account.getAsJsonArray("txns");
        JsonArray ordered = new JsonArray();
        ordered.add(txn);
        ordered.addAll(txns);
        account.add("txns", ordered);
        return txn;
    }

    /** Moves the merchant's reserve by amount for a top-up or its cancellation. */
    private void reserve(JsonObject merchant, long amount, String type, JsonObject txn) {
        long before = merchant.get("mbalance").getAsLong();
        JsonObject row = new JsonObject();
        row.addProperty("recno", String.valueOf(++serial));
        row.addProperty("beforeamt", String.valueOf(before));
        row.addProperty("txnamt", String.valueOf(Math.abs(amount)));
        row.addProperty("aferamt", String.valueOf(before + amount));
        row.add("centdate", txn.get("txndate"));
        row.add("centtime", txn.get("txntime"));
        row.addProperty("txntype", type);
        row.add("txncenseq", txn.get("censeq"));
        merchant.addProperty("mbalance", String.valueOf(before + amount));
        JsonArray ordered = new JsonArray();
        ordered.add(row);
        ordered.addAll(merchant.getAsJsonArray("bfjtxnlist"));
        merchant.add("bfjtxnlist", ordered);
    }

    /**
     * One page of the matching rows: element 0 is the page count (as text), then the rows of page
     * [pageKey] of [sizeKey] rows each.
     */
    private static JsonArray page(JsonObject d, String pageKey, String sizeKey, JsonArray rows, Predicate<JsonObject> filter) {
        int pageNo = Integer.parseInt(required(d, pageKey));
        int size = Integer.parseInt(required(d, sizeKey));
        if (pageNo < 1 || size < 1) {
            throw new Refused("P002", "Bad page " + pageNo + " of " + size);
        }
        JsonArray matching = new JsonArray();
        for (JsonElement e : rows) {
            if (filter.test(e.getAsJsonObject())) {
                matching.add(e);
            }
        }
        // "orderby" 1 is oldest first; the rows are kept newest first.
        boolean oldestFirst = "1".equals(string(d, "orderby"));
        JsonArray page = new JsonArray();
        page.add(String.valueOf((matching.size() + size - 1) / size));
        for (int i = (pageNo - 1) * size; i < Math.min(matching.size(), pageNo * size); i++) {
            page.add(matching.get(oldestFirst ? matching.size() - 1 - i : i));
        }
        return page;
    }

    private static boolean inDates(JsonObject d, String date) {
        return (!d.has("begtxndate") || date.compareTo(d.get("begtxndate").getAsString()) >= 0)
                && (!d.has("endtxndate") || date.compareTo(d.get("endtxndate").getAsString()) <= 0);
    }

    private JsonObject accountInfo(JsonObject account) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"accno", "acctype", "accst", "accbal", "accname"}) {
            info.add(key, account.get(key));
        }
        return info;
    }

    private JsonObject account(String accNo) {
        JsonObject account = find("accounts", a -> a.get("accno").getAsString().equals(accNo));
        if (account == null) {
            throw new Refused("I0009", "No such account");
        }
        return account;
    }

    /** The account named by accno, which must belong to memopenid. */
    private JsonObject owned(JsonObject d) {
        JsonObject account = account(required(d, "accno"));
        if (!account.get("memopenid").getAsString().equals(required(d, "memopenid"))) {
            throw new Refused("I0010", "The account belongs to another member");
        }
        return account;
    }

    private JsonObject icCard(String cardNo) {
        JsonObject card = find("icCards", c -> c.get("cardno").getAsString().equals(cardNo));
        if (card == null) {
            throw new Refused("C0001", "No such card");
        }
        return card;
    }

    private JsonObject find(String table, Predicate<JsonObject> filter) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (filter.test(e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findTxn(Predicate<JsonObject> filter) {
        for (JsonElement a : db.getAsJsonArray("accounts")) {
            for (JsonElement t : a.getAsJsonObject().getAsJsonArray("txns")) {
                if (filter.test(t.getAsJsonObject())) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static long amount(JsonObject d) {
        String text = required(d, "txnamt");
        if (!text.matches("[1-9][0-9]{0,11}")) {
            throw new Refused("P003", "Bad amount " + text);
        }
        return Long.parseLong(text);
    }

    private static String required(JsonObject d, String key) {
        String value = string(d, key);
        if (value == null || value.isEmpty()) {
            throw new Refused("P001", "Missing field " + key);
        }
        return value;
    }

    private static String string(JsonObject d, String key) {
        JsonElement e = d.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String time(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Yangon"));
        return format.format(date);
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
