package com.galdarix.uhome.account.api;

import java.util.Map;

/**
 * A request the caller builds itself: full URL, user token, JSON body, method and extra headers.
 * A request of the account's own web service (UWS) is signed; others (notUwsType) carry only the
 * token. timeout is in seconds, 0 meaning the default.
 */
public class CustomReqInfo {

    private String url;
    private String token;
    /**
     * A null body is sent as empty text.
     */
    private Map<String, Object> body;
    /**
     * Merged after the signature and token headers, so an entry with the same name replaces them.
     */
    private Map<String, String> headers;
    /**
     * POST unless the caller sets another method.
     */
    private HttpRequestType requestType = HttpRequestType.POST;
    /**
     * Copied onto the request after it is built, so it replaces the HTTPS default every built
     * request starts with.
     */
    private boolean https;
    /**
     * When true, no signature headers are added; only the token goes in.
     */
    private boolean notUwsType;
    /**
     * Seconds; 0 leaves the default timeout.
     */
    private long timeout;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Map<String, Object> getBody() {
        return body;
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public HttpRequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(HttpRequestType requestType) {
        this.requestType = requestType;
    }

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    public boolean isNotUwsType() {
        return notUwsType;
    }

    public void setNotUwsType(boolean notUwsType) {
        this.notUwsType = notUwsType;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
