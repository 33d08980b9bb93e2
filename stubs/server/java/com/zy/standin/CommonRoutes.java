package com.zy.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * Routes of the common layer (stand-in back end): log in and refresh the session. Members live in
 * the "users" table (memberId, mobile, password, memberName, memberNick, memberPicture, itemId,
 * itemName; addUser seeds one), sessions in "sessions" (accessToken, refreshToken, memberId).
 */
public class CommonRoutes {
    /** Lifetime of an access token, as the app reads expiresIn: seconds in a string. */
    public static final long EXPIRES_IN_S = 2 * 60 * 60;

    public static void register(final Backend b) {
        b.route("rest/account/login", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject user = b.store.first("users", "mobile", request.param("mobile"));
                if (user == null || !user.getString("password").equals(request.param("password"))) {
                    return Backend.fail(Backend.CODE_ERROR, "账号或密码错误");
                }
                JSONObject session = newSession(b, user.getString("memberId"));
                JSONObject login = new JSONObject();
                login.put("accessToken", session.getString("accessToken"));
                login.put("refreshToken", session.getString("refreshToken"));
                login.put("expiresIn", String.valueOf(EXPIRES_IN_S));
                login.put("memberId", user.getString("memberId"));
                login.put("memberName", user.getString("memberName"));
                login.put("memberNick", user.getString("memberNick"));
                login.put("memberMobile", user.getString("mobile"));
                login.put("memberPicture", user.getString("memberPicture"));
                login.put("itemId", user.getString("itemId"));
                login.put("itemName", user.getString("itemName"));
                return Backend.ok(login);
            }
        });
        b.route("rest/account/refreshToken", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject old = b.store.first("sessions", "refreshToken", request.param("refreshToken"));
                if (old == null) {
                    return Backend.fail(Backend.CODE_ERROR, "refreshToken无效");
                }
                b.store.remove("sessions", "refreshToken", request.param("refreshToken"));
                JSONObject session = newSession(b, old.getString("memberId"));
                JSONObject info = new JSONObject();
                info.put("accessToken", session.getString("accessToken"));
                info.put("refreshToken", session.getString("refreshToken"));
                info.put("expiresIn", String.valueOf(EXPIRES_IN_S));
                return Backend.ok(info);
            }
        });
    }

    /** Adds a member who can log in with mobile and password; answers the row. */
    public static JSONObject addUser(Backend b, String mobile, String password, String itemId) {
        JSONObject user = new JSONObject();
        user.put("memberId", "m" + mobile);
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("memberName", mobile);
        user.put("memberNick", mobile);
        user.put("memberPicture", "");
        user.put("itemId", itemId);
        user.put("itemName", "我的家");
        return b.store.insert("users", user);
    }

    /** Ends every session of the member, so its access token reads as expired. */
    public static void expireSessions(Backend b, String memberId) {
        for (JSONObject session : b.store.where("sessions", "memberId", memberId)) {
            session.put("accessToken", "expired-" + session.getString("accessToken"));
        }
    }

    private static JSONObject newSession(Backend b, String memberId) {
        JSONObject session = new JSONObject();
        session.put("memberId", memberId);
        session.put("accessToken", UUID.randomUUID().toString());
        session.put("refreshToken", UUID.randomUUID().toString());
        return b.store.insert("sessions", session);
    }
}
