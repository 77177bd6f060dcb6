package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the app's server (part of stubs/backend): sign-in, register, passwords, the bound
 * phone, WeChat sign-in, the version record and points earned by use. SMS codes are kept in State
 * (State.smsCode(phone)) instead of being sent. WeChat is a stand-in too: the auth code the app
 * gets is the WeChat user's identity (the Umeng stand-in's setting); table wechatAccounts gives each
 * identity its openId, and a user bound to WeChat holds that openId. Points are rows of table
 * pointRecords {id, userId, content, point, createTime} (PcenterApi reads them), to which the
 * points given here add type (and noteContentId), to be given once.
 */
class AuthApi {
    static final int OPEN_APP_POINTS = 10;
    static final int SHARE_NOTE_POINTS = 20;

    static void register(Backend b) {
        b.on("/app/sms", AuthApi::sms);
        b.on("/app/registerSmss", AuthApi::registerSms);
        b.on("/app/testPhone", AuthApi::testPhone);
        b.on("/app/login", AuthApi::login);
        b.on("/app/logout", AuthApi::logout);
        b.on("/app/register", AuthApi::registerUser);
        b.on("/app/forgetPwd", AuthApi::forgetPwd);
        b.on("/app/otherweixinLogin", AuthApi::wechatOpenId);
        b.on("/app/checkweixinOpenId", AuthApi::checkOpenId);
        b.on("/app/Wechatlogin", AuthApi::wechatLogin);
        b.on("/myBasicInfo/changePhone", AuthApi::changePhone);
        b.on("/version/showList", AuthApi::version);
        b.on("/userPointRecord/addPointByType", AuthApi::addPoints);
    }

    /** {phone}: sends a sign-in code. */
    static Object sms(Req req) {
        return sendCode(req, req.need("phone"));
    }

    /**
     * {phone}: sends a register code. The phone arrives wrapped in one digit each side and Base64
     * encoded three times (each round may end in a line break).
     */
    static Object registerSms(Req req) {
        String s = req.need("phone");
        for (int i = 0; i < 3; i++) {
            try {
                s = new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw Reply.bad("手机号格式不正确");
            }
        }
        return sendCode(req, s.length() < 2 ? "" : s.substring(1, s.length() - 1));
    }

