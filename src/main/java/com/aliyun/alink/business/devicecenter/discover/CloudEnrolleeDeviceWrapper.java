package com.aliyun.alink.business.devicecenter.discover;

import java.util.List;

/**
 * One page of the cloud's enrollee list.
 */
public class CloudEnrolleeDeviceWrapper {
    /**
     * Entries of this page only; null when it carries none.
     */
    public List<CloudEnrolleeDeviceModel> data = null;
}
