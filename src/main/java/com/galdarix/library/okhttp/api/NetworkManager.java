/*
 * Wraps one OkHttpClient and turns each public get, post or delete call into an okhttp Request
 * built from a URL, a map that becomes the whole header set and an optional body. The callback
 * variants enqueue the call, check cancellation and HTTP status, let the NetworkCallback parse the
 * body on OkHttp's worker thread, then post onResponse or onError to the main looper through
 * mDelivery. The Response-returning variants run the call synchronously on the calling thread and
 * return null on I/O failure. Instances come only from the getNewClient factories, which fix the
 * read timeout, DNS resolver and TLS setup at construction.
 */
package com.galdarix.library.okhttp.api;

import android.os.Handler;
import android.os.Looper;

import com.galdarix.library.common.logger.uSDKLogger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用OKHttp
 */

public class NetworkManager {

    /**
     * Media type for the JSON bodies built in postJson and deleteJson.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Built once in the constructor and shared by every request this instance sends.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so every onResponse and onError call runs on the UI thread rather
     * than on OkHttp's worker thread.
     */
    private Handler mDelivery;

    /**
     * isLimitSafeConnection chooses between the explicit TLS setup below and OkHttp's defaults;
     * isLogging decides whether HttpDnsResolver replaces the system DNS lookup. Any
     * GeneralSecurityException while building the SSL context is rethrown unchecked, so
     * construction fails instead of yielding a client.
     */
    private NetworkManager(long readTimeout, TimeUnit unit, boolean isLogging, boolean isLimitSafeConnection) {
        SSLSocketFactory sslSocketFactory=null;
        X509TrustManager trustManager = null;
        final String sslVersion = "TLS" ;
        try {
            // The platform's default X509 trust manager; it goes into the SSL context here and,
            // paired with the resulting socket factory, into the OkHttp builder below.
            trustManager = defaultTrustManager();
            final SSLContext originalSslContext = SSLContext.getInstance(sslVersion);
            originalSslContext.init(null, new TrustManager[] {trustManager}, new SecureRandom());
            // 取出SSLSocketFactory
            final javax.net.ssl.SSLSocketFactory original = originalSslContext.getSocketFactory();
            // 定制TLS版本号
            sslSocketFactory = null == original ? null : new Tls12SocketFactory(original);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        // The platform's default hostname verifier, applied only when isLimitSafeConnection is
        // true.
        final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        OkHttpClient.Builder mSetInfo = null ;

        // The socket factory and trust manager built above are only applied on this branch;
        // otherwise the builder keeps OkHttp's default TLS and hostname settings.
        if(isLimitSafeConnection){
            mSetInfo =  (new OkHttpClient.Builder()).sslSocketFactory(sslSocketFactory, trustManager).hostnameVerifier(hostnameVerifier).readTimeout(readTimeout, unit) ;
        }
        else{
            mSetInfo = new OkHttpClient.Builder().readTimeout(readTimeout, unit);
        }


        // True installs HttpDnsResolver as the client's Dns, so host lookups go through it instead
        // of the system lookup.
        if (isLogging) {
            com.galdarix.library.okhttp.dns.HttpDnsResolver logging = new com.galdarix.library.okhttp.dns.HttpDnsResolver();
            mSetInfo.dns(logging);
        }
        mOkHttpClient = mSetInfo.build() ;

        mDelivery = new Handler(Looper.getMainLooper());

    }


    /**
     * Two-argument form: isLogging is true and isLimitSafeConnection false, so HttpDnsResolver is
     * used with default TLS settings.
     */
    public static NetworkManager getNewClient(long readTimeout, TimeUnit unit) {
        return getNewClient(readTimeout, unit, true, false) ;
    }

    /**
     * flag is passed as isLogging; isLimitSafeConnection is always false here.
     */
    public static NetworkManager getNewClient(long readTimeout, TimeUnit unit, boolean flag) {
        return new NetworkManager(readTimeout, unit, flag, false) ;
    }

    public static NetworkManager getNewClient(long readTimeout, TimeUnit unit, boolean isLogging, boolean isLimitSafeConnection) {
        return new NetworkManager(readTimeout, unit, isLogging, isLimitSafeConnection) ;
    }

    /**
     * GET
     */
    public void get(String url, Map<String, String> params, NetworkCallback callback) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        // Headers.of(params) replaces the builder's whole header set, so every header must come
        // from params; a null or empty map leaves none set.
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        Request request = mBuilder.build();
        handRequest(callback, request);
    }

