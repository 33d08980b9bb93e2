/*
 * Carries one device update notification: each annotated field is bound by fastjson to the JSON
 * key its @JSONField names, the accessors expose the values, and getNotifyHandler supplies a fresh
 * DeviceUpdateNotifyHandler to process it. Several Java names differ from their JSON keys, so the
 * annotation, not the field or accessor name, decides which key is read. Flags, ports and versions
 * typed as int read back as 0 when their key is missing, and missing strings stay null.
 */
package com.galdarix.uhome.search.json.notify;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.galdarix.uhome.search.notify.DeviceUpdateNotifyHandler;
import com.galdarix.uhome.usdk.base.json.BasicNotify;
import com.galdarix.uhome.usdk.base.request.NotifyHandler;

/**
 * 设备更新通知
 */
public class DeviceUpdateNotify extends BasicNotify
{
    /**
     * Module name as sent by the device side; kept as a String, unlike the int module constants
     * used when starting a search.
     */
    @JSONField(name = "module")private String module;                      //设备所属模块
    @JSONField(name = "devId")private String devId;                        //设备Id
    /**
     * The JSON key is mac, not wifiMac; keep the annotation name unchanged when renaming the field
     * or its accessors.
     */
    @JSONField(name = "mac")private String wifiMac;                        //设备MAC
    @JSONField(name = "bleAddress")private String bleAddress;              //设备蓝牙MAC
    @JSONField(name = "bleDevId")private String bleDevId;                  //设备蓝牙ID
    /**
     * Read from isConfigurable as an int rather than a boolean, so callers compare against
     * numbers; an absent key gives 0.
     */
    @JSONField(name = "isConfigurable")private int configurable;           //设备是否在配置状态
    /**
     * Key isLocalkeyValid maps to localkeyValid, again an int flag that is 0 when the key is
     * missing.
     */
    @JSONField(name = "isLocalkeyValid")private int localkeyValid;         //localkey是否有效
    @JSONField(name = "uplusId")private String uplusId;                    //U+通道Id
    /**
     * Keys ip4hostAddress and ip6hostAddress are stored as ip4 and ip6; either stays null when the
     * message lacks it.
     */
    @JSONField(name = "ip4hostAddress")private String ip4;                 //设备IPv4地址
    @JSONField(name = "ip6hostAddress")private String ip6;                 //设备IPv6地址
    @JSONField(name = "protocol")private String protocol;                  //设备协议名称
    @JSONField(name = "softwareType")private String softwareType;          //软件类型
    /**
     * Key protVers maps to protocolVers and is a String, while safeVers below is an int.
     */
    @JSONField(name = "protVers")private String protocolVers;              //设备协议版本号
    /**
     * port and sharedPort are ints, so an absent key reads back as 0 and cannot be told apart from
     * a port value of 0 that was actually sent.
     */
    @JSONField(name = "port")private int port;                             //设备专有端口
    @JSONField(name = "sharedPort")private int sharedPort;                 //设备共享端口
    @JSONField(name = "hardwareVer")private String hardwareVer;            //硬件版本号
    @JSONField(name = "softwareVer")private String softwareVer;            //软件版本号
    /**
     * Key busying maps to busy; the code checks no range, so any int the message carries is stored
     * as is.
     */
    @JSONField(name = "busying")private int busy;                          //占线标志(1/0)
    @JSONField(name = "safeVers")private int safeVers;                     //安全版本
    @JSONField(name = "supportNetworkQuality")private int supportNetworkQuality;     //支持查询模组网络质量
    /**
     * Seed value from key smartlinkSeed; SmartConfigAckNotify stores its own seed under the
     * separate key seed.
     */
    @JSONField(name = "smartlinkSeed")private int smartlinkSeed;           //smartlink seed
    /**
     * configMode is stored as received; no value set is defined or checked in this class.
     */
    @JSONField(name = "configMode")private int configMode;                 //配置模式

    /**
     * 构造
     */
    public DeviceUpdateNotify()
    {

    }

    /**
     * Each call returns a new DeviceUpdateNotifyHandler, so no handler state is shared between
     * notifications.
     */
    @Override
    protected NotifyHandler getNotifyHandler()
    {
        return new DeviceUpdateNotifyHandler();
    }

    public String getDevId()
    {
        return devId;
    }

    public void setDevId(String devId)
    {
        this.devId = devId;
    }

    public String getBleAddress()
    {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress)
    {
        this.bleAddress = bleAddress;
    }

    public String getBleDevId()
    {
        return bleDevId;
    }

