package com.galdarix.uhome.control.base.json.req;

import android.text.TextUtils;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;

import java.util.ArrayList;

/**
 * Request that writes one value to a named device attribute, wrapped under
 * "device_attr_write_req".
 */
public class DeviceAttrWriteReq extends BasicDeviceReq
{
    @b (b = "bleDevId")
    private String bleDevId;

    @b (b = "wifiMac")
    private String wifiMac;

    @b (b = "name")
    private String name;

    @b (b = "value")
    private String value;

    @b (b = "timeout")
    private int timeout;

    @b (b = "traceId")
    private String traceId;

    @b (b = "subdeviceList")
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
        // Null and empty both throw, so name is never blank once set.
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
        // An empty value is refused the same way as null, so an attribute cannot be written as an
        // empty string through this setter.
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

    public void setSubdeviceList (ArrayList<Integer> subdeviceList)
    {
        // Null throws; an empty list is stored unchanged.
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
        e jsonBuilder = new e ();
        // The serialized fields go under "device_attr_write_req"; only the key differs from the
        // read request.
        jsonBuilder.a ("device_attr_write_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "DeviceAttrWriteReq{" + super.toString () + ", wifiMac=" + wifiMac + ", bleDevId=" + bleDevId
                + ", name=" + name + ", value=" + value + ", timeout=" + timeout + ", traceId=" + traceId + ", subdeviceList=" + subdeviceList + "}";
    }
}
