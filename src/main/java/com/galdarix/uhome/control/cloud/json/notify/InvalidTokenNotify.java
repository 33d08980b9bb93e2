/*
 * Carries a notification naming a token reported as invalid and routes it to an
 * InvalidTokenHandler.
 */
package com.galdarix.uhome.control.cloud.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.galdarix.uhome.control.cloud.event.InvalidTokenHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

public class InvalidTokenNotify extends BasicNotify {


    @JSONField(name = "token")
    private String token;

    protected InvalidTokenNotify() {
        super();
    }


    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected NotifyHandler getNotifyHandler() {
        return new InvalidTokenHandler();
    }

    @Override
    public String toString() {
        // Unlike the bind and unbind notifies, this string includes the token value itself.
        return "InvalidTokenNotify{"
                + "token=" + token + '}';
    }
}
