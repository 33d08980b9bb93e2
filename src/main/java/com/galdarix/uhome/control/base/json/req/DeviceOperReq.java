/*
 * Request that asks a device to run the operation named op with a list of OperArgs. Setters for
 * op, args, timeout and subdeviceList throw IllegalArgumentException on bad input, and bleDevId,
 * wifiMac and traceId are stored unchecked. buildJson serializes the bean, including the inherited
 * devId and the args list, under a single key.
 */
package com.galdarix.uhome.control.base.json.req;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.uhome.control.base.json.OperArgs;

import java.util.ArrayList;
import java.util.List;

public class DeviceOperReq extends BasicDeviceReq
{
    @JSONField(name = "bleDevId")
    private String bleDevId;

    @JSONField(name = "wifiMac")
    private String wifiMac;

    @JSONField(name = "op")
    private String op;

    /**
     * Each element is serialized by fastjson as part of the bean when buildJson runs.
     */
    @JSONField(name = "args")
    private List<OperArgs> args;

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

    public String getOp ()
    {
        return op;
    }

    public void setOp (String op)
    {
        // Null or "" throws, so every stored op is at least one character long.
        if (TextUtils.isEmpty (op))
        {
            throw new IllegalArgumentException ("DeviceOperReq op should not be null");
        }

        this.op = op;
    }

    public List<OperArgs> getArgs ()
    {
        return args;
    }

    /**
     * Only null throws; an empty list is accepted and stored by reference.
     */
    public void setArgs (List<OperArgs> args)
    {
        if (args == null)
        {
            throw new IllegalArgumentException ("DeviceOperReq args should not be null");
        }

        this.args = args;
    }

    public int getTimeout ()
    {
        return timeout;
    }

    /**
     * The range is inclusive: 5 and 120 are accepted, and 4 or 121 throws with the old timeout
     * kept.
     */
    public void setTimeout (int timeout)
    {
        // timeout in seconds, accepted range 5..120
        if ((timeout > 120) || (timeout < 5))
        {
            throw new IllegalArgumentException ("DeviceOperReq timeout is illegal");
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
     * Null throws, while an empty list is stored as given.
     */
    public void setSubdeviceList (ArrayList<Integer> subdeviceList)
    {
        if(subdeviceList==null)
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
        // Gives {"device_oper_req":{...}}, with args nested as a JSON array.
        jsonBuilder.put("device_oper_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        // The ternary prints "null" for a missing args list instead of calling toString on null.
        return "DeviceOperReq{" + super.toString () + ", wifiMac=" + wifiMac + ", bleDevId=" + bleDevId
                + ", op=" + op + ", args=" + (args == null ? "null" : args.toString ()) + ", traceId=" + traceId + ", subdeviceList="
                + subdeviceList + '}';
    }
}
