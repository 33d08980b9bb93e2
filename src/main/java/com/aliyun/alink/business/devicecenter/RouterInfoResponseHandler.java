/*
 * Handles the reply to the router info query by parsing the payload as CoapResponsePayload of
 * LocalDevice. Only when the data type equals the router device type does it record the current
 * BSSID and the converted DeviceInfo on the manager. It then ends the check and reports success to
 * the task's callback. Replies that are empty, unparsable or not from a router produce no
 * callback, and the timeout ends the check.
 */
package com.aliyun.alink.business.devicecenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.base.DeviceType;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.tools.ALog;

class RouterInfoResponseHandler implements IAlcsCoAPReqHandler
{
    final RouterInfoRequestTask task;

    RouterInfoResponseHandler(RouterInfoRequestTask routerInfoRequestTask)
    {
        task = routerInfoRequestTask;
    }

    @Override
    public void onReqComplete(AlcsCoAPContext context, int responseCode, AlcsCoAPResponse response)
    {
        ALog.d("AWSS-RouterUtils", "getRouterInfo onReqComplete.");
        // A null response or an empty payload is ignored.
        if (response != null && !TextUtils.isEmpty(response.getPayloadString()))
        {
            ALog.llog((byte) 1, "AWSS-RouterUtils", (new StringBuilder()).append("responseString=").append(response.getPayloadString()).toString());
            try
            {
                // RouterInfoTypeReference keeps the generic argument, so fastjson fills data as a
                // LocalDevice.
                CoapResponsePayload<LocalDevice> responsePayload = (CoapResponsePayload<LocalDevice>) JSONObject.parseObject(response.getPayloadString(), (new RouterInfoTypeReference(this)).getType());
                // Replies of any other type are skipped, so the check stays open for a later reply
                // or the timeout.
                if (responsePayload != null && responsePayload.data != null && DeviceType.DEV_ROUTER.valueString().equals(responsePayload.data.type))
                {
                    // The BSSID is read when the reply arrives, which lets getRouterInfo reuse
                    // routerInfo while the phone stays on that network.
                    task.manager.checkRouterBssid = task.manager.getBssid();
                    ALog.d("AWSS-RouterUtils", (new StringBuilder()).append("checkBssid=").append(task.manager.checkRouterBssid).toString());
                    task.manager.routerInfo = DeviceInfo.convertLocalDevice(responsePayload.data);
                    // Removes the timeout and cancels the request before the callback runs. It
                    // also clears checkingRouterSupport, which is set false again after the
                    // callback.
                    task.manager.cancelRouterCheck();
                    if (task.callback != null)
                    {
                        task.callback.onResult(true, task.manager.routerInfo);
                    }
                    task.manager.checkingRouterSupport = false;
                }
            }
            catch (Exception e)
            {
                // Parse or conversion errors are only logged, and no callback is made.
                ALog.w("AWSS-RouterUtils", (new StringBuilder()).append("getRouterInfo parsePayloadException= ").append(e).toString());
            }
        }
    }
}
