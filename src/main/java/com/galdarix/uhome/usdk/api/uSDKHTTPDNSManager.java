/*
 * Resolves host names to IP addresses through an HTTP DNS resolver, using one process-wide
 * instance. lookup rejects a null or empty name up front and reports ERR_USDK_INVALID_PARAM
 * through the main-thread runner without touching the resolver. Otherwise a BackgroundTask runs
 * the resolver in doInBackground and passes its list to onPostExecute, which turns an empty result
 * into ERR_USDK_HTTP_DNS_ERROR and a non-empty one into onSuccess.
 */
package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.MainThreadRunner;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.usdk.api.interfaces.IuSDKResultCallback;
import com.galdarix.uhome.usdk.base.annotation.Exposed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

@Exposed
public class uSDKHTTPDNSManager {

    /**
     * The holder class, and with it the instance, is loaded only on the first getInstance call;
     * JVM class initialization runs that creation once even across threads.
     */
    private static class SingletonHolder {
        private static uSDKHTTPDNSManager instance = new uSDKHTTPDNSManager();
    }

    private uSDKHTTPDNSManager() {
    }

    /**
     * 唯一获取uSDKHTTPDNSManager实例的方法<br/><br/>
     *
     * @return uSDKHTTPDNSManager单一实例
     */
    public static uSDKHTTPDNSManager getInstance() {
        return SingletonHolder.instance;
    }

    private boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * <p>
     * HTTPDNS域名查询接口
     *
     * @param hostName       : 要查询的域名
     * @param resultCallback ：查询结果的回调接口<br/>
     *                       成功返回ip列表。<br/>
     */
    @Exposed
    public void lookup(final String hostName, final IuSDKResultCallback<List<InetAddress>> resultCallback) {

        if (!isNotEmpty(hostName)) {
            // The failure is queued on the main-thread runner instead of being called directly
            // inside lookup.
            MainThreadRunner.startWorker().enqueue(new Runnable() {
                @Override
                public void run() {
                    if (resultCallback != null) {
                        resultCallback.onFail(uSDKErrorConst.ERR_USDK_INVALID_PARAM);
                    }
                }
            });
            return;
        }

        new BackgroundTask<Void, Void, List<InetAddress>>(-2) {
            @Override
            protected List<InetAddress> doInBackground(Void... params) {
                try {
                    return dnsResolver.lookup(hostName);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                // UnknownHostException is only printed, and null then reaches onPostExecute in
                // place of a list.
                return null;
            }

            @Override
            protected void onPostExecute(List<InetAddress> result) {
                // A null callback is allowed; the lookup still runs, but its result is discarded
                // after a log line.
                if (resultCallback == null) {
                    uSDKLogger.i("lookupIp callback is null,so give up this callback.");
                    return;
                }
                if (CollectionUtil.isListEmpty(result)) {
                    resultCallback.onFail(uSDKErrorConst.ERR_USDK_HTTP_DNS_ERROR);
                } else {
                    resultCallback.onSuccess(result);
                }
            }
        }.execute();
    }

    /**
     * Created with the singleton and shared by every lookup call.
     */
    com.galdarix.library.okhttp.dns.HttpDnsResolver dnsResolver = new com.galdarix.library.okhttp.dns.HttpDnsResolver();
}
