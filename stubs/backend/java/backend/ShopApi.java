// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server (part of stubs/backend): the shop: catalogue, categories, products and specs, flash sales, group buys, themes, banners, posters, adverts, coupons, collections.
 * Its seed data is backend/seed-shop.json. Tables (other areas read and write them in this shape):
 * <ul>
 * <li>categories {id, name, imgUrl}</li>
 * <li>products {id, name, categoryId, pruductImg (list picture), bannerImage ("a.png,b.png"), price (member or activity
 * price), nomemberPrice, oldPrice, incomePrice, saleNum, isActive (0 normal, 1 flash sale, 2 group buy, 3 special, 4 buy
 * reward), isDistribution, description (HTML), today / recommend (1 = today's pick / "you may like"), attrs
 * [{name, values[]}], and for activity goods endTime (ms; the seed gives endsIn seconds), totalAmount / soldAmount
 * (activity quantity and sold part), limitNum (per-user cap at the activity price, -1 none), groupSize (people per group),
 * rewardValue and limitRewardDetailId (buy reward)}</li>
 * <li>skus {id, productId, attrValueId (value names joined by ";"), skuPrice, groupPrice (price when opening or joining a
 * group), skuStock (int), incomePrice}; a product's stock is the sum of its skus' skuStock</li>
 * <li>groupRecords {id, productId, userId, userName, userImage, members [userId], amount (places still open), endTime (ms),
 * state 0 open / 1 full / 2 failed}: the open groups of group-buy goods</li>
 * <li>limitBuyRecords {userId, productId, amount}: what a user bought at an activity price (leftAmount = limitNum - sum)</li>
 * <li>banners {id, picUrl, adClickKey, adClickValue}; posters {id, picture} (seckill, group buy, themes in that order);
 * themes {id, picture, productIds []}</li>
 * <li>adverts {id, place (0 shop, 1 goods detail, 2 goods list), pushType, promoteContentType (0 image, else coupon pack),
 * advertName, advertTailContentDetail {advertImg, advertType, advertValue}, couponIds []}</li>
 * <li>coupons {id, couponName, couponMoney (int), minMoney, startTime, endTime ("yyyy-MM-dd HH:mm:ss"), categoryId,
 * categoryPid, productIds ("1,2")}; userCoupons {couponSn, userId, couponId, advertId, state 0 unused / 1 used / 2
 * expired, getTime}: the coupons a user claimed</li>
 * <li>productCollects {userId, productId, createTime}: favourite products</li>
 * <li>limitRewards {id, startTime, endTime, rewardValue, rank (places rewarded), fullMoney, lastUpdateTime};
 * limitRewardSales {limitRewardDetailId, userId, saleAmount, saleCount}: a user's retail in the buy-reward period</li>
 * </ul>
 */
class ShopApi {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(Backend b) {
        b.state.seed("/backend/seed-shop.json");
        for (JsonObject p : b.state.table("products")) {
            if (p.has("endsIn")) {
                p.addProperty("endTime", String.valueOf(System.currentTimeMillis() + p.remove("endsIn").getAsLong() * 1000));
            }
        }
        b.on("/shop/getBanner", req -> req.state.table("banners"));
        b.on("/sysPoster/getList", req -> req.state.table("posters"));
        b.on("/shop/getCategory", req -> req.state.table("categories"));
        b.on("/shop/getTodayRecommend", req -> listed(req, "today"));
        b.on("/shop/getRecommend", req -> listed(req, "recommend"));
        b.on("/shop/productList", ShopApi::productList);
        b.on("/product/recommend", ShopApi::recommend);
        b.on("/product/productDetail", ShopApi::detail);
        b.on("/product/productSpec", ShopApi::spec);
        b.on("/product/collect", ShopApi::collect);
        b.on("/product/collectCancel", ShopApi::collectCancel);
        b.on("/limitBuy/list", req -> activityList(req, 1));
        b.on("/groupBuy/list", req -> activityList(req, 2));
        b.on("/sysTheme/getList", req -> req.page(req.state.table("themes")));
        b.on("/sysTheme/getById", ShopApi::theme);
        b.on("/advertTail/getAdvertTail", ShopApi::advert);
        b.on("/coupon/oneClickClaim", ShopApi::claimPack);
        b.on("/coupon/getList", ShopApi::couponList);
        b.on("/limitReward/getLimitRewardInfo", ShopApi::limitReward);
    }

    static String s(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static int n(JsonObject o, String f) {
        return o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsInt() : 0;
    }

    /** The product, or a 400 reply. */
    static JsonObject product(Req req, String id) {
        JsonObject p = req.state.find("products", "id", id);
        if (p == null) {
            throw Reply.bad("商品不存在");
        }
        return p;
    }

    /** A product as the lists show it (RecommendEntity). */
    static JsonObject item(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(p, "id"));
        o.addProperty("name", s(p, "name"));
        o.addProperty("pruductImg", s(p, "pruductImg"));
        o.addProperty("pruductPrice", s(p, "price"));
        o.addProperty("nomemberPrice", s(p, "nomemberPrice"));
        o.addProperty("isActive", n(p, "isActive"));
        return o;
    }

    static List<JsonObject> listed(Req req, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.state.table("products")) {
            if (n(p, flag) == 1) {
                out.add(item(p));
            }
        }
        return out;
    }

    /** {page, limit, categoryId?, name?}: products of a category and/or whose name holds the keyword. */
    static Object productList(Req req) {
        String cat = req.str("categoryId");
        String name = req.str("name");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.state.table("products")) {
            if ((cat == null || cat.isEmpty() || cat.equals(s(p, "categoryId")))
                    && (name == null || s(p, "name").contains(name.trim()))) {
                out.add(item(p));
            }
        }
        return req.page(out);
    }

    /** {id}: other products, those of the same category first. */
    static Object recommend(Req req) {
        JsonObject p = product(req, req.need("id"));
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject q : req.state.table("products")) {
            if (q != p) {
                (s(q, "categoryId").equals(s(p, "categoryId")) ? same : other).add(item(q));
            }
        }
        same.addAll(other);
        return same.subList(0, Math.min(6, same.size()));
    }

    /** How many of the product the user bought at its activity price. */
    static int bought(Req req, JsonObject user, String productId) {
        int sum = 0;
        for (JsonObject r : req.state.table("limitBuyRecords")) {
            if (user != null && s(r, "userId").equals(s(user, "userId")) && s(r, "productId").equals(productId)) {
                sum += n(r, "amount");
            }
        }
        return sum;
    }

    /** {id}: the product for this user (or a guest): stock, activity state, collect flag, open groups. */
    static Object detail(Req req) {
        JsonObject p = product(req, req.need("id"));
        JsonObject user = req.state.userOfToken(req.token());
        JsonObject o = p.deepCopy();
        for (String f : new String[]{"attrs", "today", "recommend", "categoryId", "pruductImg", "totalAmount", "soldAmount", "limitNum", "groupSize"}) {
            o.remove(f);
        }
        int stock = 0;
        for (JsonObject k : req.state.table("skus")) {
            stock += s(k, "productId").equals(s(p, "id")) ? n(k, "skuStock") : 0;
        }
        o.addProperty("stock", String.valueOf(stock));
        o.addProperty("serviceTime", String.valueOf(System.currentTimeMillis()));
        int total = n(p, "totalAmount");
        int sold = n(p, "soldAmount");
        o.addProperty("amountRate", String.valueOf(total > 0 ? sold * 100 / total : 0));
        o.addProperty("buyAmount", String.valueOf(Math.max(0, total - sold)));
        int limit = p.has("limitNum") ? n(p, "limitNum") : -1;
        o.addProperty("leftAmount", limit == -1 ? -1 : Math.max(0, limit - bought(req, user, s(p, "id"))));
        o.addProperty("isColleted", user != null && collectOf(req, user, s(p, "id")) != null ? 1 : 0);
        JsonArray groups = new JsonArray();
        for (JsonObject g : req.state.table("groupRecords")) {
            if (s(g, "productId").equals(s(p, "id")) && n(g, "state") == 0
                    && Long.parseLong(s(g, "endTime")) > System.currentTimeMillis()) {
                JsonObject r = new JsonObject();
                for (String f : new String[]{"id", "userImage", "userName", "amount"}) {
                    r.add(f, g.get(f));
                }
                groups.add(r);
            }
        }
        o.add("recordList", groups);
        return o;
    }

    /** {id, type (1 = group-buy prices)}: the product's attributes and skus. */
    static Object spec(Req req) {
        JsonObject p = product(req, req.need("id"));
        boolean group = req.num("type", 0) == 1;
        JsonArray attrs = new JsonArray();
        for (JsonElement a : p.getAsJsonArray("attrs")) {
            JsonObject attr = new JsonObject();
            attr.add("name", a.getAsJsonObject().get("name"));
            JsonArray values = new JsonArray();
            for (JsonElement v : a.getAsJsonObject().getAsJsonArray("values")) {
                JsonObject value = new JsonObject();
                value.add("name", v);
                values.add(value);
            }
            attr.add("valueList", values);
            attrs.add(attr);
        }
        JsonArray skus = new JsonArray();
        for (JsonObject k : req.state.table("skus")) {
            if (s(k, "productId").equals(s(p, "id"))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"id", "productId", "attrValueId", "incomePrice"}) {
                    o.addProperty(f, s(k, f));
                }
                o.addProperty("skuPrice", s(k, group && k.has("groupPrice") ? "groupPrice" : "skuPrice"));
                o.addProperty("skuStock", String.valueOf(n(k, "skuStock")));
                skus.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("productAttributeVos", attrs);
        o.add("productSkuVos", skus);
        return o;
    }

    static JsonObject collectOf(Req req, JsonObject user, String productId) {
        for (JsonObject c : req.state.table("productCollects")) {
            if (s(c, "userId").equals(s(user, "userId")) && s(c, "productId").equals(productId)) {
                return c;
            }
        }
        return null;
    }

    /** {productId}: adds a favourite. */
    static Object collect(Req req) {
        JsonObject user = req.user();
        JsonObject p = product(req, req.need("productId"));
        if (collectOf(req, user, s(p, "id")) != null) {
            throw Reply.bad("已收藏该商品");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", s(user, "userId"));
        c.addProperty("productId", s(p, "id"));
        c.addProperty("createTime", now());
        req.state.table("productCollects").add(0, c);
        return "收藏成功";
    }

    /** {productId}: removes a favourite. */
    static Object collectCancel(Req req) {
        JsonObject c = collectOf(req, req.user(), req.need("productId"));
        if (c == null) {
            throw Reply.bad("未收藏该商品");
        }
        req.state.table("productCollects").remove(c);
        return "已取消收藏";
    }

    /** {page, limit}: the flash-sale (1) or group-buy (2) goods. */
    static Object activityList(Req req, int kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : req.state.table("products")) {
            if (n(p, "isActive") == kind) {
                JsonObject o = new JsonObject();
                o.addProperty("productId", s(p, "id"));
                o.addProperty("productName", s(p, "name"));
                o.addProperty("productImage", s(p, "pruductImg"));
                o.addProperty("price", s(p, "price"));
                o.addProperty("oldPrice", s(p, "oldPrice"));
                if (kind == 1) {
                    o.addProperty("endTime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(s(p, "endTime")))));
                } else {
                    o.addProperty("amount", n(p, "groupSize"));
                }
                out.add(o);
            }
        }
        return req.page(out);
    }

    /** {id}: a theme's products. */
    static Object theme(Req req) {
        JsonObject t = req.state.find("themes", "id", req.need("id"));
        if (t == null) {
            throw Reply.bad("专题不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("productIds")) {
            JsonObject p = req.state.find("products", "id", id.getAsString());
            if (p != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(p, "id"));
                o.addProperty("img", s(p, "pruductImg"));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    static boolean claimed(Req req, JsonObject user, String couponId) {
        for (JsonObject c : req.state.table("userCoupons")) {
            if (s(c, "userId").equals(s(user, "userId")) && s(c, "couponId").equals(couponId)) {
                return true;
            }
        }
        return false;
    }

    static boolean current(JsonObject coupon) {
        String now = now();
        return s(coupon, "startTime").compareTo(now) <= 0 && s(coupon, "endTime").compareTo(now) >= 0;
    }

    /**
     * {userId, type (place)}: the first advert of the place for this user; a coupon pack only while the user
     * still lacks one of its coupons. No advert: data null.
     */
    static Object advert(Req req) {
        JsonObject user = req.user();
        int place = req.num("type", 0);
        for (JsonObject a : req.state.table("adverts")) {
            if (n(a, "place") != place) {
                continue;
            }
            JsonArray coupons = new JsonArray();
            boolean missing = false;
            for (JsonElement id : a.getAsJsonArray("couponIds")) {
                JsonObject c = req.state.find("coupons", "id", id.getAsString());
                if (c != null && current(c)) {
                    JsonObject o = c.deepCopy();
                    o.remove("couponName");
                    o.addProperty("couponMoney", s(c, "couponMoney"));
                    coupons.add(o);
                    missing |= !claimed(req, user, s(c, "id"));
                }
            }
            if (n(a, "promoteContentType") == 0 || missing) {
                JsonObject o = a.deepCopy();
                o.remove("place");
                o.remove("couponIds");
                o.add("couponList", coupons);
                return o;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** {ids "c1,c2", advertId}: gives the user each coupon of the pack that they lack. */
    static Object claimPack(Req req) {
        JsonObject user = req.user();
        String advertId = req.str("advertId");
        int added = 0;
        for (String id : req.need("ids").split(",")) {
            JsonObject c = req.state.find("coupons", "id", id.trim());
            if (c == null || !current(c)) {
                throw Reply.bad("优惠券不存在或已过期");
            }
            if (!claimed(req, user, s(c, "id"))) {
                req.state.table("userCoupons").add(userCoupon(req, user, s(c, "id"), advertId));
                added++;
            }
        }
        if (added == 0) {
            throw Reply.bad("您已领取过这些优惠券");
        }
        return "成功领取" + added + "张优惠券";
    }

    /** A claimed coupon (userCoupons row). */
    static JsonObject userCoupon(Req req, JsonObject user, String couponId, String advertId) {
        JsonObject o = new JsonObject();
        o.addProperty("couponSn", req.state.newId());
        o.addProperty("userId", s(user, "userId"));
        o.addProperty("couponId", couponId);
        o.addProperty("advertId", advertId == null ? "" : advertId);
        o.addProperty("state", 0);
        o.addProperty("getTime", now());
        return o;
    }

    /** {page, limit}: the coupons that can be claimed now, isGet 1 for those this user holds. */
    static Object couponList(Req req) {
        JsonObject user = req.state.userOfToken(req.token());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.state.table("coupons")) {
            if (current(c)) {
                JsonObject o = c.deepCopy();
                o.addProperty("isGet", user != null && claimed(req, user, s(c, "id")) ? 1 : 0);
                out.add(o);
            }
        }
        return req.page(out);
    }

    /** {limitRewardDetailId}: the buy-reward period and this user's rank and progress in it. */
    static Object limitReward(Req req) {
        JsonObject user = req.user();
        JsonObject r = req.state.find("limitRewards", "id", req.need("limitRewardDetailId"));
        if (r == null) {
            throw Reply.bad("活动不存在");
        }
        String now = now();
        int status = now.compareTo(s(r, "startTime")) < 0 ? 2 : now.compareTo(s(r, "endTime")) > 0 ? 1 : 0;
        List<JsonObject> sales = new ArrayList<>();
        JsonObject mine = null;
        for (JsonObject x : req.state.table("limitRewardSales")) {
            if (s(x, "limitRewardDetailId").equals(s(r, "id"))) {
                sales.add(x);
                mine = s(x, "userId").equals(s(user, "userId")) ? x : mine;
            }
        }
        sales.sort((a, b) -> Double.compare(b.get("saleAmount").getAsDouble(), a.get("saleAmount").getAsDouble()));
        double amount = mine == null ? 0 : mine.get("saleAmount").getAsDouble();
        double full = Double.parseDouble(s(r, "fullMoney"));
        int rank = sales.indexOf(mine) + 1;
        boolean won = mine != null && amount >= full && rank <= n(r, "rank");
        JsonObject o = r.deepCopy();
        o.remove("id");
        o.addProperty("status", status);
        o.addProperty("currRank", rank);
        o.addProperty("currSaleAmount", String.format("%.2f", amount));
        o.addProperty("currSaleCount", mine == null ? 0 : n(mine, "saleCount"));
        o.addProperty("currLeftAmount", String.format("%.2f", Math.max(0, full - amount)));
        o.addProperty("state", mine == null ? 0 : status == 1 ? (won ? 1 : 2) : 3);
        return o;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
