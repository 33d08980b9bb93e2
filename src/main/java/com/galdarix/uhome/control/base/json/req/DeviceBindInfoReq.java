/*
 * Collects the ip4hostaddress, port, token, security and devProtocolType values that a bind
 * information query over the local link needs. Callers fill it through the setters and then call
 * buildJson. buildJson serializes every property, inherited ones as well, into one object wrapped
 * under a fixed key.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Request for a device's bind information over the local link, wrapped under "device_bind_info_req".
 */
public class DeviceBindInfoReq extends BasicDeviceReq
{
    /**
     * The JSON key is spelled exactly as in the annotation, all lower case. Renaming the field
     * alone does not change the wire format.
     */
    @JSONField(name = "ip4hostaddress")
    private String ip4hostaddress;

    /**
     * Port and security are ints, so both are sent as 0 when never set.
     */
    @JSONField(name = "port")
    private int port;

    @JSONField(name = "token")
    private String token;

    @JSONField(name = "security")
    private int security;

    @JSONField(name = "devProtocolType")
    private String devProtocolType;

    public String getIp4hostaddress ()
    {
        return ip4hostaddress;
    }

    public void setIp4hostaddress (String ip4hostaddress)
    {
        this.ip4hostaddress = ip4hostaddress;
    }

    public int getPort ()
    {
        return port;
    }

    public void setPort (int port)
    {
        this.port = port;
    }

    public String getToken ()
    {
        return token;
    }

    public void setToken (String token)
    {
        this.token = token;
    }

    public int getSecurity ()
    {
        return security;
    }

    public void setSecurity (int security)
    {
        this.security = security;
    }

    public String getDevProtocolType ()
    {
        return devProtocolType;
    }

    public void setDevProtocolType (String devProtocolType)
    {
        this.devProtocolType = devProtocolType;
    }

    @Override
    public String buildJson ()
    {
        JSONObject jsonBuilder = new JSONObject();
        jsonBuilder.put("device_bind_info_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "DeviceBindInfoReq{" + super.toString () + ", ip4hostaddress=" + ip4hostaddress + ", port=" + port + ", token=" + token + ", security=" + security + ", devProtocolType=" + devProtocolType + "}";
    }
}
