/*
 * Parses a device-binding QR code in one of two formats and binds the device it names. A code that
 * parses as a non-empty JSON object supplies UPID, DID, BDK and VER. The BDK is decoded by a
 * string permutation, and the decoded key is exchanged through ConfigManager for bind info that
 * goes to requestBind. Any other code of 76 to 96 characters is split into a 64-character uplusId
 * and a device ID. That device is bound through the gateway, either directly for custom type IDs
 * or after a local search confirms the uplusId. precheck, prepare and reportErrorCode cover
 * parameter checks and tracing around this flow.
 */
package com.galdarix.uhome.usdk.bind;

import android.text.TextUtils;

import com.galdarix.library.common.logger.uSDKLogger;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.config.model.ConfigManager;
import com.galdarix.uhome.trace.api.BindTraceFactory;
import com.galdarix.uhome.usdk.api.OperationResult;
import com.galdarix.uhome.usdk.api.R;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.api.ICallback;
import com.galdarix.uhome.usdk.base.api.uSDKError;
import com.galdarix.uhome.usdk.base.service.ContextProvider;
import com.galdarix.uhome.usdk.base.util.CallbackUtils;
import com.galdarix.uhome.usdk.timer.Expirable;
import com.galdarix.uhome.usdk.config.NewDeviceFinder;

public class QRCodeBindTask extends BaseBindTask{

    /**
     * Holds the QR code, timeout and app trace node; read by precheck, prepare, reportErrorCode
     * and both parsing paths.
     */
    private QRCodeBindInfo bindInfo;
    //终端二维码SN码,长度大于等于76个字符,小于等于96个字符.前64个字符为uplusId,其余为设备ID.
    private static final int QR_PART_LENGTH = 64;//uplusId部分64个字符
    /**
     * With a 64-character uplusId prefix, these bounds leave 12 to 32 characters (76-64, 96-64)
     * for the device ID of a plain code.
     */
    private static final int QR_MIN_LENGTH = 76;
    private static final int QR_MAX_LENGTH = 96;
    /**
     * A leading 1 or 2 followed by exactly 63 non-whitespace characters, so a matching uplusId is
     * always 64 characters long.
     */
    private static final String UPLUS_ID_PATTERN = "^([1-2]\\S{63})$";
    /**
     * Loaded once in the constructor from resources and compared case-insensitively in
     * isCustomTypeId.
     */
    private String[] customTypeIds;
    /**
     * 构造二维码绑定任务
     *
     * @param bindInfo 绑定参数
     */
    protected QRCodeBindTask(QRCodeBindInfo bindInfo) {
        super(bindInfo);
        this.bindInfo = bindInfo;
        // Requires ContextProvider to already hold a context when the task is constructed.
        customTypeIds = ContextProvider.getInstance().getContext().getResources().getStringArray(R.array.custom_type_id);
    }

    private String toUpperCaseOrEmpty(String value){
        // Maps both null and "" to "", so later checks see an empty string rather than null.
        return  TextUtils.isEmpty(value)?"":value.toUpperCase();
    }


    /**
     * Null-safe; for example, an 80-character code passes while 75 or 97 characters fail.
     */
    private boolean isQRCodeLengthValid() {
        if(bindInfo == null || bindInfo.getQRCode()== null)
            return false;
        return (bindInfo.getQRCode().length() >= QR_MIN_LENGTH) && (bindInfo.getQRCode().length() <= QR_MAX_LENGTH);
    }

