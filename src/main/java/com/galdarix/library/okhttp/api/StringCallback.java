/*
 * Callback whose parsed result is the whole response body decoded into one String.
 */
package com.galdarix.library.okhttp.api;

import okhttp3.Response;

import java.io.IOException;

/**
 * 返回字符信息的类
 */
public abstract class StringCallback extends NetworkCallback<String> {

	@Override
	public String parseNetworkResponse(Response response) throws IOException {
		return response.body().string();
	}
	
}
