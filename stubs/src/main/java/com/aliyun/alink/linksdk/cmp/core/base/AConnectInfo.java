// Stand-in for the cloud IoT platform SDK's connection description
// (com.aliyun.alink.linksdk.cmp.core.base.AConnectInfo), which can't be had; written from its
// callers in this project.
package com.aliyun.alink.linksdk.cmp.core.base;

public class AConnectInfo {
}
