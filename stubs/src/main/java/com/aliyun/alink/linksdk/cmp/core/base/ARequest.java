// Stand-in for the cloud IoT platform SDK's connection-manager request base
// (com.aliyun.alink.linksdk.cmp.core.base.ARequest), which can't be had; written from its callers
// in this project.
package com.aliyun.alink.linksdk.cmp.core.base;

public class ARequest {
}
