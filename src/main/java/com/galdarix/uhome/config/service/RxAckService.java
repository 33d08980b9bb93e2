/*
 * Singleton that drives native rx-ack binding through its own ConfigNative, which has
 * MessageDispatcher as its package receiver. It acts as the NativeSender for NoPasswordRxAckReq:
 * sendNative checks the request type and forwards the request's fields to startRxAck2. startRxAck2
 * replaces null strings with empty ones and logs before and after the native call. stopRxAck2 ends
 * the native flow and returns its code unchanged.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.config.exception.ConfigException;
import com.galdarix.uhome.config.json.req.NoPasswordRxAckReq;
import com.galdarix.uhome.usdk.base.dispatch.MessageDispatcher;
import com.galdarix.uhome.usdk.base.dispatch.NativeSender;
import com.galdarix.uhome.usdk.base.json.BasicReq;

public class RxAckService implements NativeSender {

    private static class Holder {
        private static RxAckService instance = new RxAckService();
    }

    public static RxAckService getInstance() {
        return Holder.instance;
    }

    private ConfigNative configNative;

    private RxAckService() {
        configNative = new ConfigNative();
        configNative.setUserPackageReceive(MessageDispatcher.getInstance());
    }

    /**
     * 开始免密绑定
     *
     * @param sn        请求的流水号
     * @param devId     被绑定的设备id,可以为空
     * @param timeout   绑定超时时间，单位秒
     * @return 返回值的含义：0: 成功
     */
    public int startRxAck2(int sn, String devId, String subUserId, int timeout) {
        if (devId == null) {
            devId = "";
        }

        if (subUserId == null) {
            subUserId = "";
        }

        uSDKLogger.d("CFG&BD", "NOPWD", "startRxAck(%d,%s,%s,%d).", sn, devId, subUserId, timeout);

        int retInt = configNative.startRxAck(sn, devId, subUserId, timeout);

        uSDKLogger.d("CFG&BD", "NOPWD", "startRxAck(%d,%s,%s,%d) ret %d", sn, devId, subUserId, timeout, retInt);

        return retInt;
    }

    /**
     * 退出免密绑定流程
     *
     * @return 0 成功 其他值失败
     */
    public int stopRxAck2() {
        uSDKLogger.d("CFG&BD", "NOPWD", "stopRxAck().");

        int retInt = configNative.stopRxAck();

        uSDKLogger.d("CFG&BD", "NOPWD", "stopRxAck() ret %d", retInt);

        return retInt;
    }

    @Override
    public int sendNative(BasicReq basicReq) {

        try {
            // A null or wrong-typed request becomes ConfigException code 2. That exception is
            // logged and its code returned as the send result, without reaching native code.
            if (basicReq == null) {
                throw new ConfigException(2, "null request type");
            }

            if (!(basicReq instanceof NoPasswordRxAckReq)) {
                throw new ConfigException(2, "wrong request type");
            }

            NoPasswordRxAckReq noPasswordRxAckReq = (NoPasswordRxAckReq) basicReq;
            // The request's typeId is passed in the subUserId position, so it gets the same
            // null-to-empty replacement as devId.
            return startRxAck2(noPasswordRxAckReq.getSn(), noPasswordRxAckReq.getDevId(), noPasswordRxAckReq.getTypeId(), noPasswordRxAckReq.getTimeout());
        } catch (ConfigException ex) {
            ex.logError();

            return ex.getErrorCode();
        } catch (Exception ex) {
            ex.printStackTrace();

            return 0;
        }
    }
}
