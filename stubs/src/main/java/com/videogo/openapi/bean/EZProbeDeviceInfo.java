// Stand-in for the camera cloud SDK (com.videogo, not served): a probe's answer that a camera can be added.
package com.videogo.openapi.bean;

public class EZProbeDeviceInfo {
}
