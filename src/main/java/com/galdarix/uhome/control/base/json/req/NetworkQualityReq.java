package com.galdarix.uhome.control.base.json.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;

/**
 * Request for a device's network quality figures, wrapped under "device_get_network_quality_req".
 */
public class NetworkQualityReq extends BasicDeviceReq
{
    @b (b = "timeout")
    private int timeout;

    @b (b = "traceId")
    private String traceId;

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
        jsonBuilder.a ("device_get_network_quality_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "NetworkQualityReq{" + super.toString () + ", timeout=" + timeout + ", traceId=" + traceId + "}";
    }
}
