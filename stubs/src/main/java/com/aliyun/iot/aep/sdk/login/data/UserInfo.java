// Stand-in for the cloud IoT platform SDK's user value (com.aliyun.iot.aep.sdk.login.data.UserInfo),
// which can't be had; written from its callers in this project.
package com.aliyun.iot.aep.sdk.login.data;

public class UserInfo {
    public String userId;
    public String userNick;
    public String userAvatarUrl;
    public String userPhone;
}
