package com.galdarix.uhome.control.base.json.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;

/**
 * Request carrying host and gateway address and port settings for a device, wrapped under
 * "device_set_gateway_req".
 */
public class DeviceSetGatewayReq extends BasicDeviceReq
{

    @b (b = "ip4hostaddress")
    private String ip4hostaddress;

    @b (b = "port")
    private int port;

    @b (b = "gateway")
    private String gateway;

    @b (b = "gatewayport")
    private int gatewayport;

    @b (b = "security")
    private int security;

    public String getGateway ()
    {
        return gateway;
    }

    public void setGateway (String gateway)
    {
        // No setter here checks its input: null strings and any int, including negative ports, are
        // stored as given.
        this.gateway = gateway;
    }

    public int getGatewayport ()
    {
        return gatewayport;
    }

    public void setGatewayport (int gatewayport)
    {
        this.gatewayport = gatewayport;
    }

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

    public int getSecurity ()
    {
        return security;
    }

    public void setSecurity (int security)
    {
        this.security = security;
    }

    @Override
    public String buildJson ()
    {
        e jsonBuilder = new e ();
        // Unset int fields go out as 0 and unset strings as null, whatever the serializer does
        // with them.
        jsonBuilder.a ("device_set_gateway_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "DeviceSetGatewayReq{" + super.toString () + ", ip4hostaddress=" + ip4hostaddress + ", port=" + port
                + ", gateway=" + gateway + ", gatewayport=" + gatewayport + ", security=" + security + "}";
    }
}
