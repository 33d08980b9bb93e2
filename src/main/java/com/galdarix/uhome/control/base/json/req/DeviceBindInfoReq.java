package com.galdarix.uhome.control.base.json.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;

/**
 * Request for a device's bind information over the local link, wrapped under "device_bind_info_req".
 */
public class DeviceBindInfoReq extends BasicDeviceReq
{
    @b (b = "ip4hostaddress")
    private String ip4hostaddress;

    @b (b = "port")
    private int port;

    @b (b = "token")
    private String token;

    @b (b = "security")
    private int security;

    @b (b = "devProtocolType")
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
        e jsonBuilder = new e ();
        jsonBuilder.a ("device_bind_info_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "DeviceBindInfoReq{" + super.toString () + ", ip4hostaddress=" + ip4hostaddress + ", port=" + port + ", token=" + token + ", security=" + security + ", devProtocolType=" + devProtocolType + "}";
    }
}
