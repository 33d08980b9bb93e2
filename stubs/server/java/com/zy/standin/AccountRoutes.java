/*
 * Serves the account routes that register adds to b, reading and writing the tables of b.store.
 * Login checks mobile and password, stores a session and an auth code, and answers with the
 * member's first house if there is one; openaccount/login/authcode and session/refresh each remove
 * the code or session they take and insert a new oaSessions row. sendVerifyCode refuses type 1 for
 * a known mobile and type 2 for an unknown one, replacing any earlier code of that mobile;
 * register and password reset accept only the matching code and type, then delete it. Binding a
 * customer number copies that customer's record into a new house, while a scanned share code
 * copies the sharer's house to the scanning member with sharedBy and sharedHouseId, and
 * cancelShareHouse removes the first such copy held by the given userId. Renaming or unbinding a
 * device answers an error when no row of devices matched, and day counts whole days since
 * registerTime plus one.
 */
package com.zy.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Routes of the account part (stand-in back end): the app's sign-in ("smartHome/user/...") with the
 * sign-in service's auth code and session ("openaccount/..."), SMS codes, registration and password
 * reset (also the account module's "rest/account/..." forms), the profile, houses and their
 * sharing, the user tab's device management, the web device panel and the door card.
 * <ul>
 * <li>"users" (CommonRoutes'): memberId, mobile, password, memberNick, memberPicture, itemId,
 * itemName, and as set here ownerName, ownerPhone, memberSex, memberBirthday, memberHeight,
 * carNumber, faceUrl, registerTime (ms).</li>
 * <li>"sessions" (CommonRoutes'): accessToken, refreshToken, memberId.</li>
 * <li>"verifyCodes": mobile, verifyCodeType ("1" register, "2" reset), verifyCode (what the SMS
 * would carry; tests read it here).</li>
 * <li>"authCodes": authCode, memberId (handed out at login, taken once by openaccount/login/authcode);
 * "oaSessions": sessionId, memberId.</li>
 * <li>"customers": the property's records: customerNumber, itemName, ownerName, communityCompanyCode,
 * communityHouseCode. "houses": a member's houses: id, memberId, customerNumber, itemName,
 * communityCompanyCode, communityHouseCode, extPlatform, sharedBy (memberId of the sharer).</li>
 * <li>"shareCodes": code, houseId; "residents": the door system's card holders: communityNo,
 * roomNo, userId, id (card number).</li>
 * <li>"devices" (RoomRoutes'): renamed and removed here; "controls": deviceId, data (what the web
 * panel sent); "uploads": img_url, size.</li>
 * </ul>
 */
public class AccountRoutes {
    /** Lifetime of the app's access token in seconds, as LoginInfoSh.expiresIn is read. */
    static final String EXPIRES_IN_S = "7200";
    /** Lifetime of a sign-in service session in seconds. */
    static final int SESSION_EXPIRES_IN_S = 7200;

    public static void register(final Backend b) {
        // ---- sign-in ----
        b.route("smartHome/user/login", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject user = b.store.first("users", "mobile", request.param("mobile"));
                if (user == null || !user.getString("password").equals(request.param("password"))) {
                    return Backend.fail(Backend.CODE_ERROR, "账号或密码错误");
                }
                String memberId = user.getString("memberId");
                JSONObject session = new JSONObject();
                session.put("memberId", memberId);
                session.put("accessToken", UUID.randomUUID().toString());
                session.put("refreshToken", UUID.randomUUID().toString());
                b.store.insert("sessions", session);
                JSONObject authCode = new JSONObject();
                authCode.put("authCode", UUID.randomUUID().toString());
                authCode.put("memberId", memberId);
                b.store.insert("authCodes", authCode);
                JSONObject house = firstHouse(b, memberId);
                JSONObject login = new JSONObject();
                login.put("accessToken", session.getString("accessToken"));
                login.put("refreshToken", session.getString("refreshToken"));
                login.put("expiresIn", EXPIRES_IN_S);
                login.put("authCode", authCode.getString("authCode"));
                login.put("identityId", memberId);
                login.put("memberId", memberId);
                login.put("memberMobile", user.getString("mobile"));
                login.put("memberName", user.getString("memberName"));
                login.put("memberNick", user.getString("memberNick"));
                login.put("memberPicture", user.getString("memberPicture"));
                login.put("ownerName", user.getString("ownerName"));
                login.put("ownerPhone", user.getString("ownerPhone"));
                login.put("itemId", house == null ? user.getString("itemId") : house.getString("id"));
                login.put("itemName", house == null ? user.getString("itemName") : house.getString("itemName"));
                login.put("day", day(user));
                return Backend.ok(login);
            }
        });
        b.route("openaccount/login/authcode", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String code = inner(request, "authCode");
                JSONObject authCode = b.store.first("authCodes", "authCode", code);
                if (authCode == null) {
                    return Backend.fail("401", "authCode无效");
                }
                b.store.remove("authCodes", "authCode", code);
                return session(b, authCode.getString("memberId"));
            }
        });
        b.route("openaccount/session/refresh", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String sessionId = inner(request, "sessionId");
                JSONObject old = b.store.first("oaSessions", "sessionId", sessionId);
                if (old == null) {
                    return Backend.fail("401", "session无效");
                }
                b.store.remove("oaSessions", "sessionId", sessionId);
                return session(b, old.getString("memberId"));
            }
        });

        // ---- SMS codes, registration, password reset ----
        Backend.Handler sendCode = new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String mobile = request.param("mobile");
                String type = request.param("verifyCodeType");
                boolean registered = b.store.first("users", "mobile", mobile) != null;
                if ("1".equals(type) && registered) {
                    return Backend.fail(Backend.CODE_ERROR, "该手机号已注册");
                }
                if ("2".equals(type) && !registered) {
                    return Backend.fail(Backend.CODE_ERROR, "该手机号未注册");
                }
                b.store.remove("verifyCodes", "mobile", mobile);
                JSONObject code = new JSONObject();
                code.put("mobile", mobile);
                code.put("verifyCodeType", type);
                code.put("verifyCode", String.valueOf(100000 + new Random().nextInt(900000)));
                b.store.insert("verifyCodes", code);
                return Backend.ok(null);
            }
        };
        b.route("smartHome/user/sendVerifyCode", sendCode);
        b.route("rest/account/sendVerifyCode", sendCode);
        b.route("smartHome/user/register", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String mobile = request.param("mobile");
                if (!codeMatches(b, mobile, "1", request.param("verifyCode"))) {
                    return Backend.fail(Backend.CODE_ERROR, "验证码错误");
                }
                if (b.store.first("users", "mobile", mobile) != null) {
                    return Backend.fail(Backend.CODE_ERROR, "该手机号已注册");
                }
                JSONObject user = CommonRoutes.addUser(b, mobile, request.param("password"), "");
                user.put("itemName", "");
                user.put("registerTime", System.currentTimeMillis());
                if (request.param("customerNumber") != null) {
                    bindCustomer(b, user.getString("memberId"), request.param("customerNumber"));
                }
                return Backend.ok(null);
            }
        });
        Backend.Handler resetPassword = new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                String mobile = request.param("mobile");
                if (!codeMatches(b, mobile, "2", request.param("verifyCode"))) {
                    return Backend.fail(Backend.CODE_ERROR, "验证码错误");
                }
                JSONObject changes = new JSONObject();
                changes.put("password", request.param("password"));
                return b.store.update("users", "mobile", mobile, changes) == 0
                        ? Backend.fail(Backend.CODE_ERROR, "该手机号未注册") : Backend.ok(null);
            }
        };
        b.route("smartHome/user/resetPassword", resetPassword);
        b.route("rest/account/resetPassword", resetPassword);

        // ---- profile ----
        Backend.Handler userInfo = b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject user = user(b, request);
                JSONObject info = new JSONObject();
                for (String key : new String[]{"memberNick", "memberPicture", "memberSex", "memberBirthday",
                        "memberHeight", "ownerName", "ownerPhone", "carNumber"}) {
                    info.put(key, user.getString(key));
                }
                info.put("userType", b.store.where("houses", "memberId", user.getString("memberId")).isEmpty() ? "0" : "1");
                info.put("day", day(user));
                return Backend.ok(info);
            }
        });
        b.route("smartHome/user/getUserInfo", userInfo);
        b.route("rest/account/getUserInfo", userInfo);
        Backend.Handler modifyUserInfo = b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                for (String key : new String[]{"memberNick", "memberPicture", "memberSex", "memberBirthday",
                        "memberHeight", "ownerName", "ownerPhone", "carNumber"}) {
                    if (request.body.containsKey(key)) {
                        changes.put(key, request.param(key));
                    }
                }
                if (changes.isEmpty()) {
                    return Backend.fail(Backend.CODE_ERROR, "没有要修改的信息");
                }
                user(b, request).putAll(changes);
                return Backend.ok("");
            }
        });
        b.route("smartHome/user/modifyUserInfo", modifyUserInfo);
        b.route("rest/account/modifyUserInfo", modifyUserInfo);
        b.route("smartHome/community/getUserFace", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject face = new JSONObject();
                face.put("face_url", user(b, request).getString("faceUrl"));
                return Backend.ok(face);
            }
        }));
        b.route("smartHome/community/bindUserFace", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                user(b, request).put("faceUrl", request.param("faceUrl"));
                return Backend.ok(null);
            }
        }));
        b.route("smartHome/community/uploadImg", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject upload = new JSONObject();
                upload.put("size", request.raw.length);
                b.store.insert("uploads", upload);
                upload.put("img_url", "upload/" + upload.getString("id") + ".jpg");
                JSONObject info = new JSONObject();
                info.put("img_url", upload.getString("img_url"));
                return Backend.ok(info);
            }
        }));

        // ---- houses and sharing ----
        b.route("smartHome/userItem/getUserItemList", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return Backend.ok(b.store.where("houses", "memberId", b.member(request)));
            }
        }));
        b.route("smartHome/user/bindCustomerNumber", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject house = bindCustomer(b, b.member(request), request.param("customerNumber"));
                return house == null ? Backend.fail(Backend.CODE_ERROR, "客户号不存在") : Backend.ok(house.getString("ownerName"));
            }
        }));
        b.route("smartHome/userItem/generateCode", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject house = ownHouse(b, request);
                if (house == null) {
                    return Backend.fail(Backend.CODE_ERROR, "房屋不存在");
                }
                JSONObject code = new JSONObject();
                // the QR's text, which the home tab's scan sends to scanCodeShare only when it starts with "zje_"
                code.put("code", "zje_" + UUID.randomUUID());
                code.put("houseId", house.getString("id"));
                b.store.insert("shareCodes", code);
                return Backend.ok(code.getString("code"));
            }
        }));
        b.route("smartHome/userItem/scanCodeShare", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject code = b.store.first("shareCodes", "code", request.param("scanCode"));
                JSONObject house = code == null ? null : b.store.first("houses", "id", code.getString("houseId"));
                if (house == null) {
                    return Backend.fail(Backend.CODE_ERROR, "二维码无效");
                }
                JSONObject shared = new JSONObject(new java.util.LinkedHashMap<String, Object>(house));
                shared.remove("id");
                shared.put("memberId", b.member(request));
                shared.put("sharedBy", house.getString("memberId"));
                shared.put("sharedHouseId", house.getString("id"));
                b.store.insert("houses", shared);
                return Backend.ok(null);
            }
        }));
        b.route("smartHome/userItem/listShareUsers", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject shared : b.store.where("houses", "sharedHouseId", request.param("houseId"))) {
                    JSONObject user = b.store.first("users", "memberId", shared.getString("memberId"));
                    JSONObject item = new JSONObject();
                    item.put("userId", user.getString("memberId"));
                    item.put("memberNick", user.getString("memberNick"));
                    item.put("memberMobile", user.getString("mobile"));
                    users.add(item);
                }
                return Backend.ok(users);
            }
        }));
        b.route("smartHome/userItem/cancelShareHouse", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                for (JSONObject shared : b.store.where("houses", "sharedHouseId", request.param("houseId"))) {
                    if (shared.getString("memberId").equals(request.param("userId"))) {
                        b.store.table("houses").remove(shared);
                        return Backend.ok(null);
                    }
                }
                return Backend.fail(Backend.CODE_ERROR, "未分享给该用户");
            }
        }));

        // ---- device management and the web device panel ----
        b.route("rest/aliyun/userItemDevice/updateAliyunUserDevice", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("deviceName", request.param("deviceName"));
                return b.store.update("devices", "id", request.param("deviceId"), changes) == 0
                        ? Backend.fail(Backend.CODE_ERROR, "设备不存在") : Backend.ok(null);
            }
        }));
        b.route("smartHome/userItemDevice/unbindUserDevice", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return b.store.remove("devices", "id", request.param("deviceId")) == 0
                        ? Backend.fail(Backend.CODE_ERROR, "设备不存在") : Backend.ok(null);
            }
        }));
        b.route("rest/zje/userdevice/getDeviceDetail", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> details = new ArrayList<>();
                for (Object id : request.body.getJSONArray("deviceIds")) {
                    JSONObject device = b.store.first("devices", "extDevId", id);
                    if (device != null) {
                        JSONObject detail = new JSONObject(new java.util.LinkedHashMap<String, Object>(device));
                        detail.put("deviceId", device.getString("extDevId"));
                        detail.put("online", "1".equals(device.getString("onlineStatus")));
                        details.add(detail);
                    }
                }
                return Backend.ok(details.isEmpty() ? null : details);
            }
        }));
        b.route("rest/zje/userdevice/deviceControl", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject control = new JSONObject();
                control.put("deviceId", request.param("deviceId"));
                control.put("data", request.body.getJSONObject("data"));
                b.store.insert("controls", control);
                return Backend.ok(null);
            }
        }));
        b.route("rest/zje/userdevice/updateDeviceNodeName", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject changes = new JSONObject();
                changes.put("nodeName", request.body.getJSONObject("nodeName"));
                return b.store.update("devices", "extDevId", request.param("deviceId"), changes) == 0
                        ? Backend.fail(Backend.CODE_ERROR, "设备不存在") : Backend.ok(null);
            }
        }));

        // ---- door card ----
        b.route("smartHome/community/getUserInfo", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                for (JSONObject resident : b.store.where("residents", "communityNo", request.param("communityNo"))) {
                    if (resident.getString("roomNo").equals(request.param("roomNo"))
                            && resident.getString("userId").equals(request.param("userId"))) {
                        JSONObject card = new JSONObject();
                        card.put("id", resident.getString("id"));
                        return Backend.ok(card);
                    }
                }
                return Backend.fail(Backend.CODE_ERROR, "未找到住户");
            }
        }));
    }

    /** The property's record of a customer number, kept so binding it gives the member that house. */
    public static JSONObject addCustomer(Backend b, String customerNumber, String itemName, String ownerName, String houseCode) {
        JSONObject customer = new JSONObject();
        customer.put("customerNumber", customerNumber);
        customer.put("itemName", itemName);
        customer.put("ownerName", ownerName);
        customer.put("communityCompanyCode", "C1");
        customer.put("communityHouseCode", houseCode);
        return b.store.insert("customers", customer);
    }

    private static JSONObject bindCustomer(Backend b, String memberId, String customerNumber) {
        JSONObject customer = b.store.first("customers", "customerNumber", customerNumber);
        if (customer == null) {
            return null;
        }
        JSONObject house = new JSONObject();
        house.put("memberId", memberId);
        house.put("customerNumber", customerNumber);
        house.put("itemName", customer.getString("itemName"));
        house.put("ownerName", customer.getString("ownerName"));
        house.put("communityCompanyCode", customer.getString("communityCompanyCode"));
        house.put("communityHouseCode", customer.getString("communityHouseCode"));
        house.put("extPlatform", "ZJEIOT");
        return b.store.insert("houses", house);
    }

    private static JSONObject firstHouse(Backend b, String memberId) {
        List<JSONObject> houses = b.store.where("houses", "memberId", memberId);
        return houses.isEmpty() ? null : houses.get(0);
    }

    private static JSONObject ownHouse(Backend b, Backend.Request request) {
        JSONObject house = b.store.first("houses", "id", request.param("houseId"));
        return house != null && b.member(request).equals(house.getString("memberId")) ? house : null;
    }

    private static JSONObject user(Backend b, Backend.Request request) {
        return b.store.first("users", "memberId", b.member(request));
    }

    /** Days since registering, counting the first day as 1. */
    private static String day(JSONObject user) {
        Long registerTime = user.getLong("registerTime");
        long days = registerTime == null ? 0 : (System.currentTimeMillis() - registerTime) / (24 * 60 * 60 * 1000L);
        return String.valueOf(days + 1);
    }

    private static boolean codeMatches(Backend b, String mobile, String type, String verifyCode) {
        JSONObject code = b.store.first("verifyCodes", "mobile", mobile);
        if (code == null || !type.equals(code.getString("verifyCodeType")) || !code.getString("verifyCode").equals(verifyCode)) {
            return false;
        }
        b.store.remove("verifyCodes", "mobile", mobile);
        return true;
    }

    /** The sign-in service's calls carry their values in "params". */
    private static String inner(Backend.Request request, String key) {
        JSONObject params = request.body.getJSONObject("params");
        return params == null ? null : params.getString(key);
    }

    /** A new sign-in service session of the member, as SessionStore reads it. */
    private static JSONObject session(Backend b, String memberId) {
        JSONObject row = new JSONObject();
        row.put("sessionId", UUID.randomUUID().toString());
        row.put("memberId", memberId);
        b.store.insert("oaSessions", row);
        JSONObject user = b.store.first("users", "memberId", memberId);
        JSONObject data = new JSONObject();
        data.put("sessionId", row.getString("sessionId"));
        data.put("expiresIn", SESSION_EXPIRES_IN_S);
        data.put("userId", memberId);
        data.put("nick", user.getString("memberNick"));
        data.put("avatarUrl", user.getString("memberPicture"));
        data.put("mobile", user.getString("mobile"));
        return data;
    }
}
