/*
 * Builds and records trace nodes for each stage of device network configuration and binding:
 * SmartLink, SoftAP, BLE, QR code, no-password, MQTT, HTTP and self-device flows. Each public
 * builder creates a node through createTraceNode, or through TraceNode.createNode for the MQTT
 * pair. It fills string fields and often a JSON "ipm" payload, hands the node to sendBindTrace,
 * and returns it. sendBindTrace appends the node to the TraceImpl registered under "bind". Most
 * builders come in pairs that share a trace name, one creating an SR or CS node and the other an
 * SS or CR node, and a returned node can be passed as parentNode to a later builder. The class has
 * no instance fields; app id, token, client id and the "ver" device id are read from
 * ContextProvider and ConnectionInfo on every call.
 */
package com.galdarix.uhome.trace.api;

import android.os.Build;
import android.text.TextUtils;

import com.galdarix.library.common.util.CollectionUtil;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.trace.report.TraceImpl;
import com.galdarix.uhome.trace.report.TraceManager;
import com.galdarix.uhome.trace.report.TraceNodeType;
import com.galdarix.uhome.trace.report.TraceSystem;
import com.galdarix.uhome.usdk.base.api.ConnectionInfo;
import com.galdarix.uhome.usdk.base.api.ErrorConst;
import com.galdarix.uhome.usdk.base.service.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * desciption:绑定跟踪节点的创建工厂类
 */
public class BindTraceFactory {

    /**
     * Returns the single shared instance. The JVM initializes InstanceHolder only when this method
     * first touches it, so the factory is created lazily and once, without explicit locking.
     */
    public static BindTraceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loading this holder class is what triggers construction of the instance.
     */
    private static class InstanceHolder {
        private static BindTraceFactory INSTANCE = new BindTraceFactory();
    }


    /**
     * Appends node, tagged TraceSystem.USDK, to the TraceImpl that TraceManager holds under
     * traceName, and passes back the ErrorConst from addNode. Every builder here calls it with
     * "bind" and does not look at the result, so a node is returned to its caller whether or not
     * it was recorded.
     */
    private ErrorConst sendBindTrace(String traceName,TraceNode node){
        // The trace is looked up on every call rather than cached, so a trace registered under the
        // name later is picked up by the next node sent.
        TraceImpl bindTrace= TraceManager.getInstance().getTraceImpl( traceName);
        if(bindTrace!=null){
            ErrorConst ret = bindTrace.addNode( node, TraceSystem.USDK);
            return ret;
        }
        // Reached when no trace exists under traceName: the node is not added anywhere, and
        // ERR_INTERNAL is returned instead of an exception being thrown.
        return ErrorConst.ERR_INTERNAL;
    }

