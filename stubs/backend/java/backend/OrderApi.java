package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server (part of stubs/backend): the cart, orders, refunds, shipments and group-buy orders.
 * Its seed data is backend/seed-order.json. Table cartRows {id, userId, productId, goodsImage, productName,
 * specification, specId, price, productNum}: the lines of each user's cart (ShopcarListEntity less userId).
 */
class OrderApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-order.json");
        b.on("/cart/addCart", OrderApi::addCart);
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
}
