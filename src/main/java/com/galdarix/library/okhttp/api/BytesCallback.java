/*
 * Callback whose parsed result is the whole response body read into a byte array.
 */
package com.galdarix.library.okhttp.api;

import okhttp3.Response;

import java.io.IOException;

/**
 * 返回byte[]信息的类
 */
public abstract class BytesCallback extends NetworkCallback<byte[]> {

    @Override
    public byte[] parseNetworkResponse(Response response) throws IOException {
        return response.body().bytes();
    }
}
