// Stand-in for the sign-in service behind OpenAccountSDK, which can't be had; written from the
// callers in this project. A session exists only when the back-end stand-in accepted the auth code
// it handed out at the app's login: POST {"params":{"authCode"}} to <iot.api.url>/openaccount/login/authcode,
// renewal POST {"params":{"sessionId"}} to <iot.api.url>/openaccount/session/refresh; both answer
// {"code":200,"data":{"sessionId","expiresIn"(s),"userId","nick","avatarUrl","mobile","openId","otherInfo"}}.
// Callbacks and session listeners run on the main thread.
package com.alibaba.sdk.android.openaccount;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.callback.LogoutCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.model.User;
import com.alibaba.sdk.android.openaccount.session.SessionListener;
import com.alibaba.sdk.android.openaccount.session.SessionManagerService;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

class SessionStore implements OpenAccountService, OpenAccountSessionService, SessionManagerService {
    private static final String TAG = "OpenAccountStandIn";
    static final int ERROR_NETWORK = -1;

    private final List<SessionListener> listeners = new CopyOnWriteArrayList<SessionListener>();

    private volatile OpenAccountSession session;
    private volatile String sessionId;
    private volatile Integer expiresIn;

    @Override
    public void addSessionListener(SessionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void authCodeLogin(Context context, final String authCode, final LoginCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject reply;
                try {
                    reply = post("/openaccount/login/authcode", "authCode", authCode);
                } catch (Exception e) {
                    Log.w(TAG, "authCodeLogin failed: " + e);
                    onMain(() -> callback.onFailure(ERROR_NETWORK, String.valueOf(e)));
                    return;
                }
                if (reply.getIntValue("code") != 200) {
                    onMain(() -> callback.onFailure(reply.getIntValue("code"), reply.getString("message")));
                    return;
                }
                final OpenAccountSession s = keep(reply.getJSONObject("data"));
                onMain(() -> {
                    notifyListeners();
                    callback.onSuccess(s);
                });
            }
        }, "openaccount-login").start();
    }

    @Override
    public void logout(Context context, final LogoutCallback callback) {
        clear();
        onMain(() -> {
            notifyListeners();
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    @Override
    public OpenAccountSession getSession() {
        return session;
    }

    @Override
    public void refreshSession(boolean force) {
        final String current = sessionId;
        if (current == null || (!force && !isSessionExpired())) {
            onMain(this::notifyListeners);
            return;
        }
        try {
            JSONObject reply = post("/openaccount/session/refresh", "sessionId", current);
            if (reply.getIntValue("code") == 200) {
                keep(reply.getJSONObject("data"));
            } else {
                Log.w(TAG, "refreshSession refused: " + reply.getString("message"));
                clear();
            }
        } catch (Exception e) {
            // The session is kept as it was when the back end can't be reached.
            Log.w(TAG, "refreshSession failed: " + e);
        }
        onMain(this::notifyListeners);
    }

    @Override
    public boolean isSessionExpired() {
        OpenAccountSession s = session;
        Integer lifetime = expiresIn;
        return s == null || lifetime == null || System.currentTimeMillis() >= s.getLoginTime() + lifetime * 1000L;
    }

    @Override
    public Long getSessionCreationTime() {
        OpenAccountSession s = session;
        return s == null ? null : s.getLoginTime();
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Integer getSessionExpiredIn() {
        return expiresIn;
    }

    private static JSONObject post(String path, String key, String value) throws Exception {
        JSONObject params = new JSONObject();
        params.put(key, value);
        JSONObject body = new JSONObject();
        body.put("version", "1.0");
        body.put("params", params);
        return IoTAPIClient.postJson(IoTAPIClient.urlFor(path), body);
    }

    @SuppressWarnings("unchecked")
    private synchronized OpenAccountSession keep(JSONObject data) {
        User user = new User();
        user.id = data.getString("userId");
        user.nick = data.getString("nick");
        user.avatarUrl = data.getString("avatarUrl");
        user.mobile = data.getString("mobile");
        user.openId = data.getString("openId");
        Object otherInfo = data.get("otherInfo");
        session = new OpenAccountSession(user, System.currentTimeMillis(),
                otherInfo instanceof Map ? (Map<String, Object>) otherInfo : null);
        sessionId = data.getString("sessionId");
        expiresIn = data.getInteger("expiresIn");
        return session;
    }

    private synchronized void clear() {
        session = null;
        sessionId = null;
        expiresIn = null;
    }

    private void notifyListeners() {
        for (SessionListener listener : listeners) {
            listener.onStateChanged(session);
        }
    }

    private void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