    @Override
    protected void startBinding(IBindCallback<uSDKDevice> callback) {
        /******************* 解析二维码  start ***************/
        //二维码解析，兼容两种二维码格式
        String qrCode = bindInfo.getQRCode();
        // Stays null when parsing throws, so a non-JSON code falls through to the plain-format
        // length check below.
        JSONObject jsonObject=null;
        try {
            jsonObject = JSONObject.parseObject(new String(qrCode));
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // 判断当前的格式，是否为json格式
        if (jsonObject != null && !jsonObject.isEmpty()){
            //json格式的二维码解析
            String uPlusId = jsonObject.getString("UPID");
            // Upper-cased, so "ab12" becomes "AB12"; a missing DID becomes "" and is then rejected
            // by validateQrParams.
            String deviceId = toUpperCaseOrEmpty(jsonObject.getString("DID"));
            String bdk = jsonObject.getString("BDK");
            String version = jsonObject.getString("VER");
            // 首先使用解密流程对bdk进行解密
            // 1. 进行字符串反转
            String decodeBDK =decodeBdk(bdk);
            uSDKLogger.d("BD","QR","get qr Info UPID = %s,DID = %s,BDK = %s, BDK_SRC = %S, VER = %s",uPlusId , deviceId, decodeBDK, bdk, version);
            // The decoded key, not the raw BDK field, is what gets exchanged for bind info.
            bindByBindKey(deviceId, uPlusId, version, decodeBDK, callback);
        } else if (isQRCodeLengthValid()){
            //原有的QR码
            String uPlusId = qrCode.substring(0, QR_PART_LENGTH);
            // For an 80-character code, characters 0 to 63 are the uplusId and characters 64 to 79
            // (16 characters) are the device ID.
            String deviceId = toUpperCaseOrEmpty(qrCode.substring(QR_PART_LENGTH, qrCode.length()));
            bindByUplusId(deviceId, uPlusId, callback);
        } else {
              // Reached when the code is neither a non-empty JSON object nor 76 to 96 characters
              // long; the raw code is kept in the failure reason.
              uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
              error.setFailureReason("qrCode = "+qrCode);
              callback.onFailure(error);
        }
        /******************* 解析二维码 end ***************/

    }

    @Override
    protected uSDKError precheck(){
        // The checks run in order and the first failure is returned; the base class precheck runs
        // only after all of them pass.
        uSDKError ret = ErrorConst.RET_USDK_OK.toError();
        if(this.bindInfo == null){
            uSDKLogger.e("CFG&BD","BD-INF","bindInfo is null");
            uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason("bindInfo=null");
            return error;
        }

        if(TextUtils.isEmpty(ContextProvider.getInstance().getToken())){
            uSDKLogger.e("CFG&BD","BD-INF","token is null");
            return ErrorConst.ERR_USDK_CALL_CONNECT_TO_GATEWAY_INTERFACE_FIRST.toError();
        }


        if(TextUtils.isEmpty(this.bindInfo.getQRCode())){
            uSDKLogger.e("CFG&BD","BD-INF","qr code is null");
            uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason("qrCode = null");
            return error;
        }

        // The accepted range is inclusive, so 30 and 180 pass while 29 and 181 are rejected.
        if(this.bindInfo.getTimeout() < 30 || this.bindInfo.getTimeout() > 180){
            uSDKLogger.e("CFG&BD","BD-INF","illegal parameter timeout :" + this.bindInfo.getTimeout());
            uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason("timeout="+this.bindInfo.getTimeout());
            return error;
        }

        ret = super.precheck();
        return ret;
    }

    /**
     * Reverses the string, then swaps its two halves; an odd-length string keeps its middle
     * character in place. Returns null for null or empty input.
     */
    private String decodeBdk(String bdkSrc){
        String bdk = null;
        if(TextUtils.isEmpty(bdkSrc))
            return bdk;
        // 1. 反转
        StringBuffer bdkSrcReverr = (new StringBuffer(bdkSrc)).reverse();
        uSDKLogger.d("get qr Info reverse <%s>", bdkSrcReverr.toString());
        int bdkLenth = bdkSrcReverr.toString().length();
        if (bdkLenth <= 0){
            // 错误参数
            return null;
        }else if (bdkLenth == 1){
            // A single character is returned unchanged.
            bdk = bdkSrcReverr.toString();
        }else {
            if((bdkLenth % 2) == 0){
                // 长度为偶数
                int nMidPos = bdkLenth /2;
                // Example: "ABCDEF" reverses to "FEDCBA"; the midpoint is 3, giving "CBA" + "FED"
                // = "CBAFED".
                bdk = bdkSrcReverr.toString().substring(nMidPos) + bdkSrcReverr.toString().substring(0, nMidPos);
            }else{
                // 长度为奇数
                int nMidPos = bdkLenth /2;
                // Example: "ABCDE" reverses to "EDCBA"; the midpoint is 2, giving "BA" + 'C' +
                // "ED" = "BACED".
                bdk = bdkSrcReverr.toString().substring(nMidPos + 1) + bdkSrcReverr.charAt(nMidPos) + bdkSrcReverr.toString().substring(0, nMidPos);
            }
        }
        return bdk;
    }

    /**
     * Succeeds only when dev_bind_rsp.ret equals the uSDK OK id, and then retInfo becomes the
     * result. A non-OK ret yields ERR_INTERNAL with retInfo as the reason, and an empty reply
     * yields ERR_INTERNAL "retInfo is null".
     */
    private OperationResult<String> queryBindInfoByKey(String key){
        OperationResult<String> operationResult = new OperationResult<>();
        // The token and decoded bind key are passed to ConfigManager.encrypt. Its JSON reply must
        // contain a dev_bind_rsp object with ret and retInfo fields.
        String rslt = ConfigManager.getInstance().encrypt(ContextProvider.getInstance().getToken(), key);
        uSDKLogger.d("getBindInfoByBindKey bindinfo<%s>", rslt);
        if(!TextUtils.isEmpty(rslt)) {
            // A malformed reply, or one without dev_bind_rsp, throws here. The only caller,
            // bindByBindKey, catches that and reports it as an invalid-param "json parser error".
            JSONObject json = JSONObject.parseObject(rslt);
            JSONObject ret = json.getJSONObject("dev_bind_rsp");
            final int result = ret.getIntValue("ret");
            final String retInfo = ret.getString("retInfo");
            if( result == uSDKErrorConst.RET_USDK_OK.getErrorId()){
                operationResult.setError(ErrorConst.RET_USDK_OK.toError());
                operationResult.setResult(retInfo);
            }else{
                uSDKError err = ErrorConst.ERR_INTERNAL.toError();
                err.setFailureReason(retInfo);
                operationResult.setError(err);
            }
        }else{
            uSDKError error = ErrorConst.ERR_INTERNAL.toError();
            error.setFailureReason("retInfo is null");
            operationResult.setError(error);
        }
        return operationResult;
    }

    /**
     * The uplusId is checked first in both modes. With checkBdk (the JSON path), version must be
     * exactly "1.0" and did must be non-empty. Without it (the plain path), did must be
     * alphanumeric. The first failure found is returned.
     */
    private uSDKError validateQrParams(String uplusId, String did, String version, boolean checkBdk){
        uSDKError ret = ErrorConst.RET_USDK_OK.toError();
        //判断upid是否以1或2开头且长度为64个字符
        if(!TextUtils.isEmpty(uplusId) && uplusId.matches(UPLUS_ID_PATTERN)){
            if(checkBdk) {
                if (!"1.0".equals(version)) {
                    uSDKLogger.e("checkParam version <%s> is invalid", version);
                    uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
                    error.setFailureReason("version = "+version);
                    return error;
                }

                if(TextUtils.isEmpty(did)){
                    uSDKLogger.e("checkParam devId <%s> is invalid", did);
                    uSDKError errorDeviceId = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
                    errorDeviceId.setFailureReason("devId = "+did);
                    return errorDeviceId;
                }
            }else{
                // For example, "A1-B2" fails on '-', while lowercase letters pass because
                // isAlphanumeric upper-cases first.
                if(!isAlphanumeric(did)){
                    uSDKLogger.e("checkParam devId <%s> is invalid", did);
                    uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
                    error.setFailureReason("devId = "+did);
                    return error;
                }
            }
        }else{
            uSDKLogger.e("checkParam uplusId <%s> is invalid", uplusId);
            uSDKError errorUPlusId = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            errorUPlusId.setFailureReason("uplusId = "+uplusId);
            return errorUPlusId;
        }
        return ret;
    }



    /**
     * Accepts only ASCII digits and letters after upper-casing; null or empty input returns false.
     */
    public static boolean  isAlphanumeric(String str)
    {
        if(TextUtils.isEmpty(str))
            return false;
        str = str.toUpperCase();
        for(int i = 0;i < str.length();i++)
        {
            char ch = str.charAt(i);
            if((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z'))
                continue;
            else
                return false;
        }
        return true;
    }

    /**
     * Exact match against the resource list, ignoring case; null or empty input never matches.
     */
    private boolean isCustomTypeId(String typeId){
        if(TextUtils.isEmpty(typeId))
            return false;
        for(String customType:customTypeIds){
            if(customType.toUpperCase().contentEquals(typeId.toUpperCase()))
                return true;
        }
        return false;
    }

    /**
     * Binds through the gateway using the task's stored device ID, uplusId, remaining time and
     * trace node, and relays success or failure to the caller through CallbackUtils.
     */
    private void bindDevice(final ICallback<uSDKDevice> callback){
        DeviceBinder.getInstance().
                bindDeviceViaGateway(getDeviceId2(), getUplusId(),
                             getRemainingTime(), getTraceNode(),
                             new ICallback<uSDKDevice>(){
                                 @Override
                                 public void onSuccess(uSDKDevice device) {
                                     handleDevice(device);
                                 }
                                 private void handleDevice(uSDKDevice device){
                                     CallbackUtils.successCallback(callback,device);
                                 }

                                 @Override
                                 public void onFailure(uSDKError error) {
                                     CallbackUtils.failureCallback(callback,error);
                                 }

                             });
    }

    /**
     * Plain-format path: validate, record the QR IDs, and then bind either directly or after a
     * local search.
     */
    private void bindByUplusId(String deviceId, final String uplusId, final IBindCallback<uSDKDevice> callback){
        uSDKError errParams = validateQrParams(uplusId, deviceId, null , false);
        if(!errParams.equals(ErrorConst.RET_USDK_OK)){
            deliverError(callback, errParams);
            return;
        }

        // Recorded before bindDevice, which reads the IDs back through getDeviceId2 and
        // getUplusId.
        setDeviceInfo(deviceId, uplusId);

        // A uplusId listed among the custom type IDs skips the local device search.
        if(isCustomTypeId(uplusId)){
            bindDevice(callback);
            return;
        }

        // The search is treated as expired once the current time passes the task deadline.
        NewDeviceFinder.getInstance().findDeviceLocal(deviceId, new Expirable() {
            @Override
            public boolean isExpired() {
                return (System.currentTimeMillis() > getDeadline());
            }
        }, new ICallback<uSDKDevice>() {
            @Override
            public void onSuccess(uSDKDevice device) {
                handleDevice(device);
            }
            private void handleDevice(uSDKDevice device){
                String session = device.getUplusId();
                // The found device must report the same uplusId, ignoring case. Its own device ID
                // and uplusId then replace the values taken from the QR code before binding.
                if(session != null && session.equalsIgnoreCase(uplusId)){
                    setDeviceInfo(device.getDeviceId(), device.getUplusId());
                    bindDevice(callback);
                }else{
                    uSDKError error = ErrorConst.ERR_USDK_DEVICE_UPLUSID_NOT_MATCH.toError();
                    error.setFailureReason("uplusId="+uplusId);
                    deliverError(callback, error);
                }
            }
            @Override
            public void onFailure(uSDKError error) {
                deliverError(callback, error);
            }
        });
    }

    /**
     * JSON-format path: validate the fields, exchange the decoded key for bind info, then request
     * the bind with the task deadline.
     */
    private void bindByBindKey(String deviceId, String uplusId, String version, String key, final IBindCallback<uSDKDevice> callback){
        try {
            uSDKError errParams = validateQrParams(uplusId, deviceId, version, true);
            if(!errParams.equals(ErrorConst.RET_USDK_OK)){
                deliverError(callback, errParams);
                return;
            }

            setDeviceInfo(deviceId, uplusId);

            OperationResult<String> bindinfo = queryBindInfoByKey(key);
            uSDKLogger.d("getBindInfoByBindKey devBindInfo<%s>", bindinfo.getResult());

            // A failed key query ends the bind here with that query's error.
            if (!bindinfo.getError().equals(ErrorConst.RET_USDK_OK)){
                uSDKLogger.e("getBindInfo error <%s>", bindinfo.getResult());
                deliverError(callback,bindinfo.getError());
                return;
            }
            // The bind result goes straight to the callback's onSuccess or onFailure, not through
            // deliverError.
            requestBind(bindinfo.getResult(),getDeadline(),getTraceNode(),new ICallback<uSDKDevice>() {
                @Override
                public void onSuccess(uSDKDevice device) {
                    handleDevice(device);
                }
                private void handleDevice(uSDKDevice device){
                    callback.onSuccess(device);
                }

                @Override
                public void onFailure(uSDKError error) {
                    callback.onFailure(error);
                }
            });
        }catch (Exception ex){
            // Any exception in this block, including one from parsing the bind-info reply, is
            // reported as an invalid parameter carrying the exception message.
            uSDKError error = ErrorConst.ERR_USDK_INVALID_PARAM.toError();
            error.setFailureReason("json parser error,"+ex.getMessage());
            deliverError(callback,error);
        }
    }

    @Override
    protected void reportErrorCode(int errorCode) {
        // Passes a null app node when bindInfo is null.
        BindTraceFactory.getInstance().
                          buildQrCodeBindStatus(errorCode,getDeviceId2(),
                                   this.bindInfo == null ? null :this.bindInfo.getAppCsNode());
    }

    @Override
    protected void prepare(){
        // Without bindInfo, only a base trace node can be built; otherwise the node carries the QR
        // code and the app node.
        if(bindInfo == null)
            setTraceNode(BindTraceFactory.getInstance().buildQrCodeBindBase(null));
        else
            setTraceNode(BindTraceFactory.getInstance().
                                buildQrCodeBind(this.bindInfo.getQRCode(),
                                       this.bindInfo.getAppCsNode()));
    }
}
