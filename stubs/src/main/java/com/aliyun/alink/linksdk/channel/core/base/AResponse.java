// Stand-in for the cloud IoT platform SDK's channel reply (com.aliyun.alink.linksdk.channel.core.base.AResponse),
// which can't be had; written from its callers in this project: data holds the reply's payload text.
package com.aliyun.alink.linksdk.channel.core.base;

public class AResponse {
    public Object data;

    @Override
    public String toString() {
        return "AResponse{data=" + data + "}";
    }
}
