/*
 * Handles the reply to a log-file create request made for a LogUpload owner. The reply text is
 * parsed as Response<Map>, and the file is passed with the owner's current productKey and
 * deviceName to owner.upload. Neither path reports back to a caller: failures and parse errors are
 * only logged or printed.
 */
package com.aliyun.alink.business.devicecenter.api.log;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.alink.linksdk.tools.log.Response;

import java.io.File;
import java.util.Map;

// Reads the uploadId from the create reply and starts uploading the file.
class LogFileCreateListener implements IConnectSendListener {
    final LogUpload owner;

    final File postFile;

    LogFileCreateListener(LogUpload logUpload, File file) {
        owner = logUpload;
        postFile = file;
    }

    @Override
    public void onResponse(ARequest aRequest, AResponse aResponse) {
        Log.d("AWSS-LogUpload", "onResponse() called with: aRequest = [" + aRequest + "], aResponse = [" + aResponse + "]");
        try {
            // A malformed reply, null data, a missing uploadId or a null owner.info throws inside
            // the try and is only printed, so no upload starts.
            Response<Map> response = JSONObject.parseObject(aResponse.data.toString(), new TypeReference<Response<Map>>() {
            }.getType());
            // owner.info is read when the reply arrives, not when the listener was built, so a
            // later connection refresh on the owner changes which topic is used.
            owner.upload(postFile, (String) response.data.get("uploadId"), owner.info.productKey, owner.info.deviceName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ARequest aRequest, AError aError) {
        // A failed create request is only logged, and no upload follows.
        Log.w("AWSS-LogUpload", "onFailure() called with: aRequest = [" + aRequest + "], aError = [" + aError + "]");
    }
}
