/*
 * Registers itself as the shared NettyClient's listener, then calls start() on a separate thread.
 * As listener it supplies host, port, appId, appKey and token through its getters and receives
 * each incoming line in onMessageResponse, which routes it to EventBus by its service field.
 * onBind returns null, so binding gives a client no interface to call.
 */
package com.seltavex.iot.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.CommonSdk;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToConfigureGuide;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.socket.netty.bean.AppServiceEnum;
import com.seltavex.iot.common.socket.netty.netty.NettyClient;
import com.seltavex.iot.common.socket.netty.netty.NettyListener;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

/**
 * Keeps the socket client of CommonSdk.isNetty() == 0 and posts what the server sends, as MQTTService
 * does for MQTT: a stateChange packet's data to the device screens, a deviceJoin packet's data to the
 * configure guides.
 */
public class NettyService extends Service implements NettyListener {

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is set before start() is called, so this service's credentials and
        // callbacks are in place from the first connect.
        NettyClient.getInstance().setListener(this);
        // start() waits for the first connect, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NettyClient.getInstance().start();
            }
        }, "NettyStart").start();
    }

    @Override
    public void onMessageResponse(String message) {
        Log.e("NettyService", "----》来自服务器的消息，" + message);
        // A line that is not a JSON object makes parseObject throw, and nothing in this method
        // catches it.
        JSONObject packet = JSON.parseObject(message);
        String service = packet.getString("service");
        // A packet without a service name or without data is dropped. For example,
        // {"service":"stateChange"} with no data never reaches EventBus.
        if (service == null || packet.get("data") == null) {
            return;
        }
        // data is serialized back to a JSON string, so subscribers receive text whether data was
        // an object or an array.
        String data = JSON.toJSONString(packet.get("data"));
        // Only stateChange and deviceJoin are posted; a service code matching neither constant is
        // ignored.
        if (AppServiceEnum.stateChange == AppServiceEnum.fromCode(service)) {
            EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail(data));
        } else if (AppServiceEnum.deviceJoin == AppServiceEnum.fromCode(service)) {
            EventBus.getDefault().post(new EventNettyServiceToConfigureGuide(data));
        }
    }

    @Override
    public String getHost() {
        return CommonSdk.SOCKET_HOST;
    }

    @Override
    public String getPort() {
        return String.valueOf(CommonSdk.SOCKET_PORT);
    }

    @Override
    public String getAppId() {
        // appId and token are read from SharedPreferences on every call, so values saved after
        // login are used the next time they are asked for.
        return SharedPreferencesUtils.getInstance().getStringParam("userID");
    }

    @Override
    public String getAppKey() {
        return CommonSdk.app_key;
    }

    @Override
    public String getToken() {
        return SharedPreferencesUtils.getInstance().getStringParam("token");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
