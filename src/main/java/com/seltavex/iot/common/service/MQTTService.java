/*
 * Android service whose only startup work is registering a listener with MqttRecvClient; each
 * arriving message is unpacked to its first device entry and rebroadcast on the default EventBus
 * as one of two event types. Binding returns a binder that hands back this service instance.
 */
package com.seltavex.iot.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToConfigureGuide;
import com.seltavex.iot.common.beaninfo.EventNettyServiceToDeviceWebDetail;
import com.seltavex.iot.common.socket.mqtt.MqttRecvClient;

import de.greenrobot.event.EventBus;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        MqttRecvClient.create(new MqttRecvClient.MessageListener() {
            @Override
            public void onMessageArrived(String topic, MqttMessage message) {
                Log.e("MQTTService",  "----》来自服务器的消息，"+"topic="+topic+",message="+new String(message.getPayload()));
                // A message without a params string posts nothing.
                String paramsString = JSON.parseObject(new String(message.getPayload())).getString("params");
                if (paramsString == null) {
                    return;
                }
                JSONArray devices = JSON.parseObject(paramsString).getJSONArray("devices");
                if (devices == null || devices.isEmpty()) {
                    return;
                }
                // Only the first entry of devices is forwarded, re-serialized to a JSON string;
                // any further devices in the same message are dropped.
                String deviceString = JSON.toJSONString(devices.get(0));
                // The choice is a substring search over the whole payload, checked in this order,
                // so a message containing both words posts only the device-detail event, and one
                // containing neither posts nothing.
                if (new String(message.getPayload()).contains("stateChange")) {
                    EventBus.getDefault().post(new EventNettyServiceToDeviceWebDetail(deviceString));
                } else if (new String(message.getPayload()).contains("deviceJoin")) {
                    EventBus.getDefault().post(new EventNettyServiceToConfigureGuide(deviceString));
                }

            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }


    class MyBinder extends Binder {
        public MQTTService getService() {
            return MQTTService.this;
        }
    }
}
