package com.galdarix.uhome.control.base.json.req;

import com.galdarix.library.a.a.b;
import com.galdarix.library.a.a_2;
import com.galdarix.library.a.e;
import com.galdarix.uhome.usdk.base.json.BasicReq;

/**
 * Request for the user's cloud device list, wrapped under "cloud_get_device_list_req".
 */
public class CloudGetDeviceListReq extends BasicReq
{
    @b (b = "timeout")
    private int timeout;

    @b (b = "queryNum")
    private int queryNum;

    public int getTimeout ()
    {
        return timeout;
    }

    public void setTimeout (int timeout)
    {
        this.timeout = timeout;
    }

    public int getQueryNum ()
    {
        return queryNum;
    }

    public void setQueryNum (int queryNum)
    {
        this.queryNum = queryNum;
    }

    @Override
    public String buildJson ()
    {
        e jsonBuilder = new e ();
        jsonBuilder.a ("cloud_get_device_list_req", a_2.b (this));
        return jsonBuilder.a ();
    }

    @Override
    public String toString ()
    {
        return "CloudGetDeviceListReq{" + "sn=" + getSn () + ", timeout=" + timeout + ", queryNum=" + queryNum + "}";
    }
}
