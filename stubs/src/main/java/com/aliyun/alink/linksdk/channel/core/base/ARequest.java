// Stand-in for the cloud IoT platform SDK's channel request base
// (com.aliyun.alink.linksdk.channel.core.base.ARequest), which can't be had; written from its
// callers in this project.
package com.aliyun.alink.linksdk.channel.core.base;

public class ARequest {
}