    private static Object sendCode(Req req, String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw Reply.bad("手机号格式不正确");
        }
        req.state.newSmsCode(phone);
        return "验证码已发送";
    }

    /** {phone}: status 1 when a user has this phone, else 0. */
    static Object testPhone(Req req) {
        JsonObject data = new JsonObject();
        data.addProperty("status", req.state.user(req.need("phone"), false) == null ? 0 : 1);
        return data;
    }

    /** {phone, random}: SMS sign-in, creating a new user; or {phone, password}. Issues a token. */
    static Object login(Req req) {
        String phone = req.need("phone");
        JsonObject user;
        if (req.str("random") != null) {
            checkCode(req, phone);
            user = req.state.user(phone, true);
        } else {
            user = req.state.user(phone, false);
            if (user == null || user.get("password").getAsString().isEmpty()
                    || !user.get("password").getAsString().equals(req.need("password"))) {
                throw Reply.bad("账号或密码错误");
            }
        }
        return userInfo(user, req.state.login(user));
    }

    static Object logout(Req req) {
        req.user();
        req.state.logout(req.token());
        return "已退出";
    }

    /** {phone, random, password}: a new user with a password. */
    static Object registerUser(Req req) {
        String phone = req.need("phone");
        if (req.state.user(phone, false) != null) {
            throw Reply.bad("该手机号已注册");
        }
        String password = req.need("password");
        checkCode(req, phone);
        req.state.user(phone, true).addProperty("password", password);
        return "注册成功";
    }

    /** {phone, random, password}: sets a registered user's password. */
    static Object forgetPwd(Req req) {
        JsonObject user = req.state.user(req.need("phone"), false);
        if (user == null) {
            throw Reply.bad("该手机号未注册");
        }
        String password = req.need("password");
        checkCode(req, req.need("phone"));
        user.addProperty("password", password);
        return "密码已修改";
    }

    /** {code}: the openId of the WeChat user the auth code stands for (made on first sight). */
    static Object wechatOpenId(Req req) {
        String identity = req.need("code");
        JsonObject account = req.state.find("wechatAccounts", "identity", identity);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("identity", identity);
            account.addProperty("openId", "oWX" + req.state.newId());
            req.state.table("wechatAccounts").add(account);
        }
        return account.get("openId").getAsString();
    }

    /** {openId}: 1 when a user is bound to it, else 0. */
    static Object checkOpenId(Req req) {
        return req.state.find("users", "openId", req.need("openId")) == null ? 0 : 1;
    }

    /**
     * {openId, status 1}: signs in the user bound to the openId. {phone, random, openId, status 0}:
     * checks the code, binds the openId to the phone's user (made if new) and signs in.
     */
    static Object wechatLogin(Req req) {
        String openId = req.need("openId");
        if (req.state.find("wechatAccounts", "openId", openId) == null) {
            throw Reply.bad("微信授权已失效");
        }
        JsonObject user;
        if (req.num("status", 1) == 0) {
            String phone = req.need("phone");
            checkCode(req, phone);
            for (JsonObject other : req.state.table("users")) {
                if (other.has("openId") && openId.equals(other.get("openId").getAsString())) {
                    other.remove("openId");
                }
            }
            user = req.state.user(phone, true);
            user.addProperty("openId", openId);
        } else {
            user = req.state.find("users", "openId", openId);
            if (user == null) {
                throw Reply.bad("该微信未绑定手机号");
            }
        }
        return userInfo(user, req.state.login(user));
    }

    /** {phone, random}: the logged-in user's phone becomes the new one, checked by its code. */
    static Object changePhone(Req req) {
        JsonObject user = req.user();
        String phone = req.need("phone");
        JsonObject holder = req.state.user(phone, false);
        if (holder != null && holder != user) {
            throw Reply.bad("该手机号已被使用");
        }
        checkCode(req, phone);
        user.addProperty("phone", phone);
        return "修改成功";
    }

    /** GET: the latest version record (highest versionNo). */
    static Object version(Req req) {
        JsonObject latest = null;
        for (JsonObject v : req.state.table("versions")) {
            if (latest == null || v.get("versionNo").getAsInt() > latest.get("versionNo").getAsInt()) {
                latest = v;
            }
        }
        return latest;
    }

    /**
     * {type "openApp"}: points once a day; {type "shareNote", noteContentId}: points once a post.
     * Points already given reply 200 too, with nothing added.
     */
    static Object addPoints(Req req) {
        JsonObject user = req.user();
        String type = req.need("type");
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String note = null;
        String content;
        int point;
        if ("openApp".equals(type)) {
            content = "每日打开APP";
            point = OPEN_APP_POINTS;
        } else if ("shareNote".equals(type)) {
            note = req.need("noteContentId");
            content = "分享内容";
            point = SHARE_NOTE_POINTS;
        } else {
            throw Reply.bad("积分类型有误");
        }
        List<JsonObject> records = req.state.table("pointRecords");
        for (JsonObject r : records) {
            if (r.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && r.has("type") && r.get("type").getAsString().equals(type)
                    && (note == null ? r.get("createTime").getAsString().startsWith(today.substring(0, 10))
                    : note.equals(r.get("noteContentId").getAsString()))) {
                return "已获得过积分";
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", req.state.newId());
        record.add("userId", user.get("userId"));
        record.addProperty("type", type);
        if (note != null) {
            record.addProperty("noteContentId", note);
        }
        record.addProperty("content", content);
        record.addProperty("point", point);
        record.addProperty("createTime", today);
        records.add(record);
        return "获得" + point + "积分";
    }

    private static void checkCode(Req req, String phone) {
        if (!req.state.useSmsCode(phone, req.need("random"))) {
            throw Reply.bad("验证码错误");
        }
    }

    /** The user as the app reads it after sign-in (UserInfoEntity.data), with the token. */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("openId");
        info.addProperty("token", token);
        return info;
    }
}
