/*
 * Request to read one named attribute from a device, which buildJson turns into a one-key JSON
 * object. Callers fill it through setters: name, timeout and subdeviceList check their input and
 * throw IllegalArgumentException, while bleDevId, wifiMac and traceId accept anything, null
 * included. JSON.toJSON reads the bean's properties, so the inherited devId is sent with the
 * fields declared here, under the key names set by @JSONField.
 */
package com.galdarix.uhome.control.base.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DeviceAttrReadReq extends BasicDeviceReq
{
    @JSONField(name = "bleDevId")
    private String bleDevId;

    @JSONField(name = "wifiMac")
    private String wifiMac;

    @JSONField(name = "name")
    private String name;

    /**
     * Stays 0 unless setTimeout is called, because an int field defaults to 0.
     */
    @JSONField(name = "timeout")
    private int timeout;

    @JSONField(name = "traceId")
    private String traceId;

    @JSONField(name = "subdeviceList")
    private ArrayList<Integer> subdeviceList;

    public String getBleDevId ()
    {
        return bleDevId;
    }

    public void setBleDevId (String bleDevId)
    {
        this.bleDevId = bleDevId;
    }

    public String getWifiMac ()
    {
        return wifiMac;
    }

    public void setWifiMac (String wifiMac)
    {
        this.wifiMac = wifiMac;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        // Both null and "" make TextUtils.isEmpty true, so either one throws here.
        if (TextUtils.isEmpty (name))
        {
            throw new IllegalArgumentException ("DeviceAttrReadReq name should not be null");
        }

        this.name = name;
    }

    public int getTimeout ()
    {
        return timeout;
    }

    /**
     * Both bounds are inclusive: 5 and 120 are stored, while 4 and 121 throw and leave the old
     * value in place.
     */
    public void setTimeout (int timeout)
    {
        // timeout in seconds, accepted range 5..120
        if ((timeout > 120) || (timeout < 5))
        {
            throw new IllegalArgumentException ("DeviceAttrReadReq timeout is illegal");
        }

        this.timeout = timeout;
    }

    public String getTraceId ()
    {
        return traceId;
    }

    public void setTraceId (String traceId)
    {
        this.traceId = traceId;
    }

    /**
     * Only null is refused; an empty list is accepted. The list object is kept by reference, so
     * later changes by the caller show up in the request.
     */
    public void setSubdeviceList (ArrayList<Integer> subdeviceList)
    {
        if (subdeviceList == null)
        {
            throw new IllegalArgumentException ("DeviceAttrReadReq subdeviceList is null");
        }

        this.subdeviceList = subdeviceList;
    }

    public ArrayList<Integer> getSubdeviceList ()
    {
        return subdeviceList;
    }

    @Override
    public String buildJson ()
    {
        // Nests the bean under "device_attr_read_req", giving
        // {"device_attr_read_req":{...fields...}} as the returned string.
        JSONObject jsonBuilder = new JSONObject();
        jsonBuilder.put("device_attr_read_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "DeviceAttrReadReq{" + super.toString () + ", wifiMac=" + wifiMac + ", bleDevId=" + bleDevId
                + ", name=" + name + ", timeout=" + timeout + ", traceId=" + traceId + ", subdeviceList=" + subdeviceList + "}";
    }
}
