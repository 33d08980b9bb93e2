// Stand-in for the sign-in service SDK's environment choice
// (com.alibaba.sdk.android.openaccount.Environment), which can't be had; written from its callers in
// this project.
package com.alibaba.sdk.android.openaccount;

public enum Environment {
    ONLINE
}
