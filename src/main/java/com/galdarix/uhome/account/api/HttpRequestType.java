package com.galdarix.uhome.account.api;

/**
 * HTTP method of a custom request; its name is the method sent.
 */
public enum HttpRequestType {
    /**
     * name() is sent as the method text, so renaming a constant changes the request.
     */
    GET,
    POST,
    DELETE
}
