// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server (part of stubs/backend): checkout and payment: order preview, pickup stores, placing orders, the pay endpoints.
 * Its seed data is backend/seed-checkout.json: stores {id, name, bgImage, lat, lng, phone, address} (the pickup stores)
 * and storeBinds {userId, storeId} (the store each user picks up at). It reads and writes the other areas' tables in
 * their shapes: products, skus, groupRecords, limitBuyRecords, coupons, userCoupons (ShopApi), cartRows, orders
 * (OrderApi), addresses (PcenterApi).
 * Prices come from the product and the sku, never from the app. A buyer is logged in, so pays the member price (the
 * sku's skuPrice; nomemberPrice is what guests are shown); a group buy the sku's groupPrice; flash-sale and special
 * goods (isActive 1, 3) the activity price for as many as the user's limit (limitNum less what limitBuyRecords hold)
 * and the activity's stock (totalAmount - soldAmount) still allow, the rest at the original price (oldPrice, sent as
 * originalPrice). Express costs EXPRESS_FEE on goods below FREE_EXPRESS_FROM; pickup is free.
 */
public class CheckoutApi {
    static final double EXPRESS_FEE = 10;
    static final double FREE_EXPRESS_FROM = 99;

    /** The payment service: whether paying the order went through (authCode: the code scanned, null for quick pay). */
    public interface Payment {
        boolean pay(JsonObject order, String authCode);
    }

    /**
     * Stand-in for the payment service, which is off this machine: it never confirms a payment, so the order stays
     * unpaid. Only test code puts another here.
     */
    public static Payment payment = (order, authCode) -> false;

    static void register(Backend b) {
        b.state.seed("/backend/seed-checkout.json");
        b.on("/store/list", CheckoutApi::stores);
        b.on("/store/bindStore", CheckoutApi::bindStore);
        b.on("/store/getMyStore", req -> {
            JsonObject store = myStore(req, req.user());
            return store == null ? "" : s(store, "name");
        });
        b.on("/cart/orderShow", req -> preview(req, req.user(), lines(req, req.user(), true)));
        b.on("/product/userBuy", CheckoutApi::userBuy);
        b.on("/cart/orderSubmit", CheckoutApi::submit);
        b.on("/alipay/pay", req -> pay(req, null));
        b.on("/alipay/payOrder", req -> pay(req, req.need("authCode")));
    }

