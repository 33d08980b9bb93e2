/*
 * Request that carries network addressing for a device: a host address with its port, a gateway
 * with its port, and a security int. Unlike the other request classes here, none of its setters
 * check their input. Ports and security stay 0 and the strings stay null until set, and any int is
 * stored as given. buildJson nests the bean, inherited devId included, under one key.
 */
package com.galdarix.uhome.control.base.json.req;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class DeviceSetGatewayReq extends BasicDeviceReq
{

    @JSONField(name = "ip4hostaddress")
    private String ip4hostaddress;

    @JSONField(name = "port")
    private int port;

    @JSONField(name = "gateway")
    private String gateway;

    @JSONField(name = "gatewayport")
    private int gatewayport;

    @JSONField(name = "security")
    private int security;

    /**
     * Plain accessor pair; any string, null included, is accepted.
     */
    public String getGateway ()
    {
        return gateway;
    }

    public void setGateway (String gateway)
    {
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

    /**
     * Any int is stored as given, with no check that it fits a port range.
     */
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
        JSONObject jsonBuilder = new JSONObject();
        // Gives {"device_set_gateway_req":{...}}, holding the five fields declared here along with
        // devId.
        jsonBuilder.put("device_set_gateway_req", JSON.toJSON(this));
        return jsonBuilder.toJSONString();
    }

    @Override
    public String toString ()
    {
        return "DeviceSetGatewayReq{" + super.toString () + ", ip4hostaddress=" + ip4hostaddress + ", port=" + port
                + ", gateway=" + gateway + ", gatewayport=" + gatewayport + ", security=" + security + "}";
    }
}
