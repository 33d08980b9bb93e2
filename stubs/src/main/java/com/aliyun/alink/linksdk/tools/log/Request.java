// Stand-in for the cloud IoT platform SDK's log request body (com.aliyun.alink.linksdk.tools.log.Request),
// which can't be had; written from its callers in this project: toString() gives the JSON that is
// published.
package com.aliyun.alink.linksdk.tools.log;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.atomic.AtomicLong;

public class Request<T> {
    private static final AtomicLong ID_SEQUENCE = new AtomicLong();

    public String id;
    public String version;
    public String method;
    public T params;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public static class Builder<T> {
        private final Request<T> request = new Request<T>();

        public Builder<T> method(String method) {
            request.method = method;
            return this;
        }

        public Builder<T> version(String version) {
            request.version = version;
            return this;
        }

        public Builder<T> params(T params) {
            request.params = params;
            return this;
        }

        public Request<T> build() {
            request.id = String.valueOf(ID_SEQUENCE.incrementAndGet());
            return request;
        }
    }
}
