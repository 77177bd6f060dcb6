// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import static backend.ShopApi.n;
import static backend.ShopApi.now;
import static backend.ShopApi.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the app's server (part of stubs/backend): the cart, orders, refunds, shipments and group-buy orders.
 * Its seed data is backend/seed-order.json. Tables (other areas read and write them in this shape):
 * <ul>
 * <li>cartRows {id, userId, productId, goodsImage, productName, specification, specId, price, productNum}: the lines
 * of each user's cart (ShopcarListEntity less userId).</li>
 * <li>orders {id, userId, orderCode, orderType (1 to pay, 2 to ship, 3 to receive, 4 to review, 6 done, -1 closed),
 * status (refund state of the whole order, "" none), sendType (0 express, else store pickup), consignee, phone,
 * provinceName, cityName, areaName, address (the delivery address, or the store's name and address for pickup),
 * remark, orderProductPrice (goods total), subPrice (coupon discount), expressPrice, pointPrice, redPacket,
 * orderPrice (to pay; money as numeric strings), createTime, finishTime (paid), shipTime ("yyyy-MM-dd HH:mm:ss",
 * "" until then), invoiceNo (tracking number once shipped), couponSn (the userCoupon used, "" none), groupRecordId
 * (the shop's groupRecords id for a group-buy order, "" otherwise), remindCount, deleted (1 = the user removed it
 * from his lists), cartList [{productId, specId, goodsImage, productName, specification, price, productNum, status
 * (refund state of the line, "" none)}]}: the fields OrderListEntity / OrderDetailEntity read, and a few more.</li>
 * <li>shipments {orderCode, com (carrier), nu (tracking number), data [{ftime, context}] newest first}.</li>
 * <li>refunds {id, userId, orderId, orderCode, refundCode, isAll (1 whole order, 0 one line), productId, productNum,
 * status (WAIT_SELLER_AGREE, WAIT_SELLER_CONFIRM once the seller gave the return address, SELLER_REFUSE_BUYER,
 * SUCCESS), refundReason, refundDesc, userPhone, createTime, totalFee, refundTotalFee, consignee, phone, provinceName,
 * cityName, areaName, address (return address), invoiceNo (return tracking number)}. The seller's side has no app
 * call: the seed holds refunds in each state.</li>
 * </ul>
 */
class OrderApi {
    private static final List<String> OPEN = Arrays.asList("WAIT_SELLER_AGREE", "WAIT_SELLER_CONFIRM", "SELLER_REFUSE_BUYER");

    static void register(Backend b) {
        b.state.seed("/backend/seed-order.json");
        b.on("/cart/addCart", OrderApi::addCart);
        b.on("/cart/productList", OrderApi::cartList);
        b.on("/cart/editCart", OrderApi::editCart);
        b.on("/cart/deleteCart", OrderApi::deleteCart);
        b.on("/cart/saveCollect", OrderApi::saveCollect);
        b.on("/order/list", OrderApi::orderList);
        b.on("/order/statisticsCount", OrderApi::counts);
        b.on("/order/orderDetail", req -> order(req, req.need("id")));
        b.on("/order/cancel", OrderApi::cancel);
        b.on("/order/remind", OrderApi::remind);
        b.on("/order/confirm", OrderApi::confirm);
        b.on("/order/delete", OrderApi::delete);
        b.on("/order/getKuaidi", OrderApi::kuaidi);
        b.on("/order/groupBuyList", OrderApi::groupBuyList);
        b.on("/order/groupBuyOrderDetail", req -> groupBuy(req, order(req, req.need("id"))));
        b.on("/refund/refundGoods", OrderApi::refundGoods);
        b.on("/refund/submitRefund", OrderApi::submitRefund);
        b.on("/refund/list", OrderApi::refundList);
        b.on("/refund/refundDetail", OrderApi::refundDetail);
        b.on("/refund/cancelRefund", OrderApi::cancelRefund);
        b.on("/refund/updateRefund", OrderApi::updateRefund);
    }

    /** {productId, productNum, specId, specification, price}: adds a line, or adds to the line of the same sku. */
    static Object addCart(Req req) {
        JsonObject user = req.user();
        JsonObject p = ShopApi.product(req, req.need("productId"));
        if (ShopApi.n(p, "isActive") >= 1 && ShopApi.n(p, "isActive") <= 3) {
            throw Reply.bad("活动商品不能加入购物车");
        }
        JsonObject sku = req.state.find("skus", "id", req.str("specId"));
        if (sku == null || !ShopApi.s(sku, "productId").equals(ShopApi.s(p, "id"))) {
            throw Reply.bad("请选择商品规格");
        }
        int num = req.num("productNum", 1);
        JsonObject row = null;
        for (JsonObject r : req.state.table("cartRows")) {
            if (ShopApi.s(r, "userId").equals(ShopApi.s(user, "userId")) && ShopApi.s(r, "specId").equals(ShopApi.s(sku, "id"))) {
                row = r;
            }
        }
        int total = num + (row == null ? 0 : ShopApi.n(row, "productNum"));
        if (num < 1 || total > ShopApi.n(sku, "skuStock")) {
            throw Reply.bad("库存不足");
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", req.state.newId());
            row.addProperty("userId", ShopApi.s(user, "userId"));
            row.addProperty("productId", ShopApi.s(p, "id"));
            row.addProperty("goodsImage", ShopApi.s(p, "pruductImg"));
            row.addProperty("productName", ShopApi.s(p, "name"));
            row.addProperty("specification", ShopApi.s(sku, "attrValueId"));
            row.addProperty("specId", ShopApi.s(sku, "id"));
            row.addProperty("price", ShopApi.s(sku, "skuPrice"));
            req.state.table("cartRows").add(0, row);
        }
        row.addProperty("productNum", total);
        return "加入购物车成功";
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The records of a table that belong to the logged-in user. */
    static List<JsonObject> mine(Req req, String table) {
        String userId = s(req.user(), "userId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.state.table(table)) {
            if (s(r, "userId").equals(userId) && n(r, "deleted") == 0) {
                rows.add(r);
            }
        }
        return rows;
    }

    static JsonObject mine(Req req, String table, String field, String value) {
        for (JsonObject r : mine(req, table)) {
            if (s(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    // ---- cart

    static Object cartList(Req req) {
        return mine(req, "cartRows");
    }

    /** {id, productNum, ...}: sets a line's quantity, within the sku's stock. */
    static Object editCart(Req req) {
        JsonObject row = mine(req, "cartRows", "id", req.need("id"));
        if (row == null) {
            throw Reply.bad("购物车商品不存在");
        }
        int num = req.num("productNum", 0);
        JsonObject sku = req.state.find("skus", "id", s(row, "specId"));
        if (num < 1 || (sku != null && num > n(sku, "skuStock"))) {
            throw Reply.bad("库存不足");
        }
        row.addProperty("productNum", num);
        return "修改成功";
    }

    /** Removes the user's lines whose ids are in the comma list; the number removed. */
    static int removeRows(Req req, String ids) {
        List<String> wanted = Arrays.asList(ids.split(","));
        List<JsonObject> rows = mine(req, "cartRows");
        rows.removeIf(r -> !wanted.contains(s(r, "id")));
        req.state.table("cartRows").removeAll(rows);
        if (rows.isEmpty()) {
            throw Reply.bad("购物车商品不存在");
        }
        return rows.size();
    }

    static Object deleteCart(Req req) {
        removeRows(req, req.need("ids"));
        return "删除成功";
    }

    /** {ids, products}: the products become favourites (productCollects, as ShopApi keeps them); the lines leave the cart. */
    static Object saveCollect(Req req) {
        String userId = s(req.user(), "userId");
        removeRows(req, req.need("ids"));
        for (String productId : req.need("products").split(",")) {
            if (mine(req, "productCollects", "productId", productId) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", userId);
                c.addProperty("productId", productId);
                c.addProperty("createTime", now());
                req.state.table("productCollects").add(c);
            }
        }
        return "已移入收藏夹";
    }

    // ---- orders

    /** The user's orders, newest first, of one orderType when given. */
    static List<JsonObject> orders(Req req, String orderType) {
        List<JsonObject> list = mine(req, "orders");
        list.removeIf(o -> orderType != null && !orderType.isEmpty() && n(o, "orderType") != (int) Double.parseDouble(orderType));
        list.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return list;
    }

    static Object orderList(Req req) {
        return req.page(orders(req, req.str("orderType")));
    }

    /** Counts of orders to pay, ship and receive, and of refunds still open (state50). */
    static Object counts(Req req) {
        JsonObject c = new JsonObject();
        for (int type = 1; type <= 3; type++) {
            c.addProperty("state" + type, orders(req, String.valueOf(type)).size());
        }
        int open = 0;
        for (JsonObject r : mine(req, "refunds")) {
            open += OPEN.contains(s(r, "status")) ? 1 : 0;
        }
        c.addProperty("state50", open);
        return c;
    }

    static JsonObject order(Req req, String id) {
        JsonObject o = mine(req, "orders", "id", id);
        if (o == null) {
            throw Reply.bad("订单不存在");
        }
        return o;
    }

    /** The user's order of this id, which must be in one of these states. */
    static JsonObject order(Req req, String message, int... types) {
        JsonObject o = order(req, req.need("id"));
        for (int t : types) {
            if (n(o, "orderType") == t) {
                return o;
            }
        }
        throw Reply.bad(message);
    }

    /** An unpaid order closes; its goods go back to stock and its coupon back to the user. */
    static Object cancel(Req req) {
        JsonObject o = order(req, "订单已付款，不能取消", 1);
        o.addProperty("orderType", -1);
        for (JsonElement e : o.getAsJsonArray("cartList")) {
            JsonObject sku = req.state.find("skus", "id", s(e.getAsJsonObject(), "specId"));
            if (sku != null) {
                sku.addProperty("skuStock", n(sku, "skuStock") + n(e.getAsJsonObject(), "productNum"));
            }
        }
        JsonObject coupon = req.state.find("userCoupons", "couponSn", s(o, "couponSn"));
        if (coupon != null && !s(o, "couponSn").isEmpty()) {
            coupon.addProperty("state", 0);
        }
        return "订单已取消";
    }

    static Object remind(Req req) {
        JsonObject o = order(req, "该订单不是待发货订单", 2);
        o.addProperty("remindCount", n(o, "remindCount") + 1);
        return "催单成功";
    }

    static Object confirm(Req req) {
        JsonObject o = order(req, "该订单不是待收货订单", 3);
        o.addProperty("orderType", 6);
        o.addProperty("confirmTime", now());
        FxApi.settle(req.state, o);
        return "确认收货成功";
    }

    static Object delete(Req req) {
        order(req, "只能删除已完成或已关闭的订单", 6, -1).addProperty("deleted", 1);
        return "删除订单成功";
    }

    /** {orderCode}: the shipment of one of the user's orders. */
    static Object kuaidi(Req req) {
        JsonObject o = mine(req, "orders", "orderCode", req.need("orderCode"));
        JsonObject ship = o == null ? null : req.state.find("shipments", "orderCode", s(o, "orderCode"));
        if (ship == null) {
            throw Reply.bad("暂无物流信息");
        }
        return ship;
    }

    // ---- group-buy orders

    /** The order with its group: state (1 in progress, 2 failed, 3 success), reason, group size, member avatars. */
    static JsonObject groupBuy(Req req, JsonObject order) {
        JsonObject g = order.deepCopy();
        JsonObject record = req.state.find("groupRecords", "id", s(order, "groupRecordId"));
        if (record == null) {
            throw Reply.bad("不是拼团订单");
        }
        int state = n(record, "state");
        g.addProperty("state", state == 1 ? 3 : state == 2 ? 2 : 1);
        g.addProperty("reason", state == 2 ? "拼团时间已到，参团人数不足" : "");
        JsonObject product = req.state.find("products", "id", s(record, "productId"));
        g.addProperty("totalAmount", product == null ? 0 : n(product, "groupSize"));
        JsonArray imgs = new JsonArray();
        for (JsonElement m : record.getAsJsonArray("members")) {
            JsonObject u = req.state.find("users", "userId", m.getAsString());
            imgs.add(u == null ? "" : s(u, "userPhoto"));
        }
        g.add("imgList", imgs);
        int quantity = 0;
        for (JsonElement e : order.getAsJsonArray("cartList")) {
            quantity += n(e.getAsJsonObject(), "productNum");
        }
        g.addProperty("totalQuantity", quantity);
        return g;
    }

    static Object groupBuyList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : req.page(groupOrders(req))) {
            list.add(groupBuy(req, o));
        }
        return list;
    }

    static List<JsonObject> groupOrders(Req req) {
        List<JsonObject> list = orders(req, null);
        list.removeIf(o -> s(o, "groupRecordId").isEmpty());
        return list;
    }

    // ---- refunds

    static JsonObject line(JsonObject order, String productId) {
        for (JsonElement e : order.getAsJsonArray("cartList")) {
            if (s(e.getAsJsonObject(), "productId").equals(productId)) {
                return e.getAsJsonObject();
            }
        }
        throw Reply.bad("订单中没有该商品");
    }

    static Object refundGoods(Req req) {
        JsonObject o = mine(req, "orders", "orderCode", req.need("orderCode"));
        if (o == null) {
            throw Reply.bad("订单不存在");
        }
        return line(o, req.need("productId"));
    }

    /** {orderCode, refundReason, phone, isAll, productId?, productNum?, refundDesc?}: a new refund waiting for the seller. */
    static Object submitRefund(Req req) {
        JsonObject user = req.user();
        JsonObject o = mine(req, "orders", "orderCode", req.need("orderCode"));
        if (o == null) {
            throw Reply.bad("订单不存在");
        }
        int type = n(o, "orderType");
        if (type != 2 && type != 3 && type != 4) {
            throw Reply.bad("该订单当前不能申请退换");
        }
        boolean all = req.num("isAll", 1) == 1;
        JsonObject line = all ? null : line(o, req.need("productId"));
        int num = all ? 0 : req.num("productNum", 0);
        boolean taken = !s(o, "status").isEmpty();
        for (JsonElement e : o.getAsJsonArray("cartList")) {
            taken |= (all || e == line) && !s(e.getAsJsonObject(), "status").isEmpty();
        }
        if (taken) {
            throw Reply.bad("已申请过退换，请勿重复提交");
        }
        if (line != null && (num < 1 || num > n(line, "productNum"))) {
            throw Reply.bad("退货数量有误");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", req.state.newId());
        r.addProperty("userId", s(user, "userId"));
        r.addProperty("orderId", s(o, "id"));
        r.addProperty("orderCode", s(o, "orderCode"));
        r.addProperty("refundCode", "TH" + System.currentTimeMillis());
        r.addProperty("isAll", all ? 1 : 0);
        r.addProperty("productId", line == null ? "" : s(line, "productId"));
        r.addProperty("productNum", num);
        r.addProperty("refundReason", req.need("refundReason"));
        r.addProperty("refundDesc", req.str("refundDesc") == null ? "" : req.str("refundDesc"));
        r.addProperty("userPhone", req.need("phone"));
        r.addProperty("createTime", now());
        r.addProperty("totalFee", s(o, "orderPrice"));
        r.addProperty("refundTotalFee", all ? s(o, "orderPrice") : money(Double.parseDouble(s(line, "price")) * num));
        req.state.table("refunds").add(r);
        setStatus(req, r, "WAIT_SELLER_AGREE");
        return "申请已提交";
    }

    /** Sets the refund's state on the refund and on its order (whole) or line. */
    static void setStatus(Req req, JsonObject refund, String status) {
        refund.addProperty("status", status);
        JsonObject o = req.state.find("orders", "id", s(refund, "orderId"));
        (n(refund, "isAll") == 1 ? o : line(o, s(refund, "productId"))).addProperty("status", status);
    }

    /** The refund as the app reads it: the order's type and the lines it covers, each with the refund's state. */
    static JsonObject refundView(Req req, JsonObject refund) {
        JsonObject v = refund.deepCopy();
        JsonObject o = req.state.find("orders", "id", s(refund, "orderId"));
        v.addProperty("orderType", n(o, "orderType"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("cartList")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if (n(refund, "isAll") == 1 || s(l, "productId").equals(s(refund, "productId"))) {
                l.addProperty("status", s(refund, "status"));
                l.addProperty("productNum", n(refund, "isAll") == 1 ? n(l, "productNum") : n(refund, "productNum"));
                lines.add(l);
            }
        }
        v.add("cartList", lines);
        return v;
    }

    static Object refundList(Req req) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> all = mine(req, "refunds");
        all.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        for (JsonObject r : req.page(all)) {
            list.add(refundView(req, r));
        }
        return list;
    }

    /** {id}: a refund id (from the refund list), or an order id (order / group-buy detail): that order's latest refund. */
    static JsonObject refund(Req req, String id) {
        JsonObject found = mine(req, "refunds", "id", id);
        for (JsonObject r : mine(req, "refunds")) {
            if (s(r, "orderId").equals(id)) {
                found = r;
            }
        }
        if (found == null) {
            throw Reply.bad("退换记录不存在");
        }
        return found;
    }

    static Object refundDetail(Req req) {
        return refundView(req, refund(req, req.need("id")));
    }

    /** Withdraws a refund that has not succeeded; the order or line is free for a new one. */
    static Object cancelRefund(Req req) {
        JsonObject r = refund(req, req.need("id"));
        if (s(r, "status").equals("SUCCESS")) {
            throw Reply.bad("退款已完成，不能取消");
        }
        setStatus(req, r, "");
        req.state.table("refunds").remove(r);
        return "取消成功";
    }

    /** {id, invoiceNo}: the tracking number of the goods sent back, once the seller has given the return address. */
    static Object updateRefund(Req req) {
        JsonObject r = refund(req, req.need("id"));
        if (!s(r, "status").equals("WAIT_SELLER_CONFIRM") || s(r, "consignee").isEmpty()) {
            throw Reply.bad("商家尚未同意退货");
        }
        r.addProperty("invoiceNo", req.need("invoiceNo"));
        return "提交成功";
    }
}