    static String s(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static double d(JsonObject o, String f) {
        return s(o, f).isEmpty() ? 0 : Double.parseDouble(s(o, f));
    }

    static int n(JsonObject o, String f) {
        return (int) d(o, f);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static boolean mine(JsonObject row, JsonObject user) {
        return s(row, "userId").equals(s(user, "userId"));
    }

    // ---- pickup stores

    /** {page, limit, lng, lat, name?}: stores whose name holds the text, nearest first with the distance in km (none without a location). */
    static Object stores(Req req) {
        double lat = req.str("lat") == null ? 0 : Double.parseDouble(req.str("lat"));
        double lng = req.str("lng") == null ? 0 : Double.parseDouble(req.str("lng"));
        String name = req.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject store : req.state.table("stores")) {
            if (name == null || s(store, "name").contains(name.trim())) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "name", "bgImage", "lat", "lng"}) {
                    o.add(f, store.get(f));
                }
                if (lat != 0 || lng != 0) {
                    o.addProperty("distance", String.format("%.1f", km(lat, lng, d(store, "lat"), d(store, "lng"))));
                }
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        return req.page(out);
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** {id}: the user picks up at this store from now on. */
    static Object bindStore(Req req) {
        JsonObject user = req.user();
        JsonObject store = req.state.find("stores", "id", req.need("id"));
        if (store == null) {
            throw Reply.bad("门店不存在");
        }
        req.state.table("storeBinds").removeIf(r -> mine(r, user));
        JsonObject bind = new JsonObject();
        bind.addProperty("userId", s(user, "userId"));
        bind.addProperty("storeId", s(store, "id"));
        req.state.table("storeBinds").add(bind);
        return "绑定成功";
    }

    static JsonObject myStore(Req req, JsonObject user) {
        for (JsonObject r : req.state.table("storeBinds")) {
            if (mine(r, user)) {
                return req.state.find("stores", "id", s(r, "storeId"));
            }
        }
        return null;
    }

    // ---- order preview

    /** The lines bought: the user's cart rows of ids, or one product {productId, specId, productNum, flag 1 group buy}. */
    static List<JsonObject> lines(Req req, JsonObject user, boolean fromCart) {
        List<JsonObject> out = new ArrayList<>();
        if (fromCart) {
            List<String> ids = Arrays.asList(req.need("ids").split(","));
            for (JsonObject row : req.state.table("cartRows")) {
                if (mine(row, user) && ids.contains(s(row, "id"))) {
                    out.add(line(req, user, s(row, "productId"), s(row, "specId"), n(row, "productNum"), false));
                }
            }
            if (out.isEmpty()) {
                throw Reply.bad("购物车商品不存在");
            }
        } else {
            out.add(line(req, user, req.need("productId"), req.need("specId"), req.num("productNum", 1), req.num("flag", 0) == 1));
        }
        return out;
    }

    /** A line priced for this user (see the class comment); actNum of them at price, the rest at originalPrice. */
    static JsonObject line(Req req, JsonObject user, String productId, String specId, int num, boolean group) {
        JsonObject p = req.state.find("products", "id", productId);
        JsonObject sku = req.state.find("skus", "id", specId);
        if (p == null || sku == null || !s(sku, "productId").equals(productId)) {
            throw Reply.bad("商品不存在或已下架");
        }
        if (num < 1 || num > n(sku, "skuStock")) {
            throw Reply.bad(s(p, "name") + "库存不足");
        }
        int active = n(p, "isActive");
        String price = s(sku, "skuPrice");
        String original = price;
        int actNum = num;
        if (group) {
            if (active != 2) {
                throw Reply.bad("该商品不在拼团中");
            }
            price = sku.has("groupPrice") ? s(sku, "groupPrice") : price;
        } else if (active == 1 || active == 3) {
            original = s(p, "oldPrice");
            int limit = p.has("limitNum") ? n(p, "limitNum") : -1;
            int left = n(p, "totalAmount") > 0 ? n(p, "totalAmount") - n(p, "soldAmount") : num;
            actNum = Math.max(0, Math.min(Math.min(num, left), limit == -1 ? num : limit - bought(req, user, productId)));
        }
        JsonObject l = new JsonObject();
        l.addProperty("productId", productId);
        l.addProperty("specId", specId);
        l.addProperty("goodsImage", s(p, "pruductImg"));
        l.addProperty("productName", s(p, "name"));
        l.addProperty("specification", s(sku, "attrValueId"));
        l.addProperty("price", price);
        l.addProperty("originalPrice", original);
        l.addProperty("productNum", num);
        l.addProperty("actNum", actNum);
        l.addProperty("total", money(actNum * Double.parseDouble(price) + (num - actNum) * Double.parseDouble(original)));
        l.addProperty("status", "");
        return l;
    }

    /** How many of the product the user bought at its activity price. */
    static int bought(Req req, JsonObject user, String productId) {
        int sum = 0;
        for (JsonObject r : req.state.table("limitBuyRecords")) {
            sum += mine(r, user) && s(r, "productId").equals(productId) ? n(r, "amount") : 0;
        }
        return sum;
    }

    static double goods(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += d(l, "total");
        }
        return sum;
    }

    static double express(double goods) {
        return goods >= FREE_EXPRESS_FROM ? 0 : EXPRESS_FEE;
    }

