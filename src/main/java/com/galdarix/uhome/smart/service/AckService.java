/*
 * Tracks which device ids are online and delivers JSON messages about them to a receiver class
 * that is loaded by reflection. The messages are request responses, connection state, attribute
 * and alarm snapshots, and read, write and operation replies. Each public sender builds a root
 * object with one key, such as device_attr_notify, that wraps devId, the payload fields and an
 * empty subDev array. Every message ends in sendJsonToUSDK, which drops anything for a device not
 * in onlineDevices; otherwise it Base64-encodes each message and calls the receiver's
 * deliverCallback in order on a background task. Only sendReqAck with TYPE_ADD puts a device
 * online, so it must come before any other message for that device can get through.
 */
package com.galdarix.uhome.smart.service;

import android.text.TextUtils;
import android.util.Base64;

import com.galdarix.library.common.logger.uSDKLogger;
import com.galdarix.library.common.thread.BackgroundTask;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.smart.device.DataPair;
import com.galdarix.uhome.smart.device.DeviceResult;
import com.galdarix.uhome.smart.device.DeviceStatus;
import com.galdarix.uhome.smart.device.SmartDevice;
import com.galdarix.uhome.smart.device.SmartDeviceManager;
import com.galdarix.uhome.smart.device.WriteResponse;
import com.galdarix.uhome.smart.device.command.DeviceOperations;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AckService {

    /**
     * Value of sendReqAck's type argument that marks a device online and then pushes its
     * connection state and snapshots.
     */
    public final static int TYPE_ADD = 0;

    /**
     * Value of sendReqAck's type argument that answers the request and then marks the device
     * offline; any other type value does nothing.
     */
    public final static int TYPE_REMOVE = 1;

    private final static String CONNECTING_STATE = "CONNECTING";

    private final static String OFFLINE_STATE = "OFFLINE";

    private final static String CONNECTED_STATE = "CONNECTED";

    /**
     * Device ids that sendReqAck has marked online. sendJsonToUSDK checks membership here before
     * it starts any background work. Duplicates collapse, so one TYPE_REMOVE undoes any number of
     * TYPE_ADDs.
     */
    private Set<String> onlineDevices = new HashSet<>();

    private AckService() {

    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static AckService INSTANCE = new AckService();
    }

    public static AckService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Handles an add or remove request for devId. SmartDeviceService reaches it through
     * reportDeviceEvent, passing the device id as both devId and uplusId, the native errCode as sn
     * and the native msgType as type. An event with msgType 0 therefore takes the add path, and 1
     * takes the remove path.
     */
    public void sendReqAck(String devId, String uplusId, int sn, int type) {

        uSDKLogger.d("AckService sendReqAck devId = %s,sn = %d, type = %d", devId, sn, type);

        switch (type) {
            case TYPE_ADD:
                // The id must be in the set before anything is sent, because sendJsonToUSDK drops
                // messages for devices not in it. Moving this line down would silently lose the
                // response and both state messages.
                onlineDevices.add(devId);
                sendDeviceResp(devId, sn);
                sendConnectState(devId);
                // 同步设备属性和报警信息
                SmartDevice device = SmartDeviceManager.getInstance().findDevice(devId);
                // With no registered device, or no operations object, the device is still reported
                // as connected; only the two snapshots are skipped.
                if (device != null) {

                    DeviceOperations operations = device.getOperations();
                    if (operations != null) {
                        // Each snapshot is the pair list of a queryDevices call made with uplusId,
                        // the request sn, a fixed name string and no arguments. A null pair list
                        // makes the notify leave out its attrs or alarms key.
                        sendAttrNotify(devId, (List<DataPair>) operations.queryDevices(uplusId, sn,
                                "getAllProperty", null).getPairList());
                        sendAlarmNotify(devId, operations.queryDevices(uplusId, sn,
                                "getAllAlarm", null).getPairList());
                    }
                }

                break;
            case TYPE_REMOVE:
                // The response goes out before the id is removed, because after removal
                // sendJsonToUSDK would drop it.
                sendDeviceResp(devId, sn);
                onlineDevices.remove(devId);
                break;
            default:
                break;
        }

    }

    /**
     * Builds {"noumenon_device_resp":{"errNo":0,"sn":sn,"devId":devId,"subDev":[]}}; errNo is
     * always 0 here.
     */
    private void sendDeviceResp(String devId, int sn) {

        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("errNo", 0);
        jsonObject.put("sn", sn);
        jsonObject.put("devId", devId);
        jsonObject.put("subDev", new JSONArray());
        root.put("noumenon_device_resp", jsonObject);
        sendSingleJson(devId, root.toJSONString());
    }

    /**
     * Both state messages travel in one batch, so a single background task delivers CONNECTING and
     * then CONNECTED, in that order.
     */
    public void sendConnectState(String devId) {

        ArrayList<String> stateList = new ArrayList<>(2);
        stateList.add(buildStateNotify(devId, CONNECTING_STATE));
        stateList.add(buildStateNotify(devId, CONNECTED_STATE));
        sendJsonToUSDK(devId, stateList);
    }

    /**
     * Returns one device_state_notify message with errNo 0 instead of sending it, so callers can
     * batch several.
     */
    private String buildStateNotify(String devId, String state) {
        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("devId", devId);
        jsonObject.put("state", state);
        jsonObject.put("errNo", 0);
        jsonObject.put("subDev", new JSONArray());
        root.put("device_state_notify", jsonObject);
        return root.toJSONString();
    }

    public void onDeviceData(String deviceId, String sn, String jsonData) {

    }

    public void onDeviceAttrs(String devId, List<DataPair> dataPairs) {

    }

    /**
     * The sn and errNo come from the DeviceStatus, not from the caller. SmartDeviceService passes
     * its request sn string as name, and that string becomes the name field.
     */
    public void sendAttrReadResp(String devId, String name, DeviceStatus status) {
        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", status.getReqSn());
        jsonObject.put("errNo", status.getResult());
        jsonObject.put("devId", devId);
        jsonObject.put("name", name);
        jsonObject.put("value", status.getValue());
        jsonObject.put("subDev", new JSONArray());
        root.put("noumenon_device_attr_read_resp", jsonObject);
        sendSingleJson(devId, root.toJSONString());
    }

    /**
     * Same shape as the read response but without name and value; sn and errNo come from the
     * WriteResponse.
     */
    public void sendAttrWriteResp(String devId, WriteResponse response) {
        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", response.getReqSn());
        jsonObject.put("errNo", response.getResult());
        jsonObject.put("devId", devId);
        jsonObject.put("subDev", new JSONArray());
        root.put("noumenon_device_attr_write_resp", jsonObject);
        sendSingleJson(devId, root.toJSONString());
    }

    /**
     * After the response, a name of exactly getAllProperty or getAllAlarm also sends the result's
     * pairs as an attribute or alarm snapshot. An empty, null or different name sends only the
     * response.
     */
    public void sendOperResp(String devId, String name, DeviceResult response) {

        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sn", response.getReqSn());
        jsonObject.put("devId", devId);
        jsonObject.put("errNo", response.getResult());
        jsonObject.put("subDev", new JSONArray());
        root.put("noumenon_device_oper_resp", jsonObject);
        sendSingleJson(devId, root.toJSONString());
        if(!TextUtils.isEmpty(name)){
            if("getAllProperty".equals(name)){
                sendAttrNotify(devId,(List<DataPair>) response.getPairList());
            }else if("getAllAlarm".equals(name)){
                sendAlarmNotify(devId,(List<DataPair>) response.getPairList());
            }
        }

    }

    /**
     * A null list leaves out the attrs key entirely, while an empty list sends "attrs":[]. For the
     * pair (temp,20) the payload is
     * {"devId":...,"attrs":[{"name":"temp","value":"20"}],"subDev":[]}.
     */
    public void sendAttrNotify(String devId, List<DataPair> pairs) {

        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("devId", devId);
        if (pairs != null) {

            JSONArray array = new JSONArray();
            for (DataPair pair : pairs) {

                JSONObject json = new JSONObject();
                json.put("name", pair.getName());
                json.put("value", pair.getValue());
                array.add(json);
            }
            jsonObject.put("attrs", array);
        }
        jsonObject.put("subDev", new JSONArray());
        root.put("device_attr_notify", jsonObject);
        sendSingleJson(devId, root.toJSONString());

    }

    /**
     * Same as sendAttrNotify, but the message sits under device_alarm_notify and the list goes in
     * an alarms key; a null list leaves that key out.
     */
    public void sendAlarmNotify(String devId, List<DataPair> pairs) {

        JSONObject root = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("devId", devId);
        if (pairs != null) {

            JSONArray array = new JSONArray();
            for (DataPair pair : pairs) {

                JSONObject json = new JSONObject();
                json.put("name", pair.getName());
                json.put("value", pair.getValue());
                array.add(json);
            }
            jsonObject.put("alarms", array);
        }
        jsonObject.put("subDev", new JSONArray());
        root.put("device_alarm_notify", jsonObject);
        sendSingleJson(devId, root.toJSONString());
    }

    /**
     * Wraps one message in a one-element batch for sendJsonToUSDK.
     */
    private void sendSingleJson(String devId, String json) {
        ArrayList<String> jsonList = new ArrayList<>(1);
        jsonList.add(json);
        sendJsonToUSDK(devId, jsonList);
    }

    /**
     * Messages go out in list order on one background task. The online check runs here on the
     * caller's thread, so nothing is queued for a device that is offline at call time. A device
     * removed after the check still gets the batch.
     */
    private void sendJsonToUSDK(String devId, ArrayList<String> jsonList) {

        if (!onlineDevices.contains(devId)) {
            uSDKLogger.e("sendJsonToUSDK <%s>Not Connected!!", devId);
            return;
        }

        new BackgroundTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    // The receiver class and both of its methods are looked up by name on every
                    // call. A missing class or method throws, and the catch below then ends the
                    // whole batch.
                    Class<?> clazz = Class.forName("com.galdarix.uhome.control.noumenon.servicve.NativeService");
                    // getInstance is static, so it is invoked with a null receiver.
                    Object instance = clazz.getMethod("getInstance").invoke(null);
                    Method method = clazz.getMethod("deliverCallback", String.class);

                    for (String json : jsonList) {
                        String base64String = null;
                        try {
                            // getBytes uses the platform default charset, and NO_WRAP keeps the
                            // Base64 text on a single line.
                            base64String = new String(Base64.encode(json.getBytes(), Base64.NO_WRAP));
                        } catch (Exception e) {
                            // 编码失败时跳过该条数据
                        }

                        // A message whose encoding failed or came out empty is skipped; the rest
                        // of the batch still goes out.
                        if (TextUtils.isEmpty(base64String)) {
                            continue;
                        }
                        method.invoke(instance, base64String);
                        uSDKLogger.d("sendJsonToUSDK <%s> to <%s> success!", base64String, devId);
                    }
                } catch (Exception e) {
                    // A failure in the lookup, or in any single deliverCallback call, stops the
                    // loop, so the later messages of this batch are not sent; the failure is
                    // logged once.
                    uSDKLogger.e("sendJsonToUSDK <%s>", e.getMessage());
                }

                return null;
            }
        }.execute();
    }

}
