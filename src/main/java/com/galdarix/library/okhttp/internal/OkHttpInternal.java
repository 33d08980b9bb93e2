/*
 * Abstract bridge that declares hooks into OkHttp types, such as building calls, parsing URLs,
 * opening and releasing pooled connections, applying connection specs and adding headers. Callers
 * reach them through the static instance field, which is one shared slot for the whole process and
 * holds null until an implementation is assigned to it. No implementation is given here; init only
 * constructs a throwaway OkHttpClient.
 */
package com.galdarix.library.okhttp.internal;

import okhttp3.Response;
import okhttp3.Request;
import okhttp3.Route;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.connection.Transmitter;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class OkHttpInternal {
    public static OkHttpInternal instance;
    public static void init() {
        // Creates a client instance; the result is not kept.
        new OkHttpClient();
    }

    public abstract int getCode(Response.Builder responseBuilder);

    public abstract RealConnection newStream(ConnectionPool connectionPool, okhttp3.Address address, Transmitter streamAllocation, Route chain);

    public abstract RealConnectionPool getSpec(ConnectionPool connection);

    public abstract Transmitter getAllocation(okhttp3.Call call);

    public abstract okhttp3.Call newCall(OkHttpClient client, Request req);

    /**
     * Declared to throw MalformedURLException or UnknownHostException, so implementations can
     * report a bad URL string as a checked error.
     */
    public abstract HttpUrl parseUrl(String urlString) throws MalformedURLException, UnknownHostException;

    public abstract Socket openSocket(ConnectionPool connectionPool, okhttp3.Address address,  Transmitter owner);

    public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback);

    public abstract void addHeaderLine(Headers.Builder builder, String line);

    public abstract void addHeader(Headers.Builder builder, String name, String value);

    public abstract void setCallback(OkHttpClient.Builder builder, InternalCache hostnameVerifier);

    public abstract boolean equalsNonHost(okhttp3.Address a, okhttp3.Address b);

    public abstract boolean isReusable(ConnectionPool connection, RealConnection stream);

    public abstract void release(ConnectionPool connection, RealConnection connection1);

}
