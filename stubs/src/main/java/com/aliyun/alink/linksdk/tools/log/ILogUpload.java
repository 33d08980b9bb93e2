// Stand-in for the cloud IoT platform SDK's log upload contract
// (com.aliyun.alink.linksdk.tools.log.ILogUpload), which can't be had; written from its one
// implementation in this project (devicecenter.api.log.LogUpload).
package com.aliyun.alink.linksdk.tools.log;

public interface ILogUpload {
    void realTimeUpload(int priority, String tag, String text);

    void fileUpload(String fileName, String iLogUploadListener);
}
