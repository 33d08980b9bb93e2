/*
 * Plain holder that AccountManager.buildRequest fills and uRequestFactory reads; its setters keep
 * exactly the values and references they are given.
 */
package com.galdarix.uhome.account.model;

import java.util.Map;

/**
 * One account request as sent: URL, headers, JSON body text, method (uRequestFactory's
 * REQ_TYPE_*), whether it is HTTPS, and timeout in seconds (0 for the default).
 */
public class ReqModel {

    private String url;
    /**
     * Kept by reference, so requestCustomInfo can still add headers to the map after buildRequest
     * has set it.
     */
    private Map<String, String> headers;
    /**
     * The exact text the signing headers were computed over: empty text for a null body, and JSON
     * text otherwise.
     */
    private String bodys;
    private String requestType;
    /**
     * buildRequest always sets this to true; only requestCustomInfo overrides it from its
     * CustomReqInfo.
     */
    private boolean https;
    private long timeout;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getBodys() {
        return bodys;
    }

    public void setBodys(String bodys) {
        this.bodys = bodys;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public boolean getHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
