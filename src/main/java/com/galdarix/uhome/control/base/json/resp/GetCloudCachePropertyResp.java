/*
 * Adds no fields of its own, relying on the BasicDeviceResp fields, and only wraps the parent's
 * toString text in its own class name.
 */
package com.galdarix.uhome.control.base.json.resp;

/**
 * <p>类描述：获取云端缓存属性的返回应答。</p>
 */

public class GetCloudCachePropertyResp extends BasicDeviceResp
{
    @Override
    public String toString ()
    {
        return "GetCloudCachePropertyResp{" + super.toString () + "}";
    }
}
