/*
 * Keeps the gateway's IP and MAC and a local token store keyed by router MAC, with one shared
 * instance reached through getInstance. At construction it reads the gateway IP from the network
 * and loads every entry of the private "iot" preferences file into the token map. getToken and
 * saveToken both key on the current routerMac, so setRouterMac must be called first. saveToken
 * keeps the map and the preferences in step.
 */
package com.galdarix.uhome.usdk.base.hiwifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由器信息管理类
 */
public class RouterManager {

    private String routerIp, routerMac;
    private Map<String, String> tokens;
    private SharedPreferences prefs;

    public static RouterManager getInstance() {
        return RouterManager.SingletonHolder.instance;
    }

    public RouterManager() {
        Context context = ContextProvider.getInstance().getContext();
        // Without a context, routerIp, tokens and prefs all stay null, and getToken then returns
        // null.
        if (context == null) {
            return;
        }
        setRouterIp(NetworkUtil.getGatewayIp(context));
        loadTokens(context.getSharedPreferences("iot", Context.MODE_PRIVATE));
    }

    public String getRouterIp() {
        return routerIp;
    }

    public void setRouterIp(String routerIp) {
        this.routerIp = routerIp;
    }

    public String getRouterMac() {
        return routerMac;
    }

    public void setRouterMac(String routerMac) {
        uSDKLogger.d("save router mac <%s>", routerMac);
        this.routerMac = routerMac;
    }

    /**
     * 获取本地Token
     */
    public String getToken() {
        if (tokens == null) {
            return null;
        }
        return tokens.get(routerMac);
    }

    /**
     * 保存本地Token
     */
    @SuppressLint("ApplySharedPref")
    public synchronized void saveToken(String token) {
        if (tokens == null) {
            tokens = new HashMap<String, String>();
        }
        // An empty or null token deletes this MAC's entry from both the map and the preferences
        // instead of storing an empty value; commit writes before returning.
        if (TextUtils.isEmpty(token)) {
            tokens.remove(routerMac);
            prefs.edit().remove(routerMac).commit();
        } else {
            tokens.put(routerMac, token);
            prefs.edit().putString(routerMac, token).commit();
        }
    }

    @SuppressWarnings("unchecked")
    public void loadTokens(SharedPreferences prefs) {
        this.prefs = prefs;
        // Every key in the file is treated as a router MAC and every value as its token.
        tokens = (Map<String, String>) prefs.getAll();
    }

    /**
     * 获取路由器APPID
     */
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    /**
     * 获取路由器CLIENT_NAME
     */
    public String getClientName() {
        return "YOUR_CLIENT_NAME";
    }

    /**
     * 获取路由器密钥
     */
    public String getSecret() {
        return "YOUR_CLIENT_SECRET";
    }

    private static class SingletonHolder {
        private static RouterManager instance = new RouterManager();
    }
}