    public void setBleDevId(String bleDevId)
    {
        this.bleDevId = bleDevId;
    }

    public int getConfigurable()
    {
        return configurable;
    }

    public void setConfigurable(int configurable)
    {
        this.configurable = configurable;
    }

    public int getLocalkeyValid()
    {
        return localkeyValid;
    }

    public void setLocalkeyValid(int localkeyValid)
    {
        this.localkeyValid = localkeyValid;
    }

    public String getUplusId()
    {
        return uplusId;
    }

    public void setUplusId(String uplusId)
    {
        this.uplusId = uplusId;
    }

    public String getIp4()
    {
        return ip4;
    }

    public void setIp4(String ip4)
    {
        this.ip4 = ip4;
    }

    public String getIp6()
    {
        return ip6;
    }

    public void setIp6(String ip6)
    {
        this.ip6 = ip6;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public int getSharedPort()
    {
        return sharedPort;
    }

    public void setSharedPort(int sharedPort)
    {
        this.sharedPort = sharedPort;
    }

    public String getProtocol()
    {
        return protocol;
    }

    public void setProtocol(String protocol)
    {
        this.protocol = protocol;
    }

    public String getSoftwareType()
    {
        return softwareType;
    }

    public void setSoftwareType(String softwareType)
    {
        this.softwareType = softwareType;
    }

    public String getProtocolVers()
    {
        return protocolVers;
    }

    public void setProtocolVers(String protocolVers)
    {
        this.protocolVers = protocolVers;
    }

    public int getBusy()
    {
        return busy;
    }

    public void setBusy(int busy)
    {
        this.busy = busy;
    }

    public String getModule()
    {
        return module;
    }

    public void setModule(String module)
    {
        this.module = module;
    }

    public String getWifiMac()
    {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac)
    {
        this.wifiMac = wifiMac;
    }

    public int getSafeVers()
    {
        return safeVers;
    }

    public void setSafeVers(int safeVers)
    {
        this.safeVers = safeVers;
    }

    public int getSupportNetworkQuality()
    {
        return supportNetworkQuality;
    }

    public void setSupportNetworkQuality(int supportNetworkQuality)
    {
        this.supportNetworkQuality = supportNetworkQuality;
    }

    public int getSmartlinkSeed()
    {
        return smartlinkSeed;
    }

    public void setSmartlinkSeed(int smartlinkSeed)
    {
        this.smartlinkSeed = smartlinkSeed;
    }

    public int getConfigMode()
    {
        return configMode;
    }

    public void setConfigMode(int configMode)
    {
        this.configMode = configMode;
    }

    public String getHardwareVer()
    {
        return hardwareVer;
    }

    public void setHardwareVer(String hardwareVer)
    {
        this.hardwareVer = hardwareVer;
    }

    public String getSoftwareVer()
    {
        return softwareVer;
    }

    public void setSoftwareVer(String softwareVer)
    {
        this.softwareVer = softwareVer;
    }

    @Override
    public String toString()
    {
        // Lists every field under its Java name rather than its JSON key, for example wifiMac
        // rather than mac and busy rather than busying, so logged output must be matched to
        // message keys through the annotations.
        final StringBuffer sb = new StringBuffer("DeviceUpdateNotify{");
        sb.append("module=").append(module);
        sb.append(", devId=").append(devId);
        sb.append(", wifiMac=").append(wifiMac);
        sb.append(", bleAddress=").append(bleAddress);
        sb.append(", bleDevId=").append(bleDevId);
        sb.append(", configurable=").append(configurable);
        sb.append(", localkeyValid=").append(localkeyValid);
        sb.append(", uplusId=").append(uplusId);
        sb.append(", ip4=").append(ip4);
        sb.append(", ip6=").append(ip6);
        sb.append(", protocol=").append(protocol);
        sb.append(", softwareType=").append(softwareType);
        sb.append(", protocolVers=").append(protocolVers);
        sb.append(", port=").append(port);
        sb.append(", sharedPort=").append(sharedPort);
        sb.append(", busy=").append(busy);
        sb.append(", safeVers=").append(safeVers);
        sb.append(", supportNetworkQuality=").append(supportNetworkQuality);
        sb.append(", smartlinkSeed=").append(smartlinkSeed);
        sb.append(", configMode=").append(configMode);
        sb.append(", hardwareVer=").append(hardwareVer);
        sb.append(", softwareVer=").append(softwareVer);
        sb.append('}');
        return sb.toString();
    }
}
