package com.galdarix.library.okhttp.internal;

import com.galdarix.library.okhttp.Response;
import com.galdarix.library.okhttp.Request;
import com.galdarix.library.okhttp.Route;
import com.galdarix.library.okhttp.internal.connection.ConnectionCallback;
import com.galdarix.library.okhttp.internal.stream.RealConnection;
import com.galdarix.library.okhttp.internal.stream.RouteDatabase;
import com.galdarix.library.okhttp.internal.stream.StreamAllocation;
import com.galdarix.library.okhttp.ConnectionPool;
import com.galdarix.library.okhttp.ConnectionSpec;
import com.galdarix.library.okhttp.Headers;
import com.galdarix.library.okhttp.HttpUrl;
import com.galdarix.library.okhttp.OkHttpClient;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

/**
 * Abstract bridge to client internals. Every call goes through the static instance, never through
 * a subclass directly.
 */
public abstract class OkHttpInternal {
    /**
     * Stays null until an implementation assigns it, so calling any hook before then throws
     * NullPointerException.
     */
    public static OkHttpInternal instance;
    public static void init() {
        // Creates a client instance; the result is not kept.
        new OkHttpClient();
    }

    public abstract int getCode(Response.Builder responseBuilder);

    public abstract RealConnection newStream(ConnectionPool connectionPool, com.galdarix.library.okhttp.Address address, StreamAllocation streamAllocation, Route chain);

    public abstract RouteDatabase getSpec(ConnectionPool connection);

    public abstract StreamAllocation getAllocation(com.galdarix.library.okhttp.Call call);

    public abstract com.galdarix.library.okhttp.Call newCall(OkHttpClient client, Request req);

    public abstract HttpUrl parseUrl(String urlString) throws MalformedURLException, UnknownHostException;

    public abstract Socket openSocket(ConnectionPool connectionPool, com.galdarix.library.okhttp.Address address,  StreamAllocation owner);

    public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback);

    public abstract void addHeaderLine(Headers.Builder builder, String line);

    public abstract void addHeader(Headers.Builder builder, String name, String value);

    public abstract void setCallback(OkHttpClient.Builder builder, ConnectionCallback hostnameVerifier);

    public abstract boolean equalsNonHost(com.galdarix.library.okhttp.Address a, com.galdarix.library.okhttp.Address b);

    public abstract boolean isReusable(ConnectionPool connection, RealConnection stream);

    public abstract void release(ConnectionPool connection, RealConnection connection1);

}
