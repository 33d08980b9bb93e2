package com.zy.mcc.api;

import com.alibaba.fastjson.JSONObject;
import com.seltavex.iot.common.api.KernerlFactory;
import com.seltavex.iot.common.tools.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP calls: mService talks to the same back end as the common layer (the base URL is
 * KernerlFactory.BASE_URL, i.e. the system property iot.baseUrl or its default) and sends the
 * stored access token as the accessToken header; request bodies are signed as the common layer
 * signs them.
 */
public class HttpUtils {
    /**
     * Built once when the class loads, so BASE_URL is read then; later changes to it don't reach
     * this service.
     */
    public static final KernerlService mService = new Retrofit.Builder()
            .baseUrl(KernerlFactory.BASE_URL)
            .client(new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder builder = chain.request().newBuilder();
                            // The token is read on every request, so a new login or logout takes
                            // effect without rebuilding the client.
                            String token = SharedPreferencesUtils.getInstance().getStringParam("token");
                            // An empty token sends no accessToken header; header() replaces any
                            // accessToken already on the request.
                            if (!"".equals(token)) {
                                builder.header("accessToken", token);
                            }
                            return chain.proceed(builder.build());
                        }
                    })
                    .build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .build()
            .create(KernerlService.class);

    /**
     * Adds appKey, timestamp and sign to the fields, as for the common layer's calls.
     */
    public static RequestBody getRequestBody(JSONObject jsonObject) {
        return com.seltavex.iot.common.tools.HttpUtils.getRequestBody(jsonObject);
    }

    /**
     * One multipart "file" part holding the file, typed by its name (e.g. image/jpeg).
     */
    public static List<MultipartBody.Part> getFileRequestBody(File file) {
        // Unknown extensions give null and fall back to application/octet-stream, e.g. "a.xyz".
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // The list always holds just this one part.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        return parts;
    }
}
