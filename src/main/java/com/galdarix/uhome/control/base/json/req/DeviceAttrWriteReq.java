/*
 * Request to write a value to a named device attribute. It carries the same addressing fields as
 * the read request, plus the value to write. Setters for name, value, timeout and subdeviceList
 * throw IllegalArgumentException on bad input, and the rest store whatever they get. buildJson
 * serializes the bean's properties, including the inherited devId, under one wrapping key.
 */
package com.galdarix.uhome.control.base.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class DeviceAttrWriteReq extends BasicDeviceReq
{
    @JSONField(name = "bleDevId")
    private String bleDevId;

    @JSONField(name = "wifiMac")
    private String wifiMac;

    @JSONField(name = "name")
    private String name;

    @JSONField(name = "value")
    private String value;

    /**
     * Defaults to 0 until setTimeout stores a value between 5 and 120.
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
        // Null or "" throws; any other string, even whitespace, is stored.
        if (TextUtils.isEmpty (name))
        {
            throw new IllegalArgumentException ("DeviceAttrWriteReq name should not be null");
        }
        this.name = name;
    }

    public String getValue ()
    {
        return value;
    }

    public void setValue (String value)
    {
        // The value goes out as a String, so numeric settings must be turned into text before this
        // call. Null or "" is refused.
        if (TextUtils.isEmpty (value))
        {
            throw new IllegalArgumentException ("DeviceAttrWriteReq value should not be null");
        }
        this.value = value;
    }

    public int getTimeout ()
    {
        return timeout;
    }

    /**
     * The check is inclusive at both ends: 5 and 120 pass, while 4 or 121 throw without changing
     * the stored timeout.
     */
    public void setTimeout (int timeout)
    {
        // timeout in seconds, accepted range 5..120
        if ((timeout > 120) || (timeout < 5))
        {
            throw new IllegalArgumentException ("DeviceAttrWriteReq timeout is illegal");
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
     * Null throws, an empty list is kept, and the caller's list is stored by reference rather than
     * copied.
     */
    public void setSubdeviceList (ArrayList<Integer> subdeviceList)
    {
        if (subdeviceList == null)
        {
            throw new IllegalArgumentException ("DeviceAttrWriteReq subdeviceList is null");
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
        JSONObject jsonBuilder = new JSONObject();
        // The wrapping key "device_attr_write_req" gives {"device_attr_write_req":{...}}.
        jsonBuilder.put("device_attr_write_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "DeviceAttrWriteReq{" + super.toString () + ", wifiMac=" + wifiMac + ", bleDevId=" + bleDevId
                + ", name=" + name + ", value=" + value + ", timeout=" + timeout + ", traceId=" + traceId + ", subdeviceList=" + subdeviceList + "}";
    }
}
