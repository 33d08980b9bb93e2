/*
 * Carries a device unbind notification: a token plus the device fields of BasicDeviceNotify,
 * routed to a DeviceUnbindHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.base.json.notify.BasicDeviceNotify;
import com.galdarix.uhome.control.cloud.event.DeviceUnbindHandler;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class DeviceUnbindNotify extends BasicDeviceNotify {


    @JSONField(name = "token")
    private String token;

    protected DeviceUnbindNotify() {
        super();
    }


    @Override
    protected NotifyHandler getNotifyHandler() {
        return new DeviceUnbindHandler();
    }

    @Override
    public String toString() {
        // Only devId is printed; the token stays out of logs made from this string.
        return "DeviceUnbindNotify{" + "devId=" + getDevId() + '}';
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
