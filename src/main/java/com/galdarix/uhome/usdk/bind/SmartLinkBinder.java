/*
 * Runs a SmartLink Wi-Fi configuration for one device and then binds it through the gateway.
 * canBind claims a static flag so only one SmartLink bind runs at a time, and reportResultCode
 * clears it. startBinding calls bindDeviceAsync, which runs sendConfig on a background task.
 * sendConfig sends the config, filters search acks and found devices through SmartLinkAckMatcher,
 * and waits for a match or a timeout. The result is stored in the result field and traced, and on
 * success deliverDevice binds via the gateway. precheck validates the token and parameters before
 * any of this.
 */
package com.galdarix.uhome.usdk.bind;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.galdarix.library.common.thread.LinearActuator;
import com.galdarix.library.common.util.CollectionUtil;
import com.galdarix.uhome.config.model.ConfigManager;
import com.galdarix.uhome.search.api.DeviceListener;
import com.galdarix.uhome.search.api.SearchApi;
import com.galdarix.uhome.search.api.SearchEventHandler;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.trace.api.TraceNode;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKDeviceNetTypeConst;
import com.galdarix.uhome.usdk.base.api.CommonResult;
import com.galdarix.uhome.usdk.base.api.DeviceInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class SmartLinkBinder extends BaseBindTask {

    //用来控制不能同时发生多个smartlink操作
    private static AtomicBoolean configSending = new AtomicBoolean(false);

    /**
     * Child trace node made by createTraceNode on each bindDeviceAsync call; deliverDevice prefers
     * it over the base trace node.
     */
    private TraceNode traceNode2;

    /**
     * Outcome of the latest sendConfig run: null from the start of a run until onPostExecute
     * stores it. reportErrorCode and traceResult both read it.
     */
    private CommonResult<uSDKDevice> result;

    //parameter
    private SmartLinkBindInfo bindInfo;

    public SmartLinkBinder(SmartLinkBindInfo smartLinkBindInfo) {
        super(smartLinkBindInfo);
        bindInfo = smartLinkBindInfo;
    }

    @Override
    public void bindDeviceAsync(final IBindCallback<uSDKDevice> callback) {
        // Made on the calling thread before the task starts, so onPostExecute can trace against
        // this same node.
        final TraceNode tn = createTraceNode();
        BackgroundTask<Void, Void, CommonResult<uSDKDevice>> task =
                new BackgroundTask<Void, Void, CommonResult<uSDKDevice>>() {

                    @Override
                    protected CommonResult<uSDKDevice> doInBackground(Void... params) {
                        // Cleared so a result from an earlier run is not reported while this run
                        // is still in progress.
                        SmartLinkBinder.this.result = null;
                        return sendConfig();
                    }

                    @Override
                    protected void onPostExecute(CommonResult<uSDKDevice> result) {

                        // Stored before traceResult, because traceResult reads the field rather
                        // than the parameter.
                        SmartLinkBinder.this.result = result;
                        traceResult(tn);

                        if (result.getError().equals(ErrorConst.RET_USDK_OK)) {
                            callback.onSuccess(result.getData());
                        } else {
                            callback.onFailure(result.getError());
                        }
                        uSDKLogger.i("CFG&BD", "SMLK", "smlk return<%s>,device is <%s> scm is <%s>",
                                new Object[]{result.getError(),
                                result.getData(),
                                result.getExtra("scm")});
                    }
                };
        task.execute(new Void[0]);
    }

    /**
     * Synchronized, so calls on one binder run one after another; each blocks for up to about
     * timeoutSecond seconds. The error moves from TIMEOUT to CONFIG_OK_BUT_NOT_FIND_DEVICE when a
     * matching ack arrives, then to OK or ERR_INTERNAL when the device is found. A TIMEOUT that
     * remains at the end becomes NOT_RECV_ACK.
     */
    public synchronized CommonResult<uSDKDevice> sendConfig() {

        //setting 参数
        final String ssid = bindInfo.getSsid();
        final String bssid = bindInfo.getBssid();
        final String pwd = bindInfo.getPassword();
        final String deviceId = bindInfo.getDeviceId();
        final ArrayList<String> uplusIds = bindInfo.getUplusIdList();
        final boolean sec = bindInfo.isSecurity();
        final int timeoutSecond = bindInfo.getTimeout();

        final CommonResult<uSDKDevice> result = new CommonResult<>();

        // Masked to 16 bits, giving 0..65535; for example, nextInt() of -5 gives 0xFFFB, or 65531.
        // The same seed goes into the config and must come back in the ack.
        final int seedID = new Random().nextInt() & 0xFFFF;
        final SmartLinkAckMatcher matcher = new SmartLinkAckMatcher(deviceId, uplusIds, seedID);

        // 第1步，发送smartLink包
        uSDKError error = ConfigManager.getInstance().startDeviceConfig(ssid, bssid,
                pwd, deviceId, uplusIds, sec, seedID, timeoutSecond);

        uSDKLogger.d("send smart config info " + error);
        // If sending fails, the config is stopped and no search is started.
        if (!error.equals(ErrorConst.RET_USDK_OK)) {
            ConfigManager.getInstance().stopDeviceConfig();
            result.setError(error);
            return result;
        }

        // The seed is kept as a decimal string so traceResult can report it.
        result.putExtra("usn", seedID + "");

        // 第2步，通过搜索等待设备的Ack
        result.setError(ErrorConst.ERR_USDK_TIMEOUT.toError());
        // The result is set to TIMEOUT before searching, so the handler can recognise the first
        // matching ack by that value.
        error = SearchApi.getInstance().startSearch(new SearchEventHandler() {
            @Override
            public void onSearchEvent(String device_id, int seed_id, String uplus_id) {
                uSDKLogger.d("receive smlk ack info deviceId = %s seedId = %d uplusId = %s", device_id, seed_id, uplus_id);

                if (matcher.matchAck(device_id, uplus_id, seed_id)) {
                    // The config broadcast stops as soon as a matching ack is seen.
                    stopSmartLink();

                    // Only a TIMEOUT error is upgraded, so a later ack cannot overwrite an OK or
                    // internal error set by onDeviceFound.
                    if (result.getError().equals(ErrorConst.ERR_USDK_TIMEOUT)) {
                        result.setError(ErrorConst.ERR_USDK_CONFIG_OK_BUT_NOT_FIND_DEVICE.toError());
                    }

                    setDeviceInfo(device_id, uplus_id);

                    // traceResult uses this device id when the result ends without device data.
                    result.putExtra("dId", device_id);
                }
            }
        });

        // If the search cannot start, the config broadcast is stopped and the search error is
        // returned.
        if (!error.equals(ErrorConst.RET_USDK_OK)) {
            stopSmartLink();
            result.setError(error);
            return result;
        }

        // 第3步：Device Found回调，等待回调
        final DeviceListener[] deviceListener = new DeviceListener[1];
        final LinearActuator<CommonResult<uSDKDevice>> actuator = new LinearActuator<>();
        // The result object is passed in and is also filled by onDeviceFound. The last argument is
        // the wait in milliseconds; for example, a 60-second timeout gives 60200.
        actuator.runWithTimeout(new Runnable() {
            @Override
            public void run() {
                deviceListener[0] = new DeviceListener() {

                    @Override
                    public void onDevice(DeviceInfo deviceInfo) {
                        // matchSearch is false until an ack has matched, so devices reported
                        // before the ack are ignored.
                        if (matcher.matchSearch(deviceInfo.getDevId())) {
                            onDeviceFound(deviceInfo);
                        }
                    }

                    @Override
                    public void onDeviceLost(DeviceInfo deviceInfo) {
                        if (matcher.matchSearch(deviceInfo.getDevId())) {
                            onDeviceFound(deviceInfo);
                        }
                    }

                    @Override
                    public void onDeviceStatus(DeviceInfo deviceInfo, int status) {

                    }
                };
                SearchApi.getInstance().addListener(deviceListener[0]);
            }

            // If the manager returns null, the error code becomes ERR_INTERNAL, but the result is
            // still delivered with null data.
            final void onDeviceFound(DeviceInfo deviceInfo) {
                uSDKError error1 = ErrorConst.RET_USDK_OK.toError();

                uSDKDevice device = uSDKDeviceManager.getSingleInstance().enhanceDeviceFromInfo(deviceInfo, uSDKDeviceNetTypeConst.NET_LOCAL);
                if (device == null) {
                    //没有加进去
                    error1.setCode(ErrorConst.ERR_INTERNAL.getErrorId());
                }

                setDeviceInfo(deviceInfo.getDevId(), deviceInfo.getUplusId());

                uSDKLogger.d("onConfigSuccess smlk by device update or add device " + device);

                result.setError(error1);
                result.setData(device);
                // The config mode is kept as a string under "scm" for logging and tracing.
                result.putExtra("scm", "" + deviceInfo.getConfigMode());
                actuator.setResult(result);
            }

        }, result, timeoutSecond * 1000 + 200);

        // Removed after the wait whatever the outcome, so later searches do not call back into
        // this finished run.
        SearchApi.getInstance().removeListener(deviceListener[0]);

        // Called again here to cover runs where no ack arrived and the ack handler never stopped
        // the config.
        stopSmartLink();

        // A result still at TIMEOUT means no ack matched during the whole wait.
        if (result.getError().equals(ErrorConst.ERR_USDK_TIMEOUT)) {
            result.setError(ErrorConst.ERR_USDK_NOT_RECV_ACK.toError());
        }

        return result;
    }

    /**
     * Can run more than once in one sendConfig call: from the ack handler, on a search failure,
     * and after the wait.
     */
    private void stopSmartLink() {
        ConfigManager.getInstance().stopDeviceConfig();
        SearchApi.getInstance().checkSearchState();
    }

    /**
     * Holds the filters in uppercase. matchAck checks ack events and records the acked device id,
     * and matchSearch then checks search results against that id.
     */
    class SmartLinkAckMatcher {
        private int seedId;
        private String deviceIdFilter;
        private List<String> uplusIdFilter;


        /**
         * Volatile because the ack handler writes it and the device listener reads it.
         */
        private volatile String matchedDeviceId;

        private SmartLinkAckMatcher(String deviceId, List<String> uplusIds, int seedId) {
            setDeviceIdFilter(deviceId);
            setUplusIdFilter(uplusIds);
            this.seedId = seedId;
        }

        /**
         * A null id leaves the filter unset, so matchAck skips the device-id check.
         */
        public void setDeviceIdFilter(String deviceId) {
            if (deviceId == null) {
                return;
            }
            deviceIdFilter = deviceId.toUpperCase();
        }

        /**
         * Copies the list, dropping empty entries and uppercasing the rest. A null list leaves the
         * filter unset; a list of only empty entries gives an empty filter, which also disables
         * the check.
         */
        public void setUplusIdFilter(List<String> uplusIdFilter) {
            if (uplusIdFilter == null) {
                return;
            }

            this.uplusIdFilter = new ArrayList<>(uplusIdFilter.size());
            for (String filter : uplusIdFilter) {
                if (!TextUtils.isEmpty(filter)) {
                    this.uplusIdFilter.add(filter.toUpperCase());
                }
            }
        }

        /**
         * The ack seed is accepted if it is equal to ours, byte-swapped, or zero. Example: seedId
         * 0x1234 with ack 0x3412 gives (0x12<<8)+(0x3400>>8)=0x1234, so it matches.
         */
        private boolean matchAck(String ackDeviceId, String ackUplusId, int ackSeedId) {
            // 1.  第一步：校验seedID（允许字节序相反或为0）
            if (seedId != ((ackSeedId & 0xFF) << 8) + ((ackSeedId & 0xFF00) >> 8)
                    && seedId != ackSeedId && ackSeedId != 0) {
                uSDKLogger.d("ConfigSeed ackSeedId Mismatch!");
                return false;
            }

            // 2.  第二步：校验设备ID是不是发送的设备过滤器
            if (!TextUtils.isEmpty(deviceIdFilter)) {

                if (TextUtils.isEmpty(ackDeviceId)) {
                    uSDKLogger.d("ConfigSeed. ackDeviceId is empty!");
                    return false;
                }

                // This is a case-insensitive suffix match: filter "AB12" accepts ack id
                // "0007ab12".
                if (!ackDeviceId.toUpperCase().endsWith(deviceIdFilter)) {
                    uSDKLogger.d("ConfigSeed. ackDeviceId Mismatch!");
                    return false;
                }
            }


            // 3.  第三步：校验Uplus ID是不是发送的设备过滤器
            if (!CollectionUtil.isListEmpty(uplusIdFilter)) {
                if (TextUtils.isEmpty(ackUplusId)) {
                    uSDKLogger.d("ConfigSeed. ackUplusId is empty!");
                    return false;
                }

                boolean uplusMatched = false;
                // The ack uplus id must equal one of the filter entries, ignoring case.
                for (String item : uplusIdFilter) {
                    if (item.equalsIgnoreCase(ackUplusId)) {
                        uplusMatched = true;
                        uSDKLogger.d("ConfigSeed. UplusId matched!");
                        break;
                    }
                }

                if (!uplusMatched) {
                    return false;
                }
            }

            // 4.  matched
            matchedDeviceId = ackDeviceId;
            // matchedDeviceId has just been set, so matchSearch can now match; a later matching
            // ack replaces it.
            uSDKLogger.d("ConfigSeed. matched ack!");
            return true;
        }

        /**
         * Returns true when deviceId ends with the acked id, ignoring case; it is always false
         * before any ack has matched.
         */
        final boolean matchSearch(String deviceId) {
            if (TextUtils.isEmpty(matchedDeviceId)) {
                return false;
            }

            if (TextUtils.isEmpty(deviceId)) {
                uSDKLogger.d("ConfigSeed. deviceId is empty!");
                return false;
            }

            if (!deviceId.toUpperCase().endsWith(matchedDeviceId.toUpperCase())) {
                uSDKLogger.d("ConfigSeed. deviceId Mismatch!");
                return false;
            }

            // matched
            uSDKLogger.d("ConfigSeed. matched search!");
            return true;
        }
    }

    @Override
    protected void deliverDevice(uSDKDevice device, final ICallback<uSDKDevice> callback) {

        // Falls back to the base trace node when bindDeviceAsync has not created traceNode2.
        TraceNode traceNode = this.traceNode2;

        //执行云端绑定
        DeviceBinder.getInstance().bindDeviceViaGateway(device.getDeviceId(), device.getUplusId(), getRemainingTime(), traceNode == null ? getTraceNode() : traceNode, callback);
    }

    @Override
    protected uSDKError precheck() {
        // 1. 判断uSDK是否初始化或token是否获取
        uSDKError valid = ErrorConst.RET_USDK_OK.toError();
        // The token check comes first and returns at once. Parameter problems in steps 4 and 5 are
        // gathered into one reason string instead.
        if (TextUtils.isEmpty(ContextProvider.getInstance().getToken())) {
            uSDKLogger.e("CFG&BD", "BD-INF", "token is null", new Object[0]);
            return ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError();
        }

        // 2. 判断参数是否合法
        if (bindInfo == null) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter uSDKSoftApConfigInfo is null", new Object[0]);
            uSDKError uSDKError = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            uSDKError.setFailureReason("bindInfo=null");
            return uSDKError;
        }

        // 3. 判断SSID的密码是否合法
        String pwd = bindInfo.getPassword();
        // An empty password is accepted; otherwise it must be 8 to 64 characters long inclusive.
        if(!TextUtils.isEmpty(pwd) && !(pwd.length() <= 64 && pwd.length() >= 8)) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter password length : " + pwd.length(), new Object[0]);
            uSDKError uSDKError = ErrorConst.ERR_USDK_PASSWORD_LENGTH_INVALID.toError();
            uSDKError.setFailureReason("password=" + pwd);
            return uSDKError;
        }

        // 4. 判断SSID和Timeout参数
        StringBuilder reason = new StringBuilder();

        // 4.1 判断SSID是否合法
        String ssid = bindInfo.getSsid();
        // The SSID must be 1 to 32 characters long.
        if(TextUtils.isEmpty(ssid) || !(ssid.length() <= 32)) {
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter ssid : " + ssid, new Object[0]);
            valid = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            reason.append(",ssid=").append(ssid);
        }

        // 4.2 判断Timeout的数值是否合法
        if(bindInfo.getTimeout() < 30 || bindInfo.getTimeout() > 180) {
            // The allowed range is 30 to 180 inclusive: 30 passes and 29 fails.
            uSDKLogger.e("CFG&BD", "BD-INF", "illegal parameter timeout :" + bindInfo.getTimeout(), new Object[0]);
            valid = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            reason.append(",timeout=").append(bindInfo.getTimeout());
        }

        // 5. 判断uplus ID的正确与否，只记录第一个非法的
        if(!CollectionUtil.isListEmpty(bindInfo.getUplusIdList())) {
            // Loops over a copy of the list. Empty entries are skipped, and each other entry must
            // be 32 or 64 characters long.
            for(String item : new ArrayList<>(bindInfo.getUplusIdList())) {
                if(!TextUtils.isEmpty(item)) {
                    if(item.length() != 32 && item.length() != 64) {
                        valid = ErrorConst.ERR_USDK_INVALID_PARAM.toError();

                        reason.append(",typeId=").append(item);
                        break;
                    }
                }
            }
        }

        // The leading comma is stripped: a lone bad timeout of 20 gives ",timeout=20", which
        // becomes "timeout=20". With no failures, the base class precheck runs.
        if(valid.equals(ErrorConst.ERR_USDK_INVALID_PARAM)){
            valid.setFailureReason(reason.toString().replaceFirst(",", ""));
            return valid;
        }

        return super.precheck();
    }

    @Override
    protected boolean canBind() {
        super.canBind();
        // The flag is static, so it is shared by all binders: only the caller that flips it from
        // false to true can bind. reportResultCode resets it.
        return configSending.compareAndSet(false, true);
    }


    @Override
    protected void reportResultCode(int resultCode) {

        super.reportResultCode(resultCode);

        // Without this reset, every later SmartLink bind would fail canBind.
        configSending.set(false);
    }

    @Override
    protected void startBinding(final IBindCallback<uSDKDevice> callback) {
        // SEND_CONFIG_INFO is posted before config and BIND_DEVICE after config succeeds. Any
        // failure at either stage goes straight to the caller.
        postProgress(callback, BindProgress.SEND_CONFIG_INFO);
        bindDeviceAsync(new BindCallbackAdapter() {

            @Override
            public void onSuccess(Object data) {
                onDevice((uSDKDevice) data);
            }

            public void onDevice(uSDKDevice device) {
                postProgress(callback, BindProgress.BIND_DEVICE);
                deliverDevice(device, new ICallback() {

                    @Override
                    public void onSuccess(Object data) {
                        onDevice((uSDKDevice) data);
                    }

                    public void onDevice(uSDKDevice device) {
                        callback.onSuccess(device);
                    }

                    @Override
                    public void onFailure(uSDKError error) {
                        callback.onFailure(error);
                    }
                });

            }

            @Override
            public void onFailure(uSDKError error) {
                callback.onFailure(error);
            }
        });
    }


    @Override
    protected void reportErrorCode(int errorCode) {
        // With no stored config result there is nothing to report, so the trace is skipped.
        if (result == null) {
            uSDKLogger.e("fail to send bindDeviceBySmartLinkSS trace!!");
            return;
        }
        BindTraceFactory.getInstance().buildSmartLinkBindStatus(errorCode, getDeviceId2(),
                result.getData() == null ? null : result.getData().getDeviceId(), getTraceNode());
    }


    /**
     * Builds the base trace node that createTraceNode and deliverDevice later use; a null bindInfo
     * gives a base-only node.
     */
    @Override
    protected void prepare() {

        TraceNode traceNode = null;
        if (bindInfo == null) {
            traceNode = BindTraceFactory.getInstance().buildSmartLinkBindBase(null);

        } else {
            traceNode = BindTraceFactory.getInstance().buildSmartLinkBind(bindInfo.getSsid(), bindInfo.getPassword(),
                    bindInfo.getDeviceId(), bindInfo.isSecurity(), bindInfo.getUplusIdList(),
                    bindInfo.getTimeout(), bindInfo.getAppCsNode());
        }
        setTraceNode(traceNode);
    }


    /**
     * Creates a check node under the base trace node and keeps it in traceNode2 for deliverDevice.
     */
    private TraceNode createTraceNode() {
        traceNode2 =
                BindTraceFactory.getInstance().buildSmartLinkCheck(bindInfo.getDeviceId(), bindInfo.isSecurity(), getTraceNode());
        return traceNode2;
    }


    /**
     * Uses the device id from the data, or the "dId" extra if there is no device, and reports a
     * security version of -1 when no device was found.
     */
    private void traceResult(TraceNode tn) {
        CommonResult<uSDKDevice> result = this.result;
        if (result == null || tn == null){
            uSDKLogger.e("fail to send smartLinkCR trace!!");
        }
        BindTraceFactory.getInstance().buildSmartLinkCheckStatus(result.getError().getCode(),
                result.getData() == null ? (String) result.getExtra("dId") : result.getData().getDeviceId(),
                result.getData() == null ? -1 : result.getData().getSecurityVersion(),
                (String) result.getExtra("scm"),
                (String) result.getExtra("usn"),
                tn);
    }
}
