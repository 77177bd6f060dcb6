// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server (part of stubs/backend): the wallet: balance, income and withdrawal records, bank cards,
 * real-name state, contract. Its seed data is backend/seed-wallet.json. Money is kept as text with two decimals.
 * <ul>
 * <li>users (AuthApi's): balance ("0.00" when absent), isReal 0/1, realName, identityNo, isContract 0/1.</li>
 * <li>incomes {id, userId, nickName (where it came from: the buyer, or a reward), incomePrice, createTime, orderCode}:
 * money credited to a user's balance; see credit(), which other areas call when an order settles.</li>
 * <li>withdrawals {id, userId, amount, bankNo, last4BankNo, createTime, state 0 applied / 1 paid out}.</li>
 * <li>bankCards {id, userId, bankNo, accountName, bankName, cardType 1 debit / 2 credit, phone}.</li>
 * <li>bankBins {bin, bankName, cardType}, bankApplies {tranceNum, transDate, userId, cardNo, phone}: the bank's side.</li>
 * <li>contracts {id, userId}: contracts waiting to be signed.</li>
 * </ul>
 * A seed row with "daysAgo" gets its createTime that many days before today.
 */
class WalletApi {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Backend b) {
        b.state.seed("/backend/seed-wallet.json");
        dated(b.state, "incomes");
        dated(b.state, "withdrawals");
        b.on("/wallet/getIndex", WalletApi::index);
        b.on("/wallet/incomeRecord", req -> req.page(newest(mine(req, "incomes"))));
        b.on("/wallet/getBalance", req -> balance(req.user()));
        b.on("/wallet/withdrawalRecord", req -> req.page(newest(mine(req, "withdrawals"))));
        b.on("/wallet/withdrawal", WalletApi::withdraw);
        b.on("/userBank/getList", req -> mine(req, "bankCards"));
        b.on("/userBank/getBankCardBin", req -> bin(req, req.need("cardNo")));
        b.on("/userBank/apply", WalletApi::apply);
        b.on("/userBank/bindBank", WalletApi::bind);
        b.on("/myBasicInfo/setRealName", WalletApi::realName);
        b.on("/myBasicInfo/signContract", req -> signContract(req, b.url()));
        b.on("/contract/sign/*", WalletApi::signed);
    }

    static Object index(Req req) {
        JsonObject u = req.user();
        double income = 0;
        for (JsonObject i : mine(req, "incomes")) {
            income += d(i, "incomePrice");
        }
        JsonObject o = new JsonObject();
        for (String f : new String[]{"userPhoto", "nickName", "phone"}) {
            o.addProperty(f, s(u, f));
        }
        o.addProperty("income", money(income));
        o.addProperty("balance", balance(u));
        return o;
    }

    /** Credits money to a user's balance with an income record (order settlement, rewards). */
    static void credit(State state, String userId, String from, double amount, String orderCode) {
        JsonObject u = state.find("users", "userId", userId);
        u.addProperty("balance", money(Double.parseDouble(balance(u)) + amount));
        JsonObject i = new JsonObject();
        i.addProperty("id", state.newId());
        i.addProperty("userId", userId);
        i.addProperty("nickName", from);
        i.addProperty("incomePrice", money(amount));
        i.addProperty("createTime", now());
        i.addProperty("orderCode", orderCode);
        state.table("incomes").add(i);
    }

    /** {bankNo, withdrawalAmount}: takes the amount from the balance; the payout itself is the bank's. */
    static Object withdraw(Req req) {
        JsonObject u = req.user();
        if (n(u, "isContract") != 1) {
            throw Reply.bad("请先签署提现协议");
        }
        JsonObject card = null;
        for (JsonObject c : mine(req, "bankCards")) {
            card = s(c, "bankNo").equals(req.need("bankNo")) ? c : card;
        }
        if (card == null) {
            throw Reply.bad("请选择已绑定的银行卡");
        }
        double amount;
        try {
            amount = Double.parseDouble(req.need("withdrawalAmount"));
        } catch (NumberFormatException e) {
            throw Reply.bad("提现金额有误");
        }
        double balance = Double.parseDouble(balance(u));
        if (amount <= 10 || amount > balance) {
            throw Reply.bad("提现金额不能大于帐户余额且要大于10元");
        }
        u.addProperty("balance", money(balance - amount));
        JsonObject w = new JsonObject();
        w.addProperty("id", req.state.newId());
        w.addProperty("userId", s(u, "userId"));
        w.addProperty("amount", money(amount));
        w.addProperty("bankNo", s(card, "bankNo"));
        w.addProperty("last4BankNo", s(card, "bankNo").substring(s(card, "bankNo").length() - 4));
        w.addProperty("createTime", now());
        w.addProperty("state", 0);
        req.state.table("withdrawals").add(w);
        return "提现申请已提交";
    }

    /** {realName, identityNo}: the user's real name; needed before a card is bound. */
    static Object realName(Req req) {
        JsonObject u = req.user();
        String name = req.need("realName").trim();
        String id = req.need("identityNo").trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[\\dX]")) {
            throw Reply.bad("身份证号格式不正确");
        }
        u.addProperty("realName", name);
        u.addProperty("identityNo", id);
        u.addProperty("isReal", 1);
        return "实名认证成功";
    }

    // ---- Card binding. The bank's side (BIN table, quick-pay apply, its SMS code) is an outside service: this is a
    // plain stand-in for it inside the backend stand-in. Its SMS code is kept in State like any other code.

    static JsonObject bin(Req req, String cardNo) {
        req.user();
        JsonObject best = null;
        for (JsonObject b : req.state.table("bankBins")) {
            if (cardNo.startsWith(s(b, "bin")) && (best == null || s(b, "bin").length() > s(best, "bin").length())) {
                best = b;
            }
        }
        if (best == null || !cardNo.matches("\\d{15,19}")) {
            throw Reply.bad("无法识别该银行卡");
        }
        return best;
    }

    /** {cardNo, phone, name, identityNo, validate?, cvv2?}: the bank sends a code to the phone. */
    static Object apply(Req req) {
        JsonObject u = req.user();
        if (n(u, "isReal") != 1) {
            throw Reply.bad("请先完成实名认证");
        }
        String cardNo = req.need("cardNo");
        JsonObject bin = bin(req, cardNo);
        if (n(bin, "cardType") == 2 && (req.str("validate") == null || req.str("cvv2") == null)) {
            throw Reply.bad("信用卡需填写有效期和安全码");
        }
        if (!req.need("name").equals(s(u, "realName")) || !req.need("identityNo").equals(s(u, "identityNo"))) {
            throw Reply.bad("持卡人须与实名认证信息一致");
        }
        for (JsonObject c : mine(req, "bankCards")) {
            if (s(c, "bankNo").equals(cardNo)) {
                throw Reply.bad("该银行卡已绑定");
            }
        }
        String phone = req.need("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw Reply.bad("手机号格式不正确");
        }
        JsonObject a = new JsonObject();
        a.addProperty("tranceNum", "TL" + req.state.newId());
        a.addProperty("transDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        a.addProperty("userId", s(u, "userId"));
        a.addProperty("cardNo", cardNo);
        a.addProperty("phone", phone);
        req.state.table("bankApplies").add(a);
        req.state.newSmsCode(phone);
        JsonObject o = new JsonObject();
        o.addProperty("tranceNum", s(a, "tranceNum"));
        o.addProperty("transDate", s(a, "transDate"));
        return o;
    }

    /** {verificationCode, tranceNum, transDate?, phone, ...}: checks the bank's code and binds the card. */
    static Object bind(Req req) {
        JsonObject u = req.user();
        JsonObject a = req.state.find("bankApplies", "tranceNum", req.need("tranceNum"));
        if (a == null || !s(a, "userId").equals(s(u, "userId"))) {
            throw Reply.bad("绑卡申请不存在，请重新提交");
        }
        if (!req.state.useSmsCode(s(a, "phone"), req.need("verificationCode"))) {
            throw Reply.bad("验证码错误");
        }
        req.state.table("bankApplies").remove(a);
        JsonObject bin = bin(req, s(a, "cardNo"));
        JsonObject c = new JsonObject();
        c.addProperty("id", req.state.newId());
        c.addProperty("userId", s(u, "userId"));
        c.addProperty("bankNo", s(a, "cardNo"));
        c.addProperty("accountName", s(u, "realName"));
        c.addProperty("bankName", s(bin, "bankName"));
        c.addProperty("cardType", n(bin, "cardType"));
        c.addProperty("phone", s(a, "phone"));
        req.state.table("bankCards").add(c);
        return "绑定成功";
    }

    // ---- Contract signing is an outside service: this plain stand-in gives a page on this server; opening it in a
    // browser signs the contract.

    static Object signContract(Req req, String base) {
        JsonObject u = req.user();
        if (n(u, "isContract") == 1) {
            throw Reply.bad("提现协议已签署");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", java.util.UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("userId", s(u, "userId"));
        req.state.table("contracts").add(c);
        return base + "/contract/sign/" + s(c, "id");
    }

    static Object signed(Req req) {
        JsonObject c = req.state.find("contracts", "id", req.rest);
        JsonObject u = c == null ? null : req.state.find("users", "userId", s(c, "userId"));
        if (u == null) {
            throw Reply.bad("签约链接无效");
        }
        u.addProperty("isContract", 1);
        return new Backend.Raw("<html><body>签约完成，请返回应用</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8),
                "text/html; charset=utf-8");
    }

    // ---- helpers (FxApi uses them too)

    static String balance(JsonObject u) {
        return u.has("balance") ? s(u, "balance") : "0.00";
    }

    /** The rows of a table that belong to the logged-in user. */
    static List<JsonObject> mine(Req req, String table) {
        return rows(req.state, table, "userId", s(req.user(), "userId"));
    }

    static List<JsonObject> rows(State state, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : state.table(table)) {
            if (s(r, field).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    static List<JsonObject> newest(List<JsonObject> rows) {
        rows.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return rows;
    }

    /** Gives seed rows with "daysAgo" a createTime that many days back. */
    static void dated(State state, String table) {
        for (JsonObject r : state.table(table)) {
            if (r.has("daysAgo")) {
                long t = System.currentTimeMillis() - r.remove("daysAgo").getAsLong() * 86_400_000L;
                r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t)) + " 09:00:00");
            }
        }
    }

    static String s(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int n(JsonObject o, String f) {
        return s(o, f).isEmpty() ? 0 : (int) Double.parseDouble(s(o, f));
    }

    static double d(JsonObject o, String f) {
        return s(o, f).isEmpty() ? 0 : Double.parseDouble(s(o, f));
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
