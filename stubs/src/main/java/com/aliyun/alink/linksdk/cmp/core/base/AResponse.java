// Stand-in for the cloud IoT platform SDK's connection-manager reply
// (com.aliyun.alink.linksdk.cmp.core.base.AResponse), which can't be had; written from its callers
// in this project: data holds the reply's payload text.
package com.aliyun.alink.linksdk.cmp.core.base;

public class AResponse {
    public Object data;

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AResponse{data=" + data + "}";
    }
}