    /**
     * 构建配网开始节点
     * @param ssid
     * @param dsn
     * @param isReConfig
     * @param appData
     * @param timeout
     * @return
     */
    public TraceNode buildSmartLinkConfig(String ssid, String dsn, boolean isReConfig, ArrayList<String> appData,
                                          int timeout,TraceNode parentNode){
        // Built through createTraceNode, so the node already carries aId and tk before the fields
        // below are added.
        TraceNode configNode = createTraceNode("configBySmartLink","local",TraceNodeType.SR,parentNode);
        // ctype encodes the reconfiguration flag as "1" for true and "2" for false. cfg is "1" in
        // the SmartLink and no-password builders, "2" in the SoftAP ones and "3" in the BLE ones.
        configNode.add("ctype", isReConfig?"1":"2");
        configNode.add("cfg", "1");
        configNode.add("dId", dsn);
        // ver holds the device id from ConnectionInfo, read afresh for each node.
        configNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        // typeid is appData flattened by joinTypeIds into comma-separated text; a null or empty
        // list gives "".
        params.put("typeid", joinTypeIds(appData));
        // A null ssid is stored as "" so that the ssid entry always holds a string.
        params.put("ssid", ssid==null?"":ssid);
        params.put("timeout", timeout);
        // The payload is serialized to text at this point, so later changes to params would not
        // reach the node. For example, ssid "home", timeout 60 and appData [a,b] give an object
        // with typeid "a,b", ssid "home" and timeout 60.
        configNode.add("ipm", params.toJSONString());
        // mdl joins brand and model with a bar, so BRAND "BrandX" and MODEL "M1" give "BrandX|M1".
        // mver is the Android release string.
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     *
     * @param ccode
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildSmartLinkConfigStatus(int ccode, String dsn, int stype,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("configBySmartLink","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        // code is the decimal text of ccode; for example, -3 becomes "-3".
        configStatusNode.add("code", ccode + "");
        // dId and stype are recorded only for ccode 0. Any other code leaves just ver and code,
        // besides aId and tk.
        if(ccode==0){
            configStatusNode.add("dId",dsn);
            // An stype of -1 or below is passed as null instead of number text; 0 becomes "0" and
            // 5 becomes "5".
            configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * Writes the same fields as buildSmartLinkConfig, but under trace name bindBySmartLink and
     * with an extra empty "ad" entry in ipm.
     */
    public TraceNode buildSmartLinkBind(String ssid, String pwd ,String dsn, boolean isReConfig, ArrayList<String> appData,
                                        int timeout,TraceNode parentNode){
        TraceNode bindNode = createTraceNode("bindBySmartLink","local",TraceNodeType.SR,parentNode);
        bindNode.add("ctype", isReConfig?"1":"2");
        bindNode.add("cfg", "1");
        bindNode.add("dId", dsn);
        bindNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("typeid", joinTypeIds(appData));
        params.put("ssid", ssid==null?"":ssid);
        params.put("timeout", timeout);
        params.put("ad", "");
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }


    /**
     * bind by smartlink的Base
     * @param parentNode
     * @return
     */
    public TraceNode buildSmartLinkBindBase(TraceNode parentNode){
        // Another bindBySmartLink SR node, carrying only cfg, ver and the phone model and OS
        // version, with no device id and no ipm payload.
        TraceNode configNode = createTraceNode("bindBySmartLink","local",TraceNodeType.SR,parentNode);

        configNode.add("cfg", "1");
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }


    /**
     * bind by smartlink的状态
     * @param ccode
     * @param dsn
     * @param aesKey
     * @param parentNode
     * @return
     */
    public TraceNode buildSmartLinkBindStatus(int ccode,String dsn,String aesKey,TraceNode parentNode){
        // Unlike the config status builders, this one writes dId regardless of ccode.
        TraceNode bindStatusNode = createTraceNode("bindBySmartLink","local",TraceNodeType.SS,parentNode);
        bindStatusNode.add("dId",dsn);
        bindStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        bindStatusNode.add("code", ccode + "");
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    /**
     * smartlink check
     * @param dsn
     * @param isReConfig
     * @param parentNode
     * @return
     */
    public TraceNode buildSmartLinkCheck(String dsn, boolean isReConfig,TraceNode parentNode){
        // The node carries nothing beyond the aId and tk set by createTraceNode;
        // buildSmartLinkCheckStatus writes the CR node under the same "smartLink" trace name.
        TraceNode configNode = createTraceNode("smartLink","local",TraceNodeType.CS,parentNode);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     * smartlink check的状态
     * @param ccode
     * @param dsn
     * @param stype
     * @param scm
     * @param usn
     * @param parentNode
     * @return
     */
    public TraceNode buildSmartLinkCheckStatus(int ccode, String dsn, int stype, String scm,String usn,TraceNode parentNode){
        // scm and usn are handed to add as given, and stype follows the same rule as elsewhere,
        // where -1 or below gives null.
        TraceNode configStatusNode = createTraceNode("smartLink","local",TraceNodeType.CR,parentNode);
        configStatusNode.add("dId",dsn);
        configStatusNode.add("code", ccode + "");
        configStatusNode.add("scm", scm);
        configStatusNode.add("usn", usn);
        configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;

    }

    /**
     * mqtt 绑定 dsn/typeid
     * @param dsn
     * @param typeId
     * @param parentNode
     * @return
     */
    public TraceNode buildMqttBind(String dsn,String typeId,TraceNode parentNode){
        // Calls TraceNode.createNode directly instead of createTraceNode, so this node and the one
        // from buildMqttBindStatus get no aId or tk fields. The destination name is "mqtt".
        TraceNode mbindNode = TraceNode.createNode("bind", "mqtt",TraceNodeType.CS,parentNode);
        mbindNode.add("dId",dsn);
        JSONObject params = new JSONObject();
        // typeId is placed in ipm without substituting "" for null, unlike the ssid and token
        // handling in other builders.
        params.put("typeid", typeId);
        mbindNode.add("ipm",params.toJSONString());
        sendBindTrace("bind",mbindNode);
        return mbindNode;
    }

    /**
     * mqtt 绑定状态
     * @param dsn
     * @param ccode
     * @param parentNode
     * @return
     */
    public TraceNode buildMqttBindStatus(String dsn,int ccode,TraceNode parentNode){
        // The CR counterpart of buildMqttBind. It too lacks aId and tk, and it records dId and
        // code unconditionally.
        TraceNode mbindNode = TraceNode.createNode("bind", "mqtt",TraceNodeType.CR,parentNode);
        mbindNode.add("dId",dsn);
        mbindNode.add("code", ccode + "");
        sendBindTrace("bind",mbindNode);
        return mbindNode;
    }

    /**
     * 构建getSoftApDeviceConfigInfo的BaseNode
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApConfigInfo(TraceNode parentNode){
        // cfg "2" marks this as a SoftAP node. buildSoftApConfigInfoStatus writes the SS node
        // under the same trace name.
        TraceNode infoNode = createTraceNode("getSoftApDeviceConfigInfo","local",TraceNodeType.SR,parentNode);
        infoNode.add("cfg", "2");
        infoNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        sendBindTrace("bind",infoNode);
        return infoNode;
    }

    /**
     * 构建配网意图意图上报的node
     * @return
     */
    public TraceNode buildConfigInfo(TraceNode parentNode){
        // Holds only aId and tk; buildConfigInfoStatus reports the outcome as a CR node under the
        // same trace name.
        TraceNode infoNode = createTraceNode("getConfigInfo","local",TraceNodeType.CS,parentNode);
        sendBindTrace("bind",infoNode);
        return infoNode;
    }

    /**
     * 构建配网意图意图结果的node
     * @param ccode
     * @param dsn
     * @param bindType
     * @param scm 上报时加2
     * @return
     */
    public TraceNode buildConfigInfoStatus(int ccode, String dsn, String bindType, Integer scm,TraceNode parentNode){
        TraceNode infoStatusNode = createTraceNode("getConfigInfo","local",TraceNodeType.CR,parentNode);
        infoStatusNode.add("code", ccode + "");
        // dId is added only when ccode is 0.
        if(ccode==0){
            infoStatusNode.add("dId",dsn);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so btp is left out in either case.
        if (!TextUtils.isEmpty(bindType)) {
            infoStatusNode.add("btp", bindType);
        }
        // scm is optional; when it is present it is reported shifted by two, and when it is null
        // the key is omitted.
        if (scm!=null) {
            // Evaluation runs left to right. scm + 2 is integer addition after unboxing, and only
            // then does + "" turn the sum into text, so scm 3 is reported as "5", not "32".
            infoStatusNode.add("scm", scm + 2 + "");
        }
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }

    /**
     * 构建getSoftApDeviceConfigInfo的状态node
     * @param ccode
     * @param dsn
     * @param aesKey
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApConfigInfoStatus(int ccode,String dsn,String aesKey,TraceNode parentNode){
        // ver is written before the success check. dId appears only for ccode 0, while code is
        // always written.
        TraceNode infoStatusNode = createTraceNode("getSoftApDeviceConfigInfo","local",TraceNodeType.SS,parentNode);
        infoStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        if(ccode==0){
            infoStatusNode.add("dId",dsn);
        }
        infoStatusNode.add("code", ccode + "");
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }


    /**
     * Records the start of a SoftAP configuration. Unlike buildSoftApConfigExt, it includes dId
     * and puts neither typeid nor bkgcnt into ipm.
     */
    public TraceNode buildSoftApConfig(String ssid,String dsn,boolean isReConfig,int timeout,
                                       String domain,int port,String country,TraceNode parentNode){
        TraceNode configNode = createTraceNode("configBySoftap","local",TraceNodeType.SR,parentNode);
        configNode.add("ctype", isReConfig?"1":"2");
        configNode.add("cfg", "2");
        configNode.add("dId", dsn);
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        // TextUtils.isEmpty maps both a null and an empty ssid to "".
        params.put("ssid", TextUtils.isEmpty(ssid)?"":ssid);
        params.put("timeout", timeout);
        // domain and port are recorded together only when domain is non-empty, so a port given
        // without a domain is dropped: domain "" with port 8080 leaves both out.
        if(!TextUtils.isEmpty(domain)) {
            params.put("domain", domain);
            params.put("port", port);
        }
        // country is likewise omitted when it is null or empty.
        if(!TextUtils.isEmpty(country)) {
            params.put("country", country);
        }
        configNode.add("ipm", params.toJSONString());
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     * wmId is stored as dId, and isR uses the same "1"/"2" encoding as ctype in the other
     * builders.
     */
    public TraceNode buildSoftApCheck(String wmId ,boolean isR,TraceNode parentNode){
        TraceNode configNode = createTraceNode("softap","local",TraceNodeType.CS,parentNode);
        configNode.add("ctype", isR?"1":"2");
        configNode.add("dId",wmId);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     * Applies the same optional scm shift as buildConfigInfoStatus: scm 0 is reported as "2", and
     * a null scm leaves the key out.
     */
    public TraceNode buildSoftApCheckStatus(int ccode, String dsn,Integer scm,TraceNode parentNode){
        TraceNode infoStatusNode = createTraceNode("softap","local",TraceNodeType.CR,parentNode);
        infoStatusNode.add("code", ccode + "");
        infoStatusNode.add("dId",dsn);
        if (scm!=null) {
            infoStatusNode.add("scm", scm + 2 + "");
        }
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }

    /**
     * Writes an SS node for configBySoftap. buildSoftApConfigResult creates a node with the same
     * trace name and type.
     */
    public TraceNode buildSoftApConfigStatus(int ccode, String dsn, int stype,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("configBySoftap","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        configStatusNode.add("dId",dsn);
        configStatusNode.add("code",ccode + "");
        if(ccode==0){
            configStatusNode.add("dId",dsn);
            configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * softap config
     * @param ssid
     * @param isReConfig
     * @param isSlient
     * @param appData
     * @param timeout
     * @param domain
     * @param port
     * @param country
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApConfigExt(String ssid, boolean isReConfig,boolean isSlient, List<String> appData,
                                       int timeout,String domain,int port, String country, TraceNode parentNode){
        // No dId is set on this node; buildSoftApConfigResult writes dId when ccode is 0.
        TraceNode bindNode = createTraceNode("configBySoftap","local",TraceNodeType.SR,parentNode);
        bindNode.add("ctype", isReConfig?"1":"2");
        bindNode.add("cfg", "2");
        bindNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("ssid", TextUtils.isEmpty(ssid)?"":ssid);
        params.put("timeout", timeout);
        // bkgcnt records isSlient as "1" for true and "0" for false, which differs from the
        // "1"/"2" encoding of ctype.
        params.put("bkgcnt",isSlient?"1":"0");
        // appData goes through joinTypeIds, so [a,b] becomes "a,b" and an empty list becomes "".
        params.put("typeid", joinTypeIds(appData));
        // domain and port are added as a pair only for a non-empty domain, and country only when
        // non-empty, just as in buildSoftApConfig.
        if(!TextUtils.isEmpty(domain)) {
            params.put("domain", domain);
            params.put("port", port);
        }
        if(!TextUtils.isEmpty(country)) {
            params.put("country", country);
        }
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }


    /**
     * softap config状态
     * @param ccode
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApConfigResult(int ccode, String dsn, int stype,TraceNode parentNode){
        // dId and stype are written only when ccode is 0, and stype becomes null when it is -1 or
        // below.
        TraceNode configStatusNode = createTraceNode("configBySoftap","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        configStatusNode.add("code", ccode + "");
        if(ccode==0){
            configStatusNode.add("dId",dsn);
            configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * 构建获取绑定信息的trace
     * @param dsn
     * @param stype
     * @param aesKey
     * @param timeout
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfo(String dsn,int stype,String aesKey,int timeout,TraceNode parentNode){
        // The ipm token is aesKey, with null stored as "". buildDeviceBindInfoToken builds the
        // same SR node without the timeout entry.
        TraceNode infoNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.SR,parentNode);
        infoNode.add("dId",dsn);
        infoNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        // The null check means the token key always holds a string in the serialized payload.
        params.put("token", aesKey==null?"":aesKey);
        params.put("timeout", timeout);
        infoNode.add("ipm", params.toJSONString());
        sendBindTrace("bind",infoNode);
        return infoNode;
    }

    /**
     * 构建获取绑定信息的trace的发送意图
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoCheck(String dsn,int stype,TraceNode parentNode){
        // CS node for getDeviceBindInfo; buildDeviceBindInfoCheckAlt writes the same fields.
        TraceNode infoNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.CS,parentNode);
        infoNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoNode.add("dId",dsn);
        sendBindTrace("bind",infoNode);
        return infoNode;
    }

    /**
     * 获取绑定信息的check状态
     * @param ccode
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoStatus(int ccode,String dsn,int stype,TraceNode parentNode){
        // CR node whose stype, code and dId are all written regardless of ccode;
        // buildDeviceBindInfoStatusAlt builds the same node.
        TraceNode infoStatusNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.CR,parentNode);
        infoStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoStatusNode.add("code", ccode + "");
        infoStatusNode.add("dId",dsn);
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }

    /**
     * 构建获取绑定信息的trace的结果上报
     * @param ccode
     * @param dsn
     * @param stype
     * @param bindInfo
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoResult(int ccode,String dsn,int stype,String bindInfo,TraceNode parentNode){
        // bindInfo becomes the single ipm entry "bindinfo", with null turned into "".
        // buildDeviceBindInfoResultAlt builds an identical SS node.
        TraceNode infoStatusNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.SS,parentNode);
        infoStatusNode.add("dId",dsn);
        JSONObject params = new JSONObject();
        params.put("bindinfo", bindInfo==null?"":bindInfo);
        infoStatusNode.add("ipm", params.toJSONString());
        infoStatusNode.add("code", ccode + "");
        infoStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }

    /**
     * 构建配网绑定的trace
     * @param dsn
     * @param aesKey
     * @param dname
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBind(String dsn,String aesKey,String dname,TraceNode parentNode){
        // ipm carries aesKey under the key "clientId" and dname under "dname", each defaulted to
        // "" when null.
        TraceNode bindNode = createTraceNode("bindDevice","local",TraceNodeType.SR,parentNode);
        bindNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("clientId", aesKey==null?"":aesKey);
        params.put("dname", dname==null?"":dname);
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("dId",dsn);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }

    /**
     * 构建绑定的结果
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindStatus(int ccode,String dsn,TraceNode parentNode){
        // SS counterpart for bindDevice; code and dId are recorded for every ccode.
        TraceNode bindStatusNode = createTraceNode("bindDevice","local",TraceNodeType.SS,parentNode);
        bindStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        bindStatusNode.add("code", ccode + "");
        bindStatusNode.add("dId",dsn);
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    /**
     * bindDevice_v2 check
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindV2Check(String dsn,TraceNode parentNode){
        // bindDevice_v2 uses one trace name for its CS and CR nodes here and for its SR and SS
        // nodes below; the node type tells them apart.
        TraceNode bindStatusNode = createTraceNode("bindDevice_v2","local",TraceNodeType.CS,parentNode);
        bindStatusNode.add("dId",dsn);
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    /**
     * bindDevice_v2 check状态
     * @param code
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindV2Status(int code,String dsn,TraceNode parentNode){
        TraceNode stNode = createTraceNode("bindDevice_v2","local",TraceNodeType.CR,parentNode);
        stNode.add("dId",dsn);
        // ""+code yields the same decimal text as the code + "" form used by other builders.
        stNode.add("code",""+code);
        sendBindTrace("bind",stNode);
        return stNode;
    }

    /**
     * bindDevice_v2
     * @param dsn
     * @param reason
     * @param timeout
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindV2(String dsn,String reason,long timeout,TraceNode parentNode){
        // clientid comes from ContextProvider rather than from a parameter, and reason fills
        // dname. timeout is a long in this builder.
        TraceNode bindStatusNode = createTraceNode("bindDevice_v2","local",TraceNodeType.SR,parentNode);
        bindStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        bindStatusNode.add("dId",dsn);
        JSONObject params = new JSONObject();
        // Read at build time, so the node carries whatever client id ContextProvider holds at that
        // moment.
        params.put("clientid", ContextProvider.getInstance().getClientId());
        params.put("dname", reason==null?"":reason);
        params.put("timeout", timeout);
        bindStatusNode.add("ipm", params.toJSONString());
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    /**
     * 获取绑定信息的trace
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoCheckAlt(String dsn,int stype,TraceNode parentNode){
        // Writes the same CS fields as buildDeviceBindInfoCheck, with stype null when it is -1 or
        // below.
        TraceNode infoNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.CS,parentNode);
        infoNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoNode.add("dId",dsn);
        sendBindTrace("bind",infoNode);
        return infoNode;
    }

    /**
     * Writes the same CR fields as buildDeviceBindInfoStatus.
     */
    public TraceNode buildDeviceBindInfoStatusAlt(int ccode,String dsn,int stype,TraceNode parentNode){
        TraceNode infoStatusNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.CR,parentNode);
        infoStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoStatusNode.add("code", ccode + "");
        infoStatusNode.add("dId",dsn);
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }

    /**
     * http 绑定cmd
     * @param dsn
     * @param method
     * @param parentNode
     * @return
     */
    public TraceNode buildHttpBind(String dsn,String method,TraceNode parentNode){
        // The caller's method string becomes the trace name, with destination "http". Passing the
        // same method to buildHttpBindStatus gives its CR node the same trace name.
        TraceNode bindNode = createTraceNode(method,"http",TraceNodeType.CS,parentNode);
        bindNode.add("dId",dsn);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }

    /**
     * http 绑定状态
     * @param code
     * @param dsn
     * @param method
     * @param parentNode
     * @return
     */
    public TraceNode buildHttpBindStatus(int code,String dsn,String method,TraceNode parentNode){
        TraceNode stNode = createTraceNode(method,"http",TraceNodeType.CR,parentNode);
        stNode.add("dId",dsn);
        stNode.add("code",""+code);
        sendBindTrace("bind",stNode);
        return stNode;
    }

    /**
     * 上报bind的结果
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindV2Result(int ccode,String dsn,TraceNode parentNode){
        // SS node for bindDevice_v2 with ver, code and dId, all written regardless of ccode.
        TraceNode bindStatusNode = createTraceNode("bindDevice_v2","local",TraceNodeType.SS,parentNode);
        bindStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        bindStatusNode.add("code", ccode + "");
        bindStatusNode.add("dId",dsn);
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    /**
     * 获取绑定信息的token
     * @param dsn
     * @param stype
     * @param aesKey
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoToken(String dsn,int stype,String aesKey,TraceNode parentNode){
        // Like buildDeviceBindInfo, but ipm holds only the token, with no timeout.
        TraceNode infoNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.SR,parentNode);
        infoNode.add("dId",dsn);
        infoNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("token", aesKey==null?"":aesKey);
        infoNode.add("ipm", params.toJSONString());
        sendBindTrace("bind",infoNode);
        return infoNode;
    }


    /**
     * 上报绑定信息
     * @param ccode
     * @param dsn
     * @param stype
     * @param bindInfo
     * @param parentNode
     * @return
     */
    public TraceNode buildDeviceBindInfoResultAlt(int ccode,String dsn,int stype,String bindInfo,TraceNode parentNode){
        // Builds the same SS node as buildDeviceBindInfoResult.
        TraceNode infoStatusNode = createTraceNode("getDeviceBindInfo","local",TraceNodeType.SS,parentNode);
        infoStatusNode.add("dId",dsn);
        JSONObject params = new JSONObject();
        params.put("bindinfo", bindInfo==null?"":bindInfo);
        infoStatusNode.add("ipm", params.toJSONString());
        infoStatusNode.add("code", ccode + "");
        infoStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        infoStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        sendBindTrace("bind",infoStatusNode);
        return infoStatusNode;
    }


    /**
     * nopswd config
     * @param dsn
     * @param appData
     * @param timeout
     * @param parentNode
     * @return
     */
    public TraceNode buildNoPasswordConfig(String dsn,String appData,int timeout,TraceNode parentNode){
        // ctype is fixed at "2", the value the other builders use when the reconfiguration flag is
        // false, and cfg is "1" as in the SmartLink builders.
        TraceNode configNode = createTraceNode("configDeviceByNoPassword","local",TraceNodeType.SR,parentNode);
        configNode.add("ctype","2");
        configNode.add("cfg", "1");
        configNode.add("dId", dsn);
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        // appData is already a single string here, so it is stored as typeid directly rather than
        // through joinTypeIds, with null stored as "".
        params.put("typeid", appData==null?"":appData);
        params.put("timeout", timeout);
        configNode.add("ipm", params.toJSONString());
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    public TraceNode buildNoPasswordConfigStatus(int ccode, String dsn, int stype, String scm,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("configDeviceByNoPassword","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        configStatusNode.add("code", ccode + "");
        // For ccode 0 only, the node also gets dId, stype (null when -1 or below) and scm as
        // given.
        if(ccode==0){
            configStatusNode.add("dId",dsn);
            configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
            configStatusNode.add("scm", scm);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * ble bind
     * @param macAddr
     * @param ssid
     * @param pwd
     * @param bssid
     * @param timeout
     * @param parentNode
     * @return
     */
    public TraceNode buildBleBind(String macAddr, String ssid, String pwd ,String bssid,
                                  int timeout,TraceNode parentNode){
        // macAddr is recorded as dId for this BLE start node.
        TraceNode bindNode = createTraceNode("bindByBLE","local",TraceNodeType.SR,parentNode);
        bindNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        bindNode.add("dId", macAddr);
        // ssid and bssid are put as given, without the empty-string substitution the SoftAP
        // builders apply.
        params.put("ssid", ssid);
        params.put("bssid", bssid);
        params.put("timeout", timeout);
        params.put("ad", "");
        bindNode.add("ipm", params.toJSONString());
        // cfg "3" marks the BLE flow, matching buildBleBindBase and buildBleCheck.
        bindNode.add("cfg","3");
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }

    /**
     * bind by ble的Base
     * @param parentNode
     * @return
     */
    public TraceNode buildBleBindBase(TraceNode parentNode){
        // The BLE counterpart of buildSmartLinkBindBase: it has cfg, ver and the phone model and
        // version, but no dId or ipm.
        TraceNode configNode = createTraceNode("bindByBLE","local",TraceNodeType.SR,parentNode);
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        configNode.add("cfg", "3");
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }




    /**
     * ble check
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildBleCheck(String dsn,TraceNode parentNode){
        // Both the trace name and the destination are "ble" here, unlike the "local" destination
        // used by the bindByBLE nodes.
        TraceNode configNode = createTraceNode("ble","ble",TraceNodeType.CS,parentNode);
        configNode.add("dId", dsn);
        configNode.add("cfg","3");
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     *
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildBleCheckStatus(int ccode,String dsn,TraceNode parentNode){
        // CR counterpart of buildBleCheck; dId and code are recorded for every ccode.
        TraceNode configStatusNode = createTraceNode("ble","ble",TraceNodeType.CR,parentNode);
        configStatusNode.add("dId", dsn);
        configStatusNode.add("code", ccode + "");
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     *
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildBleBindStatus(int ccode,String dsn,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("bindByBLE","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        // dId is written only on success, while code is always written.
        if(ccode==0){
            configStatusNode.add("dId",dsn);
        }
        configStatusNode.add("code", ccode + "");
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * The SoftAP bind start node. Here domain, port and country are always put into ipm, whereas
     * buildSoftApConfig and buildSoftApConfigExt leave them out when domain or country is empty.
     */
    public TraceNode buildSoftApBind(String ssid, String pwd,String bssid,boolean isReConfig,boolean isSlient, List<String> appData,
                                     int timeout,String domain,int port, String country, String iotBssid, TraceNode parentNode){
        TraceNode bindNode = createTraceNode("bindBySoftap","local",TraceNodeType.SR,parentNode);
        bindNode.add("ctype", isReConfig?"1":"2");
        bindNode.add("cfg", "2");
        bindNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        // A null or empty ssid, bssid or iotBssid is normalized to "" through TextUtils.isEmpty.
        params.put("ssid", TextUtils.isEmpty(ssid)?"":ssid);
        params.put("bssid", TextUtils.isEmpty(bssid)?"":bssid);
        params.put("timeout", timeout);
        params.put("bkgcnt",isSlient?"1":"0");
        params.put("domain",domain);
        params.put("port",port);
        params.put("country",country);
        params.put("iotbssid",TextUtils.isEmpty(iotBssid)?"":iotBssid);
        params.put("ad", "");
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }



    /**
     * bind by ap的Base
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApBindBase(TraceNode parentNode){
        // ctype is fixed at "2" because this variant receives no reconfiguration flag.
        TraceNode configNode = createTraceNode("bindBySoftap","local",TraceNodeType.SR,parentNode);
        configNode.add("ctype", "2");
        configNode.add("cfg", "2");
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }



    /**
     * softapbindstatus
     * @param ccode
     * @param dsn
     * @param stype
     * @param parentNode
     * @return
     */
    public TraceNode buildSoftApBindStatus(int ccode,String dsn,int stype,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("bindBySoftap","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        configStatusNode.add("code", ccode + "");
        // dId and stype appear only for ccode 0, and stype becomes null when it is -1 or below.
        if(ccode==0){
            configStatusNode.add("dId",dsn);
            configStatusNode.add("stype", stype > -1 ? String.valueOf(stype) : null);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }

    /**
     * 構建binddevice(QRCode)
     * @param pwd
     * @param parentNode
     * @return
     */
    public TraceNode buildQrCodeBind(String pwd,TraceNode parentNode){
        // The pwd argument is stored in ipm under "qrCode", with null mapped to "".
        TraceNode bindNode = createTraceNode("bindByQRCode","local",TraceNodeType.SR,parentNode);
        bindNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("qrCode", pwd==null?"":pwd);
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }


    /**
     * QrCodeBindBase
     * @param parentNode
     * @return
     */
    public TraceNode buildQrCodeBindBase(TraceNode parentNode){
        // Another bindByQRCode SR node, carrying ver and the phone model and version but no ipm.
        TraceNode configNode = createTraceNode("bindByQRCode","local",TraceNodeType.SR,parentNode);
        configNode.add("ver", ConnectionInfo.getInstance().getDeviceId());
        configNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        configNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     * qrcode
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildQrCodeBindStatus(int ccode,String dsn,TraceNode parentNode){
        TraceNode configStatusNode = createTraceNode("bindByQRCode","local",TraceNodeType.SS,parentNode);
        configStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        configStatusNode.add("code", ccode + "");
        // dId is added only when ccode is 0, and code is written in every case.
        if(ccode==0){
            configStatusNode.add("dId",dsn);
        }
        sendBindTrace("bind",configStatusNode);
        return configStatusNode;
    }


    /**
     * selfDeviceBind/raw_bind
     * @param dsn
     * @param timeout
     * @param parentNode
     * @return
     */
    public TraceNode buildSelfDeviceBind(String dsn ,double timeout,TraceNode parentNode){
        // timeout is a double here, so ipm carries it as a JSON number that may have a fraction,
        // such as 30.5.
        TraceNode bindNode = createTraceNode("bindSelfDevice","local",TraceNodeType.SR,parentNode);
        bindNode.add("dId", dsn);
        bindNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        JSONObject params = new JSONObject();
        params.put("timeout", timeout);
        bindNode.add("ipm", params.toJSONString());
        bindNode.add("mdl", String.format("%s|%s", Build.BRAND, Build.MODEL));
        bindNode.add("mver", Build.VERSION.RELEASE);
        sendBindTrace("bind",bindNode);
        return bindNode;
    }


    /**
     *selfProcedureCheck
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildSelfDeviceCheck(String dsn,TraceNode parentNode){
        // CS node under the bindSelfDevice trace name, carrying only dId besides aId and tk.
        TraceNode configNode = createTraceNode("bindSelfDevice","local",TraceNodeType.CS,parentNode);
        configNode.add("dId", dsn);
        sendBindTrace("bind",configNode);
        return configNode;
    }

    /**
     *
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildSelfDeviceCheckStatus(int ccode, String dsn,TraceNode parentNode){
        // CR node for bindSelfDevice; dId, code and ver are written regardless of ccode.
        TraceNode selfProStatusNode = createTraceNode("bindSelfDevice","local",TraceNodeType.CR,parentNode);
        selfProStatusNode.add("dId",dsn);
        selfProStatusNode.add("code",ccode + "");
        selfProStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        sendBindTrace("bind",selfProStatusNode);
        return selfProStatusNode;
    }
    /**
     * selfDeviceBind/raw_bind
     * @param ccode
     * @param dsn
     * @param parentNode
     * @return
     */
    public TraceNode buildSelfDeviceBindStatus(int ccode, String dsn,TraceNode parentNode){
        // SS node for bindSelfDevice, recording dId, code and ver for every ccode.
        TraceNode bindStatusNode = createTraceNode("bindSelfDevice","local",TraceNodeType.SS,parentNode);
        bindStatusNode.add("dId",dsn);
        bindStatusNode.add("code", ccode + "");
        bindStatusNode.add("ver",ConnectionInfo.getInstance().getDeviceId());
        sendBindTrace("bind",bindStatusNode);
        return bindStatusNode;
    }

    //-------------------------tool---------------------------

    /**
     * 构建带aId和tk的trace节点
     * @param traceName
     * @param desName
     * @param nodeType
     * @param parentNode
     * @return
     */
    private TraceNode createTraceNode(String traceName, String desName, TraceNodeType nodeType,TraceNode parentNode){
        // Each node from this helper gets aId and tk read from ContextProvider at build time, so a
        // token that changes between two calls appears only in the later node.
        TraceNode routerNode = TraceNode.createNode(traceName, desName, nodeType,parentNode);
        routerNode.add("aId", ContextProvider.getInstance().getAppId());
        String token = ContextProvider.getInstance().getToken();
        routerNode.add("tk", token);
        return routerNode;
    }

    /**
     * list 转 string 为上报埋点做罗辑处理
     * @param typeIds
     * @return
     */
    private String joinTypeIds(List<String> typeIds) {
        // A list that CollectionUtil.isListEmpty reports as empty yields "".
        if (CollectionUtil.isListEmpty(typeIds)) return "";

        // The loop iterates over a copy, so the size it checks stays fixed while it reads the
        // elements.
        List<String> tmp = new ArrayList<>(typeIds);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i< tmp.size(); ++i) {
            // The last element is written without a trailing comma, so [x,y,z] gives "x,y,z" and
            // [x] gives "x". A null element is appended by StringBuilder as the text "null".
            if (i==tmp.size()-1){
                sb.append(tmp.get(i));
            } else {
                sb.append(tmp.get(i));
                sb.append(",");
            }
        }
        return sb.toString();
    }

}
