// Stand-in for the cloud IoT platform SDK's log reply body (com.aliyun.alink.linksdk.tools.log.Response),
// which can't be had; written from its callers in this project (parsed with fastjson).
package com.aliyun.alink.linksdk.tools.log;

public class Response<T> {
    public String id;
    public String code;
    public T data;
    public String message;
}
