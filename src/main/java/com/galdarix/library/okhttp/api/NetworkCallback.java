/*
 * Callback contract NetworkManager relies on: parseNetworkResponse turns a successful Response
 * into T, which goes to onResponse; any failure goes to onError.
 */
package com.galdarix.library.okhttp.api;

import okhttp3.Response;

/**
 * 定义请求结果返回的方法
 *
 * @param <T>
 *            声明泛型, 服务器的返回数据类型和要指定解析类型
 */
public abstract class NetworkCallback<T> {

	/**
	 * 访问网络成功时根绝泛型来自动解析
	 */
	public abstract T parseNetworkResponse(Response response) throws Exception;

	public abstract void onError(Response response, Exception e);

	public abstract void onResponse(Response response, Object t);


}
