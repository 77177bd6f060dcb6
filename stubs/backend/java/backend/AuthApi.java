package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's server (part of stubs/backend): sign-in. SMS codes are kept in State
 * (State.smsCode(phone)) instead of being sent.
 */
class AuthApi {

    static void register(Backend b) {
        b.on("/app/sms", AuthApi::sms);
        b.on("/app/login", AuthApi::login);
        b.on("/app/logout", AuthApi::logout);
    }

    /** {phone}: sends a sign-in code. */
    static Object sms(Req req) {
        String phone = req.need("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw Reply.bad("手机号格式不正确");
        }
        req.state.newSmsCode(phone);
        return "验证码已发送";
    }

    /** {phone, random}: SMS sign-in, creating a new user; or {phone, password}. Issues a token. */
    static Object login(Req req) {
        String phone = req.need("phone");
        JsonObject user;
        if (req.str("random") != null) {
            if (!req.state.useSmsCode(phone, req.str("random"))) {
                throw Reply.bad("验证码错误");
            }
            user = req.state.user(phone, true);
        } else {
            user = req.state.user(phone, false);
            if (user == null || !user.get("password").getAsString().equals(req.need("password"))) {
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

    /** The user as the app reads it after sign-in (UserInfoEntity.data), with the token. */
    static JsonObject userInfo(JsonObject user, String token) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        return info;
    }
}
