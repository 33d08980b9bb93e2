package com.galdarix.uhome.trace.report;

/**
 * Node kinds within one request and response.
 */
public enum TraceNodeType {
    // 客户端调用
    CS,
    // 服务端接收
    SR,
    // 服务端响应
    SS,
    // 客户端接收当前请求的响应
    CR;
}
