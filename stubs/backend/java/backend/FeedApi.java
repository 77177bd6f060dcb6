// Stand-in for the app's server, which can't be had here (stubs/backend; see the class comment below).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server (part of stubs/backend): content feed: posts, categories, likes,
 * folders, follows, comments and replies. Its seed data is backend/seed-feed.json.
 * Tables (ids are strings; counts are not stored but counted from the tables when a reply is made):
 * <ul>
 * <li>noteCategories {id, name}</li>
 * <li>posts {contentId, userId, categoryId, title, content, pictures "a.png,b.png" (paths under
 * /images/), picSize "w,h" (of the first picture), lng, lat (0 = no position), productId ("" = no
 * linked product; an id of ShopApi's products table), createTime "yyyy-MM-dd HH:mm:ss", forwardCount,
 * readCount}</li>
 * <li>postLikes {userId, contentId}; commentLikes {userId, commentId}</li>
 * <li>follows {userId, focusUserId}: userId follows focusUserId (fans of X: focusUserId = X)</li>
 * <li>folders {id, userId, favoriteName}: a user's favourite folders</li>
 * <li>postCollections {userId, contentId, favoriteId}: a post saved by a user, in one of the user's
 * folders (one row per user and post)</li>
 * <li>comments {commentId, contentId, userId, parentId ("" = comment on the post, else the
 * commented comment's id), atUserId, toUserId (whom it is aimed at: the @ user, else the parent
 * comment's or the post's author), content, createTime, isRead 0/1 (for toUserId's messages)}</li>
 * </ul>
 * card(state, post, me) gives a post as every list reply sends it; fanCount, focusCount, getLiked
 * and noteCount count a user's follows, likes and posts.
 */
class FeedApi {

    static void register(Backend b) {
        b.state.seed("/backend/seed-feed.json");
        b.on("/noteCategory/findNoteCategoryList", req -> req.state.table("noteCategories"));
        b.on("/noteContent/findNoteContentPage", FeedApi::discover);
        b.on("/noteContent/nearbyNoteContentPage", FeedApi::nearby);
        b.on("/noteContent/careNoteContentPage", FeedApi::followFeed);
        b.on("/myBasicInfo/getInterestList", FeedApi::interestList);
        b.on("/noteContent/findByContentId", FeedApi::detail);
        b.on("/myBasicInfo/addOrCancelFocus", FeedApi::focus);
        b.on("/noteContent/addOrCancelContentLiked", FeedApi::like);
        b.on("/noteContent/addOrCancelContentCollection", FeedApi::collect);
        b.on("/noteContent/addContentCollectionByFavoriteName", FeedApi::collectIntoNewFolder);
        b.on("/userFavorite/getUserFavoriteList", FeedApi::myFolders);
        b.on("/noteContent/getCommentListByContentId", FeedApi::comments);
        b.on("/noteContent/getReplayListByComment", FeedApi::replies);
        b.on("/noteContent/addComment", FeedApi::addComment);
        b.on("/noteContent/addOrCancelCommentLiked", FeedApi::likeComment);
        b.on("/userBasicInfo/getOtherUserIndex", FeedApi::userIndex);
        b.on("/userBasicInfo/otherUserContentIndex", FeedApi::userPosts);
        b.on("/userBasicInfo/otherUserFavoriteIndex", FeedApi::userFolders);
        b.on("/userBasicInfo/findMyByContentId", FeedApi::userPostsFrom);
        b.on("/noteContent/save", FeedApi::publish);
    }

    /** {page, limit, sortFlag 2 newest / 1 most liked, categoryId?, content? (keyword in title or text)}. */
    static Object discover(Req req) {
        String cate = req.str("categoryId");
        String word = req.str("content");
        List<JsonObject> posts = posts(req, p -> (cate == null || cate.equals(s(p, "categoryId")))
                && (word == null || s(p, "title").contains(word) || s(p, "content").contains(word)));
        return cards(req, req.page(posts));
    }

    /** {page, limit, lng, lat, categoryId?}: posts with a position, nearest first, with distance in km. */
    static Object nearby(Req req) {
        double lat = Double.parseDouble(req.need("lat"));
        double lng = Double.parseDouble(req.need("lng"));
        String cate = req.str("categoryId");
        List<JsonObject> posts = posts(req, p -> n(p, "lat") != 0 && (cate == null || cate.equals(s(p, "categoryId"))));
        posts.sort(Comparator.comparingDouble(p -> km(lat, lng, p)));
        List<JsonObject> cards = cards(req, req.page(posts));
        for (JsonObject c : cards) {
            c.addProperty("distance", String.format(Locale.ROOT, "%.2f", km(lat, lng, find(req, "posts", "contentId", s(c, "contentId")))));
        }
        return cards;
    }

    /** {page, limit, sortFlag}: posts of the users I follow. */
    static Object followFeed(Req req) {
        String me = s(req.user(), "userId");
        return cards(req, req.page(posts(req, p -> follows(req.state, me, s(p, "userId")))));
    }

    /** {page, limit}: users I don't follow yet (not me), most fans first. */
    static Object interestList(Req req) {
        String me = s(req.user(), "userId");
        List<JsonObject> users = req.state.table("users").stream()
                .filter(u -> !s(u, "userId").equals(me) && !follows(req.state, me, s(u, "userId")))
                .sorted(Comparator.comparingInt((JsonObject u) -> -fanCount(req.state, s(u, "userId"))))
                .collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : req.page(users)) {
            JsonObject o = userBrief(u);
            o.addProperty("fanCount", fanCount(req.state, s(u, "userId")));
            o.addProperty("noteCount", noteCount(req.state, s(u, "userId")));
            out.add(o);
        }
        return out;
    }

    /** {contentId}: one post, its read count raised; focusState "2" = I follow the author, "1" = my own post, else "0". */
    static Object detail(Req req) {
        JsonObject post = post(req, req.need("contentId"));
        post.addProperty("readCount", (int) n(post, "readCount") + 1);
        JsonObject me = me(req);
        JsonObject card = card(req.state, post, me);
        String author = s(post, "userId");
        card.addProperty("focusState", me == null ? "0" : s(me, "userId").equals(author) ? "1" : follows(req.state, s(me, "userId"), author) ? "2" : "0");
        return card;
    }

    /** {focusUserId, type 1 follow / 0 unfollow}. */
    static Object focus(Req req) {
        String me = s(req.user(), "userId");
        String other = req.need("focusUserId");
        if (find(req, "users", "userId", other) == null) {
            throw Reply.bad("用户不存在");
        }
        if (other.equals(me)) {
            throw Reply.bad("不能关注自己");
        }
        List<JsonObject> follows = req.state.table("follows");
        follows.removeIf(f -> s(f, "userId").equals(me) && s(f, "focusUserId").equals(other));
        if (req.num("type", 1) == 1) {
            follows.add(row("userId", me, "focusUserId", other));
            return "关注成功";
        }
        return "已取消关注";
    }

    /** {contendId, liked 1/0}. */
    static Object like(Req req) {
        String me = s(req.user(), "userId");
        String id = s(post(req, contentId(req)), "contentId");
        return toggle(req.state.table("postLikes"), row("userId", me, "contentId", id), req.num("liked", 1) == 1) ? "点赞成功" : "已取消点赞";
    }

    /** {contendId, collection 1 (into folder favoriteId, else my default folder) / 0 (out of my favourites)}. */
    static Object collect(Req req) {
        JsonObject user = req.user();
        String me = s(user, "userId");
        String id = s(post(req, contentId(req)), "contentId");
        List<JsonObject> rows = req.state.table("postCollections");
        rows.removeIf(c -> s(c, "userId").equals(me) && s(c, "contentId").equals(id));
        if (req.num("collection", 1) != 1) {
            return "已取消收藏";
        }
        String folderId = req.str("favoriteId");
        JsonObject folder = folderId == null ? null : find(req, "folders", "id", folderId);
        if (folderId != null && (folder == null || !s(folder, "userId").equals(me))) {
            throw Reply.bad("收藏夹不存在");
        }
        if (folder == null) {
            folder = folder(req.state, me, "默认收藏夹");
        }
        rows.add(row("userId", me, "contentId", id, "favoriteId", s(folder, "id")));
        return "收藏成功";
    }

    /** {contendId (one or "id,id"), favoriteName}: makes the folder (or takes mine of that name) and saves the posts into it. */
    static Object collectIntoNewFolder(Req req) {
        String me = s(req.user(), "userId");
        String name = req.need("favoriteName").trim();
        List<String> ids = new ArrayList<>();
        for (String id : contentId(req).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(s(post(req, id.trim()), "contentId"));
            }
        }
        String folderId = s(folder(req.state, me, name), "id");
        List<JsonObject> rows = req.state.table("postCollections");
        rows.removeIf(c -> s(c, "userId").equals(me) && ids.contains(s(c, "contentId")));
        for (String id : ids) {
            rows.add(row("userId", me, "contentId", id, "favoriteId", folderId));
        }
        return "收藏成功";
    }

    /** {}: my folders {id, favoriteName}. */
    static Object myFolders(Req req) {
        String me = s(req.user(), "userId");
        return req.state.table("folders").stream().filter(f -> s(f, "userId").equals(me))
                .map(f -> row("id", s(f, "id"), "favoriteName", s(f, "favoriteName"))).collect(Collectors.toList());
    }

    /** {page, limit, contendId}: a post's comments, newest first, each with its first 3 replies; count = its comments (not replies). */
    static Object comments(Req req) {
        String id = contentId(req);
        JsonObject me = me(req);
        List<JsonObject> all = req.state.table("comments").stream()
                .filter(c -> s(c, "contentId").equals(id) && s(c, "parentId").isEmpty()).collect(Collectors.toList());
        req.extra("count", all.size());
        List<JsonObject> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            out.add(all.get(i));
        }
        out = req.page(out);
        for (int i = 0; i < out.size(); i++) {
            JsonObject c = commentCard(req.state, out.get(i), me);
            JsonArray preview = new JsonArray();
            for (JsonObject r : replyRows(req.state, s(c, "commentId"))) {
                if (preview.size() < 3) {
                    preview.add(row("nickName", s(userOf(req.state, s(r, "userId")), "nickName"), "content", s(r, "content")));
                }
            }
            c.add("replyList", preview);
            out.set(i, c);
        }
        return out;
    }

    /** {page, limit, commentId}: the replies to a comment, oldest first; on page 1 the comment itself comes first. */
    static Object replies(Req req) {
        JsonObject parent = comment(req, req.need("commentId"));
        JsonObject me = me(req);
        List<JsonObject> rows = replyRows(req.state, s(parent, "commentId"));
        req.extra("count", rows.size());
        List<JsonObject> out = new ArrayList<>();
        if (req.num("page", 1) <= 1) {
            out.add(commentCard(req.state, parent, me));
        }
        for (JsonObject r : req.page(rows)) {
            JsonObject c = commentCard(req.state, r, me);
            JsonObject at = userOf(req.state, s(r, "atUserId"));
            c.addProperty("atNickName", at == null ? null : s(at, "nickName"));
            out.add(c);
        }
        return out;
    }

    /** {contentId, content, commentId? (reply to that comment), atUserId? (@ that user)}. */
    static Object addComment(Req req) {
        String me = s(req.user(), "userId");
        JsonObject post = post(req, req.need("contentId"));
        String text = req.str("content") == null ? "" : req.str("content").trim();
        if (text.isEmpty()) {
            throw Reply.bad("请输入评论内容");
        }
        JsonObject parent = null;
        if (req.str("commentId") != null && !req.str("commentId").isEmpty()) {
            parent = comment(req, req.str("commentId"));
            if (!s(parent, "parentId").isEmpty()) {
                parent = comment(req, s(parent, "parentId"));
            }
        }
        String at = req.str("atUserId") == null || req.str("atUserId").isEmpty() ? "" : req.str("atUserId");
        if (!at.isEmpty() && userOf(req.state, at) == null) {
            throw Reply.bad("用户不存在");
        }
        JsonObject c = row("commentId", req.state.newId(), "contentId", s(post, "contentId"), "userId", me,
                "parentId", parent == null ? "" : s(parent, "commentId"), "atUserId", at,
                "toUserId", !at.isEmpty() ? at : s(parent == null ? post : parent, "userId"),
                "content", text, "createTime", now());
        c.addProperty("isRead", 0);
        req.state.table("comments").add(c);
        return "评论成功";
    }

    /** {commentId, liked 1/0}: data is a message text (MyCommnetAtAdapter toasts it). */
    static Object likeComment(Req req) {
        String me = s(req.user(), "userId");
        String id = s(comment(req, req.need("commentId")), "commentId");
        return toggle(req.state.table("commentLikes"), row("userId", me, "commentId", id), req.num("liked", 1) == 1) ? "点赞成功" : "已取消点赞";
    }

    /** {userId}: another user's header: counts and whether I follow them (myFocus 1/0). */
    static Object userIndex(Req req) {
        JsonObject user = user(req, req.need("userId"));
        String id = s(user, "userId");
        JsonObject me = me(req);
        JsonObject o = userBrief(user);
        o.addProperty("focusCount", focusCount(req.state, id));
        o.addProperty("fansCount", fanCount(req.state, id));
        o.addProperty("getLiked", getLiked(req.state, id));
        o.addProperty("myFocus", me != null && follows(req.state, s(me, "userId"), id) ? 1 : 0);
        return o;
    }

    /** {page, limit, userId}: that user's posts, newest first. */
    static Object userPosts(Req req) {
        String id = s(user(req, req.need("userId")), "userId");
        return cards(req, req.page(posts(req, p -> s(p, "userId").equals(id))));
    }

    /** {page, limit, userId}: that user's folders, each with the pictures of the posts in it. */
    static Object userFolders(Req req) {
        String id = s(user(req, req.need("userId")), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : req.page(req.state.table("folders").stream().filter(f -> s(f, "userId").equals(id)).collect(Collectors.toList()))) {
            JsonArray pictures = new JsonArray();
            for (JsonObject c : req.state.table("postCollections")) {
                JsonObject post = s(c, "favoriteId").equals(s(f, "id")) ? find(req, "posts", "contentId", s(c, "contentId")) : null;
                if (post != null) {
                    pictures.add(s(post, "pictures"));
                }
            }
            JsonObject o = row("favoriteId", s(f, "id"), "favoriteName", s(f, "favoriteName"));
            o.add("picturesList", pictures);
            out.add(o);
        }
        return out;
    }

    /** {page, limit, contentId, otherUserId}: that user's posts, newest first, from contentId on. */
    static Object userPostsFrom(Req req) {
        JsonObject post = post(req, req.need("contentId"));
        String id = req.str("otherUserId") == null || req.str("otherUserId").isEmpty() ? s(post, "userId") : req.str("otherUserId");
        List<JsonObject> posts = posts(req, p -> s(p, "userId").equals(id));
        int from = Math.max(0, posts.indexOf(post));
        return cards(req, req.page(posts.subList(from, posts.size())));
    }

    /** {categoryId, title, content, pictures "u1,u2", lng?, lat?, productUrl?}: a goods link ("...?id=X") links that product; another link none. */
    static Object publish(Req req) {
        String me = s(req.user(), "userId");
        if (find(req, "noteCategories", "id", req.need("categoryId")) == null) {
            throw Reply.bad("请选择内容类目");
        }
        String pictures = req.need("pictures");
        Matcher m = Pattern.compile("[?&]id=([^&#]+)").matcher(req.str("productUrl") == null ? "" : req.str("productUrl"));
        String productId = m.find() && find(req, "products", "id", m.group(1)) != null ? m.group(1) : "";
        JsonObject post = row("contentId", req.state.newId(), "userId", me, "categoryId", req.str("categoryId"),
                "title", req.need("title"), "content", req.need("content"), "pictures", pictures,
                "picSize", picSize(req.state, pictures.split(",")[0]), "productId", productId, "createTime", now());
        post.addProperty("lng", req.str("lng") == null ? 0 : Double.parseDouble(req.str("lng")));
        post.addProperty("lat", req.str("lat") == null ? 0 : Double.parseDouble(req.str("lat")));
        post.addProperty("forwardCount", 0);
        post.addProperty("readCount", 0);
        req.state.table("posts").add(post);
        return "发布成功";
    }

    /** A post as the list and detail replies send it, with my like and favourite marks (me may be null). */
    static JsonObject card(State state, JsonObject post, JsonObject me) {
        JsonObject c = post.deepCopy();
        String id = s(post, "contentId");
        String meId = me == null ? "" : s(me, "userId");
        JsonObject author = userOf(state, s(post, "userId"));
        c.addProperty("nickName", author == null ? "" : s(author, "nickName"));
        c.addProperty("userPhoto", author == null ? "" : s(author, "userPhoto"));
        c.addProperty("likedCount", count(state, "postLikes", "contentId", id, null));
        c.addProperty("myLiked", count(state, "postLikes", "contentId", id, meId));
        c.addProperty("collectionCount", count(state, "postCollections", "contentId", id, null));
        c.addProperty("myCollection", count(state, "postCollections", "contentId", id, meId));
        c.addProperty("commentCount", (int) state.table("comments").stream()
                .filter(r -> s(r, "contentId").equals(id) && s(r, "parentId").isEmpty()).count());
        JsonObject product = s(post, "productId").isEmpty() ? null : state.find("products", "id", s(post, "productId"));
        if (product != null) {
            JsonObject vo = row("id", s(product, "id"), "name", s(product, "name"),
                    "pruductImg", product.has("pruductImg") ? s(product, "pruductImg") : s(product, "bannerImage").split(",")[0],
                    "pruductPrice", product.has("pruductPrice") ? s(product, "pruductPrice") : s(product, "price"));
            c.add("productVo", vo);
        }
        return c;
    }

    static int fanCount(State state, String userId) {
        return count(state, "follows", "focusUserId", userId, null);
    }

    static int focusCount(State state, String userId) {
        return count(state, "follows", "userId", userId, null);
    }

    static int noteCount(State state, String userId) {
        return count(state, "posts", "userId", userId, null);
    }

    /** Likes on all of the user's posts. */
    static int getLiked(State state, String userId) {
        int n = 0;
        for (JsonObject p : state.table("posts")) {
            n += s(p, "userId").equals(userId) ? count(state, "postLikes", "contentId", s(p, "contentId"), null) : 0;
        }
        return n;
    }

    static boolean follows(State state, String userId, String other) {
        return count(state, "follows", "focusUserId", other, userId) > 0;
    }

    /** The user's folder of that name, made if new. */
    static JsonObject folder(State state, String userId, String name) {
        for (JsonObject f : state.table("folders")) {
            if (s(f, "userId").equals(userId) && s(f, "favoriteName").equals(name)) {
                return f;
            }
        }
        JsonObject f = row("id", state.newId(), "userId", userId, "favoriteName", name);
        state.table("folders").add(f);
        return f;
    }

    /** The posts the test picks, sorted by the sortFlag parameter: 1 most liked first, else newest first. */
    private static List<JsonObject> posts(Req req, Predicate<JsonObject> test) {
        List<JsonObject> posts = req.state.table("posts").stream().filter(test).collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> s(p, "createTime"))
                .thenComparingLong(p -> Long.parseLong(s(p, "contentId"))).reversed();
        if (req.num("sortFlag", 2) == 1) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> -count(req.state, "postLikes", "contentId", s(p, "contentId"), null)).thenComparing(newest));
        } else {
            posts.sort(newest);
        }
        return posts;
    }

    private static List<JsonObject> cards(Req req, List<JsonObject> posts) {
        JsonObject me = me(req);
        return posts.stream().map(p -> card(req.state, p, me)).collect(Collectors.toList());
    }

    private static JsonObject commentCard(State state, JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        JsonObject author = userOf(state, s(c, "userId"));
        o.addProperty("nickName", author == null ? "" : s(author, "nickName"));
        o.addProperty("userPhoto", author == null ? "" : s(author, "userPhoto"));
        o.addProperty("likedCount", count(state, "commentLikes", "commentId", s(c, "commentId"), null));
        o.addProperty("myLiked", count(state, "commentLikes", "commentId", s(c, "commentId"), me == null ? "" : s(me, "userId")));
        o.addProperty("replyCount", replyRows(state, s(c, "commentId")).size());
        return o;
    }

    private static List<JsonObject> replyRows(State state, String commentId) {
        return state.table("comments").stream().filter(r -> s(r, "parentId").equals(commentId)).collect(Collectors.toList());
    }

    /** Adds the row (on) or removes the rows that hold its fields (off); says which. */
    private static boolean toggle(List<JsonObject> table, JsonObject row, boolean on) {
        table.removeIf(r -> row.keySet().stream().allMatch(k -> s(r, k).equals(s(row, k))));
        if (on) {
            table.add(row);
        }
        return on;
    }

    /** Rows of the table whose field has value, and (when userId is given) whose userId is userId. */
    private static int count(State state, String table, String field, String value, String userId) {
        int n = 0;
        for (JsonObject r : state.table(table)) {
            n += s(r, field).equals(value) && (userId == null || s(r, "userId").equals(userId)) ? 1 : 0;
        }
        return n;
    }

    /** The logged-in user, or null when the request has no valid token (lists that need no login). */
    private static JsonObject me(Req req) {
        return req.state.userOfToken(req.token());
    }

    private static String contentId(Req req) {
        return req.str("contendId") != null ? req.need("contendId") : req.need("contentId");
    }

    private static JsonObject post(Req req, String id) {
        JsonObject p = find(req, "posts", "contentId", id);
        if (p == null) {
            throw Reply.bad("内容不存在");
        }
        return p;
    }

    private static JsonObject comment(Req req, String id) {
        JsonObject c = find(req, "comments", "commentId", id);
        if (c == null) {
            throw Reply.bad("评论不存在");
        }
        return c;
    }

    private static JsonObject user(Req req, String id) {
        JsonObject u = userOf(req.state, id);
        if (u == null) {
            throw Reply.bad("用户不存在");
        }
        return u;
    }

    private static JsonObject userOf(State state, String id) {
        return id == null || id.isEmpty() ? null : state.find("users", "userId", id);
    }

    private static JsonObject userBrief(JsonObject u) {
        return row("userId", s(u, "userId"), "nickName", s(u, "nickName"), "userPhoto", s(u, "userPhoto"));
    }

    private static JsonObject find(Req req, String table, String field, String value) {
        return req.state.find(table, field, value);
    }

    /** Kilometres between (lat, lng) and the post's position. */
    private static double km(double lat, double lng, JsonObject p) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(n(p, "lat"));
        double dLng = Math.toRadians(n(p, "lng") - lng);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** "w,h" of a picture on the image host (the feed lays its cover out by it); 320x480 when unreadable. */
    private static String picSize(State state, String path) {
        try (java.io.InputStream in = FeedApi.class.getResourceAsStream("/backend/images/" + path)) {
            byte[] bytes = state.images.containsKey(path) ? state.images.get(path) : in == null ? null : in.readAllBytes();
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? "320,480" : img.getWidth() + "," + img.getHeight();
        } catch (java.io.IOException e) {
            return "320,480";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A number field (0 when absent). */
    private static double n(JsonObject o, String field) {
        return s(o, field).isEmpty() ? 0 : o.get(field).getAsDouble();
    }

    /** A field as text ("" when absent or null). */
    private static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
