package com.aliyun.alink.business.devicecenter.channel.coap.request;

import com.alibaba.fastjson.JSONObject;

/**
 * Body of a CoAP request: {"id":..,"version":"1.0","method":..,"params":..}.
 */
public class CoapRequestPayload<T> {
    public String id = null;
    public String version = null;
    public String method = null;
    public T params = null;

    @Override
    public String toString() {
        return JSONObject.toJSONString(this);
    }

    /**
     * Fills the outer payload. The same method and params give the same text, by which a
     * subscription is cancelled again.
     */
    public class Builder {
        public Builder version(String version) {
            CoapRequestPayload.this.version = version;
            return this;
        }

        public Builder method(String method) {
            CoapRequestPayload.this.method = method;
            return this;
        }

        public Builder params(T params) {
            CoapRequestPayload.this.params = params;
            return this;
        }

        /**
         * Aliases of version, method and params.
         */
        public Builder setVersion(String version) {
            return version(version);
        }

        public Builder setMethod(String method) {
            return method(method);
        }

        public Builder setParams(T params) {
            return params(params);
        }

        public CoapRequestPayload<T> build() {
            return CoapRequestPayload.this;
        }
    }
}
