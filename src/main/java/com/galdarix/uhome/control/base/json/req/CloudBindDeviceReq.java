package com.galdarix.uhome.control.base.json.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;

/**
 * Request that binds a device to the logged-in user through the cloud, wrapped under "cloud_bind_device_req".
 */
public class CloudBindDeviceReq extends BasicDeviceReq
{
    @b (b = "uplusId")
    private String uplusId;

    @b (b = "token")
    private String token;

    @b (b = "timeout")
    private int timeout;

    @b (b = "traceId")
    private String traceId;

    public String getUplusId ()
    {
        return uplusId;
    }

    public void setUplusId (String uplusId)
    {
        this.uplusId = uplusId;
    }

    public String getToken ()
    {
        return token;
    }

    public void setToken (String token)
    {
        this.token = token;
    }

    public int getTimeout ()
    {
        return timeout;
    }

    public void setTimeout (int timeout)
    {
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

    @Override
    public String buildJson ()
    {
        e jsonBuilder = new e ();
        jsonBuilder.a ("cloud_bind_device_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "CloudBindDeviceReq{" + super.toString () + ", uplusId=" + uplusId + ", token=" + token + ", timeout=" + timeout + ", traceId=" + traceId + "}";
    }
}