    /** data of orderShow / userBuy: the lines, the coupons usable on them, the default address, goods and express price. */
    static JsonObject preview(Req req, JsonObject user, List<JsonObject> lines) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        lines.forEach(list::add);
        o.add("cartList", list);
        JsonArray coupons = new JsonArray();
        for (JsonObject uc : req.state.table("userCoupons")) {
            JsonObject c = coupon(req, user, uc, lines);
            if (c != null) {
                JsonObject v = new JsonObject();
                v.addProperty("couponSn", s(uc, "couponSn"));
                for (String f : new String[]{"couponMoney", "minMoney", "startTime", "endTime"}) {
                    v.addProperty(f, s(c, f));
                }
                coupons.add(v);
            }
        }
        o.add("couponList", coupons);
        JsonObject address = null;
        for (JsonObject a : req.state.table("addresses")) {
            address = mine(a, user) && (address == null || n(a, "isDefault") == 1) ? a : address;
        }
        o.add("address", address == null ? JsonNull.INSTANCE : address);
        o.addProperty("orderProductPrice", Double.parseDouble(money(goods(lines))));
        o.addProperty("expressPrice", express(goods(lines)));
        return o;
    }

    /** The coupon of a claimed one (userCoupons row) if the user may use it on these lines, else null. */
    static JsonObject coupon(Req req, JsonObject user, JsonObject uc, List<JsonObject> lines) {
        JsonObject c = req.state.find("coupons", "id", s(uc, "couponId"));
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        if (c == null || !mine(uc, user) || n(uc, "state") != 0 || now.compareTo(s(c, "startTime")) < 0 || now.compareTo(s(c, "endTime")) > 0) {
            return null;
        }
        double sum = 0;
        for (JsonObject l : lines) {
            JsonObject p = req.state.find("products", "id", s(l, "productId"));
            if ((s(c, "productIds").isEmpty() || Arrays.asList(s(c, "productIds").split(",")).contains(s(l, "productId")))
                    && (s(c, "categoryId").isEmpty() || s(c, "categoryId").equals(s(p, "categoryId")))) {
                sum += d(l, "total");
            }
        }
        return sum > 0 && sum >= d(c, "minMoney") ? c : null;
    }

    /** The open group a group buy joins (groupBuyRecordId), or null when it opens a new one. */
    static JsonObject group(Req req, JsonObject user, String productId) {
        String id = req.str("groupBuyRecordId");
        if (id == null || id.isEmpty()) {
            return null;
        }
        JsonObject g = req.state.find("groupRecords", "id", id);
        if (g == null || !s(g, "productId").equals(productId) || n(g, "state") != 0 || n(g, "amount") < 1
                || Long.parseLong(s(g, "endTime")) < System.currentTimeMillis()) {
            throw Reply.bad("该团已满员或已结束");
        }
        if (g.getAsJsonArray("members").contains(new JsonPrimitive(s(user, "userId")))) {
            throw Reply.bad("您已在该团中");
        }
        return g;
    }

    /** {productId, productNum, specId, flag, groupBuyRecordId?, distributorId?, price, specification}: one product's preview. */
    static Object userBuy(Req req) {
        JsonObject user = req.user();
        List<JsonObject> lines = lines(req, user, false);
        if (req.num("flag", 0) == 1) {
            group(req, user, s(lines.get(0), "productId"));
        }
        return preview(req, user, lines);
    }

    // ---- placing and paying

    /**
     * {fromShopcar, ids or the product keys, sendType 0 express / 1 pickup, addressId, couponSn?, remark}: an unpaid
     * order (OrderApi's shape); the stock and the activity's sold amount go down, the coupon is used, a group is opened
     * or joined, the cart rows leave the cart. data = the order's code.
     */
    static Object submit(Req req) {
        JsonObject user = req.user();
        boolean fromCart = req.num("fromShopcar", 0) == 1;
        List<JsonObject> lines = lines(req, user, fromCart);
        boolean grouped = !fromCart && req.num("flag", 0) == 1;
        JsonObject group = grouped ? group(req, user, s(lines.get(0), "productId")) : null;
        JsonObject o = new JsonObject();
        String id = req.state.newId();
        Date now = new Date();
        o.addProperty("id", id);
        o.addProperty("userId", s(user, "userId"));
        o.addProperty("orderCode", "GL" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
        o.addProperty("orderType", 1);
        o.addProperty("status", "");
        int sendType = req.num("sendType", 0);
        o.addProperty("sendType", sendType);
        if (sendType == 0) {
            JsonObject a = req.state.find("addresses", "id", req.str("addressId"));
            if (a == null || !mine(a, user)) {
                throw Reply.bad("请选择收货地址");
            }
            for (String f : new String[]{"consignee", "phone", "provinceName", "cityName", "areaName", "address"}) {
                o.addProperty(f, s(a, f));
            }
        } else {
            JsonObject store = myStore(req, user);
            if (store == null) {
                throw Reply.bad("请先绑定自提门店");
            }
            o.addProperty("consignee", s(store, "name"));
            o.addProperty("phone", s(store, "phone"));
            for (String f : new String[]{"provinceName", "cityName", "areaName"}) {
                o.addProperty(f, "");
            }
            o.addProperty("address", s(store, "address"));
            o.addProperty("storeId", s(store, "id"));
        }
        double goods = goods(lines);
        double express = sendType == 0 ? express(goods) : 0;
        String sn = req.str("couponSn") == null ? "" : req.str("couponSn");
        JsonObject uc = sn.isEmpty() ? null : req.state.find("userCoupons", "couponSn", sn);
        JsonObject coupon = uc == null ? null : coupon(req, user, uc, lines);
        if (!sn.isEmpty() && coupon == null) {
            throw Reply.bad("该优惠券不可用");
        }
        double sub = coupon == null ? 0 : Math.min(goods, d(coupon, "couponMoney"));
        o.addProperty("remark", req.str("remark") == null ? "" : req.str("remark"));
        o.addProperty("orderProductPrice", money(goods));
        o.addProperty("subPrice", money(sub));
        o.addProperty("expressPrice", money(express));
        o.addProperty("pointPrice", 0);
        o.addProperty("redPacket", "");
        o.addProperty("orderPrice", money(goods + express - sub));
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        for (String f : new String[]{"finishTime", "shipTime", "invoiceNo"}) {
            o.addProperty(f, "");
        }
        o.addProperty("couponSn", coupon == null ? "" : sn);
        o.addProperty("distributorId", req.str("distributorId") == null ? "" : req.str("distributorId"));
        o.addProperty("remindCount", 0);
        o.addProperty("deleted", 0);
        JsonArray list = new JsonArray();
        lines.forEach(list::add);
        o.add("cartList", list);

        for (JsonObject l : lines) {
            JsonObject p = req.state.find("products", "id", s(l, "productId"));
            JsonObject sku = req.state.find("skus", "id", s(l, "specId"));
            sku.addProperty("skuStock", n(sku, "skuStock") - n(l, "productNum"));
            p.addProperty("saleNum", n(p, "saleNum") + n(l, "productNum"));
            if (!grouped && (n(p, "isActive") == 1 || n(p, "isActive") == 3) && n(l, "actNum") > 0) {
                p.addProperty("soldAmount", n(p, "soldAmount") + n(l, "actNum"));
                JsonObject r = new JsonObject();
                r.addProperty("userId", s(user, "userId"));
                r.addProperty("productId", s(p, "id"));
                r.addProperty("amount", n(l, "actNum"));
                req.state.table("limitBuyRecords").add(r);
            }
        }
        if (uc != null) {
            uc.addProperty("state", 1);
        }
        if (grouped && group == null) {
            JsonObject p = req.state.find("products", "id", s(lines.get(0), "productId"));
            group = new JsonObject();
            group.addProperty("id", req.state.newId());
            group.addProperty("productId", s(p, "id"));
            group.addProperty("userId", s(user, "userId"));
            group.addProperty("userName", s(user, "nickName"));
            group.addProperty("userImage", s(user, "userPhoto"));
            group.add("members", new JsonArray());
            group.addProperty("amount", Math.max(1, n(p, "groupSize")));
            group.addProperty("endTime", String.valueOf(now.getTime() + 24 * 3600 * 1000L));
            group.addProperty("state", 0);
            req.state.table("groupRecords").add(group);
        }
        if (group != null) {
            group.getAsJsonArray("members").add(s(user, "userId"));
            group.addProperty("amount", n(group, "amount") - 1);
            group.addProperty("state", n(group, "amount") == 0 ? 1 : 0);
        }
        o.addProperty("groupRecordId", group == null ? "" : s(group, "id"));
        if (fromCart) {
            List<String> ids = Arrays.asList(req.need("ids").split(","));
            req.state.table("cartRows").removeIf(r -> mine(r, user) && ids.contains(s(r, "id")));
        }
        req.state.table("orders").add(o);
        return s(o, "orderCode");
    }

    /** {orderCode, authCode?}: asks the payment service; once it confirms, the order is paid (to ship). */
    static Object pay(Req req, String authCode) {
        JsonObject user = req.user();
        String code = req.need("orderCode");
        JsonObject order = null;
        for (JsonObject o : req.state.table("orders")) {
            order = mine(o, user) && s(o, "orderCode").equals(code) && n(o, "deleted") == 0 ? o : order;
        }
        if (order == null) {
            throw Reply.bad("订单不存在");
        }
        if (n(order, "orderType") != 1) {
            throw Reply.bad("该订单不是待付款订单");
        }
        if (!payment.pay(order, authCode)) {
            throw Reply.bad("支付未完成，订单仍待付款");
        }
        order.addProperty("orderType", 2);
        order.addProperty("finishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return "支付成功";
    }
}