    /**
     * POST json
     */
    public void postJson(String url, Map<String, String> params, String postkJsonData, NetworkCallback callback) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        // With a null postkJsonData no method is set, so the request goes out as the builder's
        // default GET to the same URL.
        if (postkJsonData != null) {
            mBuilder.post(RequestBody.create(JSON, postkJsonData));
        }
        Request request = mBuilder.build();
        handRequest(callback, request);
    }

    /**
     * POST form表单提交
     *
     * @param params 请求头
     * @param forms  表单参数
     */
    public void post(String url, Map<String, String> params, Map<String, String> forms, NetworkCallback callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (params != null && !params.isEmpty()) {
            builder.headers(Headers.of(params));
        }
        // 增加表单
        if (forms != null) {
            FormBody.Builder mBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : forms.entrySet()) {
                mBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            builder.post(mBodyBuilder.build());
        }
        Request request = builder.build();
        handRequest(callback, request);
    }

    /**
     * POST 发送pb
     */
    public void postProtobuffer(String url, Map<String, String> params, byte[] data, MediaType type, NetworkCallback callback) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        // type becomes the body's Content-Type; with null data the request carries no body.
        if (data != null) {
            mBuilder.post(RequestBody.create(type, data));
        }
        Request request = mBuilder.build();
        handRequest(callback, request);
    }

    /**
     * Blocking twin of the callback version: same request, executed on the calling thread; returns
     * null on I/O failure, and the caller owns closing the returned Response.
     */
    public Response postProtobuffer(String url, Map<String, String> params, byte[] data, MediaType type) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        if (data != null) {
            mBuilder.post(RequestBody.create(type, data));
        }
        Request request = mBuilder.build();
        return handRequest(request);
    }

    /**
     * DELETE json
     */
    public void deleteJson(String url, Map<String, String> params, String delKeyAndValue, NetworkCallback callback) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        if (delKeyAndValue != null) {
            mBuilder.delete(RequestBody.create(JSON, delKeyAndValue));
        }
        Request request = mBuilder.build();
        handRequest(callback, request);
    }

    /**
     * DELETE form表单提交
     */
    public void delete(String url, Map<String, String> params, Map<String, String> formDelKeyAndValue, NetworkCallback callback) {
        Request.Builder mBuilder = new Request.Builder();
        mBuilder.url(url);
        if (params != null && !params.isEmpty()) {
            mBuilder.headers(Headers.of(params));
        }
        // 增加表单
        if (formDelKeyAndValue != null) {
            FormBody.Builder mBodyBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : formDelKeyAndValue.entrySet()) {
                mBodyBuilder.add(entry.getKey(), entry.getValue());
            }
            mBuilder.delete(mBodyBuilder.build());
        }
        Request request = mBuilder.build();
        handRequest(callback, request);
    }

    /**
     * Asks the host in HttpDnsManager.primaryHost over HTTPS for the addresses of domain, passing
     * it as ws_domain with ws_ret_type=json. Runs synchronously, so it blocks the caller, and
     * returns null when the call throws.
     */
    public Response getIpByHost(String domain){
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme("https")
                .host(com.galdarix.library.okhttp.dns.HttpDnsManager.primaryHost)
                .addQueryParameter("ws_domain", domain).addQueryParameter("ws_ret_type", "json").build();
        uSDKLogger.d("HttpDns httpUrl<%s>", httpUrl);

        Request request = new Request.Builder().url(httpUrl).get().build();

        return handRequest(request) ;
    }

    /**
     * 处理请求
     */
    private void handRequest(final NetworkCallback callback, Request request) {
        // 回调
        Callback mExecuteCallback = new Callback() {
            // Network-level failure: there is no response, so onError receives null for it.
            @Override
            public void onFailure(Call call, IOException e) {
                // 访问失败
                sendFailResultCallback(null, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Checks run in order: a cancelled call, then a non-2xx status, are both reported
                // as errors without parsing the body; a 404, for example, yields onError with
                // "request failed,error code is 404".
                try {
                    if (call.isCanceled()) {
                        sendFailResultCallback(response, new Exception("request canceled"), callback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        sendFailResultCallback(response, new Exception("request failed,error code is " + code), callback);
                        return;
                    }
                    // With no callback the body is neither parsed nor reported; finally still
                    // closes it.
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs here on OkHttp's worker thread, so heavy parsing does not block
                    // the UI; any exception it throws, including an IOException while reading the
                    // body, becomes onError.
                    Object o = callback.parseNetworkResponse(response);
                    sendSuccessResultCallback(response, o, callback);
                } catch (Exception e) {
                    sendFailResultCallback(response, e, callback);
                } finally {
                    // Releases the connection whatever happened above. The callbacks are only
                    // posted, so the body may already be closed when they run; they should use the
                    // parsed value rather than read the Response body again.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        };

        // Returns at once; the Callback above runs later on an OkHttp worker thread.
        mOkHttpClient.newCall(request).enqueue(mExecuteCallback);
    }

    private Response handRequest( Request request) {
        try {
            // Blocks the calling thread until the response headers arrive, so keep this off the
            // main thread.
            return mOkHttpClient.newCall(request).execute();
        } catch (IOException e) {
            // Failures are only logged; callers see null and must check for it.
            uSDKLogger.e("HttpDns exception<%s>", e.toString());
            e.printStackTrace() ;
            return null ;
        }
    }

    /**
     * 请求失败回调
     */
    private void sendFailResultCallback(final Response response, final Exception e, final NetworkCallback callback) {
        // Without a callback, errors are dropped silently.
        if (callback == null)
            return;
        // Posting instead of calling directly moves the error report onto the main thread.
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, e);
            }
        });
    }

    /**
     * 请求成功回调
     */
    private void sendSuccessResultCallback(final Response response, final Object object, final NetworkCallback callback) {
        if (callback == null) {
            return;
        }
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(response, object);
            }
        });
    }

    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted
     * certificates; the first X509TrustManager offered is returned, and if none exists the
     * exception ends construction.
     */
    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }
}
