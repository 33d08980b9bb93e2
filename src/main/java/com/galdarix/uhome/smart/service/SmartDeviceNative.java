/*
 * Declares the JNI entry points of the device service as native methods on a BaseNative subclass:
 * start and release, device add and delete, reports, request replies and binding. It adds one Java
 * helper that resolves a host name to an IP string. SmartDeviceService owns one instance and
 * forwards to it. It maps the int returns through ErrorConst.getErrorConstById and Base64-decodes
 * the strings returned by addDevice, addSlaveDevice and getBindQRCode.
 */
package com.galdarix.uhome.smart.service;

import com.galdarix.library.common.util.NetworkUtil;
import com.galdarix.uhome.usdk.base.service.BaseNative;

import java.net.InetAddress;
import java.util.List;

public class SmartDeviceNative extends BaseNative {

    /**
     * One resolver, created when the class is initialised and shared by every resolveIpByName
     * call.
     */
    private static com.galdarix.library.okhttp.dns.HttpDnsResolver DNS = new com.galdarix.library.okhttp.dns.HttpDnsResolver();

    /**
     * Returns the text form of the first address. A null list returns null without trying the
     * fallback. Any exception, including the IndexOutOfBoundsException that an empty list causes
     * at get(0), falls through to NetworkUtil.resolveHostIp.
     */
    public static String resolveIpByName(String hostName) {
        try {
            List<InetAddress> lookup = DNS.lookup(hostName);
            if (lookup == null)
                return null;
            return lookup.get(0).getHostAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //解析失败时改用备用方式解析
        return NetworkUtil.resolveHostIp(hostName);


    }

    /**
     * 初始化设备管理
     */
    public native int init(String version, int port, String ip, String devType);

    /**
     * Undoes init. SmartDeviceService treats a code that maps to RET_USDK_OK as stopped and
     * otherwise keeps its STARTED state.
     */
    public native int release();

    /**
     * 添加设备
     */
    public native String addDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name);


    /**
     * 添加SLAVE设备
     */
    public native String addSlaveDevice(String devId, String uplusId, String firmVer, String hardVer, String microType, String microId, String name);


    /**
     * 添加设备，使用随机前缀
     */
    public native String addDeviceByRandomPrefix(String devId, String uplusId, String firmVer, String hardVer, String microType, boolean supportL5Service);

    /**
     * 删除设备
     */
    public native int delDevice(String devId);

    /**
     * 设备上报状态
     */
    public native int reportStatus(String devId, String status);

    /**
     * 设备上报报警
     */
    public native int reportAlarm(String devId, String alarm);

    /**
     * 大数据上报
     */
    public native int reportBigData(String dev, String value, String timeStamp, int interval);


    /**
     * 属性读响应
     */
    public native int readRsp(String devId, int sn, String key, int errNo);

    /**
     * 属性写响应
     */
    public native int writeRsp(String devId, int sn, int errNo);

    /**
     * 设备操作响应
     */
    public native int opRsp(String devId, int sn, String data, int errNo);

    /**
     * 绑定窗口
     */
    public native int bindWindow(String devId, String token);

    /**
     * 上报业务数据
     */
    public native int businessUp(String devId, String sign, byte[] bytes, int sn);


    /**
     * 刷新MDNS
     */
    public native int refreshMdns();


    /**
     * 重启当前设备网关
     */
    public native int restartDevGW();


    /**
     * 获取绑定二维码
     */
    public native String getBindQRCode(String ssid, String itemSense);

    /**
     * 绑定设备
     */

    public native int bindDevice(String mac, String ssid, String bindCode, int duration, int detectInterval);

}
