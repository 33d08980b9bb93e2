// Stand-in for the cloud IoT platform SDK's credential service
// (com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl), which can't be
// had; written from its callers in this project. The IoT token is the session id that the sign-in
// service stand-in (OpenAccountSDK) got from the back-end stand-in at sign-in.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

import android.app.Application;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.OpenAccountService;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.session.SessionManagerService;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;

public class IoTCredentialManageImpl implements IoTCredentialManage {
    private static final IoTCredentialManageImpl INSTANCE = new IoTCredentialManageImpl();

    public static IoTCredentialManageImpl getInstance(Application application) {
        return INSTANCE;
    }

    @Override
    public IoTCredentialData getIoTCredential() {
        OpenAccountSession session = OpenAccountSDK.getService(OpenAccountService.class).getSession();
        if (session == null || !session.isLogin()) {
            return null;
        }
        IoTCredentialData data = new IoTCredentialData();
        data.iotToken = OpenAccountSDK.getService(SessionManagerService.class).getSessionId();
        return data;
    }
}
