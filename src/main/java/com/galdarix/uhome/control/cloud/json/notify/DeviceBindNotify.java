/*
 * Carries a device bind notification with typeId and token on top of the device fields of
 * BasicDeviceNotify, such as the devId that toString reads through getDevId, and routes it to a
 * DeviceBindHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.base.json.notify.BasicDeviceNotify;
import com.galdarix.uhome.control.cloud.event.DeviceBindHandler;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * 云端业务：设备绑定通知
 *
 */
public class DeviceBindNotify extends BasicDeviceNotify {

    @JSONField(name = "typeId")
    private String typeId;

    @JSONField(name = "token")
    private String token;

    protected DeviceBindNotify() {
        super();
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        // Null and empty strings are rejected with IllegalArgumentException, so if deserialization
        // fills typeId through this setter, a message with a missing or empty typeId fails instead
        // of yielding a null typeId.
        if (TextUtils.isEmpty(typeId)) {
            throw new IllegalArgumentException("typeId should not be null");
        }
        this.typeId = typeId;
    }


    @Override
    protected NotifyHandler getNotifyHandler() {
        return new DeviceBindHandler();
    }

    @Override
    public String toString() {
        // The token is left out, so logging this object does not print it.
        return "DeviceBindNotify{" + "devId=" + getDevId() + ", typeId=" + typeId + '}';
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
