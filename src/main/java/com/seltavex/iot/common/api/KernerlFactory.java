/*
 * Lazily builds one Retrofit KernerlService on an OkHttp client with fixed timeouts and a header
 * interceptor, and returns that same instance on every later call.
 */
package com.seltavex.iot.common.api;

import com.seltavex.iot.common.tools.SharedPreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one KernerlService of the common layer. The base URL is the system property
 * iot.baseUrl when set; the stored access token goes with every request as the accessToken header.
 */
public class KernerlFactory {
    /**
     * Read once when the class loads. Retrofit requires a base URL that ends in a slash, so a
     * property value must keep one.
     */
    public static final String BASE_URL = System.getProperty("iot.baseUrl", "https://api.iot.example/");

    private static KernerlService kernerlService;

    /**
     * synchronized keeps two threads from each building a client on the first call.
     */
    public static synchronized KernerlService getKernerlApi() {
        if (kernerlService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // The token is read on each request rather than once, so a token
                            // stored after the client was built is still sent.
                            String token = SharedPreferencesUtils.getInstance().getStringParam("token");
                            // When the stored token is the empty string, no accessToken header is
                            // added.
                            if (!"".equals(token)) {
                                builder.header("accessToken", token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build();
            kernerlService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(KernerlService.class);
        }
        return kernerlService;
    }
}
