/*
 * Adds no fields of its own, reusing the BasicDeviceResp fields, and only tags its toString output
 * with its own class name.
 */
package com.galdarix.uhome.control.base.json.resp;

/**
 * <p>类描述：获取云端缓存告警属性的返回响应。</p>
 */

public class GetCloudCacheAlarmResp extends BasicDeviceResp
{
    @Override
    public String toString ()
    {
        return "GetCloudCacheAlarmResp{" + super.toString () + "}";
    }
}
