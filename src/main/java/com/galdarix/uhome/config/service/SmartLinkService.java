/*
 * Runs smart-link configuration synchronously and allows one job at a time, using a status held
 * under the instance lock. configDeviceBySmartLink claims the status, caps the timeout and starts
 * native smart config via SmartConfigGateway, then returns an error object rather than calling
 * back. stopSmartLink calls native stop only when a job is marked running, and clears the mark
 * only when that stop returns 0.
 */
package com.galdarix.uhome.config.service;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.uhome.config.json.ConfigProtocol;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.util.ListUtil;

import java.util.List;

public class SmartLinkService {
    private enum Status {
        /**
         * 没有开启配置流程
         */
        SMART_LINK_STATUS_NOT_STARTED,

        /**
         * 请求注册到服务器
         */
        SMART_LINK_STATUS_REQUEST_SERVER
    }

    /**
     * 配置超时时间
     */
    public static final int MAX_TIMEOUT_SECONDS = 60;

    private volatile Status status;

    private SmartConfigGateway smartConfigGateway;

    /**
     * Constructed once by the holder; smart-link protocol registration happens here and nowhere
     * else in this class.
     */
    private SmartLinkService() {

        smartConfigGateway = SmartConfigGateway.getInstance();
        ConfigProtocol.registerSmartlink();
        setStatus(Status.SMART_LINK_STATUS_NOT_STARTED);
    }

    private synchronized Status getStatus() {
        return status;
    }

    private synchronized void setStatus(Status status) {
        this.status = status;
    }

    /**
     * 通过SmartLink配置设备
     *
     * @return uSDKError
     */
    public uSDKError configDeviceBySmartLink(String ssid,
                                             String bssid,
                                             String password,
                                             String token,
                                             final List<String> pkList,
                                             boolean security,
                                             int runTimes,
                                             int timeOut) {

        // Check and set happen in one locked block, so concurrent callers cannot both start; the
        // second gets ERR_USDK_DEVICE_CONFIG_IN_PROGRESS immediately.
        synchronized (this) {
            if (getStatus() != Status.SMART_LINK_STATUS_NOT_STARTED) {
                final int ret = ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.getErrorId();
                uSDKLogger.e("CFG&BD", "SMLK", "SmartLink error, error id is <%d>", ret);
                return ErrorConst.ERR_USDK_DEVICE_CONFIG_IN_PROGRESS.toError();
            }
            setStatus(Status.SMART_LINK_STATUS_REQUEST_SERVER);
        }
        uSDKLogger.i("CFG&BD", "SMLK", "configDeviceBySmartLink begin......");

        /**
         * 限定配置时间
         */
        if (timeOut > MAX_TIMEOUT_SECONDS) {
            // Example: 90 becomes 60; values at or below 60, including zero or negative ones, pass
            // through unchanged.
            timeOut = MAX_TIMEOUT_SECONDS;
        }

        /**
         * 开启smartlink配置
         */
        int ret = smartConfigGateway.startSmartConfig2(ssid,
                bssid,
                password,
                token,
                ListUtil.toArrayList(pkList),
                security ? 1 : 0,
                runTimes,
                timeOut);
        uSDKLogger.i("CFG&BD", "SMLK", "configDeviceBySmartLink end ......ret = %d", ret);

        uSDKError specError;
        specError = ErrorConst.RET_USDK_OK.toError();
        // Any non-zero native result maps to ERR_INTERNAL with the raw code as its reason, such as
        // "ret = 5"; 0 gives RET_USDK_OK.
        if (ret != 0) {
            specError = ErrorConst.ERR_INTERNAL.toError();
            specError.setFailureReason("ret = " + ret);
        }
        if (!specError.equals(ErrorConst.RET_USDK_OK)){
            setStatus(Status.SMART_LINK_STATUS_NOT_STARTED);
        }
        return specError;
    }

    /**
     * 停止SmartLink配置
     *
     * @return 停止的结果
     */
    public uSDKError stopSmartLink() {
        // With nothing marked running, success is returned without touching native code.
        if (getStatus() == Status.SMART_LINK_STATUS_NOT_STARTED) {
            return ErrorConst.RET_USDK_OK.toError();
        }

        int res = smartConfigGateway.stopSmartConfig2();
        // A non-zero stop result leaves the status set, so later configDeviceBySmartLink calls
        // keep being refused until a stop succeeds.
        if (res == 0) {
            setStatus(Status.SMART_LINK_STATUS_NOT_STARTED);
        }
        return ErrorConst.getErrorConstById(res).toError();
    }

    private static class Holder {
        private static SmartLinkService instance = new SmartLinkService();
    }

    public static SmartLinkService getInstance() {
        return Holder.instance;
    }
}
