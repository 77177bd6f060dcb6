// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import static backend.WalletApi.d;
import static backend.WalletApi.money;
import static backend.WalletApi.n;
import static backend.WalletApi.newest;
import static backend.WalletApi.rows;
import static backend.WalletApi.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's server (part of stubs/backend): the distribution centre and store management.
 * Its seed data is backend/seed-fx.json. A user's store is the shopId on the user record (a pickup store's id in the
 * checkout's stores): the owner (userType 1) and partners (2) see its figures; distributors (3, 4) with that shopId are
 * its distributors.
 * <ul>
 * <li>orders (the order area's; its seed rows here are the stores' and distributors' orders, bought by user 1804):
 * {id, orderCode, userId (buyer), shopId (or the checkout's storeId), distributorId ("" none), orderType (1 to pay, 2 to ship, 3 to receive,
 * 4 to review, 6 done, -1 closed), status ("" or a refund state), orderPrice, expressPrice, redPacket, createTime,
 * cartList [{productId, goodsImage, productName, specification, price, productNum, incomePrice (per unit), status}]}.
 * Paid orders (not 1 or -1) count; an order's income is the sum of incomePrice x productNum, none once refunded.</li>
 * <li>incomes (WalletApi's): a distributor's earnings; redPackets {id, userId, price, createTime}: the red-packet
 * balance is their sum less the redPacket its owner's orders used.</li>
 * <li>materialClassifies {id, materialName}; materials {id, materialClassifyId, logoPic, productName, content,
 * materialPic "a,b", productId, recommend 0/1, createTime}; groupClassifies {id, groupName}; groupQuestions {id,
 * groupClassifyId, title, content}.</li>
 * <li>tutors {shopId, tutorName, tutorImage, weixinNumber, qrCodePic}: the tutor card of a store.</li>
 * <li>staff {shopId, userId, createTime}; users: shopPwd ("" not set), shopDataStatus 0 shown / 1 hidden.</li>
 * <li>limitRewards, limitRewardSales, products (the shop's: buy-reward periods, sales in them, products with
 * limitRewardDetailId); rewardClaims {limitRewardId, productId, userId, createTime}.</li>
 * </ul>
 */
class FxApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-fx.json");
        WalletApi.dated(b.state, "orders");
        WalletApi.dated(b.state, "redPackets");
        String c = "/StationmasterCenter/";
        b.on(c + "calculateEarnings", FxApi::earnings);
        b.on(c + "redPcketCalculateEarnings", FxApi::redPackets);
        b.on(c + "getRedpacketRecord", req -> req.page(newest(WalletApi.mine(req, "redPackets"))));
        b.on(c + "materialcircleRecommend", req -> req.page(newest(rows(state(req), "materials", "recommend", "1"))));
        b.on(c + "materialclassify", req -> state(req).table("materialClassifies"));
        b.on(c + "materialcircleList", req -> req.page(newest(rows(state(req), "materials", "materialClassifyId",
                req.need("materialClassifyId")))));
        b.on(c + "groupassistantclassify", req -> state(req).table("groupClassifies"));
        b.on(c + "groupQuestions", req -> req.page(rows(state(req), "groupQuestions", "groupClassifyId",
                req.need("groupClassifyId"))));
        b.on(c + "orderManage", FxApi::fxOrders);
        b.on(c + "fansManage", FxApi::fans);
        b.on(c + "fansManagedetail", FxApi::fanOrders);
        b.on(c + "mytutor", req -> tutor(req, s(req.user(), "shopId")));
        b.on(c + "mytutorlist", req -> tutor(req, s(req.user(), "shopId")));
        b.on(c + "mytutorSaveupdate", FxApi::saveTutor);
        b.on("/limitReward/list", FxApi::rewards);
        b.on("/limitReward/acceptReward", FxApi::accept);
        b.on("/limitReward/rewardRankList", FxApi::ranking);
        b.on("/myStore/index", FxApi::storeIndex);
        b.on("/myStore/orderDetail", req -> storeOrders(req, false));
        b.on("/myStore/incomeDetail", req -> storeOrders(req, true));
        b.on("/myStore/customer", FxApi::customers);
        b.on("/myStore/customerOrder", FxApi::customerOrders);
        b.on("/myStore/fxCustomer", FxApi::distributors);
        b.on("/myStore/fxIncomeDetail", FxApi::distributorIncome);
        b.on("/myStore/myStaff", FxApi::staff);
        b.on("/myStore/checkByPhone", FxApi::checkByPhone);
        b.on("/myStore/addMyStaff", FxApi::addStaff);
        b.on("/myStore/deleteMyStaff", FxApi::deleteStaff);
        b.on("/password/queryShopDataStatus", FxApi::dataStatus);
        b.on("/password/updateStatus", FxApi::updateStatus);
        b.on("/password/verification", req -> setPassword(req, false));
        b.on("/password/updateShopPwd", req -> setPassword(req, true));
    }

    static State state(Req req) {
        req.user();
        return req.state;
    }

    // ---- distribution centre

    static Object earnings(Req req) {
        return sums(WalletApi.mine(req, "incomes"), "incomePrice");
    }

    static Object redPackets(Req req) {
        JsonObject o = sums(WalletApi.mine(req, "redPackets"), "price");
        double used = 0;
        for (JsonObject order : paid(WalletApi.mine(req, "orders"))) {
            used += d(order, "redPacket");
        }
        o.addProperty("balance", Double.parseDouble(s(o, "accumulatedEarnings")) - used);
        return o;
    }

    /** todayEarnings and accumulatedEarnings: the sums of a field over today's rows and over all. */
    static JsonObject sums(List<JsonObject> list, String field) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        double day = 0;
        double all = 0;
        for (JsonObject r : list) {
            all += d(r, field);
            day += s(r, "createTime").startsWith(today) ? d(r, field) : 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("todayEarnings", money(day));
        o.addProperty("accumulatedEarnings", money(all));
        return o;
    }

    /** {type 4 all / 1 not settled / 2 settled / 3 refund}: the paid orders I referred. */
    static Object fxOrders(Req req) {
        int type = req.num("type", 4);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(paid(rows(req.state, "orders", "distributorId", s(req.user(), "userId"))))) {
            boolean refund = !s(o, "status").isEmpty();
            boolean settled = !refund && n(o, "orderType") == 6;
            if (type == 4 || type == 3 && refund || type == 2 && settled || type == 1 && !refund && !settled) {
                JsonObject r = order(req.state, o);
                JsonObject buyer = buyer(req, o);
                r.addProperty("nickName", s(buyer, "nickName"));
                r.addProperty("userPhoto", s(buyer, "userPhoto"));
                r.addProperty("orderTypeName", refund ? ("SUCCESS".equals(s(o, "status")) ? "已退款" : "退款中")
                        : settled ? "已入账" : "未入账");
                out.add(r);
            }
        }
        return req.page(out);
    }

    /** The buyers of the orders I referred, with how many goods each bought. */
    static Object fans(Req req) {
        Map<String, JsonObject> fans = new LinkedHashMap<>();
        for (JsonObject o : newest(paid(rows(req.state, "orders", "distributorId", s(req.user(), "userId"))))) {
            JsonObject buyer = buyer(req, o);
            JsonObject f = fans.computeIfAbsent(s(o, "userId"), k -> new JsonObject());
            for (String k : new String[]{"userId", "nickName", "phone", "userPhoto"}) {
                f.addProperty(k, s(buyer, k));
            }
            f.addProperty("buyGoodNum", n(f, "buyGoodNum") + n(order(req.state, o), "totalQuantity"));
        }
        return req.page(new ArrayList<>(fans.values()));
    }

    /** {userId}: that member's orders I referred. */
    static Object fanOrders(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(paid(rows(req.state, "orders", "distributorId", s(req.user(), "userId"))))) {
            if (s(o, "userId").equals(req.need("userId"))) {
                out.add(order(req.state, o));
            }
        }
        return req.page(out);
    }

    /** The tutor card of a store; null data when it has none (the screens then stay empty). */
    static Object tutor(Req req, String shopId) {
        return req.state.find("tutors", "shopId", shopId);
    }

    /** {tutorName, tutorImage, qrCodePic, weixinNumber, shopId}: the store's tutor card. */
    static Object saveTutor(Req req) {
        String shopId = req.need("shopId");
        if (!shopId.equals(s(req.user(), "shopId"))) {
            throw Reply.bad("无权修改该店铺的导师信息");
        }
        JsonObject t = req.state.find("tutors", "shopId", shopId);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("shopId", shopId);
            req.state.table("tutors").add(t);
        }
        for (String f : new String[]{"tutorName", "tutorImage", "qrCodePic", "weixinNumber"}) {
            t.addProperty(f, req.need(f));
        }
        return "保存成功";
    }

    // ---- reward centre (the buy-reward periods are the shop's)

    /** {type 1 all / 2 the ones I take part in / 3 the others}. */
    static Object rewards(Req req) {
        String me = s(req.user(), "userId");
        int type = req.num("type", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.state.table("products")) {
            JsonObject r = req.state.find("limitRewards", "id", s(p, "limitRewardDetailId"));
            if (r == null) {
                continue;
            }
            boolean joined = sale(req, s(r, "id"), me) != null;
            if (type == 1 || type == 2 && joined || type == 3 && !joined) {
                JsonObject o = new JsonObject();
                o.addProperty("limitRewardId", s(r, "id"));
                o.addProperty("productId", s(p, "id"));
                o.addProperty("productName", s(p, "name"));
                o.addProperty("productImage", s(p, "pruductImg"));
                for (String f : new String[]{"endTime", "rewardValue", "fullMoney", "rank"}) {
                    o.add(f, r.get(f));
                }
                o.addProperty("state", rewardState(req, r, s(p, "id"), me));
                out.add(o);
            }
        }
        return req.page(out);
    }

    /** 1 won and claimable, 4 claimed, 0 otherwise (running, or not won). */
    static int rewardState(Req req, JsonObject r, String productId, String me) {
        for (JsonObject c : rows(req.state, "rewardClaims", "userId", me)) {
            if (s(c, "limitRewardId").equals(s(r, "id")) && s(c, "productId").equals(productId)) {
                return 4;
            }
        }
        List<JsonObject> sales = sales(req, s(r, "id"));
        JsonObject mine = sale(req, s(r, "id"), me);
        boolean over = WalletApi.now().compareTo(s(r, "endTime")) > 0;
        return over && mine != null && d(mine, "saleAmount") >= d(r, "fullMoney") && sales.indexOf(mine) < n(r, "rank") ? 1 : 0;
    }

    /** {productId, limitRewardId}: credits the reward to the wallet. */
    static Object accept(Req req) {
        JsonObject u = req.user();
        JsonObject r = req.state.find("limitRewards", "id", req.need("limitRewardId"));
        if (r == null) {
            throw Reply.bad("活动不存在");
        }
        int state = rewardState(req, r, req.need("productId"), s(u, "userId"));
        if (state != 1) {
            throw Reply.bad(state == 4 ? "奖励已领取" : "未达到领奖条件");
        }
        JsonObject c = new JsonObject();
        c.addProperty("limitRewardId", s(r, "id"));
        c.addProperty("productId", req.str("productId"));
        c.addProperty("userId", s(u, "userId"));
        c.addProperty("createTime", WalletApi.now());
        req.state.table("rewardClaims").add(c);
        WalletApi.credit(req.state, s(u, "userId"), "限时奖励", d(r, "rewardValue"), "");
        return "领取成功";
    }

    /** {limitRewardId, productId}: the sellers by sales in that period. */
    static Object ranking(Req req) {
        req.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : sales(req, req.need("limitRewardId"))) {
            JsonObject u = req.state.find("users", "userId", s(x, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("rank", out.size() + 1);
            o.addProperty("userName", u == null ? "用户" + s(x, "userId") : s(u, "nickName"));
            o.addProperty("userImage", u == null ? "" : s(u, "userPhoto"));
            o.addProperty("currSaleAmount", money(d(x, "saleAmount")));
            out.add(o);
        }
        return req.page(out);
    }

    static List<JsonObject> sales(Req req, String rewardId) {
        List<JsonObject> list = rows(req.state, "limitRewardSales", "limitRewardDetailId", rewardId);
        list.sort((a, b) -> Double.compare(d(b, "saleAmount"), d(a, "saleAmount")));
        return list;
    }

    static JsonObject sale(Req req, String rewardId, String userId) {
        for (JsonObject x : sales(req, rewardId)) {
            if (s(x, "userId").equals(userId)) {
                return x;
            }
        }
        return null;
    }

    // ---- store

    /** The paid orders of my store, newest first, optionally of one month ("YYYY-M"). */
    static List<JsonObject> shopOrders(Req req, String tradeDate) {
        String shopId = s(req.user(), "shopId");
        if (shopId.isEmpty()) {
            throw Reply.bad("您还没有店铺");
        }
        String month = "";
        if (tradeDate != null && !tradeDate.isEmpty()) {
            String[] ym = tradeDate.split("-");
            try {
                month = String.format(Locale.ROOT, "%04d-%02d", Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
            } catch (RuntimeException e) {
                throw Reply.bad("日期格式有误");
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newest(paid(new ArrayList<>(req.state.table("orders"))))) {
            // the checkout stores a pickup order's store as storeId
            if (shopId.equals(s(o, "shopId").isEmpty() ? s(o, "storeId") : s(o, "shopId")) && s(o, "createTime").startsWith(month)) {
                out.add(o);
            }
        }
        return out;
    }

    /** {tradeDate}: the store's figures for all time or one month. */
    static Object storeIndex(Req req) {
        List<JsonObject> orders = shopOrders(req, req.str("tradeDate"));
        double price = 0;
        double income = 0;
        List<String> buyers = new ArrayList<>();
        for (JsonObject o : orders) {
            price += d(o, "orderPrice");
            income += s(o, "status").isEmpty() ? d(order(req.state, o), "incomePrice") : 0;
            if (!buyers.contains(s(o, "userId"))) {
                buyers.add(s(o, "userId"));
            }
        }
        String shopId = s(req.user(), "shopId");
        JsonObject d = new JsonObject();
        d.addProperty("totalOrderPrice", Double.parseDouble(money(price)));
        d.addProperty("totalIncomePrice", Double.parseDouble(money(income)));
        d.addProperty("totalOrderCount", orders.size());
        d.addProperty("customerCount", buyers.size());
        d.addProperty("myStaffCount", rows(req.state, "staff", "shopId", shopId).size());
        d.addProperty("fxStaffCount", distributorsOf(req, shopId).size());
        return d;
    }

    /** {orderCode ("" all)}: the store's orders, or (income) its settled ones, with their income. */
    static Object storeOrders(Req req, boolean income) {
        String code = req.str("orderCode") == null ? "" : req.str("orderCode").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shopOrders(req, "")) {
            if (s(o, "orderCode").contains(code) && (!income || n(o, "orderType") == 6 && s(o, "status").isEmpty())) {
                JsonObject r = new JsonObject();
                JsonObject full = order(req.state, o);
                r.addProperty("orderCode", s(o, "orderCode"));
                r.addProperty("nickName", s(buyer(req, o), "nickName"));
                r.addProperty("createTime", s(o, "createTime"));
                r.addProperty("incomePrice", s(full, "incomePrice"));
                r.add("incomeList", full.get("cartList"));
                out.add(r);
            }
        }
        return req.page(out);
    }

    /** The store's buyers with what each spent. */
    static Object customers(Req req) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : shopOrders(req, "")) {
            JsonObject c = out.computeIfAbsent(s(o, "userId"), k -> person(buyer(req, o), 0));
            c.addProperty("totalPrice", money(d(c, "totalPrice") + d(o, "orderPrice")));
        }
        return req.page(new ArrayList<>(out.values()));
    }

    /** {userId, tradeDate}: one buyer's store orders. */
    static Object customerOrders(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shopOrders(req, req.str("tradeDate"))) {
            if (s(o, "userId").equals(req.need("userId"))) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"orderCode", "orderPrice", "createTime"}) {
                    r.add(f, o.get(f));
                }
                out.add(r);
            }
        }
        return req.page(out);
    }

    static List<JsonObject> distributorsOf(Req req, String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows(req.state, "users", "shopId", shopId)) {
            if (n(u, "userType") == 3 || n(u, "userType") == 4) {
                out.add(u);
            }
        }
        return out;
    }

    /** The store's distributors with the sales they brought. */
    static Object distributors(Req req) {
        List<JsonObject> orders = shopOrders(req, "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : distributorsOf(req, s(req.user(), "shopId"))) {
            double sum = 0;
            for (JsonObject o : orders) {
                sum += s(o, "distributorId").equals(s(u, "userId")) ? d(o, "orderPrice") : 0;
            }
            out.add(person(u, sum));
        }
        return req.page(out);
    }

    /** {userId}: the goods a distributor sold in my store (not refunded), with the distributor's income on each. */
    static Object distributorIncome(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : shopOrders(req, "")) {
            if (s(o, "distributorId").equals(req.need("userId")) && s(o, "status").isEmpty()) {
                for (JsonElement e : order(req.state, o).getAsJsonArray("cartList")) {
                    JsonObject line = e.getAsJsonObject();
                    JsonObject r = new JsonObject();
                    r.add("productName", line.get("productName"));
                    r.add("price", line.get("price"));
                    r.add("incomePrice", line.get("incomePrice"));
                    r.add("createTime", o.get("createTime"));
                    out.add(r);
                }
            }
        }
        return req.page(out);
    }

    static Object staff(Req req) {
        String shopId = s(req.user(), "shopId");
        List<JsonObject> orders = shopOrders(req, "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : newest(rows(req.state, "staff", "shopId", shopId))) {
            double sum = 0;
            for (JsonObject o : orders) {
                sum += s(o, "userId").equals(s(st, "userId")) ? d(o, "orderPrice") : 0;
            }
            out.add(person(req.state.find("users", "userId", s(st, "userId")), sum));
        }
        return req.page(out);
    }

    /** {phone}: the registered user to add as staff. */
    static Object checkByPhone(Req req) {
        req.user();
        JsonObject u = req.state.find("users", "phone", req.need("phone").trim());
        if (u == null) {
            throw Reply.bad("该手机号未注册");
        }
        JsonObject o = new JsonObject();
        o.addProperty("nickName", s(u, "nickName"));
        return o;
    }

    static Object addStaff(Req req) {
        JsonObject me = req.user();
        String shopId = s(me, "shopId");
        JsonObject u = req.state.find("users", "phone", req.need("phone").trim());
        if (u == null) {
            throw Reply.bad("该手机号未注册");
        }
        if (u == me) {
            throw Reply.bad("不能添加自己为员工");
        }
        if (staffRow(req, shopId, s(u, "userId")) != null) {
            throw Reply.bad("该用户已是本店员工");
        }
        JsonObject st = new JsonObject();
        st.addProperty("shopId", shopId);
        st.addProperty("userId", s(u, "userId"));
        st.addProperty("createTime", WalletApi.now());
        req.state.table("staff").add(st);
        return "添加成功";
    }

    static Object deleteStaff(Req req) {
        JsonObject st = staffRow(req, s(req.user(), "shopId"), req.need("userId"));
        if (st == null) {
            throw Reply.bad("该用户不是本店员工");
        }
        req.state.table("staff").remove(st);
        return "移除成功";
    }

    static JsonObject staffRow(Req req, String shopId, String userId) {
        for (JsonObject st : rows(req.state, "staff", "shopId", shopId)) {
            if (s(st, "userId").equals(userId)) {
                return st;
            }
        }
        return null;
    }

    // ---- store password and the hidden income

    static Object dataStatus(Req req) {
        JsonObject u = req.user();
        JsonObject o = new JsonObject();
        o.addProperty("status", n(u, "shopDataStatus"));
        o.addProperty("shopPwd", s(u, "shopPwd").isEmpty() ? "" : "******");
        return o;
    }

    /** {status, shopPwd?}: hiding needs a password set; showing needs the password. */
    static Object updateStatus(Req req) {
        JsonObject u = req.user();
        int status = req.num("status", 0);
        if (s(u, "shopPwd").isEmpty()) {
            throw Reply.bad("请先设置店铺密码");
        }
        if (status == 0 && !s(u, "shopPwd").equals(req.str("shopPwd"))) {
            throw Reply.bad("店铺密码错误");
        }
        u.addProperty("shopDataStatus", status == 0 ? 0 : 1);
        return "设置成功";
    }

    /** {phone, random, shopPwd}: sets (or, change, replaces) the store password after the SMS code. */
    static Object setPassword(Req req, boolean change) {
        JsonObject u = req.user();
        if (change == s(u, "shopPwd").isEmpty()) {
            throw Reply.bad(change ? "还未设置店铺密码" : "店铺密码已设置");
        }
        if (!req.need("phone").equals(s(u, "phone"))) {
            throw Reply.bad("请使用本账号绑定的手机号");
        }
        String pwd = req.need("shopPwd");
        if (pwd.length() < 6 || pwd.length() > 12) {
            throw Reply.bad("店铺密码为6-12位");
        }
        if (!req.state.useSmsCode(req.need("phone"), req.need("random"))) {
            throw Reply.bad("验证码错误");
        }
        u.addProperty("shopPwd", pwd);
        return "保存成功";
    }

    /** When an order is done (OrderApi's confirm), its distributor earns the order's income into the wallet. */
    static void settle(State state, JsonObject order) {
        if (!s(order, "distributorId").isEmpty() && state.find("users", "userId", s(order, "distributorId")) != null) {
            JsonObject buyer = state.find("users", "userId", s(order, "userId"));
            WalletApi.credit(state, s(order, "distributorId"), buyer == null ? "" : s(buyer, "nickName"),
                    d(order(state, order), "incomePrice"), s(order, "orderCode"));
        }
    }

    // ---- orders as these lists send them

    static List<JsonObject> paid(List<JsonObject> orders) {
        orders.removeIf(o -> n(o, "orderType") == 1 || n(o, "orderType") == -1);
        return orders;
    }

    static JsonObject buyer(Req req, JsonObject order) {
        JsonObject u = req.state.find("users", "userId", s(order, "userId"));
        return u == null ? new JsonObject() : u;
    }

    /**
     * A copy with totalQuantity, incomePrice (the order's income) and each line's income; a line without incomePrice
     * (as the checkout writes them) earns its sku's or product's.
     */
    static JsonObject order(State state, JsonObject o) {
        JsonObject r = o.deepCopy();
        JsonArray lines = new JsonArray();
        int count = 0;
        double income = 0;
        for (JsonElement e : o.getAsJsonArray("cartList")) {
            JsonObject line = e.getAsJsonObject().deepCopy();
            if (!line.has("incomePrice")) {
                JsonObject sku = state.find("skus", "id", s(line, "specId"));
                JsonObject p = state.find("products", "id", s(line, "productId"));
                line.addProperty("incomePrice", sku != null ? s(sku, "incomePrice") : p != null ? s(p, "incomePrice") : "0");
            }
            double lineIncome = d(line, "incomePrice") * n(line, "productNum");
            line.addProperty("incomePrice", money(lineIncome));
            count += n(line, "productNum");
            income += lineIncome;
            lines.add(line);
        }
        r.add("cartList", lines);
        r.addProperty("totalQuantity", count);
        r.addProperty("incomePrice", money(income));
        return r;
    }

    static JsonObject person(JsonObject u, double totalPrice) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"userId", "nickName", "phone"}) {
            o.addProperty(f, u == null ? "" : s(u, f));
        }
        o.addProperty("totalPrice", money(totalPrice));
        return o;
    }
}
