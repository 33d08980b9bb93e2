/*
 * Wraps one SearchNative instance as a lazily created singleton and wires its incoming packets to
 * MessageDispatcher when the instance is built. Each public method logs the call, forwards to the
 * matching native function and returns the native result code unchanged; sendNative serializes a
 * request with buildJson and passes it on as a network-change message.
 */
package com.galdarix.uhome.search.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * 查找体管理
 */
public class SearchManager implements NativeSender
{
    private SearchNative nativeApi;

    /**
     * 获取实例
     * @return 实例
     */
    public static SearchManager getInstance()
    {
        return InstanceHolder.INSTANCE;
    }

    private SearchManager()
    {
        nativeApi = new SearchNative();
        // Set in the constructor, so the receiver is in place before any call through this
        // instance reaches the native side.
        nativeApi.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    /**
     * 开始某种方式的查找设备
     * @param module 模块
     * @return 结果码
     */
    public int startSearch(int module)
    {
        uSDKLogger.d("SEARCH", "LO", "startService(%d).", module);

        int ret = nativeApi.searchStart(module);

        uSDKLogger.d("SEARCH", "LO", "startService(%d) ret %d.", module, ret);

        return ret;
    }

    /**
     * 停止某种方式的查找设备
     * @param module 模块
     * @return 结果码
     */
    public int stopSearch(int module)
    {
        uSDKLogger.d("SEARCH", "LO", "stopService(%d).", module);

        int ret = nativeApi.searchStop(module);

        uSDKLogger.d("SEARCH", "LO", "stopService(%d) ret %d.", module, ret);

        return ret;
    }

    /**
     * 注册AckReceiver
     * @return 结果码
     */
    public int registerAckReceiver()
    {
        uSDKLogger.d("SEARCH", "SCK", "registerACKReceiver().");

        // This class keeps no count of opens and closes; every register and unregister call goes
        // straight to the native side.
        int ret = nativeApi.smlkOpenAck();

        uSDKLogger.d("SEARCH", "SCK", "registerACKReceiver() ret %d.", ret);

        return ret;
    }

    /**
     * 注销AckReceiver
     * @return 结果码
     */
    public int unregisterAckReceiver()
    {
        uSDKLogger.d("SEARCH", "SCK", "unregisterACKReceiver().");

        int ret = nativeApi.smlkCloseAck();

        uSDKLogger.d("SEARCH", "SCK", "unregisterACKReceiver() ret %d.", ret);

        return ret;
    }

    @Override
    public int sendNative(BasicReq req)
    {
        //参数处理
        String json = req.buildJson();
        // Every request sent through this NativeSender goes to searchNetworkChange, whatever its
        // type.
        return nativeApi.searchNetworkChange(json);
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder
    {
        private static SearchManager INSTANCE = new SearchManager();
    }
}
