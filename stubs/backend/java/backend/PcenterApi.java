// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the app's server (part of stubs/backend): the personal centre: profile, folders,
 * follows, messages, points, coupons, addresses, invitations. Seed data: backend/seed-pcenter.json.
 * Records are kept in the shape the replies send; ids are strings, times "yyyy-MM-dd HH:mm:ss".
 * <ul>
 * <li>users (AuthApi's): the profile is on the user record: nickName, userPhoto (path under
 *     /images/), sex (0 unset, 1 male, 2 female), signature, birthDate, locationName; read with
 *     defaults: isReal, isContract, realName, identityNo, balance (the wallet's).</li>
 * <li>messages {id, userId, title, content, createTime, isRead 0/1}: system messages.</li>
 * <li>pointRecords {id, userId, content, point (int, may be negative), createTime}: the balance
 *     is their sum; POINT_RATE points are worth 1 yuan.</li>
 * <li>coupons {id, couponName, couponMoney (int), minMoney, startTime, endTime, categoryId,
 *     productIds "id,id"} and userCoupons {couponSn, userId, couponId, state 0 unused / 1 used /
 *     2 expired, getTime} (ShopApi's too): an unused coupon past its endTime is expired.</li>
 * <li>addresses {id, userId, consignee, phone, provinceName, cityName, areaName, provinceCode,
 *     cityCode, areaCode, address, isDefault 0/1}: at most one default per user.</li>
 * <li>regions {code, name, parentCode ("" for a province)}: the province / city / area tree.</li>
 * <li>invitations {inviterId, userName, invitePhone, userType, createTime}: users I invited.</li>
 * </ul>
 * Read here, kept by the feed (FeedApi, whose counts and post cards are used): posts {contentId,
 * userId, title, pictures "a,b", picSize "w,h", createTime ...}, postLikes {userId, contentId},
 * follows {userId, focusUserId}, folders {id, userId, favoriteName}, postCollections {userId,
 * contentId, favoriteId}, comments {commentId, contentId, userId, parentId ("" = on the post),
 * toUserId (whom it is aimed at), content, createTime, isRead 0/1}, commentLikes {userId,
 * commentId}. Kept by the shop (ShopApi.item gives a product as lists send it): products,
 * productCollects {userId, productId, createTime}.
 */
class PcenterApi {
    static final int POINT_RATE = 100;

    static void register(Backend b) {
        b.state.seed("/backend/seed-pcenter.json");
        b.on("/myBasicInfo/getUserIndex", PcenterApi::index);
        b.on("/myBasicInfo/getUserInfo", PcenterApi::info);
        b.on("/myBasicInfo/updateUserInfo", PcenterApi::update);
        b.on("/myBasicInfo/userContentIndex", PcenterApi::myPosts);
        b.on("/myBasicInfo/batchRemoveMyFavorite", PcenterApi::deletePosts);
        b.on("/myBasicInfo/userFavoriteIndex", PcenterApi::folders);
        b.on("/userFavorite/save", PcenterApi::newFolder);
        b.on("/myBasicInfo/userFavoriteIndexDetail", PcenterApi::folderPosts);
        b.on("/myBasicInfo/batchRemoveUserFavorite", PcenterApi::uncollect);
        b.on("/myBasicInfo/changeUserFavorite", PcenterApi::move);
        b.on("/product/collectList", PcenterApi::productCollects);
        b.on("/myBasicInfo/myFocusList", PcenterApi::follows);
        b.on("/myBasicInfo/myFansList", PcenterApi::fans);
        b.on("/message/commentAndAtCount", PcenterApi::commentCount);
        b.on("/message/getUnreadMessageCount", PcenterApi::messageCount);
        b.on("/message/list", PcenterApi::messages);
        b.on("/message/commentAndAtList", PcenterApi::comments);
        b.on("/userPointRecord/getIndex", PcenterApi::points);
        b.on("/userPointRecord/getList", PcenterApi::pointRecords);
        b.on("/coupon/getMyCoupon", PcenterApi::myCoupons);
        b.on("/coupon/receive", PcenterApi::receive);
        b.on("/address/list", PcenterApi::addresses);
        b.on("/address/add", PcenterApi::addressAdd);
        b.on("/address/edit", PcenterApi::addressEdit);
        b.on("/address/delete", PcenterApi::addressDelete);
        b.on("/myBasicInfo/getSysProvince", req -> regions(req, ""));
        b.on("/myBasicInfo/getSysCity/*", req -> regions(req, code(req)));
        b.on("/myBasicInfo/getSysArea/*", req -> regions(req, code(req)));
        b.on("/invite/list", PcenterApi::invitations);
    }

    // ---- profile

    static Object index(Req req) {
        JsonObject u = req.user();
        String me = s(u, "userId");
        JsonObject d = new JsonObject();
        d.addProperty("userPhoto", s(u, "userPhoto"));
        d.addProperty("nickName", s(u, "nickName"));
        d.addProperty("signature", s(u, "signature"));
        d.addProperty("focusCount", String.valueOf(FeedApi.focusCount(req.state, me)));
        d.addProperty("fansCount", String.valueOf(FeedApi.fanCount(req.state, me)));
        d.addProperty("getLiked", String.valueOf(FeedApi.getLiked(req.state, me)));
        d.addProperty("couponCount", String.valueOf(myCoupons(req, me, 0).size()));
        d.addProperty("balance", u.has("balance") ? s(u, "balance") : "0.00");
        return d;
    }

    static Object info(Req req) {
        JsonObject u = req.user();
        JsonObject d = new JsonObject();
        for (String f : new String[]{"userPhoto", "nickName", "sex", "birthDate", "locationName", "signature", "realName", "identityNo"}) {
            d.addProperty(f, s(u, f));
        }
        d.addProperty("isReal", u.has("isReal") ? u.get("isReal").getAsInt() : 0);
        d.addProperty("isContract", u.has("isContract") ? u.get("isContract").getAsInt() : 0);
        return d;
    }

    /** One of {userPhoto} {nickName} {signature} {sex} {birthDate} {locationName}. */
    static Object update(Req req) {
        JsonObject u = req.user();
        if (req.str("nickName") != null) {
            String name = req.need("nickName").trim();
            JsonObject other = req.state.find("users", "nickName", name);
            if (other != null && other != u) {
                throw Reply.bad("该昵称已被使用");
            }
            u.addProperty("nickName", name);
        } else if (req.str("sex") != null) {
            int sex = req.num("sex", 0);
            if (sex != 1 && sex != 2) {
                throw Reply.bad("性别有误");
            }
            u.addProperty("sex", sex);
        } else if (req.str("birthDate") != null) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.ROOT);
                f.setLenient(false);
                if (f.parse(req.need("birthDate")).after(new Date())) {
                    throw Reply.bad("生日不能晚于今天");
                }
            } catch (java.text.ParseException e) {
                throw Reply.bad("生日格式有误");
            }
            u.addProperty("birthDate", req.str("birthDate"));
        } else {
            String field = null;
            for (String f : new String[]{"userPhoto", "signature", "locationName"}) {
                field = req.str(f) != null ? f : field;
            }
            if (field == null) {
                throw Reply.bad("没有要修改的资料");
            }
            u.addProperty(field, req.need(field));
        }
        return "修改成功";
    }

    // ---- my posts, folders, favourite products

    static Object myPosts(Req req) {
        JsonObject me = req.user();
        return req.page(postItems(req, me, newest(rows(req, "posts", "userId", s(me, "userId")))));
    }

    /** {contentIds "1,2,"}: deletes those of my posts, with their likes, collections and comments. */
    static Object deletePosts(Req req) {
        String me = s(req.user(), "userId");
        List<String> ids = ids(req.need("contentIds"));
        int n = 0;
        for (JsonObject p : new ArrayList<>(rows(req, "posts", "userId", me))) {
            if (ids.contains(s(p, "contentId"))) {
                req.state.table("posts").remove(p);
                for (String t : new String[]{"postLikes", "postCollections", "comments"}) {
                    req.state.table(t).removeIf(r -> s(r, "contentId").equals(s(p, "contentId")));
                }
                n++;
            }
        }
        if (n == 0) {
            throw Reply.bad("没有可删除的内容");
        }
        return "删除成功";
    }

    static Object folders(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows(req, "folders", "userId", me)) {
            JsonArray pictures = new JsonArray();
            for (JsonObject p : folderContent(req, me, s(f, "id"))) {
                pictures.add(s(p, "pictures"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("favoriteId", s(f, "id"));
            d.addProperty("favoriteName", s(f, "favoriteName"));
            d.add("picturesList", pictures);
            out.add(d);
        }
        return req.page(out);
    }

    /** {name}: a new folder of mine. */
    static Object newFolder(Req req) {
        String me = s(req.user(), "userId");
        String name = req.need("name").trim();
        for (JsonObject f : rows(req, "folders", "userId", me)) {
            if (s(f, "favoriteName").equals(name)) {
                throw Reply.bad("收藏夹已存在");
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("id", req.state.newId());
        f.addProperty("userId", me);
        f.addProperty("favoriteName", name);
        f.addProperty("createTime", now());
        req.state.table("folders").add(f);
        return "创建成功";
    }

    /** {page, limit, favoriteId}: the posts in a folder, whoever owns it. */
    static Object folderPosts(Req req) {
        JsonObject f = req.state.find("folders", "id", req.need("favoriteId"));
        if (f == null) {
            throw Reply.bad("收藏夹不存在");
        }
        return req.page(postItems(req, req.user(), folderContent(req, s(f, "userId"), s(f, "id"))));
    }

    /** {contentIds}: takes those posts out of my favourites. */
    static Object uncollect(Req req) {
        String me = s(req.user(), "userId");
        req.state.table("postCollections").removeAll(collected(req, me, ids(req.need("contentIds"))));
        return "删除成功";
    }

    /** {contentIds, newFavoriteId}: moves those of my favourites into another folder of mine. */
    static Object move(Req req) {
        String me = s(req.user(), "userId");
        String folder = myFolder(req, me, req.need("newFavoriteId"));
        for (JsonObject c : collected(req, me, ids(req.need("contentIds")))) {
            c.addProperty("favoriteId", folder);
        }
        return "移动成功";
    }

    static Object productCollects(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(rows(req, "productCollects", "userId", me))) {
            JsonObject p = req.state.find("products", "id", s(c, "productId"));
            if (p != null) {
                out.add(ShopApi.item(p));
            }
        }
        return req.page(out);
    }

    // ---- follows and fans

    static Object follows(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(rows(req, "follows", "userId", me))) {
            out.add(person(req, s(f, "focusUserId")));
        }
        return req.page(out);
    }

    /** My followers; isHF "1" when I follow them back. */
    static Object fans(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : newest(rows(req, "follows", "focusUserId", me))) {
            JsonObject d = person(req, s(f, "userId"));
            d.addProperty("isHF", FeedApi.follows(req.state, me, s(f, "userId")) ? "1" : "0");
            out.add(d);
        }
        return req.page(out);
    }

    // ---- messages, comments and @

    static Object commentCount(Req req) {
        String me = s(req.user(), "userId");
        return aimedAt(req, me).stream().filter(c -> c.get("isRead").getAsInt() == 0).count();
    }

    /** The unread count and the latest message's text. */
    static Object messageCount(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> all = newest(rows(req, "messages", "userId", me));
        JsonObject d = new JsonObject();
        d.addProperty("count", all.stream().filter(m -> m.get("isRead").getAsInt() == 0).count());
        d.addProperty("content", all.isEmpty() ? "" : s(all.get(0), "content"));
        return d;
    }

    /** My system messages, newest first; the page sent is marked read. */
    static Object messages(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : req.page(newest(rows(req, "messages", "userId", me)))) {
            m.addProperty("isRead", 1);
            out.add(pick(m, "title", "content", "createTime"));
        }
        return out;
    }

    /**
     * Comments on my posts, replies to my comments and @ of me, newest first. With isRead 1 the
     * page sent is marked read.
     */
    static Object comments(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.page(aimedAt(req, me))) {
            JsonObject post = req.state.find("posts", "contentId", s(c, "contentId"));
            JsonObject parent = req.state.find("comments", "commentId", s(c, "parentId"));
            JsonObject author = req.state.find("users", "userId", s(c, "userId"));
            JsonObject d = pick(c, "commentId", "contentId", "userId", "createTime", "content");
            d.addProperty("userPhoto", s(author, "userPhoto"));
            d.addProperty("nickName", s(author, "nickName"));
            d.addProperty("atContent", parent != null ? s(parent, "content") : s(post, "title"));
            d.addProperty("pictures", s(post, "pictures").split(",")[0]);
            d.addProperty("myLiked", has(req, "commentLikes", me, "commentId", s(c, "commentId")) ? 1 : 0);
            out.add(d);
            if (req.num("isRead", 0) == 1) {
                c.addProperty("isRead", 1);
            }
        }
        return out;
    }

    static List<JsonObject> aimedAt(Req req, String me) {
        List<JsonObject> out = rows(req, "comments", "toUserId", me);
        out.removeIf(c -> s(c, "userId").equals(me));
        return newest(out);
    }

    // ---- points

    static Object points(Req req) {
        String me = s(req.user(), "userId");
        int total = 0;
        for (JsonObject r : rows(req, "pointRecords", "userId", me)) {
            total += r.get("point").getAsInt();
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalPoint", String.valueOf(total));
        d.addProperty("pointRate", String.valueOf(POINT_RATE));
        return d;
    }

    static Object pointRecords(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : req.page(newest(rows(req, "pointRecords", "userId", me)))) {
            out.add(pick(r, "content", "point", "createTime"));
        }
        return out;
    }

    // ---- coupons

    /** {state 0 unused / 1 used / 2 expired}. */
    static Object myCoupons(Req req) {
        return req.page(myCoupons(req, s(req.user(), "userId"), req.num("state", 0)));
    }

    static List<JsonObject> myCoupons(Req req, String me, int state) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = rows(req, "userCoupons", "userId", me);
        mine.sort((a, b) -> s(b, "getTime").compareTo(s(a, "getTime")));
        for (JsonObject uc : mine) {
            JsonObject c = req.state.find("coupons", "id", s(uc, "couponId"));
            int st = uc.get("state").getAsInt();
            if (c != null && state == (st == 0 && s(c, "endTime").compareTo(now()) < 0 ? 2 : st)) {
                JsonObject d = c.deepCopy();
                d.addProperty("couponSn", s(uc, "couponSn"));
                d.addProperty("isGet", 1);
                out.add(d);
            }
        }
        return out;
    }

    /** {couponId}: claims a coupon once. */
    static Object receive(Req req) {
        String me = s(req.user(), "userId");
        JsonObject c = req.state.find("coupons", "id", req.need("couponId"));
        if (c == null) {
            throw Reply.bad("优惠券不存在");
        }
        if (s(c, "endTime").compareTo(now()) < 0) {
            throw Reply.bad("优惠券已过期");
        }
        if (rows(req, "userCoupons", "userId", me).stream().anyMatch(r -> s(r, "couponId").equals(s(c, "id")))) {
            throw Reply.bad("您已领取过该优惠券");
        }
        JsonObject uc = new JsonObject();
        uc.addProperty("couponSn", "SN" + req.state.newId());
        uc.addProperty("userId", me);
        uc.addProperty("couponId", s(c, "id"));
        uc.addProperty("state", 0);
        uc.addProperty("getTime", now());
        req.state.table("userCoupons").add(uc);
        return "领取成功";
    }

    // ---- addresses and regions

    static Object addresses(Req req) {
        List<JsonObject> mine = rows(req, "addresses", "userId", s(req.user(), "userId"));
        mine.sort((a, b) -> b.get("isDefault").getAsInt() - a.get("isDefault").getAsInt());
        return mine;
    }

    static Object addressAdd(Req req) {
        String me = s(req.user(), "userId");
        JsonObject a = new JsonObject();
        a.addProperty("id", req.state.newId());
        a.addProperty("userId", me);
        fill(req, a);
        if (rows(req, "addresses", "userId", me).isEmpty()) {
            a.addProperty("isDefault", 1);
        }
        req.state.table("addresses").add(a);
        keepOneDefault(req, me, a);
        return a;
    }

    static Object addressEdit(Req req) {
        String me = s(req.user(), "userId");
        JsonObject a = myAddress(req, me);
        fill(req, a);
        keepOneDefault(req, me, a);
        return a;
    }

    static Object addressDelete(Req req) {
        String me = s(req.user(), "userId");
        JsonObject a = myAddress(req, me);
        req.state.table("addresses").remove(a);
        List<JsonObject> left = rows(req, "addresses", "userId", me);
        if (a.get("isDefault").getAsInt() == 1 && !left.isEmpty()) {
            left.get(0).addProperty("isDefault", 1);
        }
        return "删除成功";
    }

    static JsonObject myAddress(Req req, String me) {
        JsonObject a = req.state.find("addresses", "id", req.need("id"));
        if (a == null || !s(a, "userId").equals(me)) {
            throw Reply.bad("地址不存在");
        }
        return a;
    }

    static void fill(Req req, JsonObject a) {
        String phone = req.need("phone").trim();
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw Reply.bad("手机号格式不正确");
        }
        for (String f : new String[]{"consignee", "address", "provinceName", "cityName", "areaName", "provinceCode", "cityCode", "areaCode"}) {
            String v = req.need(f).trim();
            if (f.endsWith("Code") && req.state.find("regions", "code", v) == null) {
                throw Reply.bad("请选择省市区");
            }
            a.addProperty(f, v);
        }
        a.addProperty("phone", phone);
        a.addProperty("isDefault", req.num("isDefault", 0) == 1 ? 1 : 0);
    }

    static void keepOneDefault(Req req, String me, JsonObject a) {
        if (a.get("isDefault").getAsInt() == 1) {
            for (JsonObject o : rows(req, "addresses", "userId", me)) {
                o.addProperty("isDefault", o == a ? 1 : 0);
            }
        }
    }

    /** The code of /getSysCity/{code}: the path's last part, or the "code" parameter. */
    static String code(Req req) {
        return req.rest.isEmpty() || req.rest.contains("{") ? req.need("code") : req.rest;
    }

    static Object regions(Req req, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(req, "regions", "parentCode", parent)) {
            out.add(pick(r, "code", "name"));
        }
        return out;
    }

    // ---- invitations

    /** {userType 3 / 1}: the users I invited of that type. */
    static Object invitations(Req req) {
        String me = s(req.user(), "userId");
        String type = req.need("userType");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : newest(rows(req, "invitations", "inviterId", me))) {
            if (s(i, "userType").equals(type)) {
                out.add(pick(i, "userName", "invitePhone", "createTime"));
            }
        }
        return req.page(out);
    }

    // ---- helpers

    /** Posts as the my-posts and folder lists send them. */
    static List<JsonObject> postItems(Req req, JsonObject me, List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts) {
            out.add(pick(FeedApi.card(req.state, p, me), "contentId", "title", "nickName", "userPhoto", "pictures", "picSize", "likedCount", "myLiked"));
        }
        return out;
    }

    /** The posts in one of the owner's folders, last collected first. */
    static List<JsonObject> folderContent(Req req, String owner, String folder) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : newest(rows(req, "postCollections", "userId", owner))) {
            JsonObject p = req.state.find("posts", "contentId", s(c, "contentId"));
            if (s(c, "favoriteId").equals(folder) && p != null) {
                out.add(p);
            }
        }
        return out;
    }

    static String myFolder(Req req, String me, String id) {
        JsonObject f = req.state.find("folders", "id", id);
        if (f == null || !s(f, "userId").equals(me)) {
            throw Reply.bad("收藏夹不存在");
        }
        return id;
    }

    static List<JsonObject> collected(Req req, String me, List<String> contentIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows(req, "postCollections", "userId", me)) {
            if (contentIds.contains(s(c, "contentId"))) {
                out.add(c);
            }
        }
        return out;
    }

    /** A user as the follow and fan lists send them. */
    static JsonObject person(Req req, String userId) {
        JsonObject u = req.state.find("users", "userId", userId);
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId);
        d.addProperty("nickName", s(u, "nickName"));
        d.addProperty("userPhoto", s(u, "userPhoto"));
        d.addProperty("contentCount", FeedApi.noteCount(req.state, userId));
        d.addProperty("fanCount", FeedApi.fanCount(req.state, userId));
        return d;
    }

    static boolean has(Req req, String table, String me, String field, String value) {
        return rows(req, table, "userId", me).stream().anyMatch(r -> s(r, field).equals(value));
    }

    /** The records of a table whose field has this value. */
    static List<JsonObject> rows(Req req, String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : req.state.table(table)) {
            if (s(r, field).equals(value)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Newest createTime first (the later added first on a tie). */
    static List<JsonObject> newest(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        out.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return out;
    }

    static JsonObject pick(JsonObject r, String... fields) {
        JsonObject d = new JsonObject();
        for (String f : fields) {
            if (r.has(f)) {
                d.add(f, r.get(f));
            }
        }
        return d;
    }

    /** A field as text, "" when the record or the field is missing. */
    static String s(JsonObject r, String field) {
        return r == null || !r.has(field) || r.get(field).isJsonNull() ? "" : r.get(field).getAsString();
    }

    static List<String> ids(String commaList) {
        List<String> out = new ArrayList<>(Arrays.asList(commaList.split(",")));
        out.removeIf(String::isEmpty);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
