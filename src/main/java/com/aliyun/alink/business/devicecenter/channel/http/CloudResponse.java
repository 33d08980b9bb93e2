package com.aliyun.alink.business.devicecenter.channel.http;

/**
 * Body of a cloud API reply: {"code":200,"message":..,"data":..}.
 */
public class CloudResponse<T> {
    /**
     * An int here, unlike the string code of CoAP replies.
     */
    public int code = 0;
    public String message = null;
    public T data = null;
}
