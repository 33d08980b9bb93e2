package com.zy.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Routes of the messages and reminders part (stand-in back end).
 * <ul>
 * <li>"deviceMessages": houseId, level ("1" notify, "2" alarm, "3" run), productSn, content,
 * createTime ("yyyy-MM-dd HH:mm:ss"); listed newest first, a page at a time, filtered by the
 * request's houseId, level and productSn where they are given.</li>
 * <li>"notices": the community's notices: houseId, title, content, img_url, link_url, show_at,
 * proclaim_cate, proclaim_type; answered as {"msgs": [...]} a page ("page", "rows") at a time.</li>
 * <li>"drugReminds": the member's drug reminders: memberId, drugId, drugName, drugDescribe,
 * remindTime (cron list), remindState ("1" on, "0" off), remindDescription ("days|t1,t2").
 * These calls need a signed-in member (accessToken header), else the token-expired envelope.</li>
 * </ul>
 */
public class MessageRoutes {

    public static void register(final Backend b) {
        Backend.Handler deviceMessages = new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject row : b.store.table("deviceMessages")) {
                    if (matches(request, row, "houseId") && matches(request, row, "level") && matches(request, row, "productSn")) {
                        found.add(row);
                    }
                }
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject c) {
                        return c.getString("createTime").compareTo(a.getString("createTime"));
                    }
                });
                return Backend.ok(page(found, request.param("pageIndex"), request.param("pageSize")));
            }
        };
        b.route("smartHome/message/queryUserDeviceMessageByParentDeviceId", deviceMessages);
        b.route("rest/zje/deviceMessage/queryUserDeviceMessage", deviceMessages);
        b.route("smartHome/community/getNoticeList", new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject notices = new JSONObject();
                notices.put("msgs", page(b.store.where("notices", "houseId", request.param("houseId")),
                        request.param("page"), request.param("rows")));
                return Backend.ok(notices);
            }
        });

        b.route("smarthome/member/drugRemind/getAllDrugRemind", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                return Backend.ok(b.store.where("drugReminds", "memberId", b.member(request)));
            }
        }));
        b.route("smarthome/member/drugRemind/addDrugRemind", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject row = new JSONObject();
                row.put("memberId", b.member(request));
                for (String key : new String[]{"drugName", "drugDescribe", "remindTime", "remindState", "remindDescription"}) {
                    row.put(key, request.body.get(key));
                }
                b.store.insert("drugReminds", row);
                row.put("drugId", row.getString("id"));
                return Backend.ok(null);
            }
        }));
        b.route("smarthome/member/drugRemind/modifyDrugRemind", b.auth(change(b, "drugName", "drugDescribe", "remindTime", "remindState", "remindDescription")));
        b.route("smarthome/member/drugRemind/drugRemindSwitch", b.auth(change(b, "remindState")));
        b.route("smarthome/member/drugRemind/deleteDrugRemind", b.auth(new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject row = own(b, request);
                if (row == null) {
                    return Backend.fail(Backend.CODE_ERROR, "提醒不存在");
                }
                b.store.table("drugReminds").remove(row);
                return Backend.ok(null);
            }
        }));
    }

    /** Signs a member in without the login call: answers the access token the app sends as its "token". */
    public static String session(Backend b, String memberId) {
        JSONObject session = new JSONObject();
        session.put("memberId", memberId);
        session.put("accessToken", UUID.randomUUID().toString());
        session.put("refreshToken", UUID.randomUUID().toString());
        return b.store.insert("sessions", session).getString("accessToken");
    }

    /** Copies the given fields of the request into the member's reminder named by drugId. */
    private static Backend.Handler change(final Backend b, final String... keys) {
        return new Backend.Handler() {
            @Override
            public Object handle(Backend.Request request) {
                JSONObject row = own(b, request);
                if (row == null) {
                    return Backend.fail(Backend.CODE_ERROR, "提醒不存在");
                }
                for (String key : keys) {
                    if (request.body.containsKey(key)) {
                        row.put(key, request.body.get(key));
                    }
                }
                return Backend.ok(null);
            }
        };
    }

    private static JSONObject own(Backend b, Backend.Request request) {
        for (JSONObject row : b.store.where("drugReminds", "drugId", request.param("drugId"))) {
            if (row.getString("memberId").equals(b.member(request))) {
                return row;
            }
        }
        return null;
    }

    private static boolean matches(Backend.Request request, JSONObject row, String field) {
        String wanted = request.param(field);
        return wanted == null || wanted.isEmpty() || wanted.equals(row.getString(field));
    }

    /** Page index (from 1) of the given size; all rows when either is missing. */
    private static List<JSONObject> page(List<JSONObject> rows, String index, String size) {
        if (index == null || size == null) {
            return rows;
        }
        int from = (Integer.parseInt(index) - 1) * Integer.parseInt(size);
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + Integer.parseInt(size), rows.size())));
    }
}
